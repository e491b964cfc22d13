/*
 * Click handler that asks AdmobMannager to show a rewarded ad on the shared activity, then cancels
 * its own dialog straight after.
 */
package app.dialog.listeners;

import ai.altp.phu.inapp.AdmobMannager;

import android.app.Dialog;
import android.view.View;

public final class RewardedAdListener implements View.OnClickListener {
    public final Dialog dialog;

    public RewardedAdListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AdmobMannager.doShowRewardedAd(FileDownloader.activity);
        dialog.cancel();
    }
}

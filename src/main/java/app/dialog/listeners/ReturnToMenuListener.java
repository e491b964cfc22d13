/*
 * Click handler that resets the game through MainActivity.resetGame on the shared activity, then
 * cancels its dialog. A throw during the reset leaves the dialog open.
 */
package app.dialog.listeners;

import ai.altp.phu.MainActivity;

import android.app.Dialog;
import android.view.View;

public final class ReturnToMenuListener implements View.OnClickListener {
    public final Dialog dialog;

    public ReturnToMenuListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MainActivity mainActivity = (MainActivity) FileDownloader.activity;
        mainActivity.resetGame();
        dialog.cancel();
    }
}

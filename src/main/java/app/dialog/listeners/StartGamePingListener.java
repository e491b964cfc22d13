package app.dialog.listeners;

import ai.altp.phu.MainActivity;

import android.app.Dialog;
import android.view.View;

/**
 * Start-game button that also sets the rate counter to 1. It resets, opens the rank screen and plays
 * the ping.
 */
public final class StartGamePingListener implements View.OnClickListener {
    public final Dialog dialog;

    public StartGamePingListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MainActivity mainActivity = (MainActivity) FileDownloader.activity;
        mainActivity.rateAppCount = 1;
        // The game is reset before the profile and rank screen opens.
        mainActivity.resetToMainScreen();
        mainActivity.showRank();
        FileDownloader.playSound("sounds/ping.mp3", mainActivity.mediaPlayer, false, mainActivity);
        dialog.cancel();
    }
}

package app.dialog.listeners;

import ai.altp.phu.MainActivity;

import android.app.Dialog;
import android.view.View;

/**
 * Start-game button that also sets the rate counter to 1. It resets, loads a question and plays
 * the ping.
 */
public final class StartGamePingListener implements View.OnClickListener {
    public final Dialog dialog;

    public StartGamePingListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MainActivity mainActivity = (MainActivity) DialogHelper.activity;
        mainActivity.rateAppCount = 1;
        // The game is reset before the question is refreshed.
        mainActivity.resetGame2();
        mainActivity.refreshQuestion();
        DialogHelper.playSound("sounds/ping.mp3", mainActivity.mediaPlayer, Boolean.FALSE, mainActivity);
        dialog.cancel();
    }
}

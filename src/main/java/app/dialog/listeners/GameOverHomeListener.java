package app.dialog.listeners;

import ai.altp.phu.MainActivity;

import android.app.Dialog;
import android.view.View;

/**
 * Home button of the game-over dialog: sends the player back to the main screen, then closes the
 * dialog.
 */
public final class GameOverHomeListener implements View.OnClickListener {
    public final Dialog dialog;

    public GameOverHomeListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MainActivity mainActivity = (MainActivity) FileDownloader.activity;
        mainActivity.resetToMainScreen();
        dialog.cancel();
    }
}

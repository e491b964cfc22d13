/*
 * Click handler that starts play at once: gameState becomes INGAME before the ping, the help-icon
 * refresh and the countdown, and the dialog is cancelled last.
 */
package app.dialog.listeners;

import ai.altp.phu.MainActivity;

import android.app.Dialog;
import android.view.View;

public final class StartGameListener implements View.OnClickListener {
    public final Dialog dialog;

    public StartGameListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MainActivity.gameState = MainActivity.GameState.INGAME;
        ((MainActivity) FileDownloader.activity).playPingSound();
        ((MainActivity) FileDownloader.activity).updateHelpIcons();
        ((MainActivity) FileDownloader.activity).startCountdown();
        dialog.cancel();
    }
}

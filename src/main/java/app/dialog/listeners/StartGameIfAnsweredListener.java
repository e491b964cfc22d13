/*
 * Click handler that starts play only when the given text view holds text: it sets gameState to
 * INGAME, plays the ping, refreshes the help icons, starts the countdown and cancels the dialog.
 */
package app.dialog.listeners;

import ai.altp.phu.MainActivity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

public final class StartGameIfAnsweredListener implements View.OnClickListener {
    public final TextView textView;
    public final Dialog dialog;

    public StartGameIfAnsweredListener(TextView textView, Dialog dialog) {
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With empty text the click does nothing and the dialog stays open.
        if (!textView.getText().equals("")) {
            MainActivity.gameState = MainActivity.GameState.INGAME;
            ((MainActivity) FileDownloader.activity).playPingSound();
            ((MainActivity) FileDownloader.activity).updateHelpIcons();
            ((MainActivity) FileDownloader.activity).startCountdown();
            dialog.cancel();
        }
    }
}

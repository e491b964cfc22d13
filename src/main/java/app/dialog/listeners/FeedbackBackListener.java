/*
 * Back button of the shared confirm dialog, which undoes the pending choice held in the static
 * MainActivity.gameState. From any of the six WAIT_* states it refreshes the help icons and
 * returns to INGAME. From FEEDBACK it returns to MAIN, and any other state is left as it is.
 */
package app.dialog.listeners;

import ai.altp.phu.MainActivity;

import android.view.View;

public final class FeedbackBackListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (MainActivity.gameState == MainActivity.GameState.WAIT_HELP_EVERYONE ||
                MainActivity.gameState == MainActivity.GameState.WAIT_HELP_50 ||
                MainActivity.gameState == MainActivity.GameState.WAIT_STOP ||
                MainActivity.gameState == MainActivity.GameState.WAIT_HELP_CALL ||
                MainActivity.gameState == MainActivity.GameState.WAIT_HELP_CHANGER ||
                MainActivity.gameState == MainActivity.GameState.WAIT_HELP_TEAM) {
            ((MainActivity) FileDownloader.activity).updateHelpIcons();
            MainActivity.gameState = MainActivity.GameState.INGAME;
        } else if (MainActivity.gameState == MainActivity.GameState.FEEDBACK) {
            MainActivity.gameState = MainActivity.GameState.MAIN;
        }
        // The shared confirm dialog in FileDownloader is cancelled in every case, including states
        // matched by neither branch.
        FileDownloader.confirmDialog.cancel();
    }
}

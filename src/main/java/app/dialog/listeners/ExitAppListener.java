/*
 * Click handler that ends the process with exit status 0, after a check on the shared activity in
 * FileDownloader.activity.
 */
package app.dialog.listeners;

import ai.altp.phu.MainActivity;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

public final class ExitAppListener implements View.OnClickListener {
    public final Dialog dialog;

    public ExitAppListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MainActivity mainActivity = (MainActivity) FileDownloader.activity;
        // A null activity throws here, and a non-MainActivity fails at the cast above, so in
        // either case the exit is never reached.
        Objects.requireNonNull(mainActivity);
        try {
            System.exit(0);
        } catch (Exception ignored) {}
        dialog.dismiss();
    }
}

package app.dialog.listeners;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts that stay for a given time: the text on defaultColor, or on the highlight colour, at the
 * bottom (position 0) or in the centre (position 1).
 */
public final class ToastMaker {
    /** Background of an ordinary toast. */
    public static int defaultColor = 0xE6102A5C;

    /** Background of a highlighted toast. */
    private static final int HIGHLIGHT_COLOR = 0xE6D98200;

    private ToastMaker() {
    }

    /**
     * A toast with the text that, once shown, stays for about millis milliseconds.
     */
    public static Toast makeText(Context context, CharSequence text, int millis, boolean highlight, int position) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(highlight ? HIGHLIGHT_COLOR : defaultColor);
        view.setText(text);
        Toast toast = new TimedToast(context, millis);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        if (position == 1) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        return toast;
    }

    /**
     * A long toast shown again every second until its time is up.
     */
    private static final class TimedToast extends Toast {
        private final int millis;

        TimedToast(Context context, int millis) {
            super(context);
            this.millis = millis;
        }

        @Override
        public void show() {
            super.show();
            new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    TimedToast.super.show();
                }

                @Override
                public void onFinish() {
                    TimedToast.this.cancel();
                }
            }.start();
        }
    }
}

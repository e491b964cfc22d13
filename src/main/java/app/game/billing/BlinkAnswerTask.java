/*
 * Highlights one answer box: picks the TextView that matches tempCorrectAnswer, changes its
 * background to the q_b drawable, then starts the blink animation on that same view.
 */
package app.game.billing;

import ai.altp.phu.MainActivity;
import ai.altp.phu.R;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

/**
 *   Đổi nền và cho nhấp nháy ô đáp án tương ứng (1 → A, 2 → B, 3 → C, còn lại → D).
 */
public class BlinkAnswerTask implements Runnable {

    public final MainActivity activity;

    public BlinkAnswerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TextView target;
        // Any value other than 1, 2 or 3 falls to D, so 4, 0 or a negative number all blink the D
        // box.
        switch (activity.tempCorrectAnswer) {
            case 1:  target = activity.tempAnswerATextView; break;
            case 2:  target = activity.tempAnswerBTextView; break;
            case 3:  target = activity.tempAnswerCTextView; break;
            default: target = activity.tempAnswerDTextView; break;
        }
        target.setBackgroundResource(R.drawable.q_b);
        Animation blink = AnimationUtils.loadAnimation(
                activity.getApplicationContext(), R.anim.blink);
        target.startAnimation(blink);
    }
}

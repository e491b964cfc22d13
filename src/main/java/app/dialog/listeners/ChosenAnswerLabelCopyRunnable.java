/*
 * Runnable that labels a given TextView with the answer the player picked, then plays that
 * answer's help sound through MainActivity.playHelpSound. It reads the user_chose_answer string
 * from the activity held in FileDownloader.activity, so that field must hold a MainActivity when
 * it runs. Because it changes a view, it belongs on the UI thread.
 */
package app.dialog.listeners;

import ai.altp.phu.MainActivity;
import ai.altp.phu.R;

import android.widget.TextView;

public final class ChosenAnswerLabelCopyRunnable implements Runnable {
    public final int answerIndex;
    public final TextView answerView;

    public ChosenAnswerLabelCopyRunnable(int answerIndex, TextView answerView) {
        this.answerIndex = answerIndex;
        this.answerView = answerView;
    }

    @Override
    public void run() {
        TextView textView;
        String choiceLetter;
        // Index 1, 2 and 3 give A, B and C; any other value, such as 0 or 5, gives D.
        switch (answerIndex) {
            case 1:
                textView = answerView;
                choiceLetter = FileDownloader.activity.getString(R.string.user_chose_answer) + " A";
                break;
            case 2:
                textView = answerView;
                choiceLetter = FileDownloader.activity.getString(R.string.user_chose_answer) + " B";
                break;
            case 3:
                textView = answerView;
                choiceLetter = FileDownloader.activity.getString(R.string.user_chose_answer) + " C";
                break;
            default:
                textView = answerView;
                choiceLetter = FileDownloader.activity.getString(R.string.user_chose_answer) + " D";
                break;
        }
        textView.setText(choiceLetter);
        ((MainActivity) FileDownloader.activity).playHelpSound(answerIndex);
    }
}

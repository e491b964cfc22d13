/*
 * Runnable built with an answer number and a TextView. When run, it sets the view's text to the
 * user_chose_answer string plus a space and the answer letter. It then asks the MainActivity in
 * FileDownloader.activity to play the help sound for the same number. The cast assumes that
 * activity is a MainActivity, and the view update needs the UI thread.
 */
package app.dialog.listeners;

import ai.altp.phu.MainActivity;
import ai.altp.phu.R;

import android.widget.TextView;

public final class ChosenAnswerLabelRunnable implements Runnable {
    public final int answerIndex;
    public final TextView answerView;

    public ChosenAnswerLabelRunnable(int answerIndex, TextView answerView) {
        this.answerIndex = answerIndex;
        this.answerView = answerView;
    }

    @Override
    public void run() {
        TextView textView;
        String choiceLetter;
        // The mapping is 1 to A, 2 to B, 3 to C, and every other number, 4 included, to D; for 2
        // the label ends in " B".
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

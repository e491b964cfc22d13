/*
 * Runs a second countdown, shown on activity.tvTimesTemp, with the same per-tick handling as
 * GameCountdownTimer: whole seconds go into the shared activity.remainingSeconds, and the label
 * turns red below 6 and blinks at 5. On finish it sets GAMEOVER_TEMP rather than GAMEOVER and
 * hands off to tempRoundEndTask.
 */
package app.game.billing;

import ai.altp.phu.MainActivity;
import ai.altp.phu.R;

import app.dialog.listeners.FileDownloader;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.animation.AnimationUtils;

public class QuestionTimeoutTimer extends CountDownTimer
{
    public final MainActivity activity;

    public QuestionTimeoutTimer(MainActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        activity.remainingSeconds = millisUntilFinished / 1000;

        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The runnable reads remainingSeconds when it runs on the UI thread, not when it
                // was posted, so it can show a newer value written by a later tick or by the other
                // timer.
                activity.tvTimesTemp.setText("\u23f0 " + activity.remainingSeconds);
                if(activity.remainingSeconds < 6)
                {
                    activity.tvTimesTemp.setTextColor(Color.RED);
                    // The blink starts only on the tick where the value is exactly 5, so it is not
                    // restarted at 4 through 0.
                    if(activity.remainingSeconds == 5)
                    {
                        activity.tvTimesTemp.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.blink_max));
                        return;
                    }
                }
                else
                {
                    activity.tvTimesTemp.setTextColor(Color.WHITE);
                }
            }
        });
    }

    @Override
    public void onFinish()
    {
        try
        {
            // The question id is saved with a synchronous commit before tempRoundEndTask is
            // posted. The task is delayed by the timeout sound's duration, so it runs after the
            // sound.
            MainActivity.gameState = MainActivity.GameState.GAMEOVER_TEMP;
            FileDownloader.playSound("sounds/out_of_time.mp3", activity.mediaPlayer, false, activity);
            activity.prefsEditor.putString("idquestion", activity.tempQuestion.getSOUNDQUESTION());
            activity.prefsEditor.commit();
            MainActivity.mainHandler.postDelayed(activity.tempRoundEndTask, activity.mediaPlayer.getDuration());
        }catch (Exception e){}
    }
}

/*
 * Drives a countdown shown on activity.countdownLabel. Each tick stores the whole seconds left in
 * the shared activity.remainingSeconds and updates the label on the UI thread. The label turns red
 * below 6 and starts blinking at 5. On finish it dismisses FileDownloader.confirmDialog in the
 * waiting states, pauses background music and clears that blink. It then plays an out-of-time
 * sound, sets MainActivity.gameState to GAMEOVER and schedules goodbyeRunnable. Remote config
 * values then decide whether an error notice appears.
 */
package app.game.billing;

import ai.altp.phu.MainActivity;
import ai.altp.phu.R;

import app.dialog.listeners.FileDownloader;
import app.dialog.listeners.ToastMaker;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.animation.AnimationUtils;

public class GameCountdownTimer extends CountDownTimer
{
    public final MainActivity activity;

    public GameCountdownTimer(MainActivity activity, long countdownTime, long countdownStep)
    {
        super(countdownTime, countdownStep);
        this.activity = activity;
    }

    @Override
    public void onFinish()
    {
        boolean loop = false;
        try{
            // In any of these waiting states, the confirm dialog is dismissed before the game-over
            // handling runs.
            if (MainActivity.gameState == MainActivity.GameState.WAIT_HELP_EVERYONE ||
                    MainActivity.gameState == MainActivity.GameState.WAIT_HELP_50 ||
                    MainActivity.gameState == MainActivity.GameState.WAIT_HELP_CALL ||
                    MainActivity.gameState == MainActivity.GameState.WAIT_HELP_CHANGER ||
                    MainActivity.gameState == MainActivity.GameState.WAIT_STOP ||
                    MainActivity.gameState == MainActivity.GameState.WAIT_HELP_TEAM) {
                FileDownloader.confirmDialog.dismiss();
            }
            // Dừng nhạc nền
            if (activity.bgMusicPlayer.isPlaying())
            {
                activity.bgMusicPlayer.pause();
            }

            // This clears the blink that onTick starts when five seconds remain.
            activity.countdownLabel.clearAnimation();
            // Phát âm thanh hết giờ
            if (activity.mcCode.equals("gsx"))
            {
                FileDownloader.playSound("sounds/mc/gsx/out_of_time.mp3", activity.mediaPlayer, loop, activity);
            }
            else
            {
                FileDownloader.playSound("sounds/out_of_time.mp3", activity.mediaPlayer, loop, activity);
            }

            MainActivity.gameState = MainActivity.GameState.GAMEOVER;
            // The delay is mediaPlayer's duration, read right after that player was given the
            // out-of-time sound, and gameState is already GAMEOVER when goodbyeRunnable runs.
            MainActivity.mainHandler.postDelayed(activity.goodbyeRunnable, activity.mediaPlayer.getDuration());


            // The value from remoteConfig.d("alow_show_dialog_loi").a() is cast to int, and only a
            // nonzero result allows any notice.
            int showErrorNotices = (int)activity.remoteConfig.d("alow_show_dialog_loi").a();
            if(showErrorNotices != 0)
            {
                // With blank question text, maxLevel below 1 shows a dialog from title_dialog_loi
                // and content_dialog_loi, and other players get the toas_loi toast; with text
                // present, the toast shows only at currentLevel 1.
                if(activity.question.getText().toString().trim().equals(""))
                {
                    if(activity.maxLevel < 1)
                    {
                        FileDownloader.showDialog(activity, activity.remoteConfig.c("title_dialog_loi"), activity.remoteConfig.c("content_dialog_loi"));
                    }
                    else
                    {
                        ToastMaker.makeText(activity,activity.remoteConfig.c("toas_loi"),13000,false, 1).show();
                    }
                }
                else
                {
                    if(activity.currentLevel == 1)
                    {
                        ToastMaker.makeText(activity,activity.remoteConfig.c("toas_loi"),13000,false, 1).show();
                    }
                }
            }
        }catch (Exception e){}
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Integer division truncates, so 5999 ms left is stored as 5.
        activity.remainingSeconds = millisUntilFinished / 1000;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                activity.countdownLabel.setText("\u23f0 " + activity.remainingSeconds);
                if (activity.remainingSeconds < 6)
                {
                    activity.countdownLabel.setTextColor(Color.RED);
                    if (activity.remainingSeconds == 5)
                    {
                        activity.countdownLabel.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.blink_max));
                    }
                    return;
                }
                activity.countdownLabel.setTextColor(Color.WHITE);
            }
        });
    }

}

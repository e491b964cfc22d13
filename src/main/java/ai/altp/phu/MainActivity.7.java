package ai.altp.phu;

import ai.altp.phu.inapp.AdmobMannager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.listeners.FileDownloader;
import app.util.media.sound.SoundUtils;
import d.c.d.c0.k;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    public static Handler mainHandler = new Handler();
    public enum GameState {
        MAIN, // màn hình chính
        INTRODUCE, // màn hình giới thiệu
        WAIT,
        INGAME,
        GAMEOVER, // người chơi thua cuộc
        WAIT_HELP_50,
        WAIT_HELP_CALL, // gọi điện thoại
        WAIT_HELP_EVERYONE,
        WAIT_HELP_TEAM,
        WAIT_HELP_CHANGER,
        HELP_50,
        HELP_CALL, // gọi điện thoại
        HELP_EVERYONE,
        HELP_TEAM,
        HELP_CHANGER,
        WAIT_STOP, // chờ người chơi có stop hay ko,
        STOP, // người chơi stop
        STOP_IF_CONTINUE, // nếu người chơi tiếp tục
        STOP_IF_CONTINUE_GAMEOVER,
        FEEDBACK,
        RATE_APP, // đánh giá app
        RANK, // bảng xếp hạng
        LOAD_TEMP, // load câu hỏi
        INGAME_TEMP, // vào game
        WAIT_TEMP, // chờ trả lời câu hỏi
        WIN_TEMP, // thắng và đi tiếp
        GAMEOVER_TEMP, // thua cuộc và dừng ngay
    }

    public ViewFlipper viewFlipper;
    public MediaPlayer mediaPlayer;
    public ImageView haloLink;
    public ConstraintLayout gameLayout;

    public String mcCode = "gsx";
    public static GameState gameState = GameState.MAIN;
    public Runnable startGameRunnable;

    public int adCounter;
    public k remoteConfig;
    public String language;
    public Random random;

    public MediaPlayer bgMusicPlayer;

    public int launchFlag;
    public Boolean answerFlag;
    @Override
    public void onPause() {
        super.onPause();
        try { answerFlag=true;
            if(mediaPlayer.isPlaying()) mediaPlayer.pause();
        } catch (Exception e) {
        }
        // Each player is paused in its own try so a failure on one still lets the other pause.
        try {
            if(bgMusicPlayer.isPlaying()) bgMusicPlayer.pause();
        } catch (Exception e) {
        }
    }
    public void clearState() {}
    public final void createNotificationChannel2(String ChannelId) {
        // Failures are swallowed so channel setup never stops the caller.
        try {
            String channelId = ChannelId;
            CharSequence name = "Câu hỏi";
            String description = "Câu hỏi thăng hạng";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // NotificationChannel exists only from API 26, so older devices skip channel creation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, name, importance);
                channel.setDescription(description);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }
        } catch (Exception ignored) {
        }
    }
    public void startGame() {
        viewFlipper.setDisplayedChild(0);
        // The ad check must run before gameState is reset below, because it reads the state the
        // game is leaving. It runs only after WIN_TEMP, for "vi_vn", and when the remote value is
        // nonzero, since Random.nextInt rejects a zero bound.
        if (gameState == GameState.WIN_TEMP && language.equals("vi_vn") && (int) remoteConfig.d("show_ads_full_template").a() != 0) {
            AdmobMannager.doShowAdFull(adCounter, random.nextInt((int) remoteConfig.d("show_ads_full_template").a()), this);
        }
        // Reset only after the ad check above has read the previous state.
        gameState = GameState.MAIN;
        launchFlag = 2;
        updateLifelineCount();
        // Drops every pending callback on the shared handler so timers from the previous round
        // cannot fire into the new one.
        mainHandler.removeCallbacksAndMessages(null);
        FileDownloader.download( SoundUtils.buildPath(new StringBuilder().append("sounds/mc/"), mcCode, "/batdauvaogame.mp3"), mediaPlayer, false, MainActivity.this);
        // phát âm thanh bắt đầu trò chơi
        mainHandler.postDelayed(startGameRunnable, mediaPlayer.getDuration() / 3);
    }

}

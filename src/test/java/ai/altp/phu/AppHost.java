package ai.altp.phu;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Android does and Robolectric leaves to the caller: it creates the manifest's
 * content providers, gives every media source a duration and launches MainActivity.
 */
public final class AppHost {
    private AppHost() {
    }

    public static ActivityController<MainActivity> launch(Intent intent) throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers != null) {
            for (ProviderInfo provider : providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class), provider.authority);
            }
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
            info.events.clear();
            info.scheduleEventAtOffset(1000, AppHost::complete);
            return info;
        });
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * The end of a clip. Robolectric's own restarts a looping player and then schedules it once
     * more, so every loop doubles; here a loop starts over once.
     */
    private static void complete(MediaPlayer player, ShadowMediaPlayer shadow) {
        if (player.isLooping()) {
            ReflectionHelpers.setField(shadow, "startTime", SystemClock.uptimeMillis());
            shadow.setCurrentPosition(0);
        } else {
            shadow.doStop();
            shadow.invokeCompletionListener();
        }
    }

    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

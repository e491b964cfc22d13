/*
 * Drives the daily bonus question end to end under Robolectric. A game over schedules tomorrow's
 * alarm carrying the question string, the alarm posts a notification, and tapping it reopens
 * MainActivity on the bonus screen. Other tests tap answers, let the countdown run out, quit, feed
 * malformed strings and swap in small banks. They read rubies ("review") and the answered id
 * ("idquestion") from prefs, and the static gameState. Time passes only through AppHost.run.
 */
package ai.altp.phu;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;

import ai.altp.phu.MainActivity.GameState;
import ai.altp.phu.modes.ALTP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyQuestionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("altp", Context.MODE_PRIVATE);

    @Before
    public void reset() {
        // gameState and mainHandler are static, so without this a test would inherit the state or
        // pending callbacks left by the test before it; the Choreographer pause from one test is
        // undone too.
        MainActivity.gameState = GameState.MAIN;
        MainActivity.mainHandler.removeCallbacksAndMessages(null);
        d.c.d.q.i.clear();
        d.c.d.c0.k.clear();
        ShadowChoreographer.setPaused(false);
    }

    private MainActivity bonus(String data) throws Exception {
        // The "mc" extra makes this launch look like a tapped notification; 100 ms of looper time
        // lets the startup posts run.
        MainActivity activity = AppHost.launch(new Intent().putExtra("mc", data)).get();
        AppHost.run(100);
        return activity;
    }

    private static void assertMainScreen(MainActivity activity) {
        assertEquals(0, activity.viewFlipper.getDisplayedChild());
        assertEquals(GameState.MAIN, MainActivity.gameState);
    }

    private void gameOver(MainActivity activity) {
        // endGameRunnable runs with GAMEOVER as if a game were lost, and 5 s of looper time lets
        // its delayed steps, such as scheduling the alarm, finish.
        MainActivity.gameState = GameState.GAMEOVER;
        MainActivity.mainHandler.post(activity.endGameRunnable);
        AppHost.run(5000);
    }

    @Test
    public void gameOverRemindsTomorrowAndTheNotificationOpensTheBonusQuestion() throws Exception {
        MainActivity game = AppHost.launch(null).get();
        // The bank loads on a background thread, which ends by drawing a level-1 question.
        for (int i = 0; i < 250 && game.currentQuestion.getLEVEL() != 1; i++) {
            // These are real sleeps, because the loader thread is not driven by the looper; they
            // last at most 250 × 20 ms = 5 s.
            Thread.sleep(20);
        }
        AppHost.run(20000);
        gameOver(game);

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Comparing day of year against a calendar moved one day on also holds across a year end:
        // on 31 December both sides are 1.
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(10, at.get(Calendar.MINUTE));
        String data = shadowOf(alarm.operation).getSavedIntent().getStringExtra("NOTIFIID");
        String[] fields = data.split("\\^");
        assertEquals(7, fields.length);
        ALTP asked = null;
        // Finds the bank entry behind the alarm by its id; if none matches, asked stays null and
        // the next line fails.
        for (ALTP question : game.allQuestions) {
            if (question.getID().equals(fields[0])) {
                asked = question;
            }
        }
        assertEquals(asked.getQUESTION(), fields[1]);
        assertEquals("" + asked.getT(), fields[6]);
        assertTrue(asked.getLEVEL() >= 5 && asked.getLEVEL() <= 10);

        // Firing the alarm by hand delivers the saved broadcast; 100 ms lets the receiver post its
        // notification.
        alarm.operation.send();
        AppHost.run(100);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
        assertEquals(fields[1], notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Once per day: a second game over today sets no alarm.
        alarms.cancel(alarm.operation);
        // The first alarm was cancelled above, so a null next alarm proves that the second game
        // over scheduled none.
        gameOver(game);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        MainActivity.gameState = GameState.MAIN;
        // Relaunches with the notification's saved intent, so "mc" carries the same string; child
        // 4 is the bonus screen.
        MainActivity tapped = AppHost.launch(shadowOf(notification.contentIntent).getSavedIntent()).get();
        assertEquals(4, tapped.viewFlipper.getDisplayedChild());
        assertEquals(GameState.INGAME_TEMP, MainActivity.gameState);
        assertEquals(fields[1], tapped.tvQuestionTemp.getText().toString());
    }

    /** With two rubies, taps an answer of the bonus question; after the reveal the id is stored. */
    private MainActivity revealAfterTap(String data, int answer, GameState result, int rubies) throws Exception {
        // With two rubies, the third ruby icon starts hidden (8 is View.GONE), and a win can show
        // it.
        prefs.edit().putInt("review", 2).commit();
        MainActivity activity = bonus(data);
        assertEquals(8, activity.tempRubyIcon3.getVisibility());
        activity.findViewById(answer).performClick();
        // 1.5 s covers the reveal; the id is stored whether the answer was right or wrong.
        AppHost.run(1500);
        assertEquals(result, MainActivity.gameState);
        assertEquals(rubies, prefs.getInt("review", 0));
        assertEquals(data.split("\\^")[0], prefs.getString("idquestion", ""));
        return activity;
    }

    @Test
    public void rightAnswerSavesARubyAndBlinksTheRubyRow() throws Exception {
        // Answer field 2 is B, so tapping B wins and rubies go from 2 to 3.
        MainActivity activity = revealAfterTap("q1^Câu hỏi?^một^hai^ba^bốn^2", R.id.tv_answer_b_temp, GameState.WIN_TEMP, 3);
        AppHost.run(1700);
        // 1.7 s later the ruby row is animating and the third icon is visible (0); 2 s more brings
        // back the main screen.
        assertFalse(shadowOf(activity.tempRubyLayout).getAnimations().isEmpty());
        assertEquals(0, activity.tempRubyIcon3.getVisibility());
        AppHost.run(2000);
        assertMainScreen(activity);
    }

    @Test
    public void wrongAnswerLosesTheRuby() throws Exception {
        // Answer 4 is D, and A is tapped: the state becomes GAMEOVER_TEMP and the rubies stay at
        // 2.
        MainActivity activity = revealAfterTap("q2^Câu hỏi?^một^hai^ba^bốn^4", R.id.tv_answer_a_temp, GameState.GAMEOVER_TEMP, 2);
        AppHost.run(3000);
        assertMainScreen(activity);
    }

    @Test
    public void countdownRunningOutEndsTheBonusQuestion() throws Exception {
        // Frames stay paused so the endless halo rotation does not move the clock during launch.
        ShadowChoreographer.setPaused(true);
        MainActivity activity = bonus("q3^Câu hỏi?^một^hai^ba^bốn^1");
        // The game is still in play 32.1 s after launch and over by 33.1 s, so the countdown ends
        // between the two; the id is stored without any tap.
        AppHost.run(32000);
        assertEquals(GameState.INGAME_TEMP, MainActivity.gameState);
        AppHost.run(1000);
        assertEquals(GameState.GAMEOVER_TEMP, MainActivity.gameState);
        assertEquals("q3", prefs.getString("idquestion", ""));
        AppHost.run(2000);
        assertMainScreen(activity);
    }

    @Test
    public void ketThucEndsAtOnceAndTheQuestionIsNotShownAgain() throws Exception {
        MainActivity activity = bonus("q4^Câu hỏi?^một^hai^ba^bốn^3");
        // An answer line is the marker, the letter string, a space and the answer text; field 6,
        // "3", becomes tempCorrectAnswer.
        assertEquals("🔹" + activity.getString(R.string.c) + " ba", activity.tempAnswerCTextView.getText().toString());
        assertEquals(3, activity.tempCorrectAnswer);
        activity.findViewById(R.id.tv_ket_thuc_temp).performClick();
        assertMainScreen(activity);
        assertEquals("q4", prefs.getString("idquestion", ""));
        // The same string again lands on the main screen, because its id matches the stored one.
        assertMainScreen(bonus("q4^Câu hỏi?^một^hai^ba^bốn^3"));
    }

    @Test
    public void malformedDataFallsBackToTheMainScreen() throws Exception {
        // A string with six fields, and one with a non-numeric answer field, each fall back to
        // MAIN instead of the bonus screen.
        assertMainScreen(bonus("q5^Câu hỏi?^một^hai^ba^bốn"));
        assertMainScreen(bonus("q6^Câu hỏi?^một^hai^ba^bốn^x"));
    }

    /** Launches normally, then draws the bonus question from a bank that stands in for altp.txt. */
    private MainActivity drawFrom(String bank) throws Exception {
        File zip = new File(context.getCacheDir(), bank.hashCode() + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("assets/altp.txt"));
            out.write(bank.getBytes("UTF-8"));
        }
        MainActivity activity = AppHost.launch(null).get();
        AppHost.run(100);
        AssetManager assets = activity.getAssets();
        ApkAssets[] shipped = assets.getApkAssets();
        // loadQuestion("") then reads the zip's assets/altp.txt. The finally restores the shipped
        // assets even if it throws, so later launches see the real bank.
        assets.addAssetPath(zip.getPath());
        try {
            activity.loadQuestion("");
        } finally {
            assets.setApkAssets(shipped, true);
        }
        return activity;
    }

    @Test
    public void onlyLevelsSixToElevenAreDrawnAndAStoredIdIsNotShown() throws Exception {
        // Records end with "}"; in each, field 2 is the id and field 4 the level. Of levels 5, 6,
        // 11 and 12, only 6 and 11 are kept, in bank order.
        MainActivity activity = drawFrom("1^s5^Q5^5^a^b^c^d^1^bm}2^s6^Q6^6^a^b^c^d^2^bm}"
                + "3^s11^Q11^11^a^b^c^d^3^bm}4^s12^Q12^12^a^b^c^d^4^bm}");
        assertEquals(GameState.INGAME_TEMP, MainActivity.gameState);
        assertEquals(2, activity.questionList.size());
        assertEquals(6, activity.questionList.get(0).getLEVEL());
        assertEquals(11, activity.questionList.get(1).getLEVEL());

        MainActivity.gameState = GameState.MAIN;
        // A bank with only levels 5 and 12 leaves nothing to draw, so the launch stays on the main
        // screen.
        assertMainScreen(drawFrom("1^s5^Q5^5^a^b^c^d^1^bm}4^s12^Q12^12^a^b^c^d^4^bm}"));

        prefs.edit().putString("idquestion", "s7").commit();
        assertMainScreen(drawFrom("1^s7^Q7^7^a^b^c^d^1^bm}"));
    }
}

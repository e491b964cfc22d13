/*
 * Plays whole games on a launched MainActivity by tapping its views and advancing app time with
 * AppHost.run. The tests check the question ladder, which helps and buttons show at each level,
 * the game-over and win dialogs, the prize rungs and the records saved in SharedPreferences.
 * launch() resets static state and waits for the host radio group before each test. start() and
 * untilAsked() bring a game to a waiting question and answer() taps an option, while end() drives
 * endGameRunnable directly so prize and record rules can be checked without playing.
 */
package ai.altp.phu;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import ai.altp.phu.MainActivity.GameState;
import ai.altp.phu.modes.ALTP;
import app.dialog.listeners.FileDownloader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * The launched activity, read and driven directly through its fields.
     */
    private MainActivity a;
    private SharedPreferences prefs;

    @Before
    public void launch() throws Exception {
        // Statics and pending main-handler callbacks outlive a Robolectric test, so they are reset
        // before launching; a leftover posted runnable would otherwise fire inside this test's
        // game.
        d.c.d.q.i.clear();
        d.c.d.c0.k.clear();
        MainActivity.gameState = GameState.MAIN;
        MainActivity.mainHandler.removeCallbacksAndMessages(null);
        FileDownloader.activity = null;
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("altp", Context.MODE_PRIVATE);
        // rateapp 1: the rate dialog (another job) stays out of the way on the way home.
        prefs.edit().putInt("rateapp", 1).commit();
        a = AppHost.launch(null).get();
        // Polls real time, up to about 5 s, until the host radio group shows, then runs 10000 ms
        // of app time so startup work settles before any tap.
        for (int i = 0; i < 500 && a.mcRadioGroup.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
        }
        AppHost.run(10000);
    }

    @Test
    public void rightAnswersClimbTheLadderToTheWinDialog() {
        // Play switches the flipper to child 1; after 13000 ms the intro shows the audience help
        // but not the expert help.
        a.playButton.performClick();
        assertEquals(1, a.viewFlipper.getDisplayedChild());
        AppHost.run(13000);
        assertEquals(View.VISIBLE, a.helpAudienceIcon.getVisibility());
        assertEquals(View.GONE, a.helpExpertIcon.getVisibility());
        a.readyButton.performClick();
        // Checks for each level: the stage lights show only before questions 6 and 11, the expert
        // help from level 6, the change help from level 2, and the stop button from level 7 except
        // on 11.
        for (int level = 1; level <= 15; level++) {
            boolean stage = untilAsked();
            assertEquals(level, a.currentLevel);
            assertEquals(a.currentQuestion.getQUESTION(), a.question.getText().toString());
            assertTrue(a.answerD.getText().toString().endsWith(a.currentQuestion.getD()));
            assertEquals(level == 6 || level == 11, stage);
            assertEquals(level > 5, a.helpExpertIcon.getVisibility() == View.VISIBLE);
            assertEquals(level > 1, a.helpChangerLayout.getVisibility() == View.VISIBLE);
            assertEquals(level >= 7 && level != 11, a.stopGameButton.getVisibility() == View.VISIBLE);
            // getT is the 1-based right option, so this always answers correctly.
            answer(a.currentQuestion.getT());
        }
        // After question 15, 20000 ms lets the win dialog appear and the records save: level 15
        // overall and for the month, one finished set, and todayKey as the month's date.
        AppHost.run(20000);
        Dialog win = ShadowDialog.getLatestDialog();
        assertTrue(win.isShowing());
        assertEquals("\ud83c\udfc6 : 1", ((TextView) win.findViewById(R.id.tv_win_victory)).getText().toString());
        assertEquals(15, prefs.getInt("maxlevel", 0));
        assertEquals(1, prefs.getInt("max_set", 0));
        assertEquals(15, prefs.getInt("maxlevelmonth", 0));
        assertEquals(a.todayKey, prefs.getString("maxdatemonth1", ""));
    }

    @Test
    public void wrongAnswerOnQuestionSevenKeepsTheFirstSafeHaven() {
        start();
        int left = 0;
        for (int level = 1; level < 7; level++) {
            untilAsked();
            // remainingSeconds is sampled 9500 ms into question 5; it must later be stored as the
            // record seconds, because level 5 is the level kept.
            if (level == 5) {
                AppHost.run(9500);
                left = (int) a.remainingSeconds;
            }
            answer(a.currentQuestion.getT());
        }
        untilAsked();
        // T % 4 + 1 is never T, so this taps a wrong option: T=4 gives 1 and T=1 gives 2.
        answer(a.currentQuestion.getT() % 4 + 1);
        AppHost.run(20000);
        // Losing on question 7 pays the level-5 rung, 2.000.000, and records level 5 with the
        // seconds sampled on question 5; exactly one alarm is expected to be scheduled.
        assertGameOver("2.000.000", 5);
        assertEquals(5, prefs.getInt("maxlevel", 0));
        assertTrue(left > 16);
        assertEquals(left, prefs.getInt("minsecond", 0));
        assertEquals(a.todayKey, prefs.getString("maxdate", ""));
        assertEquals(5, prefs.getInt("maxlevelmonth", 0));
        AlarmManager alarms = (AlarmManager) a.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void timeRunningOutEndsTheGame() {
        start();
        untilAsked();
        // 40000 ms without an answer lets the clock run out; no level was passed, so the prize is
        // 0 and the level 0.
        AppHost.run(40000);
        assertGameOver("0", 0);
        assertEquals(GameState.GAMEOVER, MainActivity.gameState);
    }

    @Test
    public void dialogButtonsLeadHomeBackToTheIntroOrToTheRankScreen() {
        // Each row holds the dialog runnable, the button to tap, the flipper child expected
        // afterwards (0 main, 1 intro, 2 rank) and the resulting game state.
        Object[][] cases = {
                {a.gameOverDialogRunnable, R.id.btn_gameover_home, 0, GameState.MAIN},
                {a.gameOverDialogRunnable, R.id.btn_gameover_replay, 1, GameState.INTRODUCE},
                {a.winRunnable, R.id.btn_win_replay, 1, GameState.INTRODUCE},
                {a.winRunnable, R.id.btn_win_save, 2, GameState.RANK}};
        for (Object[] c : cases) {
            start();
            untilAsked();
            // Cancelling the answer clock keeps a timeout from ending the game while the dialog is
            // shown by calling its runnable directly.
            a.answerTimer.cancel();
            ((Runnable) c[0]).run();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById((Integer) c[1]).performClick();
            AppHost.run(100);
            assertFalse(dialog.isShowing());
            assertEquals(c[2], a.viewFlipper.getDisplayedChild());
            assertEquals(c[3], MainActivity.gameState);
        }
    }

    @Test
    public void safeHavenPrizes() {
        // Rows of lost level, prize text and passed level: losing on 1 to 5 pays nothing, on 6 to
        // 10 the level-5 rung, and on 11 to 15 the level-10 rung.
        Object[][] cases = {{1, "0", 0}, {5, "0", 0}, {6, "2.000.000", 5}, {10, "2.000.000", 5},
                {11, "22.000.000", 10}, {15, "22.000.000", 10}};
        for (Object[] c : cases) {
            end((Integer) c[0], 7);
            assertEquals(c[1], a.prizeMoney);
            assertEquals(c[2], a.passedLevel);
        }
    }

    @Test
    public void recordNeedsAHigherLevelOrMoreSecondsLeftAndANewMonthStartsOver() {
        // Trace: losing on 7 with 10 s sets 5/10; the same level with 20 s beats it; 15 s at that
        // level does not; losing on 3 reaches level 0 and leaves the month at 5/20; losing on 12
        // sets level 10 with 1 s, because a higher level wins despite fewer seconds.
        end(7, 10);
        assertRecord(5, 10, "maxlevel", "minsecond");
        end(7, 20);
        assertRecord(5, 20, "maxlevel", "minsecond");
        end(8, 15);
        assertRecord(5, 20, "maxlevel", "minsecond");
        end(3, 30);
        assertRecord(5, 20, "maxlevelmonth", "minsecondmonth");
        end(12, 1);
        assertRecord(10, 1, "maxlevel", "minsecond");

        // A month key different from todayKey makes the next game start the month over: the month
        // record drops to this game's 0/0 and its date becomes todayKey, while the overall 10/1
        // stays.
        a.bestDateMonth = "1adam1adam2000";
        end(4, 30);
        assertRecord(0, 0, "maxlevelmonth", "minsecondmonth");
        assertEquals(a.todayKey, prefs.getString("maxdatemonth1", ""));
        assertRecord(10, 1, "maxlevel", "minsecond");
    }

    @Test
    public void questionsAreNotRepeatedPerLevelAndHostUntilFewerThanThreeRemain() throws Exception {
        // A read-aloud clip for each host, so that no pick starts its download (another job).
        MainActivity.customSoundDir = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        for (String mc : new String[]{"gsx", "pd"}) {
            new File(MainActivity.customSoundDir, mc).mkdirs();
            new File(MainActivity.customSoundDir, mc + "/s.mp3").createNewFile();
        }
        // Four questions per host, gsx at level 3 and pd at level 13, with ids 1 to 4, each
        // answered by option A.
        a.allQuestions = new ArrayList<>();
        for (int id = 1; id <= 4; id++) {
            a.allQuestions.add(question(id, 3, "gsx"));
            a.allQuestions.add(question(id, 13, "pd"));
        }
        a.mcCode = "gsx";
        a.currentLevel = 3;
        a.currentQuestion = question(2, 3, "gsx");
        MainActivity.gameState = GameState.WAIT;
        // Showing question 2 at level 3 adds its id to the chonlock3gsx list, and later picks at
        // level 3 avoid it.
        a.showQuestionRunnable.run();
        assertEquals("+2+", prefs.getString("chonlock3gsx", ""));
        assertEquals(new HashSet<>(java.util.Arrays.asList("1", "3", "4")), picks(3));

        // With 2 and 4 used, only two gsx questions remain, fewer than three, so picking offers
        // all four again and resets the list to "+". The pd case at level 13 also offers all four
        // but leaves its stored list as it was.
        prefs.edit().putString("chonlock3gsx", "+2+4+").putString("chonlock13pd", "+1+2+").commit();
        assertEquals(4, picks(3).size());
        assertEquals("+", prefs.getString("chonlock3gsx", ""));
        a.mcCode = "pd";
        assertEquals(4, picks(13).size());
        assertEquals("+1+2+", prefs.getString("chonlock13pd", ""));
    }

    /**
     * Taps Play only from the main screen, because after a replay the intro is already showing;
     * 13000 ms then brings up Ready.
     */
    private void start() {
        if (MainActivity.gameState == GameState.MAIN) {
            a.playButton.performClick();
        }
        AppHost.run(13000);
        a.readyButton.performClick();
    }

    /** Idles until the question waits for an answer; true when the stage screen showed meanwhile. */
    private boolean untilAsked() {
        boolean stage = false;
        // A budget of 300 steps of 100 ms, 30 s of app time; the stage flag needs the question
        // hidden while the stage lights and the right light show.
        for (int i = 0; i < 300 && MainActivity.gameState != GameState.INGAME; i++) {
            AppHost.run(100);
            stage |= a.questionLayout.getVisibility() == View.GONE && a.stageLightLayout.getVisibility() == View.VISIBLE
                    && a.lightRightImage.getVisibility() == View.VISIBLE;
        }
        assertEquals(GameState.INGAME, MainActivity.gameState);
        return stage;
    }

    private void answer(int option) {
        // Maps options 1 to 4 onto answers A to D, then runs 200 ms so the tap is handled.
        new TextView[]{a.answerA, a.answerB, a.answerC, a.answerD}[option - 1].performClick();
        AppHost.run(200);
    }

    private void assertGameOver(String prize, int level) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The prize text carries the currency suffix; the level line is matched only by its
        // trailing ": level" because its label comes from a resource.
        assertEquals(prize + " VN\u0110", ((TextView) dialog.findViewById(R.id.tv_gameover_monney)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_gameover_level)).getText().toString().endsWith(": " + level));
    }

    /** Ends a game lost on {@code level}, with {@code seconds} left when its safe haven was passed. */
    private void end(int level, int seconds) {
        // Setting GAMEOVER and passedSeconds beforehand lets endGameRunnable apply the prize and
        // record rules without playing; removing callbacks afterwards keeps whatever it posted
        // from running during the next call.
        MainActivity.gameState = GameState.GAMEOVER;
        a.currentLevel = level;
        a.passedSeconds = seconds;
        a.endGameRunnable.run();
        MainActivity.mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The -1 defaults make a missing key fail the check rather than match 0.
     */
    private void assertRecord(int level, int seconds, String levelKey, String secondsKey) {
        assertEquals(level, prefs.getInt(levelKey, -1));
        assertEquals(seconds, prefs.getInt(secondsKey, -1));
    }

    private Set<String> picks(int level) {
        Set<String> ids = new HashSet<>();
        // Sixty calls collect the set of ids pickQuestion returns for the level.
        for (int i = 0; i < 60; i++) {
            ids.add(a.pickQuestion(level).getID());
        }
        return ids;
    }

    /**
     * T=1 makes option A right, and the sound id s matches the s.mp3 files created in the pick
     * test.
     */
    private static ALTP question(int id, int level, String mc) {
        ALTP q = new ALTP(mc);
        q.setID("" + id);
        q.setLEVEL(level);
        q.setT(1);
        q.setSOUNDQUESTION("s");
        return q;
    }
}

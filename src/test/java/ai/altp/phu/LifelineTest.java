/*
 * Drives the in-game helps on a launched MainActivity: 50:50, calling a friend, asking the
 * audience, the host's team, changing the question and stopping. play() stores the host and ruby
 * count, starts a game and answers correctly up to a level. confirm() taps a help icon and then OK
 * or back on the shared FileDownloader.confirmDialog, while the remaining helpers read dialog
 * texts, drawable ids and the clock. Several tests set the help flags back to true and clear
 * hiddenOptions and keptAnswers by hand so a help can be used again on the same question.
 */
package ai.altp.phu;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ai.altp.phu.MainActivity.GameState;
import app.dialog.listeners.FileDownloader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LifelineTest {
    private MainActivity a;

    @Before
    public void setUp() {
        // Resets statics that outlive a Robolectric test, including the used-lifeline flag, before
        // each test launches its own activity.
        d.c.d.q.i.clear();
        d.c.d.c0.k.clear();
        MainActivity.gameState = GameState.MAIN;
        MainActivity.lifelineUsed = false;
        FileDownloader.activity = null;
    }

    /** Launches with the host and rubies, taps Play and Ready, and answers right up to the level. */
    private void play(String mc, int rubies, int level) throws Exception {
        // mc selects the host, and review holds the ruby count that the change help spends.
        RuntimeEnvironment.getApplication().getSharedPreferences("altp", Context.MODE_PRIVATE).edit()
                .putString("mc", mc).putInt("review", rubies).commit();
        a = AppHost.launch(null).get();
        AppHost.run(3000);
        a.findViewById(R.id.tv_play_main).performClick();
        AppHost.run(10000);
        a.findViewById(R.id.tv_ready_introduce).performClick();
        waitFor(GameState.INGAME);
        // Answers correctly until currentLevel reaches level, waiting 500 ms and then for INGAME
        // each time; a level of 1 answers nothing.
        while (a.currentLevel < level) {
            answer(a.currentQuestion.getT()).performClick();
            AppHost.run(500);
            waitFor(GameState.INGAME);
        }
    }

    private void waitFor(GameState state) {
        // Up to 600 steps of 100 ms, 60 s of app time, then fails if the state was not reached.
        for (int i = 0; i < 600 && MainActivity.gameState != state; i++) {
            AppHost.run(100);
        }
        assertEquals(state, MainActivity.gameState);
    }

    private TextView answer(int n) {
        // Any n other than 1 to 3 maps to D.
        return n == 1 ? a.answerA : n == 2 ? a.answerB : n == 3 ? a.answerC : a.answerD;
    }

    /** Taps the icon and OK or back on the shared confirm dialog; returns that dialog. */
    private Dialog confirm(View icon, boolean ok) {
        icon.performClick();
        Dialog dialog = latest();
        // Every help asks through the same FileDownloader.confirmDialog, which must close on
        // either button.
        assertSame(FileDownloader.confirmDialog, dialog);
        dialog.findViewById(ok ? R.id.btn_confirm_ok : R.id.btn_confirm_back).performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    private void fiftyFifty() {
        // Sets 50:50 back to enabled so it can run again on the same question, then waits 1100 ms
        // for the two answers to be removed.
        a.help50Enabled = true;
        confirm(a.help50Introduce, true);
        AppHost.run(1100);
    }

    private int icon(ImageView view) {
        // The drawable resource id the image was created from, used to tell an enabled help icon
        // from its _disable variant.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The clock stands while a help runs and counts down again once its dialog's OK is tapped. */
    private void assertClockStandsUntilOk(int okId) {
        // For example, with 25 s left, 6000 ms must still leave 25; after OK, 2000 ms must leave
        // 23.
        long left = a.remainingSeconds;
        AppHost.run(6000);
        assertEquals(left, a.remainingSeconds);
        Dialog help = latest();
        help.findViewById(okId).performClick();
        assertFalse(help.isShowing());
        assertEquals(GameState.INGAME, MainActivity.gameState);
        AppHost.run(2000);
        assertEquals(left - 2, a.remainingSeconds);
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String chosen(int n) {
        // Expected pick text; for example, n=3 gives the user_chose_answer string, a space and C.
        return a.getString(R.string.user_chose_answer) + " " + "ABCD".charAt(n - 1);
    }

    @Test
    public void fiftyFiftyRemovesTwoWrongAnswersAndResumesTheClock() throws Exception {
        play("gsx", 12, 1);
        // Back first, so the game keeps running and the icon stays enabled; OK then uses the help
        // and disables the icon.
        confirm(a.help50Introduce, false);
        assertEquals(GameState.INGAME, MainActivity.gameState);
        assertEquals(R.drawable.help_5050, icon(a.help50Introduce));
        long left = a.remainingSeconds;
        confirm(a.help50Introduce, true);
        AppHost.run(1100);
        assertEquals(GameState.INGAME, MainActivity.gameState);
        assertEquals(R.drawable.help_5050_disable, icon(a.help50Introduce));
        int t = a.currentQuestion.getT();
        int removed = 0;
        for (int n = 1; n <= 4; n++) {
            // A removed answer is cut down to the marker, its letter and a colon. Exactly two must
            // be removed, neither of them the right one, and tapping them must not end the
            // question.
            if (answer(n).getText().toString().equals("\ud83d\udd39" + "ABCD".charAt(n - 1) + ":")) {
                removed++;
                assertNotEquals(t, n);
                answer(n).performClick();
                assertEquals(GameState.INGAME, MainActivity.gameState);
            }
        }
        assertEquals(2, removed);
        // The clock runs again, so 2000 ms later two seconds are gone.
        AppHost.run(2000);
        assertEquals(left - 2, a.remainingSeconds);
    }

    @Test
    public void callAFriendGivesTheAnswerAfterAMoment() throws Exception {
        play("gsx", 12, 1);
        confirm(a.helpCallIcon, true);
        // After 1600 ms the friend dialog is shown; an OK tap right away leaves it open, and after
        // the clock check the label must show the right option.
        AppHost.run(1600);
        Dialog friend = latest();
        TextView label = friend.findViewById(R.id.tv_friend_answer);
        friend.findViewById(R.id.btn_friend_ok).performClick();
        assertTrue(friend.isShowing());
        assertClockStandsUntilOk(R.id.btn_friend_ok);
        assertEquals(chosen(a.currentQuestion.getT()), label.getText().toString());
        assertEquals(R.drawable.help_call_disable, icon(a.helpCallIcon));
    }

    @Test
    public void askTheAudienceShowsBarsAddingUpTo100() throws Exception {
        play("gsx", 12, 1);
        confirm(a.helpAudienceIcon, true);
        Dialog audience = latest();
        assertClockStandsUntilOk(R.id.btn_audience_ok);
        int sum = 0;
        for (int bar : new int[]{R.id.pb_audience_a, R.id.pb_audience_b, R.id.pb_audience_c, R.id.pb_audience_d}) {
            sum += ((ProgressBar) audience.findViewById(bar)).getProgress();
        }
        // The four audience bars must sum to exactly 100.
        assertEquals(100, sum);
        assertEquals(R.drawable.help_hoikhangia_disable, icon(a.helpAudienceIcon));
    }

    @Test
    public void teamOfTheLvsHostGivesThreePicksOneByOne() throws Exception {
        // Level 6 with the lvs host, where the expert help is titled as the host's team.
        play("lvs", 12, 6);
        assertTrue(a.helpExpertIcon.isShown());
        Dialog asked = confirm(a.helpExpertIcon, true);
        assertEquals(a.getString(R.string.your_question_team),
                text(asked, R.id.tv_confirm_content));
        // 1000 ms brings up the team dialog; 2000 ms later the first pick shows but the third is
        // still empty, so picks appear one at a time, and an OK tap before then leaves the dialog
        // open.
        AppHost.run(1000);
        Dialog team = latest();
        assertEquals(a.getString(R.string.dlg_team_title),
                text(team, R.id.tv_experts_title));
        AppHost.run(2000);
        TextView last = team.findViewById(R.id.tv_expert_answer3);
        assertFalse(text(team, R.id.tv_expert_answer1).isEmpty());
        assertEquals("", last.getText().toString());
        team.findViewById(R.id.btn_experts_ok).performClick();
        assertTrue(team.isShowing());
        assertClockStandsUntilOk(R.id.btn_experts_ok);
        assertFalse(last.getText().toString().isEmpty());
        assertEquals(R.drawable.help_tuvan_disable, icon(a.helpExpertIcon));
    }

    @Test
    public void changeTheQuestionReadsTheSpareOfTheSameLevel() throws Exception {
        // With 200 rubies the change costs 20, leaving 180; swapQuestion holds the spare that must
        // replace the question at the same level 2.
        play("gsx", 200, 2);
        assertEquals(20, (int) a.changerCost);
        String spare = a.swapQuestion.getQUESTION();
        confirm(a.helpChangeIcon, true);
        waitFor(GameState.INGAME);
        assertEquals(2, a.currentQuestion.getLEVEL());
        assertEquals(spare, a.question.getText().toString());
        assertEquals(180, a.rubyCount);
    }

    @Test
    public void stopRevealsTheWouldBeAnswerAndPaysTheLastLevelAnswered() throws Exception {
        play("gsx", 12, 7);
        assertTrue(a.stopGameButton.isShown());
        // Back keeps the game going; OK moves to STOP_IF_CONTINUE, where a tap shows what would
        // have happened.
        confirm(a.stopGameButton, false);
        assertEquals(GameState.INGAME, MainActivity.gameState);
        confirm(a.stopGameButton, true);
        waitFor(GameState.STOP_IF_CONTINUE);
        int t = a.currentQuestion.getT();
        // A wrong tap (T % 4 + 1) leads to STOP_IF_CONTINUE_GAMEOVER. After 6000 ms the right
        // option gets the q_b background, and the game-over dialog pays the level-6 rung,
        // 3.000.000, with maxlevel 6, the last level answered.
        answer(t % 4 + 1).performClick();
        assertEquals(GameState.STOP_IF_CONTINUE_GAMEOVER, MainActivity.gameState);
        AppHost.run(6000);
        assertEquals(R.drawable.q_b, shadowOf(answer(t).getBackground()).getCreatedFromResId());
        Dialog over = latest();
        assertTrue(over.isShowing());
        assertEquals("3.000.000 VN\u0110", text(over, R.id.tv_gameover_monney));
        assertEquals(6, a.prefs.getInt("maxlevel", 0));
    }

    @Test
    public void audienceSharesAddUpTo100AndRemovedAnswersGetNone() throws Exception {
        play("gsx", 12, 1);
        // 3 levels x 4 right options x with and without 50:50 gives 24 cases; clearing
        // hiddenOptions and keptAnswers and re-enabling the audience help makes each case start
        // fresh on the same question.
        for (int level : new int[]{1, 9, 13}) {
            for (int t = 1; t <= 4; t++) {
                for (boolean fifty : new boolean[]{false, true}) {
                    a.currentQuestion.setLEVEL(level);
                    a.currentQuestion.setT(t);
                    a.hiddenOptions.clear();
                    a.keptAnswers.clear();
                    if (fifty) {
                        fiftyFifty();
                    }
                    a.helpAvailableAudience = true;
                    confirm(a.helpAudienceIcon, true);
                    int[] shares = {a.audienceShareA, a.audienceShareB, a.audienceShareC, a.audienceShareD};
                    assertEquals(100, shares[0] + shares[1] + shares[2] + shares[3]);
                    for (int n = 1; n <= 4; n++) {
                        // A removed option must get a share of 0; any other option a non-negative
                        // share.
                        assertTrue(a.hiddenOptions.contains(n) ? shares[n - 1] == 0 : shares[n - 1] >= 0);
                    }
                    assertEquals(fifty ? 2 : 0, a.hiddenOptions.size());
                    latest().findViewById(R.id.btn_audience_ok).performClick();
                }
            }
        }
    }

    @Test
    public void friendAndExpertPicksLieInTheKeptPairAfterFiftyFifty() throws Exception {
        play("gsx", 12, 1);
        // Level 13 for every round; the loop expects at least one wrong pick from the friend and
        // from the experts.
        a.currentQuestion.setLEVEL(13);
        // Seeded, with the friend's one-in-twenty "may be wrong" draw always taken.
        a.random = new java.util.Random(7) {
            @Override
            public int nextInt(int bound) {
                return bound == 20 ? 1 : super.nextInt(bound);
            }
        };
        int friendWrong = 0;
        int expertsWrong = 0;
        // Eight rounds, each redoing 50:50 and re-enabling the call and expert helps; every pick
        // must be one of the two kept options.
        for (int i = 0; i < 8; i++) {
            fiftyFifty();
            List<String> kept = Arrays.asList(chosen(a.keptAnswers.get(0)), chosen(a.keptAnswers.get(1)));
            a.helpAvailableCall = true;
            confirm(a.helpCallIcon, true);
            // 4600 ms lets the friend's answer appear, and 7100 ms below lets all three expert
            // picks appear.
            AppHost.run(4600);
            Dialog friend = latest();
            String pick = text(friend, R.id.tv_friend_answer);
            assertTrue(pick, kept.contains(pick));
            friendWrong += pick.equals(chosen(a.currentQuestion.getT())) ? 0 : 1;
            friend.findViewById(R.id.btn_friend_ok).performClick();
            a.helpAvailableExpert = true;
            confirm(a.helpExpertIcon, true);
            AppHost.run(7100);
            Dialog experts = latest();
            for (int id : new int[]{R.id.tv_expert_answer1, R.id.tv_expert_answer2, R.id.tv_expert_answer3}) {
                pick = text(experts, id);
                assertTrue(pick, kept.contains(pick));
                expertsWrong += pick.equals(chosen(a.currentQuestion.getT())) ? 0 : 1;
            }
            experts.findViewById(R.id.btn_experts_ok).performClick();
        }
        assertTrue(friendWrong > 0 && expertsWrong > 0);
    }

    @Test
    public void changeCostIsDeductedStoredAndRaisedByOneUntilRubiesRunShort() throws Exception {
        // With 11 rubies, costs 5 then 6 leave 11 - 5 = 6 and then 6 - 6 = 0, each saved under
        // review.
        play("gsx", 11, 2);
        for (int cost = 5; cost <= 6; cost++) {
            int rubies = a.rubyCount;
            assertEquals(cost, (int) a.changerCost);
            confirm(a.helpChangeIcon, true);
            waitFor(GameState.INGAME);
            assertEquals(rubies - cost, a.rubyCount);
            assertEquals(rubies - cost, a.prefs.getInt("review", -1));
        }
        // The next cost, 7, exceeds the 0 rubies: the tap opens no dialog, shows a toast ending in
        // the cost, and leaves the question and state as they were.
        assertEquals(7, (int) a.changerCost);
        String question = a.question.getText().toString();
        Dialog last = latest();
        a.helpChangeIcon.performClick();
        assertSame(last, latest());
        assertTrue(((TextView) ShadowToast.getLatestToast().getView()).getText().toString().endsWith(" 7 Ruby"));
        AppHost.run(1000);
        assertEquals(GameState.INGAME, MainActivity.gameState);
        assertEquals(question, a.question.getText().toString());
        assertEquals(0, a.rubyCount);
    }

    @Test
    public void anAnswerTapCancelsTheResumedClock() throws Exception {
        play("gsx", 12, 1);
        fiftyFifty();
        // Tapping the right answer after 50:50 must stop the clock that 50:50 resumed; 33000 ms
        // later the game is still running at level 2 rather than timed out.
        answer(a.currentQuestion.getT()).performClick();
        AppHost.run(33000);
        assertEquals(2, a.currentLevel);
        assertEquals(GameState.INGAME, MainActivity.gameState);
    }

    @Test
    public void stopPrizeIsTheLadderRungBelowTheQuestion() throws Exception {
        // No game is played; each level is pushed straight through endGameRunnable in
        // STOP_IF_CONTINUE_GAMEOVER.
        a = AppHost.launch(null).get();
        for (int level : new int[]{7, 8, 9, 10, 12, 13, 14, 15}) {
            MainActivity.gameState = GameState.STOP_IF_CONTINUE_GAMEOVER;
            a.currentQuestion.setLEVEL(level);
            a.endGameRunnable.run();
            // Stopping on level L pays rung L-1: for example, level 9 gives passed level 8, and
            // the prize_8 string must read "8 · " plus prizeMoney. The record ends at 14, from
            // level 15.
            assertEquals(level - 1, a.passedLevel);
            int rung = a.getResources().getIdentifier("prize_" + (level - 1), "string", a.getPackageName());
            assertEquals(a.getString(rung), (level - 1) + " \u00b7 " + a.prizeMoney);
        }
        assertEquals(14, a.prefs.getInt("maxlevel", 0));
    }
}

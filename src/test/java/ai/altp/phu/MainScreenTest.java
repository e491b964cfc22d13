/*
 * Robolectric tests that drive MainActivity's main screen: choosing a host, the link row and its
 * rate dialog, the feedback dialog, the rate offer after a game, leaving the rank and shop
 * screens, the two-step back exit, and pause/resume. Each test seeds shared preferences or a
 * remote XML file before launch(), so the launched activity starts with those values. Static
 * fields such as gameState and FileDownloader.activity outlive one activity, so reset() puts them
 * back before every test. tearDown() drops the remote file property and the DataSource transform
 * so the next test starts without them.
 */
package ai.altp.phu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ai.altp.phu.modes.ALTP;
import app.dialog.listeners.FileDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Loopback URL the tests compare with the data of the VIEW intent the activity starts.
     */
    private static final String LINK = "http://127.0.0.1/link";
    private ActivityController<MainActivity> controller;
    private MainActivity a;

    /**
     * Runs before every test, so no test sees static state left by an earlier one.
     */
    @Before
    public void reset() {
        d.c.d.c0.k.clear();
        d.c.d.q.i.clear();
        MainActivity.gameState = MainActivity.GameState.MAIN;
        FileDownloader.activity = null;
        // A clip is told by its offset in the package (each asset has its own).
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
    }

    /**
     * Without clearing the property, the next test's launch would still find the file written by
     * remote().
     */
    @After
    public void tearDown() {
        System.clearProperty("altp.remoteconfig.file");
        DataSource.reset();
    }

    /**
     * Takes alternating key, value arguments; remote("link_type", "3", "link_link", LINK) writes
     * two entry elements. An odd count throws at keyValues[i + 1]. Each call writes a new temp
     * file and repoints the property, so a test can call it again to change values mid-run.
     */
    private void remote(String... keyValues) throws Exception {
        StringBuilder xml = new StringBuilder("<defaultsMap>");
        for (int i = 0; i < keyValues.length; i += 2) {
            xml.append("<entry><key>").append(keyValues[i]).append("</key><value>").append(keyValues[i + 1]).append("</value></entry>");
        }
        File file = File.createTempFile("remote", ".xml");
        Files.write(file.toPath(), xml.append("</defaultsMap>").toString().getBytes("UTF-8"));
        System.setProperty("altp.remoteconfig.file", file.getPath());
    }

    /**
     * Keeps the controller so tests can drive pause() and resume() on the same activity.
     */
    private void launch() throws Exception {
        controller = AppHost.launch(null);
        a = controller.get();
    }

    /**
     * Builds a DataSource from an asset's descriptor, offset and length. With the transform set in
     * reset(), two sources match only when their assets start at the same offset in the package.
     */
    private DataSource clip(String path) throws Exception {
        AssetFileDescriptor descriptor = a.getAssets().openFd(path);
        return DataSource.toDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds, until the current question's
     * author is mc. The assert afterwards reports a timeout as a clear mismatch.
     */
    private void waitForBank(String mc) throws Exception {
        for (int i = 0; i < 100 && !mc.equals(a.currentQuestion.getAUTHOR()); i++) {
            Thread.sleep(50);
        }
        assertEquals(mc, a.currentQuestion.getAUTHOR());
    }

    /**
     * tests use assertSame against an earlier dialog to show a click opened no new one.
     */
    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Consumes one started activity per call. If nothing was started, the intent is null and the
     * test fails on getAction().
     */
    private void assertOpened(String url) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /**
     * Shows the main screen still responds: tapping play must switch the flipper to child 1.
     */
    private void assertPlayStarts() {
        a.findViewById(R.id.tv_play_main).performClick();
        assertEquals(1, a.viewFlipper.getDisplayedChild());
    }

    @Test
    public void hostChoiceStoresHostReloadsItsBankAndPlaysItsWelcome() throws Exception {
        launch();
        waitForBank("gsx");
        a.radioLvs.performClick();
        waitForBank("lvs");
        assertEquals("lvs", a.prefs.getString("mc", ""));
        a.radioPd.performClick();
        waitForBank("pd");
        assertEquals("pd", a.prefs.getString("mc", ""));
        ShadowMediaPlayer player = shadowOf(a.mediaPlayer);
        // The clip is compared through its DataSource, so the same asset must be loaded and not
        // just any sound.
        assertEquals(clip("sounds/mc/pd/batdauvaogame.mp3"), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertFalse(a.allQuestions.isEmpty());
        for (ALTP question : a.allQuestions) {
            assertEquals("pd", question.getAUTHOR());
        }
        // pickQuestion(7) must also draw from the reloaded bank, not only the list.
        assertEquals("pd", a.pickQuestion(7).getAUTHOR());
        a.radioGsx.performClick();
        assertEquals("gsx", a.prefs.getString("mc", ""));
        waitForBank("gsx");
    }

    @Test
    @Config(qualifiers = "vi-rVN")
    public void linkRowOpensTheRateDialogOrTheLink() throws Exception {
        // An 8x8 PNG is written to the files dir, and its path is stored under "link" so the row
        // and the dialog can decode a BitmapDrawable logo.
        File logo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(logo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("altp", Context.MODE_PRIVATE).edit()
                .putString("link", logo.getPath()).commit();
        // With link_type 2 the link row replaces the feedback row, and a click opens a rate dialog
        // with the remote title and content before the link.
        remote("link_type", "2", "link_title", "Tựa", "link_content", "Nội dung", "link_link", LINK);
        launch();
        assertEquals(View.VISIBLE, a.linkLayout.getVisibility());
        assertEquals(View.GONE, a.feedbackMain.getVisibility());
        assertEquals("Tựa", a.linkMain.getText().toString());
        assertTrue(a.linkLogoImage.getDrawable() instanceof BitmapDrawable);

        a.linkLayout.performClick();
        Dialog rate = dialog();
        assertEquals("Tựa", text(rate, R.id.tv_rate_title));
        assertEquals("Nội dung", text(rate, R.id.tv_rate_content));
        assertTrue(((ImageView) rate.findViewById(R.id.iv_rate_logo)).getDrawable() instanceof BitmapDrawable);
        rate.findViewById(R.id.btn_rate_ok).performClick();
        // The checks come after AppHost.run(0), so work the OK click posts has run.
        AppHost.run(0);
        assertFalse(rate.isShowing());
        assertOpened(LINK);
        // Opening the link from this dialog leaves gameState at MAIN.
        assertEquals(MainActivity.GameState.MAIN, MainActivity.gameState);

        // With link_type 3 the same click opens the link directly. assertSame shows the latest
        // dialog is still the old rate dialog.
        remote("link_type", "3", "link_link", LINK);
        d.c.d.c0.k.b().a();
        a.linkLayout.performClick();
        assertSame(rate, dialog());
        assertOpened(LINK);
    }

    @Test
    public void feedbackDialogOkOpensTheFanPageAndBackCloses() throws Exception {
        launch();
        assertEquals(View.GONE, a.linkLayout.getVisibility());
        a.feedbackMain.performClick();
        Dialog feedback = dialog();
        assertEquals(a.getString(R.string.fanpage), text(feedback, R.id.tv_confirm_content));
        feedback.findViewById(R.id.btn_confirm_ok).performClick();
        assertFalse(feedback.isShowing());
        assertOpened("https://www.facebook.com/examplepage");

        a.feedbackMain.performClick();
        feedback = dialog();
        feedback.findViewById(R.id.btn_confirm_back).performClick();
        assertFalse(feedback.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertPlayStarts();
    }

    @Test
    public void rateOfferAfterAGameComesOncePerRunAndLeavesTheMainScreenUsable() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("altp", Context.MODE_PRIVATE).edit()
                .putInt("maxlevelmonth", 5).commit();
        launch();
        a.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        a.gameOverDialogRunnable.run();
        Dialog gameOver = dialog();
        gameOver.findViewById(R.id.btn_gameover_home).performClick();
        Dialog rate = dialog();
        assertEquals(a.getString(R.string.rate), text(rate, R.id.tv_rate_content));
        // While the offer is up, gameState is RATE_APP. Closing it must return to child 0 and
        // leave play usable.
        assertEquals(MainActivity.GameState.RATE_APP, MainActivity.gameState);
        rate.findViewById(R.id.btn_rate_close).performClick();
        AppHost.run(0);
        assertFalse(rate.isShowing());
        assertEquals(0, a.viewFlipper.getDisplayedChild());
        assertPlayStarts();

        // A second game in the same run: home opens no new dialog and gameState stays MAIN, so the
        // offer comes only once.
        a.gameOverDialogRunnable.run();
        gameOver = dialog();
        gameOver.findViewById(R.id.btn_gameover_home).performClick();
        assertSame(gameOver, dialog());
        assertEquals(MainActivity.GameState.MAIN, MainActivity.gameState);
    }

    @Test
    public void backFromRankAndShopReturnsToTheMainScreen() throws Exception {
        launch();
        // The rank screen also opens the profile dialog, which is cancelled before back is
        // pressed.
        a.findViewById(R.id.tv_rank_main).performClick();
        assertEquals(2, a.viewFlipper.getDisplayedChild());
        dialog().findViewById(R.id.btn_profile_cancel).performClick();
        a.onBackPressed();
        assertEquals(0, a.viewFlipper.getDisplayedChild());
        assertEquals(MainActivity.GameState.MAIN, MainActivity.gameState);

        a.findViewById(R.id.tv_inapp_main).performClick();
        assertEquals(3, a.viewFlipper.getDisplayedChild());
        a.onBackPressed();
        assertEquals(0, a.viewFlipper.getDisplayedChild());
        // Back from a sub-screen only returns home. It must not arm the exit warning or show a
        // toast.
        assertFalse(a.exitPending);
        assertNull(ShadowToast.getLatestToast());
        assertPlayStarts();
    }

    @Test
    public void firstBackOnTheMainScreenWarnsAndTheWindowClosesAfterTwoSeconds() throws Exception {
        launch();
        a.onBackPressed();
        assertEquals(a.getString(R.string.doubleclick), ShadowToast.getTextOfLatestToast());
        assertTrue(a.exitPending);
        AppHost.run(1900);
        assertTrue(a.exitPending);
        AppHost.run(200);
        assertFalse(a.exitPending);
    }

    @Test
    public void pauseStopsBothPlayersAndResumeWithDieAppOpensTheLink() throws Exception {
        remote("die_app", "10", "link_link", LINK);
        launch();
        assertOpened(LINK);
        a.radioPd.performClick();
        FileDownloader.playSound("sounds/bgmusic_level1.mp3", a.bgMusicPlayer, true, a);
        assertTrue(a.mediaPlayer.isPlaying() && a.bgMusicPlayer.isPlaying());
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(a.mediaPlayer).getState());
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(a.bgMusicPlayer).getState());
        controller.resume();
        assertOpened(LINK);
    }
}

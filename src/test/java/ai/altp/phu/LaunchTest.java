/*
 * Checks the first screen on launch: a saved host and ruby count are restored, and on a narrow
 * screen the play and ready buttons get their small text size.
 */
package ai.altp.phu;

import android.content.Context;
import android.view.View;

import ai.altp.phu.modes.ALTP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchShowsMainScreenWithTheSavedHostsBank() throws Exception {
        // Saves host lvs and 7 rubies; after launch only lvs questions may load, the lvs radio
        // must be checked and the ruby label must read 7x.
        RuntimeEnvironment.getApplication().getSharedPreferences("altp", Context.MODE_PRIVATE).edit()
                .putString("mc", "lvs").putInt("review", 7).commit();
        MainActivity activity = AppHost.launch(null).get();
        // Polls up to about 5 s of real time for the host radio group, then runs 60000 ms of app
        // time so loading finishes.
        for (int i = 0; i < 500 && activity.mcRadioGroup.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
        }
        AppHost.run(60000);

        assertEquals(0, activity.viewFlipper.getDisplayedChild());
        assertFalse(activity.allQuestions.isEmpty());
        for (ALTP question : activity.allQuestions) {
            assertEquals("lvs", question.getAUTHOR());
        }
        assertEquals(View.VISIBLE, activity.mcRadioGroup.getVisibility());
        assertTrue(activity.radioLvs.isChecked());
        assertEquals("7x", activity.mainRubyLabel.getText().toString());
    }

    @Test
    @Config(qualifiers = "w280dp-h470dp-xhdpi")
    public void narrowScreenGetsNineDpTextAtItsDensity() throws Exception {
        MainActivity activity = AppHost.launch(null).get();
        assertEquals(18f, activity.playButton.getTextSize(), 0.01f);
        assertEquals(18f, activity.readyButton.getTextSize(), 0.01f);
    }
}

/*
 * Robolectric tests for the rank screen and profile dialog. player() seeds other players' records,
 * and launch() seeds the local player's best results before the activity starts. save() submits a
 * name, and rows() reads each ranking page's list adapter as text. Page 0 lists the month node
 * "users/" + MONTH and page 1 the "users/vannien9" node, as the expected rows show. The lists must
 * include the local player and re-rank when records change.
 */
package ai.altp.phu;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import ai.altp.phu.modes.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RankTest {
    /**
     * Read once when the class loads. Calendar.MONTH counts from 0, so 1 is added. Stored dates
     * take the form day + "adam" + MONTH.
     */
    private static final Calendar NOW = Calendar.getInstance();
    private static final String MONTH = (NOW.get(Calendar.MONTH) + 1) + "adam" + NOW.get(Calendar.YEAR);

    @Before
    public void reset() {
        d.c.d.q.i.clear();
        d.c.d.c0.k.clear();
        MainActivity.gameState = MainActivity.GameState.MAIN;
    }

    @Test
    public void profileSavedUploadsAndRanksAmongOtherPlayers() throws Exception {
        player("users/" + MONTH, "k1", "Alpha", 9, 0, 0);
        player("users/vannien9", "k1", "Alpha", 12, 0, 0);
        player("users/vannien9", "k2", "Beta", 3, 0, 0);
        MainActivity a = launch(7, "2adam" + MONTH, 5, "3adam" + MONTH, 0, 12);
        a.findViewById(R.id.tv_rank_main).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(2, a.viewFlipper.getDisplayedChild());
        assertEquals("Vô Danh", a.profileName.getText().toString());
        assertEquals("Ngày: 2-" + MONTH.replace("adam", "-"), a.profileMaxDate.getText().toString());
        assertEquals("Ngày: 3-" + MONTH.replace("adam", "-"), a.profileMaxDateMonth.getText().toString());
        assertEquals("0912", ((EditText) dialog.findViewById(R.id.et_profile_sdt)).getText().toString());
        dialog.findViewById(R.id.btn_profile_cancel).performClick();
        assertFalse(dialog.isShowing());
        a.onBackPressed();
        assertEquals(0, a.viewFlipper.getDisplayedChild());

        a.findViewById(R.id.tv_rank_main).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_profile_name)).setText("Gamma");
        // Saving as Gamma places the month best 5 behind Alpha's 9 (Top:2), and the overall 7
        // between Alpha's 12 and Beta's 3 (Top:2).
        dialog.findViewById(R.id.btn_profile_ok).performClick();
        AppHost.run(100);
        assertFalse(dialog.isShowing());
        assertEquals("Gamma", a.prefs.getString("yourname", ""));
        assertEquals("Top:2", a.profileMaxMonthTop.getText().toString());
        assertEquals("Top:2", a.profileMaxTop.getText().toString());
        assertEquals("[1. Alpha - Câu 9, 2. Gamma - Câu 5]", rows(a, 0));
        assertEquals("[1. Alpha - Câu 12, 2. Gamma - Câu 7, 3. Beta - Câu 3]", rows(a, 1));

        // A record added after saving must re-rank the open list: Delta's 10 pushes Gamma to Top:3
        // after 100 ms.
        player("users/vannien9", "k3", "Delta", 10, 0, 0);
        AppHost.run(100);
        assertEquals("Top:3", a.profileMaxTop.getText().toString());
        assertEquals("[1. Alpha - Câu 12, 2. Delta - Câu 10, 3. Gamma - Câu 7, 4. Beta - Câu 3]", rows(a, 1));
    }

    @Test
    public void rankOrderIsLevelThenSecondThenReview() throws Exception {
        player("users/vannien9", "e", "Echo1", 7, 1, 99);
        player("users/vannien9", "c", "Char1", 7, 2, 4);
        player("users/vannien9", "b", "Bravo", 7, 2, 6);
        player("users/vannien9", "a", "Alpha", 7, 3, 0);
        player("users/vannien9", "d", "Delta", 8, 0, 0);
        MainActivity a = launch(7, "2adam" + MONTH, 0, "", 2, 5);
        save(a, "Gamma");
        assertEquals("Top:4", a.profileMaxTop.getText().toString());
        assertEquals("[1. Delta - Câu 8, 2. Alpha - Câu 7, 3. Bravo - Câu 7, 4. Gamma - Câu 7, 5. Char1 - Câu 7, 6. Echo1 - Câu 7]", rows(a, 1));
    }

    @Test
    public void shortNameRefusedAndNoRecordGivesNoKeyNorUpload() throws Exception {
        MainActivity a = launch(0, "", 0, "", 0, 12);
        Dialog dialog = save(a, "Abcd");
        assertTrue(dialog.isShowing());
        assertEquals("Tên ứng viên phải lớn hơn 3 ký tự", ShadowToast.getTextOfLatestToast());
        assertFalse(a.prefs.contains("yourname"));

        save(a, "Abcde");
        assertEquals("Abcde", a.prefs.getString("yourname", ""));
        assertFalse(a.prefs.contains("yourkey5"));
        assertEquals("[]", rows(a, 0));
        assertEquals("[]", rows(a, 1));
    }

    @Test
    public void monthUploadSkippedWhenStoredMonthDateIsAnotherMonths() throws Exception {
        String lastYear = "3adam" + (NOW.get(Calendar.MONTH) + 1) + "adam" + (NOW.get(Calendar.YEAR) - 1);
        MainActivity a = launch(7, lastYear, 5, lastYear, 0, 12);
        save(a, "Gamma");
        assertFalse(a.prefs.getString("yourkey5", "").isEmpty());
        assertEquals("[]", rows(a, 0));
        assertEquals("[1. Gamma - Câu 7]", rows(a, 1));
        assertEquals("Top:1", a.profileMaxTop.getText().toString());
    }

    /**
     * Writes a User under node/key. Level, second and review sit in the fifth to seventh
     * constructor slots.
     */
    private static void player(String node, String key, String name, int level, int second, int review) {
        d.c.d.q.i.a().b(node).b(key).e(new User(key, name, "", "", level, second, review, ""));
    }

    /**
     * Seeds every preference the rank screen reads before launching, then runs 2000 ms so work
     * started at launch can finish.
     */
    private static MainActivity launch(int max, String date, int maxMonth, String dateMonth, int set, int review) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("altp", Context.MODE_PRIVATE).edit()
                .putInt("maxlevel", max).putString("maxdate", date).putInt("maxlevelmonth", maxMonth)
                .putString("maxdatemonth1", dateMonth).putInt("max_set", set).putInt("review", review)
                .putString("yoursdt", "0912").commit();
        MainActivity a = AppHost.launch(null).get();
        AppHost.run(2000);
        return a;
    }

    /** Taps the rank control when needed and OKs the profile dialog with {@code name}. */
    private static Dialog save(MainActivity a, String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            a.findViewById(R.id.tv_rank_main).performClick();
            dialog = ShadowDialog.getLatestDialog();
        }
        ((EditText) dialog.findViewById(R.id.et_profile_name)).setText(name);
        dialog.findViewById(R.id.btn_profile_ok).performClick();
        // Lets work the OK click posts finish before the caller checks results.
        AppHost.run(100);
        return dialog;
    }

    /**
     * Finds each page by the "android:switcher:<pager id>:<page>" tag that FragmentPagerAdapter
     * gives its fragments. The page's root view is the ListView, and the row text comes from each
     * item's toString().
     */
    private static String rows(MainActivity a, int page) {
        ListAdapter adapter = ((ListView) a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page).getView()).getAdapter();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i));
        }
        return rows.toString();
    }
}

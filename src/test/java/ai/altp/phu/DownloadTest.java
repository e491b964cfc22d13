/*
 * Checks how the app fetches question banks, a link logo and question sound clips. It does this
 * against a local HTTP server whose replies come from the served map and whose received paths are
 * logged in asked. Each test writes a remote-config XML through remote(), launches MainActivity
 * via AppHost, and polls with waitFor until the download shows up in files or SharedPreferences.
 * setUp resets static app state and starts the server; tearDown stops it and clears the system
 * properties and locale so tests do not leak into each other.
 */
package ai.altp.phu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import app.dialog.listeners.FileDownloader;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * A one-question bank served as the downloaded file; the first test expects choosing the lvs
     * host to load it as exactly one question with the text "Downloaded question?".
     */
    private static final String BANK = "1^lvs_n1^Downloaded question?^1^a^b^c^d^2^lvs}";

    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    /**
     * Response bodies by request path; a path not in this map gets a 404 with no body, which is
     * how the tests simulate a failed download.
     */
    private final Map<String, byte[]> served = new HashMap<>();
    /**
     * Every path the server received, in arrival order. The server thread appends while the test
     * thread reads, so a copy-on-write list lets the stream and equality checks iterate without a
     * concurrent-modification failure.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;
    /**
     * Temporary folder published as the altp.storage.dir property; the logo test places the file
     * the app should pick up there.
     */
    private File bucket;
    private SharedPreferences prefs;
    /**
     * Default locale captured at construction so tearDown can undo the vi-VN switch of the logo
     * test.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        // Static fields survive between Robolectric tests in one JVM, so they are reset before
        // each launch; otherwise a game state, the used-lifeline flag or a FileDownloader activity
        // from an earlier test would carry over.
        d.c.d.c0.k.clear();
        d.c.d.q.i.clear();
        MainActivity.gameState = MainActivity.GameState.MAIN;
        MainActivity.lifelineUsed = false;
        FileDownloader.activity = null;
        // Port 0 lets the OS choose a free port, read back into base below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            byte[] body = served.get(path);
            // A length of -1 sends headers with no body for the 404 case; for 200 the exact length
            // is declared before the bytes are written.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        bucket = temporaryFolder.newFolder("bucket");
        System.setProperty("altp.storage.dir", bucket.getPath());
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("altp", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("altp.storage.dir");
        System.clearProperty("altp.remoteconfig.file");
        Locale.setDefault(locale);
    }

    @Test
    public void changedBankVersionDownloadsOnceAndTheNextLoadUsesIt() throws Exception {
        served.put("/bank/lvs", BANK.getBytes(StandardCharsets.UTF_8));
        served.put("/bank/bm", BANK.getBytes(StandardCharsets.UTF_8));
        // No versions are stored yet, so lvs 3 and bm 1 both count as changed and each bank is
        // expected to download on launch.
        remote("altp_laivansam", "3", "link_blog_lvs", base + "/bank/lvs", "altp_banmai", "1", "link_blog_bm", base + "/bank/bm");
        MainActivity activity = AppHost.launch(null).get();
        File bank = new File(activity.getFilesDir(), "databases/altp1_lvs.txt");
        // Waits for the lvs file with its path recorded under storagedata1_lvs, and for the bm
        // file; the stored lvs version must then equal the remote 3.
        waitFor(() -> bank.exists() && prefs.getString("storagedata1_lvs", "").equals(bank.toString())
                && new File(activity.getFilesDir(), "databases/altp_bm.txt").exists());
        assertEquals(3, prefs.getInt("altp_laivansam", 0));

        // Choosing the lvs host must read the downloaded file rather than the bundled bank, giving
        // exactly one question.
        activity.radioLvs.performClick();
        waitFor(() -> activity.allQuestions.size() == 1
                && activity.allQuestions.get(0).getQUESTION().equals("Downloaded question?"));
        // The set check proves both banks were fetched; the size check proves neither was fetched
        // twice, even across the host switch.
        assertEquals(Set.of("/bank/lvs", "/bank/bm"), Set.copyOf(asked));
        assertEquals(2, asked.size());
    }

    @Test
    public void changedLogoLandsIsStoredAndShownInTheLinkRow() throws Exception {
        Locale.setDefault(new Locale("vi", "VN"));
        // A 7x5 PNG in the bucket acts as the changed logo; its width of 7 is what the second
        // launch must show.
        File logo = new File(bucket, "link/avata.png");
        logo.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(logo)) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Logo version 2 makes the app copy the bucket file into filesDir/avatalink and store that
        // path under the link key.
        remote("b_vs_logo_link", "2", "link_type", "1", "link_title", "Blog");
        MainActivity activity = AppHost.launch(null).get();
        File landed = new File(activity.getFilesDir(), "avatalink/avata.png");
        waitFor(() -> prefs.getString("link", "").equals(landed.toString()));
        // The copy must match the source byte for byte.
        assertArrayEquals(Files.readAllBytes(logo.toPath()), Files.readAllBytes(landed.toPath()));

        // A second launch reads the stored logo and title; 100 ms of app time lets the link row
        // bind them.
        MainActivity again = AppHost.launch(null).get();
        AppHost.run(100);
        assertEquals("Blog", again.linkMain.getText().toString());
        assertEquals(7, ((BitmapDrawable) again.linkLogoImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void questionClipFallsBackToTheBackupAndExplanationPlaysAfterARightAnswer() throws Exception {
        // Main and backup sound domains for the gsx host; the loop serves each question clip only
        // on the backup and each explanation clip, with its g suffix, only on main.
        remote("http_domain_gsx", base + "/main", "http_domain_duphong_gsx", base + "/backup");
        for (int n = 1; n <= 6; n++) {
            String id = "gsx_01_" + n;
            served.put("/backup/sounds/gsx/" + id + ".mp3", new byte[]{1});
            served.put("/main/sounds/gsx/" + id + "g.mp3", new byte[]{2});
        }
        MainActivity activity = AppHost.launch(null).get();
        File files = activity.getFilesDir();
        // Waits until a question with a sound id has been picked, so the clip paths below can be
        // built from that id.
        waitFor(() -> activity.currentQuestion != null && !activity.currentQuestion.getSOUNDQUESTION().isEmpty());
        String id = activity.currentQuestion.getSOUNDQUESTION();
        File clip = new File(files, "sounds/gsx/" + id + ".mp3");
        File explanation = new File(files, "soundsresove/gsx/" + id + "g.mp3");
        waitFor(() -> clip.exists() && explanation.exists());
        // The filter keeps only question-clip requests: "gsx_01_1g.mp3" does not end with
        // "gsx_01_1.mp3", so explanation requests drop out. The first two must be main, then
        // backup, showing that the 404 on main led to the backup.
        assertEquals(List.of("/main/sounds/gsx/" + id + ".mp3", "/backup/sounds/gsx/" + id + ".mp3"),
                asked.stream().filter(p -> p.endsWith(id + ".mp3")).limit(2).collect(Collectors.toList()));

        // Play, then Ready after 1000 ms; 2200 ms later the player must be reading the downloaded
        // clip.
        activity.findViewById(R.id.tv_play_main).performClick();
        AppHost.run(1000);
        activity.findViewById(R.id.tv_ready_introduce).performClick();
        AppHost.run(2200);
        assertEquals(DataSource.toDataSource(clip.getPath()), shadowOf(activity.mediaPlayer).getDataSource());
        // After 4500 ms the 50:50 help is used and confirmed, then the right option is tapped;
        // getT is 1-based, so T=3 selects answers[2], answer C.
        AppHost.run(4500);
        activity.findViewById(R.id.iv_help_50_introduce).performClick();
        FileDownloader.confirmDialog.findViewById(R.id.btn_confirm_ok).performClick();
        AppHost.run(3000);
        int[] answers = {R.id.tv_answer_a, R.id.tv_answer_b, R.id.tv_answer_c, R.id.tv_answer_d};
        activity.findViewById(answers[activity.currentQuestion.getT() - 1]).performClick();
        AppHost.run(1600);
        // The question clip is deleted 1600 ms after the right answer and the explanation plays
        // 1600 ms later; once level 2 is reached, the explanation file is deleted too.
        assertFalse(clip.exists());
        AppHost.run(1600);
        assertEquals(DataSource.toDataSource(explanation.getPath()), shadowOf(activity.mediaPlayer).getDataSource());
        AppHost.run(2000);
        assertEquals(2, activity.currentLevel);
        assertFalse(explanation.exists());
    }

    @Test
    public void unchangedOrZeroVersionDownloadsNothing() throws Exception {
        // Stored versions are 2 for gsx and 4 for lvs, so the remote gsx 0 and the equal lvs 4
        // must both be skipped, while pd 1 shows downloads still run.
        prefs.edit().putInt("altp_giaosuxoay", 2).putInt("altp_laivansam", 4).commit();
        served.put("/bank/pd", BANK.getBytes(StandardCharsets.UTF_8));
        remote("altp_giaosuxoay", "0", "link_blog_gsx", base + "/bank/gsx", "altp_laivansam", "4",
                "link_blog_lvs", base + "/bank/lvs", "altp_phandang", "1", "link_blog_pd", base + "/bank/pd");
        MainActivity activity = AppHost.launch(null).get();
        waitFor(() -> new File(activity.getFilesDir(), "databases/altp1_pd.txt").exists());
        // An extra 100 ms lets any stray gsx or lvs request reach the server before asked is
        // compared; such a path would be logged even though it is not served.
        Thread.sleep(100);
        assertEquals(List.of("/bank/pd"), asked);
        assertEquals("", prefs.getString("storagedata1_gsx", "") + prefs.getString("storagedata1_lvs", ""));
    }

    @Test
    public void failedBankDownloadKeepsTheBundledBank() throws Exception {
        // Version 5 points at a path the server does not serve, so the download gets a 404.
        remote("altp_laivansam", "5", "link_blog_lvs", base + "/bank/missing");
        MainActivity activity = AppHost.launch(null).get();
        waitFor(() -> !prefs.getString("storagedata1_lvs", "").isEmpty());
        // The path is recorded under storagedata1_lvs anyway, but no file exists there; the lvs
        // questions must then come from the bundled bank, whose author field is lvs.
        assertFalse(new File(prefs.getString("storagedata1_lvs", "")).exists());

        activity.radioLvs.performClick();
        waitFor(() -> !activity.allQuestions.isEmpty() && activity.allQuestions.get(0).getAUTHOR().equals("lvs"));
    }

    @Test
    public void downloadNamesTheFileAfterTheUrlWhenNoNameIsGiven() throws Exception {
        served.put("/x/clip7.mp3", new byte[]{7, 8});
        File dir = temporaryFolder.newFolder();
        // An empty name makes download use the last URL segment, clip7.mp3, as the file name; true
        // marks success.
        assertTrue(FileDownloader.download(base + "/x/clip7.mp3", dir.getPath(), ""));
        assertArrayEquals(new byte[]{7, 8}, Files.readAllBytes(new File(dir, "clip7.mp3").toPath()));
        // A 404 returns false and leaves no partial file, so the folder still holds only
        // clip7.mp3.
        assertFalse(FileDownloader.download(base + "/x/none.mp3", dir.getPath(), ""));
        assertEquals(1, dir.list().length);
    }

    /**
     * Writes a defaultsMap XML from alternating key and value arguments and points
     * altp.remoteconfig.file at it. An odd argument count throws on pairs[i + 1]. For example,
     * remote("a", "1") writes
     * <defaultsMap><entry><key>a</key><value>1</value></entry></defaultsMap>.
     */
    private void remote(String... pairs) throws Exception {
        StringBuilder xml = new StringBuilder("<defaultsMap>");
        for (int i = 0; i < pairs.length; i += 2) {
            xml.append("<entry><key>").append(pairs[i]).append("</key><value>").append(pairs[i + 1]).append("</value></entry>");
        }
        File file = temporaryFolder.newFile();
        Files.write(file.toPath(), xml.append("</defaultsMap>").toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("altp.remoteconfig.file", file.getPath());
    }

    /**
     * Polls up to 500 times, each time idling the main looper so posted callbacks run and sleeping
     * 10 ms so background threads progress, about 5 s in all. The final assertTrue turns a timeout
     * into a test failure rather than a silent pass.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}

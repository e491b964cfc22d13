// Stand-in for Firebase Remote Config: the real service cannot be reached here. Defaults come from the
// app's defaults-map XML resource; the "server" is a local file named by the system property
// altp.remoteconfig.file, in the same <defaultsMap><entry><key/><value/></entry> form. With no such
// property the fetch fails, as it does offline.
package d.c.d.c0;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import d.c.b.b.l.j;
import d.c.d.LocalServicesProvider;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** Remote Config: default values overlaid by the last activated fetch. */
public final class k {
    /** System property naming the file that a fetch reads. */
    public static final String FILE_PROPERTY = "altp.remoteconfig.file";

    private static k instance;

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private p settings = new p.b_2().a();

    private k() {
    }

    /** The process-wide instance. */
    public static synchronized k b() {
        if (instance == null) {
            instance = new k();
        }
        return instance;
    }

    /** Forgets the instance with its defaults and activated values (for tests). */
    public static synchronized void clear() {
        instance = null;
    }

    /**
     * Keeps the settings. The minimum fetch interval is not enforced: the "server" is a local file
     * that costs nothing to read, so every fetch reads it again.
     */
    public synchronized void e(p settings) {
        this.settings = settings;
    }

    /** Replaces the defaults with the entries of a defaults-map XML resource. */
    public void f(int xmlResId) {
        Context context = LocalServicesProvider.context();
        if (context == null) {
            throw new IllegalStateException("No application context: the manifest provider "
                    + LocalServicesProvider.class.getName() + " has not been created in this process");
        }
        Map<String, String> parsed;
        XmlResourceParser parser = context.getResources().getXml(xmlResId);
        try {
            parsed = readDefaultsMap(parser);
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Unreadable remote config defaults resource " + xmlResId, e);
        } finally {
            parser.close();
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
    }

    /**
     * Fetches and activates: reads the file named by {@link #FILE_PROPERTY} and makes its entries
     * the activated values. The task's result tells whether the activated values changed; it fails
     * when no file is named or the file cannot be read.
     */
    public j<Boolean> a() {
        j<Boolean> task = new j<>();
        String name = System.getProperty(FILE_PROPERTY);
        if (name == null || name.trim().isEmpty()) {
            task.fail(new IOException("Remote config fetch failed: offline (system property "
                    + FILE_PROPERTY + " names no file)"));
            return task;
        }
        Map<String, String> fetched;
        try (InputStream in = new FileInputStream(new File(name.trim()))) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            fetched = readDefaultsMap(parser);
        } catch (IOException | XmlPullParserException e) {
            task.fail(e);
            return task;
        }
        boolean changed;
        synchronized (this) {
            changed = !fetched.equals(active);
            active = fetched;
        }
        task.succeed(changed);
        return task;
    }

    /** The value as text: activated, else default, else "". */
    public String c(String key) {
        String text = lookUp(key);
        return text == null ? "" : text;
    }

    /** The value, to be read as a number with {@link RemoteConfigValue#a()}. */
    public RemoteConfigValue d(String key) {
        return new RemoteConfigValue(key, lookUp(key));
    }

    private synchronized String lookUp(String key) {
        String text = active.get(key);
        return text != null ? text : defaults.get(key);
    }

    /** Reads {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>}. */
    private static Map<String, String> readDefaultsMap(XmlPullParser parser) throws XmlPullParserException, IOException {
        Map<String, String> entries = new HashMap<>();
        String element = null;
        String key = null;
        String value = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                element = parser.getName();
                if ("entry".equals(element)) {
                    key = null;
                    value = null;
                }
            } else if (event == XmlPullParser.TEXT) {
                if ("key".equals(element)) {
                    key = (key == null ? "" : key) + parser.getText();
                } else if ("value".equals(element)) {
                    value = (value == null ? "" : value) + parser.getText();
                }
            } else if (event == XmlPullParser.END_TAG) {
                if ("entry".equals(parser.getName()) && key != null && !key.trim().isEmpty()) {
                    entries.put(key.trim(), value == null ? "" : value);
                }
                element = null;
            }
        }
        return entries;
    }
}

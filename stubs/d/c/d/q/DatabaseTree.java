// Stand-in for Firebase Realtime Database (its storage): the real cloud database cannot be reached
// here, so this in-memory tree holds the data for the life of the process.
package d.c.d.q;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * The tree: a node with children is a TreeMap in key order, a leaf is a String, Long, Double,
 * Boolean or List. Child listeners hear, on the main thread, of each child added, changed or
 * removed under their location.
 */
final class DatabaseTree {
    /**
     * Keeps a process-wide tree of maps and leaf values in memory, guarded by one lock, in place
     * of a server database, so the data lasts only as long as the process and clear() empties it.
     * set turns a value into its stored form and replaces the subtree at a path. For each listener
     * whose location lies above or below that path, it compares that location's children before
     * and after the change. It then posts an event to the main thread for each child that
     * appeared, changed or disappeared. listen posts an event for each child that already exists.
     */
    private static final Pattern INT_KEY = Pattern.compile("0|-?[1-9][0-9]{0,9}");

    /** Keys that are 32-bit integers first, in numeric order; then the rest, as text. */
    static final Comparator<String> KEY_ORDER = (x, y) -> {
        Integer ix = asInt(x);
        Integer iy = asInt(y);
        if (ix != null && iy != null) {
            return ix.compareTo(iy);
        }
        if (ix != null) {
            return -1;
        }
        if (iy != null) {
            return 1;
        }
        return x.compareTo(y);
    };

    /** Push-key characters in ASCII order, so keys compare as text in the order they were made. */
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime = -1;
    private static final int[] lastPushRandom = new int[12];

    private static final Object LOCK = new Object();
    private static Object root;
    private static final List<Listener> listeners = new ArrayList<>();

    private static final class Listener {
        final List<String> path;
        final b_2 callback;

        Listener(List<String> path, b_2 callback) {
            this.path = path;
            this.callback = callback;
        }
    }

    private DatabaseTree() {
    }

    static void clear() {
        synchronized (LOCK) {
            root = null;
            listeners.clear();
        }
    }

    static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                if (key.matches(".*[.#$\\[\\]].*")) {
                    throw new IllegalArgumentException("Invalid key \"" + key + "\" in path \"" + path + "\"");
                }
                keys.add(key);
            }
        }
        return keys;
    }

    /** 8 characters of the time in milliseconds, then 12 random ones (counted up within one millisecond). */
    static synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (sameTime) {
            int i = 11;
            while (i >= 0 && lastPushRandom[i] == 63) {
                lastPushRandom[i] = 0;
                i--;
            }
            if (i >= 0) {
                lastPushRandom[i]++;
            }
        } else {
            for (int i = 0; i < 12; i++) {
                lastPushRandom[i] = RANDOM.nextInt(64);
            }
        }
        for (int i = 0; i < 12; i++) {
            key[8 + i] = PUSH_CHARS.charAt(lastPushRandom[i]);
        }
        return new String(key);
    }

    static void set(List<String> path, Object value) {
        Object plain = toPlain(value);
        synchronized (LOCK) {
            List<Listener> affected = new ArrayList<>();
            List<TreeMap<String, Object>> before = new ArrayList<>();
            for (Listener listener : listeners) {
                if (startsWith(path, listener.path) || startsWith(listener.path, path)) {
                    affected.add(listener);
                    before.add(children(listener.path));
                }
            }
            root = put(root, path, 0, plain);
            for (int n = 0; n < affected.size(); n++) {
                report(affected.get(n).callback, before.get(n), children(affected.get(n).path));
            }
        }
    }

    static void listen(List<String> path, b_2 callback) {
        synchronized (LOCK) {
            listeners.add(new Listener(path, callback));
            report(callback, new TreeMap<>(KEY_ORDER), children(path));
        }
    }

    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        @SuppressWarnings("unchecked")
        TreeMap<String, Object> map = node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<>(KEY_ORDER);
        String key = path.get(depth);
        Object child = put(map.get(key), path, depth + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /** A deep copy of the children at {@code path} (none for a leaf or an empty location). */
    @SuppressWarnings("unchecked")
    private static TreeMap<String, Object> children(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof TreeMap ? ((TreeMap<String, Object>) node).get(key) : null;
        }
        if (node instanceof TreeMap) {
            return (TreeMap<String, Object>) deepCopy(node);
        }
        return new TreeMap<>(KEY_ORDER);
    }

    private static void report(b_2 callback, TreeMap<String, Object> before, TreeMap<String, Object> after) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Map.Entry<String, Object> old : before.entrySet()) {
            if (!after.containsKey(old.getKey())) {
                c_2 snapshot = new c_2(old.getValue());
                main.post(() -> callback.e(snapshot));
            }
        }
        for (Map.Entry<String, Object> now : after.entrySet()) {
            String key = now.getKey();
            String previous = after.lowerKey(key);
            c_2 snapshot = new c_2(now.getValue());
            if (!before.containsKey(key)) {
                main.post(() -> callback.d(snapshot, previous));
            } else if (!before.get(key).equals(now.getValue())) {
                main.post(() -> callback.c(snapshot, previous));
            }
        }
    }

    private static Object deepCopy(Object value) {
        if (value instanceof TreeMap) {
            TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((TreeMap<?, ?>) value).entrySet()) {
                copy.put((String) entry.getKey(), deepCopy(entry.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) {
                copy.add(deepCopy(item));
            }
            return copy;
        }
        return value;
    }

    /** The stored form of a value: maps and beans become TreeMaps (nulls dropped, empty = null). */
    private static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        // A collection is kept here as a single list leaf, whereas Firebase stores an array as
        // children keyed by index.
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(toPlain(item));
            }
            return list;
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putChild(map, String.valueOf(entry.getKey()), toPlain(entry.getValue()));
            }
        } else {
            // Only public getters are read here, whereas the Firebase class mapper also reads
            // public fields.
            for (Method getter : value.getClass().getMethods()) {
                String property = propertyOf(getter);
                if (property != null) {
                    try {
                        putChild(map, property, toPlain(getter.invoke(value)));
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new IllegalArgumentException("Cannot read " + getter + " of " + value.getClass().getName(), e);
                    }
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(TreeMap<String, Object> map, String key, Object plain) {
        if (plain != null) {
            split(key);
            map.put(key, plain);
        }
    }

    /** "level" for getLevel(), "vip" for isVip(); null for a method that is no getter. */
    private static String propertyOf(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                || method.getDeclaringClass() == Object.class) {
            return null;
        }
        String name = method.getName();
        String rest;
        if (name.startsWith("get") && name.length() > 3) {
            rest = name.substring(3);
        } else if (name.startsWith("is") && name.length() > 2
                && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
            rest = name.substring(2);
        } else {
            return null;
        }
        return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private static Integer asInt(String key) {
        if (!INT_KEY.matcher(key).matches()) {
            return null;
        }
        long number = Long.parseLong(key);
        return number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE ? (int) number : null;
    }
}

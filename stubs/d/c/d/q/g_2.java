// Stand-in for Firebase Realtime Database (a database reference): the real cloud database cannot be
// reached here; reads and writes go to the in-memory tree in DatabaseTree.
package d.c.d.q;

import d.c.b.b.l.j;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A location in the tree. */
public final class g_2 {
    private final List<String> path;

    g_2(List<String> path) {
        this.path = Collections.unmodifiableList(path);
    }

    /** The reference to {@code child} (one key or a slash-separated path) below this one. */
    public g_2 b(String child) {
        List<String> joined = new ArrayList<>(path);
        joined.addAll(DatabaseTree.split(child));
        return new g_2(joined);
    }

    /** A new child with a unique key that sorts after every key pushed before it. */
    public g_2 d() {
        List<String> joined = new ArrayList<>(path);
        joined.add(DatabaseTree.pushKey());
        return new g_2(joined);
    }

    /** The last key of this location; null for the root. */
    public String c() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /**
     * Replaces the value here: a bean is stored as a map of its getter properties, integral numbers
     * as Long; null removes the value. Listeners hear about the change on the main thread.
     */
    public j<Void> e(Object value) {
        j<Void> task = new j<>();
        try {
            DatabaseTree.set(path, value);
            task.succeed(null);
        } catch (RuntimeException e) {
            task.fail(e);
        }
        return task;
    }

    /** Reports each child here, those present now and those to come, to {@code listener}. */
    public b_2 a(b_2 listener) {
        DatabaseTree.listen(path, listener);
        return listener;
    }
}

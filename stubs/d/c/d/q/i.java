// Stand-in for Firebase Realtime Database: the real cloud database cannot be reached here, so the data
// live in an in-memory tree for the life of the process (see DatabaseTree).
package d.c.d.q;

/** The database: the entry point to references. */
public final class i {
    private static i instance;

    private i() {
    }

    /** The process-wide instance. */
    public static synchronized i a() {
        if (instance == null) {
            instance = new i();
        }
        return instance;
    }

    /** The reference to {@code path}, such as "users" or "users/vannien9". */
    public g_2 b(String path) {
        return new g_2(DatabaseTree.split(path));
    }

    /** Empties the tree and drops every listener (for tests). */
    public static void clear() {
        DatabaseTree.clear();
    }
}

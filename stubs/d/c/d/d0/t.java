// Stand-in for Firebase Storage: the real cloud bucket cannot be reached here, so the bucket is a
// local folder named by the system property altp.storage.dir; an object's path is a file path
// inside that folder.
package d.c.d.d0;

/** Storage: the entry point to the bucket. */
public final class t {
    /** System property naming the folder that serves as the bucket. */
    public static final String BUCKET_PROPERTY = "altp.storage.dir";

    private static t instance;

    private t() {
    }

    /** The process-wide instance. */
    public static synchronized t a() {
        if (instance == null) {
            instance = new t();
        }
        return instance;
    }

    /** A reference to the bucket's root. */
    public y c() {
        return new y("");
    }
}

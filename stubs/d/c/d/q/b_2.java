// Stand-in for Firebase Realtime Database (a child event listener): the real cloud database cannot be
// reached here; DatabaseTree calls these methods, on the main thread.
package d.c.d.q;

/** Hears about the children of one location. */
public interface b_2 {
    /** A child was added (or was present when the listener was added). */
    void d(c_2 snapshot, String previousChildKey);

    /** A child's value changed. */
    void c(c_2 snapshot, String previousChildKey);

    /** A child was removed. */
    void e(c_2 snapshot);

    /** A child moved in the order; never reported here, children are ordered by key. */
    void b(c_2 snapshot, String previousChildKey);

    /** The listener was cancelled; never reported here, the local tree denies nothing. */
    void a(d_2 error);
}

// Stand-in for Firebase Realtime Database (a database error): the real cloud database cannot be
// reached here; the in-memory tree never cancels a listener, so no error is ever made.
package d.c.d.q;

/** Why a listener was cancelled (never, with the in-memory tree). */
public final class d_2 {
    private d_2() {
    }
}

// Stand-in for Firebase Storage (a file download task): the real cloud bucket cannot be reached
// here; y copies the object from the local bucket folder and completes this task.
package d.c.d.d0;

import d.c.b.b.l.f_2;
import d.c.b.b.l.g_2;
import d.c.b.b.l.j;

/** A download to a file; its result is the number of bytes written. */
public final class z extends j<Long> {

    z() {
    }

    /** Reports success, with the number of bytes, on the main thread. */
    public z w(g_2<? super Long> listener) {
        whenComplete(() -> {
            if (s()) {
                listener.onSuccess(result());
            }
        });
        return this;
    }

    /** Reports failure, with its exception, on the main thread. */
    public z v(f_2 listener) {
        whenComplete(() -> {
            if (!s()) {
                listener.onFailure(exception());
            }
        });
        return this;
    }
}

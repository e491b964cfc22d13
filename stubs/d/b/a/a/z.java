// Stand-in for Google Play Billing (a client log event), used because the real library can't run
// here. The client writes these to the Android log (b_2.h / b_2.i).
package d.b.a.a;

public final class z {
    /** Why it failed (0 for a success). */
    public final int a;
    /** Which operation: 2 purchase flow, 4 consume, 6 setup, 7 product query. */
    public final int b;
    /** The result reported, or null for a success. */
    public final e_2 c;

    private z(int reason, int operation, e_2 result) {
        this.a = reason;
        this.b = operation;
        this.c = result;
    }

    /** A failed operation. */
    public static z a(int reason, int operation, e_2 result) {
        return new z(reason, operation, result);
    }

    /** A successful operation. */
    public static z b(int operation) {
        return new z(0, operation, null);
    }

    @Override
    public String toString() {
        return c == null ? "operation " + b + " succeeded"
                : "operation " + b + " failed, reason " + a + ": " + c;
    }
}

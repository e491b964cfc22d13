// Stand-in for Google Play Billing (a billing result), used because the real library can't run
// here. Results are made by b0.a(code, message).
package d.b.a.a;

public final class e_2 {
    /** Response code: -3 timeout, -2 feature not supported, -1 disconnected, 0 OK, 3 billing unavailable, 5 developer error, 6 error, 8 not owned. */
    public final int a;
    /** Debug message. */
    public final String b;

    e_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage == null ? "" : debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}

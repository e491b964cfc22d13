// Stand-in for Google Play Billing (consume timeout), used because the real library can't run
// here: reports a timeout for the token.
package d.b.a.a;

public final class q implements Runnable {
    private final b_2 client;
    private final g_2 listener;
    private final f_2 params;

    public q(b_2 client, g_2 listener, f_2 params) {
        this.client = client;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        client.h(z.a(24, 4, b0.h));
        listener.a(b0.h, params.a);
    }
}

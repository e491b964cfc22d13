// Stand-in for Google Play Billing (product details query timeout), used because the real library
// can't run here: reports a timeout and no products.
package d.b.a.a;

import java.util.ArrayList;

public final class s implements Runnable {
    private final b_2 client;
    private final k listener;

    public s(b_2 client, k listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.h(z.a(24, 7, b0.h));
        listener.a(b0.h, new ArrayList<>());
    }
}

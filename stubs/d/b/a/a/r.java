// Stand-in for Google Play Billing (product details query), used because the real library can't
// run here. It answers from the client's products list, which only a test fills, so the app's
// query finds nothing.
package d.b.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class r implements Callable<Void> {
    private final b_2 client;
    private final m params;
    private final k listener;

    public r(b_2 client, m params, k listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final List<j> found = new ArrayList<>();
        for (m.b_2 wanted : params.a) {
            for (j product : client.products) {
                if (product.c.equals(wanted.a) && product.d_4.equals(wanted.b)) {
                    found.add(product);
                }
            }
        }
        client.i(z.b(7));
        client.d(new Runnable() {
            @Override
            public void run() {
                listener.a(b0.f, found);
            }
        });
        return null;
    }
}

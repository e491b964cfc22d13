// Stand-in for Google Play Billing (consume request), used because the real library can't run
// here. A purchase can be consumed only if it is in the client's ownedPurchases, which only a test
// fills; consuming removes it.
package d.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

public final class p implements Callable<Void> {
    private final b_2 client;
    private final f_2 params;
    private final g_2 listener;

    public p(b_2 client, f_2 params, g_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final String token = params.a;
        Purchase owned = null;
        for (Purchase purchase : client.ownedPurchases) {
            String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
            if (purchaseToken.equals(token)) {
                owned = purchase;
                break;
            }
        }
        final e_2 result;
        if (owned != null && client.ownedPurchases.remove(owned)) {
            client.i(z.b(4));
            result = b0.f;
        } else {
            result = b0.a(8, "Item not owned.");
            client.h(z.a(3, 4, result));
        }
        client.d(new Runnable() {
            @Override
            public void run() {
                listener.a(result, token);
            }
        });
        return null;
    }
}

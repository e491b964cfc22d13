// Stand-in for Google Play Billing (buy-intent request, short form), used because the real library
// can't run here. There is no store to ask, so the answer is "billing unavailable".
package d.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class n0 implements Callable<Bundle> {
    private final b_2 client;
    private final String productId;
    private final String productType;

    public n0(b_2 client, String productId, String productType) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return client.noStoreAnswer("getBuyIntent " + productId + " (" + productType + ")");
    }
}

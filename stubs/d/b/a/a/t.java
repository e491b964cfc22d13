// Stand-in for Google Play Billing (buy-intent request with extras), used because the real library
// can't run here. There is no store to ask, so the answer is "billing unavailable".
package d.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class t implements Callable<Bundle> {
    private final b_2 client;
    private final int apiVersion;
    private final String productId;
    private final String productType;
    private final d_2 params;
    private final Bundle extras;

    public t(b_2 client, int apiVersion, String productId, String productType, d_2 params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.params = params;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        return client.noStoreAnswer("getBuyIntentExtraParams v" + apiVersion + " " + productId
                + " (" + productType + ", " + params.e.size() + " product(s), extras " + extras.keySet() + ")");
    }
}

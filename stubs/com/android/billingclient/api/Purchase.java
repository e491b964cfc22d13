// Stand-in for Google Play Billing's Purchase, used because the real library can't run here: no
// store ever reports a purchase, so only a test constructs one (from JSON, as the real one is).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the store describes it: the original JSON, its signature, and the parsed JSON. */
public class Purchase {
    /** The JSON text as given. */
    public final String a;
    /** The signature as given. */
    public final String b;
    /** The parsed JSON; callers read "purchaseState", "productIds"/"productId", "purchaseToken". */
    public final JSONObject c;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.a = jsonPurchaseInfo;
        this.b = signature;
        this.c = new JSONObject(jsonPurchaseInfo);
    }
}

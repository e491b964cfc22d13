// Stand-in for Google Play Billing (product details), used because the real library can't run
// here. No store ever returns one; a test may build one from JSON, as the store's answer is, and
// put it in b_2.products. Keys read: "productId", "type", "packageName", "skuDetailsToken",
// "serializedDocid", "oneTimePurchaseOfferDetails" {"offerIdToken"}, "subscriptionOfferDetails" [].
package d.b.a.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class j {
    private final String json;
    private final JSONObject parsed;
    private final a_2 oneTimeOffer;

    /** Product id. */
    public final String c;
    /** Product type ("inapp", "subs"). */
    public final String d_4;
    /** Details token ("" when absent). */
    public final String f;
    /** Serialized document id (null when absent). */
    public final String g;
    /** Subscription offers, or null for a product without them. */
    public final List<JSONObject> h;

    public j(String json) throws JSONException {
        this.json = json;
        this.parsed = new JSONObject(json);
        this.c = parsed.optString("productId");
        this.d_4 = parsed.optString("type");
        if (c.isEmpty()) {
            throw new IllegalArgumentException("Product id cannot be empty.");
        }
        if (d_4.isEmpty()) {
            throw new IllegalArgumentException("Product type cannot be empty.");
        }
        this.f = parsed.optString("skuDetailsToken");
        String docId = parsed.optString("serializedDocid");
        this.g = docId.isEmpty() ? null : docId;
        JSONObject offer = parsed.optJSONObject("oneTimePurchaseOfferDetails");
        this.oneTimeOffer = offer == null ? null : new a_2(offer);
        JSONArray offers = parsed.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            this.h = null;
        } else {
            List<JSONObject> list = new ArrayList<>();
            for (int index = 0; index < offers.length(); index++) {
                JSONObject item = offers.optJSONObject(index);
                if (item != null) {
                    list.add(item);
                }
            }
            this.h = Collections.unmodifiableList(list);
        }
    }

    /** The one-time purchase offer, or null. */
    public a_2 a() {
        return oneTimeOffer;
    }

    /** Package name ("" when absent). */
    public String b() {
        return parsed.optString("packageName");
    }

    /** A one-time purchase offer. */
    public static final class a_2 {
        /** Offer token (null when absent). */
        public final String a;

        a_2(JSONObject offer) {
            String token = offer.optString("offerIdToken");
            this.a = token.isEmpty() ? null : token;
        }
    }
}

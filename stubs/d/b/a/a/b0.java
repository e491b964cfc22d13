// Stand-in for Google Play Billing (the billing results it reports), used because the real library
// can't run here. Codes are the public BillingResponseCode values.
package d.b.a.a;

import android.os.Bundle;

public final class b0 {
    /** Billing unavailable: what the stand-in answers, as no store service exists here. */
    public static final e_2 b = a(3, "Billing service unavailable on device.");
    public static final e_2 c = a(5, "Client is already in the process of connecting to billing service.");
    public static final e_2 d = a(-2, "Client does not support extra params.");
    public static final e_2 f = a(0, "");
    public static final e_2 g = a(-1, "Service connection is disconnected.");
    public static final e_2 h = a(-3, "Timeout communicating with service.");
    public static final e_2 i = a(-2, "Client does not support subscriptions.");
    public static final e_2 j = a(-2, "Client does not support multi-item purchases.");
    public static final e_2 k = a(-2, "Client does not support offer id tokens.");
    public static final e_2 l = a(-2, "Client does not support ProductDetails.");
    public static final e_2 n = a(5, "No valid listener is set for purchase updates.");

    private b0() {}

    public static e_2 a(int responseCode, String debugMessage) {
        return new e_2(responseCode, debugMessage);
    }

    /** A service-style answer bundle carrying the result. */
    static Bundle bundleOf(e_2 result) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", result.a);
        bundle.putString("DEBUG_MESSAGE", result.b);
        return bundle;
    }
}

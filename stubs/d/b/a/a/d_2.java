// Stand-in for Google Play Billing (purchase flow parameters and their parts), used because the
// real library can't run here. Plain holders with the members the project sets and reads.
package d.b.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    /** Whether extra parameters are needed (set by the caller). */
    public boolean a;
    /** Obfuscated account id. */
    public String b;
    /** Obfuscated profile id. */
    public String c;
    /** Subscription update parameters. */
    public b_2 d;
    /** The products to buy. */
    public List<a_2> e;
    /** SKUs to buy (the older form). */
    public ArrayList<SkuDetails> f = new ArrayList<>();
    /** Whether the offer is personalized. */
    public boolean g;

    /** One product of a purchase flow, with its offer token. */
    public static final class a_2 {
        public final j a;
        public final String b;

        public a_2(a_3 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_3 {
            public j a;
            public String b;
        }
    }

    /** Subscription update parameters. */
    public static final class b_2 {
        /** Old purchase token. */
        public String a;
        /** Original external transaction id. */
        public String b;
        /** Replacement mode; 0 means none. */
        public int c;

        public static final class a_2 {
            /** Whether old purchase information may be left out. */
            public boolean a;
        }
    }
}

// Stand-in for Google Play Billing (product query parameters), used because the real library can't
// run here. Plain holders with the members the project sets and reads.
package d.b.a.a;

import java.util.List;

public final class m {
    /** The products asked for. */
    public final List<b_2> a;

    public m(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        public List<b_2> a;
    }

    /** One product asked for: id and type ("inapp", "subs"). */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_2 {
            public String a;
            public String b;
        }
    }
}

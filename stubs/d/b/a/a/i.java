// Stand-in for Google Play Billing (pending purchases settings), used because the real library
// can't run here.
package d.b.a.a;

public final class i {
    /** Pending purchases enabled for one-time products. */
    public final boolean a;
    /** Pending purchases enabled for prepaid plans. */
    public final boolean b;
    /** Not read by anything here; the project passes null. */
    public final String c;

    public i(boolean oneTimeProducts, boolean prepaidPlans, String extra) {
        this.a = oneTimeProducts;
        this.b = prepaidPlans;
        this.c = extra;
    }
}

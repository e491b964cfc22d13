// Stand-in for Google Play Billing (consume listener), used because the real library can't run
// here.
package d.b.a.a;

public interface g_2 {
    void a(e_2 billingResult, String purchaseToken);
}

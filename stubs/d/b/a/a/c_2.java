// Stand-in for Google Play Billing (client state listener), used because the real library can't
// run here. Only the member the project implements.
package d.b.a.a;

public interface c_2 {
    /** The result of setting the client up. */
    void a(e_2 billingResult);
}

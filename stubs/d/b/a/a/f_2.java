// Stand-in for Google Play Billing (consume parameters), used because the real library can't run
// here. Only the member the project sets.
package d.b.a.a;

public final class f_2 {
    /** Purchase token to consume. */
    public String a;
}

// Stand-in for Google Play Billing (the billing client type), used because the real library can't
// run here. Only the members the project calls.
package d.b.a.a;

public abstract class a_2 {
    /** Whether the client is connected to a store service and ready for requests. */
    public abstract boolean a();
}

// Stand-in for Google Play Billing (product details listener), used because the real library can't
// run here.
package d.b.a.a;

import java.util.List;

public interface k {
    void a(e_2 billingResult, List<j> productDetailsList);
}

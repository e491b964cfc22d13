// Stand-in for Google Play Billing (purchases updated listener), used because the real library
// can't run here.
package d.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface l {
    void a(e_2 billingResult, List<Purchase> purchases);
}

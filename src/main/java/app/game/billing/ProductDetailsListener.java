package app.game.billing;

import ai.altp.phu.MainActivity;

import d.b.a.a.e_2;
import d.b.a.a.j;
import d.b.a.a.k;

import java.util.List;

public class ProductDetailsListener implements k
{
    public final MainActivity activity;

    public ProductDetailsListener(MainActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Acts only on result code 0 with at least one product. Only the first product gets a buy
     * button, which is set up on the UI thread.
     */
    public void a(e_2 billingResult, List<j> productDetailsList)
    {
        if(billingResult.a == 0 && !productDetailsList.isEmpty())
        {
            j productDetails = productDetailsList.get(0);
            activity.runOnUiThread(new ButtonClickRunnable(this, productDetails));
        }
    }
}

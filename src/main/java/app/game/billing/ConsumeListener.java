/*
 * When its callback a receives a billingResult whose a field is 0, it posts a RewardVipTask built
 * with this listener to the activity's UI thread; any other result does nothing.
 */
package app.game.billing;

import ai.altp.phu.MainActivity;

import d.b.a.a.e_2;
import d.b.a.a.g_2;

public class ConsumeListener implements g_2
{
    public final MainActivity activity;

    public ConsumeListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(e_2 billingResult, String purchaseToken)
    {
        if(billingResult.a == 0)
        {
            // sau khi consume xong thì cập nhật
            activity.runOnUiThread(new RewardVipTask(this));
        }
    }
}

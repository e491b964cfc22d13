// Stand-in for Google Play Billing's ProxyBillingActivity, used because the real library can't run
// here. It launches the "BUY_INTENT" it is given and closes when that returns; with no store
// service nothing ever hands it one, and it reports no purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzb;

public class ProxyBillingActivity extends Activity {
    private static final int REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // the launched flow is still running
        }
        PendingIntent buyIntent = getIntent() == null ? null
                : (PendingIntent) getIntent().getParcelableExtra("BUY_INTENT");
        if (buyIntent == null) {
            zzb.zzk("ProxyBillingActivity", "No BUY_INTENT to launch.");
            finish();
            return;
        }
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            zzb.zzl("ProxyBillingActivity", "Got exception while trying to start a purchase flow.", e);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }
}

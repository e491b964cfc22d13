// Stand-in for Google Play Billing (the store service connection), used because the real library
// can't run here. The stand-in speaks no store protocol, so whatever binds is not used: setup
// ends "billing unavailable" and the client goes back to disconnected.
package d.b.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.zzb;

public final class x implements ServiceConnection {
    private final b_2 client;
    private final c_2 listener;

    public x(b_2 client, c_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        zzb.zzk(b_2.TAG, "Billing service connected, but the stand-in has no store protocol.");
        client.a = 0;
        try {
            client.e.unbindService(this);
        } catch (RuntimeException e) {
            zzb.zzl(b_2.TAG, "Unbinding failed.", e);
        }
        client.h(z.a(42, 6, b0.b));
        client.d(new Runnable() {
            @Override
            public void run() {
                listener.a(b0.b);
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        zzb.zzk(b_2.TAG, "Billing service disconnected.");
        client.a = 0;
    }
}

// Stand-in for Google Play Billing (the billing client), used because the real library can't run
// here. No store service resolves, so setup ends "billing unavailable" and the client stays
// disconnected; nothing in the stand-in or the app makes it ready or owns a purchase.
// Test hooks: a test may set a = 2 (ready) and the feature flags, add Purchase objects to
// ownedPurchases (consume then succeeds for their tokens) and j objects to products (a product
// query then finds them).
package d.b.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class b_2 extends a_2 {
    static final String TAG = "BillingClient";

    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int a;
    /** Library version sent to the store. */
    public final String b;
    /** Main-thread handler; results are delivered here. */
    public final Handler c;
    /** Where purchase updates go. */
    public final Updates d_4;
    /** Application context. */
    public final Context e;
    /** Service connection of the current setup. */
    public x h;
    /** Store features, known only once a store service answers (so false here). */
    public boolean i, k, m, n, o, p;
    /** Pending purchases enabled by the app. */
    public boolean l;
    /** The app's pending purchases settings. */
    public final i t;
    /** Alternative billing enabled. */
    public boolean u;

    /** Purchases the user owns. Empty: only a test adds to it. */
    public final List<Purchase> ownedPurchases = new CopyOnWriteArrayList<>();
    /** Products on sale. Empty: only a test adds to it. */
    public final List<j> products = new CopyOnWriteArrayList<>();

    private ExecutorService executor;

    public b_2(i pendingPurchases, Context context, l listener) {
        this(null, pendingPurchases, context, listener);
    }

    /** A client without a purchases listener; libraryVersion null means the default. */
    public b_2(String libraryVersion, i pendingPurchases, Context context) {
        this(libraryVersion, pendingPurchases, context, null);
    }

    private b_2(String libraryVersion, i pendingPurchases, Context context, l listener) {
        Context app = context.getApplicationContext();
        this.e = app != null ? app : context;
        this.a = 0;
        this.b = libraryVersion != null ? libraryVersion : "stand-in";
        this.c = new Handler(Looper.getMainLooper());
        this.d_4 = new Updates(listener);
        this.t = pendingPurchases;
        this.l = pendingPurchases != null && pendingPurchases.a;
    }

    @Override
    public boolean a() {
        return a == 2;
    }

    /** A handler on the calling thread's looper, or the main one. */
    public Handler b() {
        Looper looper = Looper.myLooper();
        return looper == null ? c : new Handler(looper);
    }

    /** Reports a purchase flow result, with no purchases, to the purchases listener. */
    public void c(final e_2 result) {
        final l listener = d_4.b;
        if (listener == null) {
            return;
        }
        d(new Runnable() {
            @Override
            public void run() {
                listener.a(result, null);
            }
        });
    }

    /** The result to report when a request could not be sent. */
    public e_2 d() {
        return (a == 0 || a == 3) ? b0.g : b0.a(6, "Internal error.");
    }

    /**
     * Runs the request on a background thread. If it is not done within timeoutMillis, it is
     * cancelled and onTimeout runs on handler. Returns null if the request can't be started.
     */
    public Future<?> g(Callable<?> request, long timeoutMillis, final Runnable onTimeout, Handler handler) {
        final Future<?> future;
        try {
            synchronized (this) {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool(runnable -> {
                        Thread thread = new Thread(runnable, "billing-stand-in");
                        thread.setDaemon(true);
                        return thread;
                    });
                }
            }
            future = executor.submit(request);
        } catch (Exception e) {
            zzb.zzl(TAG, "Async task throws exception!", e);
            return null;
        }
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        zzb.zzk(TAG, "Async task is taking too long, cancel it!");
                        if (onTimeout != null) {
                            onTimeout.run();
                        }
                    }
                }
            }, timeoutMillis);
        }
        return future;
    }

    /** Logs a failed operation. */
    public void h(z event) {
        zzb.zzk(TAG, String.valueOf(event));
    }

    /** Logs a successful operation. */
    public void i(z event) {
        zzb.zzj(TAG, String.valueOf(event));
    }

    /** Runs on the main thread: now if already there, else posted. */
    void d(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            c.post(task);
        }
    }

    /** The answer to a store request: there is no store service here, so billing is unavailable. */
    Bundle noStoreAnswer(String request) {
        zzb.zzk(TAG, request + ": no billing service is bound.");
        return b0.bundleOf(b0.b);
    }

    /** Holds the purchases listener. */
    public static final class Updates {
        public final l b;

        Updates(l listener) {
            this.b = listener;
        }
    }
}

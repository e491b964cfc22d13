// Stand-in for the Google Play services Tasks library (Task): the real library is not available in
// this build, so the Firebase stand-ins in stubs/ create and complete these tasks themselves.
package d.c.b.b.l;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A task completes once, with a result or an exception. Listeners run on the main thread: those
 * added before completion when it completes, those added later right after they are added.
 */
public class j<T> {
    private boolean complete;
    private boolean successful;
    private T result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    /** Whether the task completed successfully. */
    public final synchronized boolean s() {
        return complete && successful;
    }

    /** Adds a completion listener. The activity is not used to unregister it here. */
    public final j<T> c(Activity activity, e_2<T> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    /** Completes the task successfully with {@code value}. */
    public final void succeed(T value) {
        finish(true, value, null);
    }

    /** Completes the task as failed with {@code error}. */
    public final void fail(Exception error) {
        finish(false, null, error);
    }

    protected final synchronized T result() {
        return result;
    }

    protected final synchronized Exception exception() {
        return exception;
    }

    /** Runs {@code action} on the main thread once the task is complete. */
    protected final void whenComplete(Runnable action) {
        synchronized (this) {
            if (!complete) {
                waiting.add(action);
                return;
            }
        }
        onMainThread(action);
    }

    private void finish(boolean ok, T value, Exception error) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            successful = ok;
            result = value;
            exception = error;
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable action : toRun) {
            onMainThread(action);
        }
    }

    private static void onMainThread(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}

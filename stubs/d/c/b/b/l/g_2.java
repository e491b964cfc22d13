// Stand-in for the Google Play services Tasks library (OnSuccessListener): the real library is not
// available in this build, so the Firebase stand-ins in stubs/ complete their own tasks.
package d.c.b.b.l;

/** Called on the main thread with the result of a task that succeeded. */
public interface g_2<T> {
    void onSuccess(T result);
}

// Stand-in for the Google Play services Tasks library (OnCompleteListener): the real library is not
// available in this build, so the Firebase stand-ins in stubs/ complete their own tasks.
package d.c.b.b.l;

/** Called on the main thread once a task is complete, whether it succeeded or failed. */
public interface e_2<T> {
    void onComplete(j<T> task);
}

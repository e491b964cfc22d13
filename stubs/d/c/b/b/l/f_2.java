// Stand-in for the Google Play services Tasks library (OnFailureListener): the real library is not
// available in this build, so the Firebase stand-ins in stubs/ complete their own tasks.
package d.c.b.b.l;

/** Called on the main thread when a task fails. */
public interface f_2 {
    void onFailure(Exception exception);
}

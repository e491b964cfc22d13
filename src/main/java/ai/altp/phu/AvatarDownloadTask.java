/*
 * Prepares files/avatalink/avata.png as the local target for the remote path "link/avata.png". It
 * hands that file to the call on avatarRef and attaches AvatarSuccessListener and
 * AvatarFailureListener to the object that call returns.
 */
package ai.altp.phu;

import d.c.d.d0.t;
import d.c.d.d0.y;
import d.c.d.d0.z;

import java.io.File;

public class AvatarDownloadTask implements Runnable{

    MainActivity activity;

    public AvatarDownloadTask(MainActivity activity) {
        this.activity=activity;
    }


    @Override
    public void run() {
        // Any exception in these steps is swallowed, so neither listener is attached and no retry
        // starts.
        try {
            y avatarRef = t.a().c().c("link/avata.png");
            File avatarDir = new File(activity.getApplicationContext().getFilesDir().getPath(), "avatalink");
            if(!avatarDir.exists()){
                avatarDir.mkdirs();
            }
            File avatarFile = new File(avatarDir, "avata.png");
            z download= avatarRef.d(avatarFile);
            download.w(new AvatarSuccessListener(this,avatarFile));
            download.v(new AvatarFailureListener(this));
        } catch (Exception e) {
        }
    }
}

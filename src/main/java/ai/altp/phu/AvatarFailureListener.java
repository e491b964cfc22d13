/*
 * On failure, runs a fresh AvatarDownloadTask for the same activity on a new thread, with no retry
 * limit or delay.
 */
package ai.altp.phu;

import d.c.b.b.l.f_2;

public class AvatarFailureListener implements f_2 {
    AvatarDownloadTask avatarTask;

    public AvatarFailureListener(AvatarDownloadTask avatarTask) {
        this.avatarTask=avatarTask;
    }
    @Override
    public void onFailure(Exception exception) {
        new Thread(new AvatarDownloadTask(avatarTask.activity)).start();
    }
}

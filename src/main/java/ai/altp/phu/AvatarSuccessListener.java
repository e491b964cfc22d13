/*
 * On success, adopts the avatar file as the activity's link path, but only when the file exists
 * and linkUrl is blank.
 */
package ai.altp.phu;

import d.c.b.b.l.g_2;

import java.io.File;

public class AvatarSuccessListener implements g_2 {
    AvatarDownloadTask avatarTask;
    File avatarFile;

    public AvatarSuccessListener(AvatarDownloadTask avatarTask, File avatarFile) {
        this.avatarTask=avatarTask;
        this.avatarFile=avatarFile;
    }
    @Override
    public void onSuccess(Object taskSnapshot) {
        // A non-blank linkUrl is kept as it is, and a null linkUrl would make trim throw before
        // anything is saved.
        if(avatarFile.exists()&&avatarTask.activity.linkUrl.trim().equals(""))
        {
            avatarTask.activity.linkUrl=avatarFile.toString();
            avatarTask.activity.prefsEditor.putString("link", avatarFile.toString());
            avatarTask.activity.prefsEditor.commit();
        }
    }
}

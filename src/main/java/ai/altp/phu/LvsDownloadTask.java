/*
 * Fetches altp1_lvs.txt into files/databases with FileDownloader, using the remoteConfig entry
 * keyed "link_blog_lvs". It records the file's path under "storagedata1_lvs" and makes it
 * savedData when mcCode is "lvs".
 */
package ai.altp.phu;

import app.dialog.listeners.FileDownloader;

import java.io.File;

public class LvsDownloadTask implements Runnable{
    MainActivity activity;
    public LvsDownloadTask(MainActivity activity) {
        this.activity=activity;
    }


    @Override
    public void run() {
        try {
            File databasesDir = new File(activity.getApplicationContext().getFilesDir().getPath(), "databases");
            if(!databasesDir.exists()){
                databasesDir.mkdirs();
            }
            // If this call throws, the empty catch skips every later step, so savedData and the
            // stored preference keep their old values.
            FileDownloader.download(activity.remoteConfig.c("link_blog_lvs"), databasesDir.toString(), "altp1_lvs.txt");
            File questionFile = new File(databasesDir, "altp1_lvs.txt");
            if(activity.mcCode.equals("lvs"))
                activity.savedData= questionFile.toString();
            activity.prefsEditor.putString("storagedata1_lvs", questionFile.toString());
            activity.prefsEditor.commit();
        } catch (Exception e) {
        }
    }
}

/*
 * Fetches altp1_gsx.txt into files/databases with FileDownloader, using the remoteConfig entry
 * keyed "link_blog_gsx". It records the file's path under "storagedata1_gsx" and switches
 * savedData to it when mcCode is "gsx".
 */
package ai.altp.phu;

import app.dialog.listeners.FileDownloader;

import java.io.File;

public class GsxDownloadTask implements Runnable{
    MainActivity activity;
    public GsxDownloadTask(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        try {
            File databasesDir = new File(activity.getApplicationContext().getFilesDir().getPath(), "databases");
            if(!databasesDir.exists()){
                databasesDir.mkdirs();
            }
            // Any exception here or below is swallowed, so a failed download leaves savedData and
            // the preference unchanged.
            FileDownloader.download(activity.remoteConfig.c("link_blog_gsx"), databasesDir.toString(), "altp1_gsx.txt");
            File questionFile = new File(databasesDir, "altp1_gsx.txt");
            if(activity.mcCode.equals("gsx"))
                activity.savedData= questionFile.toString();
            activity.prefsEditor.putString("storagedata1_gsx", questionFile.toString());
            activity.prefsEditor.commit();
        } catch (Exception e) {
        }

    }
}

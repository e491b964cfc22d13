/*
 * Fetches the bm question file with FileDownloader, using the remoteConfig entry keyed
 * "link_blog_bm", then points savedData at it when the activity's mcCode is "bm".
 */
package ai.altp.phu;

import app.dialog.listeners.FileDownloader;

import java.io.File;

/**
 * Downloads from the remote value link_blog_bm into files/databases/altp_bm.txt and stores the path under
 * "storagedata_bm", a key without the "1".
 */
public class BmDownloadTask implements Runnable{
    MainActivity activity;
    public BmDownloadTask(MainActivity activity) {
        this.activity=activity;
    }


    @Override
    public void run() {
        File databasesDir;
        try {
            databasesDir = new File(activity.getApplicationContext().getFilesDir().getPath(), "databases");
            if(!databasesDir.exists()){
                databasesDir.mkdirs();
            }

            // If the download throws, the catch skips both the savedData switch and the preference
            // write, leaving the earlier values in place.
            FileDownloader.download(activity.remoteConfig.c("link_blog_bm"), databasesDir.toString(), "altp_bm.txt");
            File questionFile = new File(databasesDir, "altp_bm.txt");
            // A null mcCode throws here and also skips the save.
            if(activity.mcCode.equals("bm"))
                activity.savedData= questionFile.toString();
            activity.prefsEditor.putString("storagedata_bm", questionFile.toString());
            activity.prefsEditor.commit();

        } catch (Exception e) {

        }
    }
}

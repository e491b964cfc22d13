/*
 * Fetches altp1_pd.txt into files/databases with FileDownloader, using the remoteConfig entry
 * keyed "link_blog_pd". It stores the file's path under "storagedata1_pd" and makes it savedData
 * when mcCode is "pd".
 */
package ai.altp.phu;

import app.dialog.listeners.FileDownloader;

import java.io.File;

public class PdDownloadTask implements Runnable{
    MainActivity activity;
    public PdDownloadTask(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        try {
            File databasesDir = new File(activity.getApplicationContext().getFilesDir().getPath(), "databases");
            if(!databasesDir.exists()){
                databasesDir.mkdirs();
            }
            // A throw from this call lands in the empty catch, so neither savedData nor the
            // preference is touched.
            FileDownloader.download(activity.remoteConfig.c("link_blog_pd"), databasesDir.toString(), "altp1_pd.txt");
            File questionFile = new File(databasesDir, "altp1_pd.txt");
            if(activity.mcCode.equals("pd"))
                activity.savedData= questionFile.toString();
            activity.prefsEditor.putString("storagedata1_pd", questionFile.toString());
            activity.prefsEditor.commit();
        } catch (Exception e) {
        }
    }
}

package ai.altp.phu;

import app.dialog.listeners.FileDownloader;

import java.io.File;

/**
 * Downloads into files/databases/altp1_gsx.txt and stores that path under "storagedata1_gsx".
 * savedData changes only while mcCode is "gsx".
 */
public class GsxDownloadTask implements Runnable{
    MainActivity activity;
    public GsxDownloadTask(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        try {
            File dd = new File(activity.getApplicationContext().getFilesDir().getPath(), "databases");
            if(!dd.exists()){
                dd.mkdirs();
            }
            // A throwing download skips the preference update.
            FileDownloader.download(activity.remoteConfig.c("link_blog_gsx"), dd.toString(), "altp1_gsx.txt");
            File origin3 = new File(dd, "altp1_gsx.txt");
            if(activity.mcCode.equals("gsx"))
                activity.savedData= origin3.toString();
            activity.prefsEditor.putString("storagedata1_gsx", origin3.toString());
            activity.prefsEditor.commit();
        } catch (Exception e) {
        }

    }
}

package ai.altp.phu;

import app.dialog.listeners.FileDownloader;

import java.io.File;

/**
 * Downloads into files/databases/altp1_lvs.txt and stores that path under "storagedata1_lvs".
 * savedData changes only while mcCode is "lvs".
 */
public class LvsDownloadTask implements Runnable{
    MainActivity activity;
    public LvsDownloadTask(MainActivity activity) {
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
            FileDownloader.download(activity.remoteConfig.c("link_blog_lvs"), dd.toString(), "altp1_lvs.txt");
            File origin2 = new File(dd, "altp1_lvs.txt");
            if(activity.mcCode.equals("lvs"))
                activity.savedData= origin2.toString();
            activity.prefsEditor.putString("storagedata1_lvs", origin2.toString());
            activity.prefsEditor.commit();
        } catch (Exception e) {
        }
    }
}

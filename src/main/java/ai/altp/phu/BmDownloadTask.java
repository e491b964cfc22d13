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
        File dd;
        try {
            dd = new File(activity.getApplicationContext().getFilesDir().getPath(), "databases");
            if(!dd.exists()){
                dd.mkdirs();
            }

            FileDownloader.download(activity.remoteConfig.c("link_blog_bm"), dd.toString(), "altp_bm.txt");
            File fileMN = new File(dd, "altp_bm.txt");
            // savedData changes only while mcCode is "bm".
            if(activity.mcCode.equals("bm"))
                activity.savedData= fileMN.toString();
            activity.prefsEditor.putString("storagedata_bm", fileMN.toString());
            activity.prefsEditor.commit();

        } catch (Exception e) {

        }
    }
}

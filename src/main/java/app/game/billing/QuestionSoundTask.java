package app.game.billing;

import ai.altp.phu.MainActivity;

import d.c.b.b.l.f_2;
import d.c.b.b.l.g_2;
import d.c.d.d0.t;
import d.c.d.d0.y;
import d.c.d.d0.z;

import app.dialog.listeners.FileDownloader;

import java.io.File;

/**
 *   Tải âm thanh câu hỏi từ Firebase Storage; thất bại thì chuyển sang SoundDownloadTask.
 */
public class QuestionSoundTask implements Runnable {

    /** bản "g" chỉ được tải thêm khi giá trị này >= 6 */
    public final int levelOfQuestion;

    public final MainActivity activity;

    /** tên file không kèm đuôi ".mp3" */
    public final String fileName;

    public QuestionSoundTask(MainActivity activity, String fileName, int levelOfQuestion) {
        this.activity  = activity;
        this.fileName  = fileName;
        this.levelOfQuestion = levelOfQuestion;
    }

    /**
     * This starts the sound chain. Storage is tried first; on failure SoundDownloadTask runs with
     * isOnline false; if the file is still missing after 3900 ms, it runs with isOnline true.
     */
    @Override
    public void run() {
        try {
            // 1) Tạo reference Firebase Storage trỏ tới file mp3 trên cloud
            activity.clearState();
            y soundRef = t.a().c()
                    .c("sounds/" + activity.mcCode + "/" + fileName + ".mp3");

            // 2) Thư mục lưu cache cục bộ
            File dir = new File(
                    activity.getApplicationContext().getFilesDir().getPath(),
                    "sounds/" + activity.mcCode);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // 3) (1 lần duy nhất) đặt MainActivity.customSoundDir = thư mục nguồn + lưu vào prefs
            if (MainActivity.customSoundDir.trim().equals("")) {
                // The folder is saved before the download starts, so it is stored even if every
                // source later fails.
                String dirPath = dir.getPath();
                MainActivity.customSoundDir = dirPath.substring(0, dirPath.lastIndexOf("/"));
                activity.prefsEditor.putString("modeurl", MainActivity.customSoundDir);
                activity.prefsEditor.commit();
            }

            // 4) File đích
            File mp3File = new File(dir, fileName + ".mp3");

            // 5) Bắt đầu tải file từ Firebase về mp3File
            activity.clearState();
            z download = soundRef.d(mp3File);

            // 6) Thành công: nếu file có và levelOfQuestion >= 6 thì tải thêm bản "g"
            download.w(new g_2() {
                @Override
                public void onSuccess(Object snapshot) {
                    activity.clearState();
                    if (mp3File.exists()) {
                        if (levelOfQuestion >= 6) {
                            // The "g" file goes to the separate "soundsresove" folder, not to dir.
                            new Thread(new SoundResolveRetryTask(activity, fileName + "g")).start();
                        }
                    }
                }
            });

            // 7) Thất bại: tải qua domain "http_domain_" + mcCode
            download.v(new f_2() {
                @Override
                public void onFailure(Exception e) {
                    activity.clearState();
                    // false makes SoundDownloadTask take the remoteConfig branch.
                    new Thread(new SoundDownloadTask(activity, false, fileName)).start();
                }
            });

            // 8) Sau 3900 ms, nếu vẫn chưa có file thì tải từ domain "http_domain_online_"
            MainActivity.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This check runs whatever the storage callbacks did, so a failed download can
                    // start SoundDownloadTask twice, once for each source.
                    if (!FileDownloader.assetExists(activity,
                            "sounds/questions_" + activity.mcCode + "/" + fileName + ".mp3")) {
                        new Thread(new SoundDownloadTask(activity, true, fileName)).start();
                    }
                }
            }, 3900);

        } catch (Exception e) {
            // An exception before postDelayed skips every fallback, including the delayed check.
            activity.clearState();
        }
    }
}

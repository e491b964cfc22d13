package app.game.billing;

import ai.altp.phu.MainActivity;

import d.c.b.b.l.f_2;
import d.c.b.b.l.g_2;
import d.c.d.d0.t;
import d.c.d.d0.y;
import d.c.d.d0.z;

import java.io.File;

/**
 *   Tải file âm thanh từ Firebase Storage vào thư mục riêng "soundsresove/" + mcCode.
 *   Thất bại (hoặc có exception) → gọi activity.downloadSound() với cùng tên file.
 */
public class SoundResolveRetryTask implements Runnable {

    public final MainActivity activity;

    /** tên file không kèm đuôi ".mp3" */
    public final String fileName;

    public SoundResolveRetryTask(MainActivity activity, String fileName) {
        this.activity = activity;
        this.fileName  = fileName;
    }

    /**
     * Started by QuestionSoundTask with the "g" name already appended. downloadSound receives that
     * same name, so no further "g" is added here.
     */
    @Override
    public void run() {
        try {
            // 1) Reference Firebase Storage tới file mp3
            y soundRef = t.a().c()
                    .c("sounds/" + activity.mcCode + "/" + fileName + ".mp3");

            // 2) Thư mục riêng "soundsresove/" + mcCode
            File dir = new File(
                    activity.getApplicationContext().getFilesDir().getPath(),
                    "soundsresove/" + activity.mcCode);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // 3) Kiểm tra (1 lần) nếu cacheDir chưa có thì lưu vào đấy
            if (MainActivity.cacheDir.trim().equals("")) {
                // cacheDir is saved before the download starts, so it is stored even if the
                // download fails.
                String dirPath = dir.getPath();
                MainActivity.cacheDir = dirPath.substring(0, dirPath.lastIndexOf("/"));
                activity.prefsEditor.putString("modeurlresove", MainActivity.cacheDir);
                activity.prefsEditor.commit();
            }

            // 4) File đích
            File mp3File = new File(dir, fileName + ".mp3");

            // 5) Tải file
            z download = soundRef.d(mp3File);
            download.w(new g_2() {
                @Override
                public void onSuccess(Object snapshot) {
                    mp3File.exists();
                }
            });
            // Thất bại → downloadSound()
            download.v(new f_2() {
                @Override
                public void onFailure(Exception e) {
                    // A failed download and an exception during setup both end in this same
                    // downloadSound call with the same name.
                    activity.downloadSound(fileName);
                }
            });

        } catch (Exception e) {
            activity.downloadSound(fileName);
        }
    }
}

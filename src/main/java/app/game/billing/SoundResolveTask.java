package app.game.billing;

import ai.altp.phu.MainActivity;

import app.dialog.listeners.FileDownloader;

import java.io.File;

/**
 *   Tải file âm thanh từ domain dự phòng vào thư mục riêng "soundsresove/" + mcCode.
 *   Thư mục được lưu vào MainActivity.cacheDir và prefs key "modeurlresove"
 *   (khác customSoundDir / "modeurl" của SoundDownloadTask).
 */
public class SoundResolveTask implements Runnable {

    public final MainActivity activity;

    /** tên file không kèm đuôi ".mp3" */
    public final String fileName;

    public SoundResolveTask(MainActivity activity, String fileName) {
        this.activity  = activity;
        this.fileName     = fileName;
    }

    /**
     * Started from SoundFallbackTask for the "g" file. It writes under "soundsresove/<mcCode>",
     * separate from "sounds", and is the last step of that chain.
     */
    @Override
    public void run() {
        try {
            // 1) URL từ domain dự phòng
            String s = activity.remoteConfig.c("http_domain_duphong_" + activity.mcCode)
                    + "/sounds/" + activity.mcCode + "/" + fileName + ".mp3";

            // 2) Chuẩn bị thư mục lưu file
            File dir = new File(
                    activity.getApplicationContext().getFilesDir().getPath(),
                    "soundsresove/" + activity.mcCode);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // 3) Tải file; kết quả bị bỏ qua
            FileDownloader.download(s, dir.toString(), "");
            // Dù tải thành công hay không vẫn lưu thư mục (lần đầu)
            if (MainActivity.cacheDir.trim().equals("")) {
                String dirPath = dir.getPath();
                // Set only while cacheDir is blank, even after a failed download.
                // ".../files/soundsresove/X" is stored as ".../files/soundsresove".
                MainActivity.cacheDir = dirPath.substring(0, dirPath.lastIndexOf("/"));
                activity.prefsEditor.putString("modeurlresove", MainActivity.cacheDir);
                activity.prefsEditor.commit();
            }

        } catch (Exception e) {
            // bỏ qua lỗi
        }
    }
}

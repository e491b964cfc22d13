package app.game.billing;

import ai.altp.phu.MainActivity;

import app.dialog.listeners.FileDownloader;

import java.io.File;

/**
 *   Tải file âm thanh từ domain dự phòng remoteConfig.c("http_domain_duphong_" + mcCode)
 *   khi SoundDownloadTask tải thất bại, rồi chạy SoundResolveTask cho bản "g".
 */
public class SoundFallbackTask implements Runnable {

    public final MainActivity activity;

    /** tên file không kèm đuôi ".mp3" */
    public final String fileName;

    public SoundFallbackTask(MainActivity activity, String fileName) {
        this.activity = activity;
        this.fileName     = fileName;
    }

    /**
     * Runs on its own thread started by SoundDownloadTask. An exception anywhere skips both the
     * folder save and the "g" request.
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
                    "sounds/" + activity.mcCode);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // 3) Tải file; kết quả bị bỏ qua
            FileDownloader.download(s, dir.toString(), "");
            // Dù tải thành công hay không vẫn lưu thư mục (lần đầu)
            if (MainActivity.customSoundDir.trim().equals("")) {
                String dirPath = dir.getPath();
                // Same rule as SoundDownloadTask: set only while blank, and cut at the last "/",
                // so ".../files/sounds/X" becomes ".../files/sounds".
                MainActivity.customSoundDir = dirPath.substring(0, dirPath.lastIndexOf("/"));
                activity.prefsEditor.putString("modeurl", MainActivity.customSoundDir);
                activity.prefsEditor.commit();
            }

            // 4) bản "g"
            // Runs even when the download above failed. fileName carries no ".mp3", so "abc"
            // becomes "abcg".
            new Thread(new SoundResolveTask(activity, fileName + "g")).start();

        } catch (Exception e) {
            // bỏ qua lỗi
        }
    }
}

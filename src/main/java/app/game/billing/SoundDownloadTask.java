package app.game.billing;

import ai.altp.phu.MainActivity;

import app.dialog.listeners.FileDownloader;

import java.io.File;

/**
 *   Tải một file âm thanh từ server về thư mục local.
 *
 *   Hai nguồn tải (tùy cờ isOnline):
 *   - isOnline=false → domain lấy từ remoteConfig.c("http_domain_" + mcCode)
 *   - isOnline=true  → domain lấy từ remoteConfig.c("http_domain_online_" + mcCode)
 *
 *   Nếu tải thành công → (lần đầu) đặt MainActivity.customSoundDir và lưu vào prefs ("modeurl").
 *   Nếu tải thất bại → chạy SoundFallbackTask.
 *   Cuối cùng luôn gọi activity.downloadSound() cho bản "g" của cùng file.
 */
public class SoundDownloadTask implements Runnable {

    public final MainActivity activity;

    /** true → dùng domain "http_domain_online_" thay cho "http_domain_" */
    public final Boolean isOnline;

    /** tên file không kèm đuôi ".mp3" */
    public final String fileName;

    public SoundDownloadTask(MainActivity activity, Boolean isOnline, String fileName) {
        this.activity  = activity;
        this.isOnline  = isOnline;
        this.fileName  = fileName;
    }

    @Override
    public void run() {
        try {
            // 1) Xác định URL âm thanh
            String s;
            // isOnline is a Boolean, so a null value throws on unboxing and the catch below drops
            // the whole task.
            if (!isOnline) {
                activity.clearState();
                s = activity.remoteConfig.c("http_domain_" + activity.mcCode)
                        + "/sounds/" + activity.mcCode + "/" + fileName;
            } else {
                activity.clearState();
                s = activity.remoteConfig.c("http_domain_online_" + activity.mcCode)
                        + "/sounds/" + activity.mcCode + "/" + fileName;
            }

            // Nối đuôi ".mp3" vào sau url
            s = s + ".mp3";

            // 2) Chuẩn bị thư mục lưu file
            activity.clearState();
            File dir = new File(
                    activity.getApplicationContext().getFilesDir().getPath(),
                    "sounds/" + activity.mcCode);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // 3) Tải file
            boolean ok = FileDownloader.download(s, dir.toString(), "");

            if (ok) {
                // Thành công → (1 lần duy nhất) đặt MainActivity.customSoundDir và lưu vào prefs
                if (MainActivity.customSoundDir.trim().equals("")) {
                    String dirPath = dir.getPath();
                    // customSoundDir is set only by the first success while it is blank. It is
                    // static, so later tasks of any kind keep that value. Example: dir
                    // ".../files/sounds/X" is stored as ".../files/sounds".
                    MainActivity.customSoundDir = dirPath.substring(0, dirPath.lastIndexOf("/"));
                    activity.prefsEditor.putString("modeurl", MainActivity.customSoundDir);
                    activity.prefsEditor.commit();
                }
            } else {
                // Thất bại → chuyển sang nguồn dự phòng
                // The fallback thread also requests the "g" file through SoundResolveTask, so
                // after a failure both it and the downloadSound call below ask for "g". That call
                // runs after success or failure, but not if anything above threw.
                new Thread(new SoundFallbackTask(activity, fileName)).start();
            }

            // 4) Bản "g" của cùng file
            activity.downloadSound(fileName + "g");

        } catch (Exception e) {
            // bỏ qua lỗi
        }
    }
}

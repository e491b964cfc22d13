package app.game.billing;

import ai.altp.phu.MainActivity;

import app.dialog.listeners.FileDownloader;

import java.io.File;

/**
 *   Tải ảnh avatar từ nguồn chính; thất bại thì chuyển sang AvatarFallbackTask.
 */
public class AvatarDownloadTask implements Runnable {

    public final MainActivity activity;

    public AvatarDownloadTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Does network and file work, so it belongs on a background thread. An exception anywhere ends
     * the task without starting AvatarFallbackTask.
     */
    @Override
    public void run() {
        try {
            // domain lấy từ remoteConfig key "http_domain_key" — nguồn chính
            String s = activity.remoteConfig.c("http_domain_key") + "/link/avata.png";

            File dir = new File(
                    activity.getApplicationContext().getFilesDir().getPath(),
                    "avatalink");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            boolean ok = FileDownloader.download(s, dir.toString(), "");

            if (ok) {
                // Thành công → cập nhật đường dẫn ảnh avatar
                File avatar = new File(dir, "avata.png");
                // The saved path is avata.png inside dir, the same name as the last URL segment.
                // The "link" pref keeps it across restarts.
                activity.linkUrl = avatar.toString();
                activity.prefsEditor.putString("link", avatar.toString());
                activity.prefsEditor.commit();
            } else {
                // Thất bại → chuyển sang AvatarFallbackTask
                new Thread(new AvatarFallbackTask(activity)).start();
            }
        } catch (Exception e) {
            // bỏ qua lỗi
        }
    }
}

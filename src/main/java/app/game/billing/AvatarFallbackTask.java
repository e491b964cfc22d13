package app.game.billing;

import ai.altp.phu.MainActivity;

import app.dialog.listeners.FileDownloader;

import java.io.File;

/**
 *   Tải ảnh avatar từ nguồn dự phòng (khi tải từ nguồn chính thất bại).
 */
public class AvatarFallbackTask implements Runnable {

    public final MainActivity activity;

    public AvatarFallbackTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the last source tried for the avatar, and nothing runs after it. It writes into the
     * same "avatalink" folder as AvatarDownloadTask, so the file there may come from either
     * source.
     */
    @Override
    public void run() {
        try {
            // domain lấy từ remoteConfig key "http_domain_key_duphong" — nguồn dự phòng
            String s = activity.remoteConfig.c("http_domain_key_duphong") + "/link/avata.png";

            File dir = new File(
                    activity.getApplicationContext().getFilesDir().getPath(),
                    "avatalink");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Kết quả tải bị bỏ qua
            FileDownloader.download(s, dir.toString(), "");

            // Luôn cập nhật đường dẫn ảnh avatar (không kiểm tra kết quả download)
            File avatar = new File(dir, "avata.png");
            activity.linkUrl = avatar.toString();
            activity.prefsEditor.putString("link", avatar.toString());
            activity.prefsEditor.commit();

        } catch (Exception e) {
            // bỏ qua lỗi
        }
    }
}

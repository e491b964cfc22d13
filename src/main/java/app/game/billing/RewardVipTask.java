/*
 * Applies a purchase reward to the host's activity: sets adCounter and the stored "vips" to 10,
 * sets timeLimitSeconds to 60, shows the VIP title, adds 500 to rubyCount and saves it as
 * "review", refreshes the ruby icons, then shows a long toast.
 */
package app.game.billing;

import ai.altp.phu.MainActivity;
import ai.altp.phu.R;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.dialog.listeners.ToastMaker;

/**
 *   Bật VIP, cộng 500 review, lưu vào prefs rồi hiện thông báo.
 */
public final class RewardVipTask implements Runnable {

    public final ConsumeListener host;

    public RewardVipTask(ConsumeListener host) {
        this.host = host;
    }

    @Override
    public final void run() {
        MainActivity main = host.activity;
        main.adCounter = 10;
        SharedPreferences.Editor ed = main.prefsEditor;
        ed.putInt("vips", 10);
        host.activity.prefsEditor.commit();

        host.activity.timeLimitSeconds = 60;

        MainActivity act = host.activity;
        act.titleInapp.setText(act.getString(R.string.title_vip_yes));

        // Example: a rubyCount of 120 becomes 620, and the "review" key stores that 620 total, not
        // the 500 that was added.
        act.rubyCount += 500;
        act.prefsEditor.putInt("review", act.rubyCount);
        host.activity.prefsEditor.commit();

        host.activity.updateMainRubyIcons();

        // Thông báo hiển thị 13000 ms
        Activity activity = host.activity;
        String str = activity.getString(R.string.add_rupy_done);
        int defaultColor = ToastMaker.defaultColor;
        Toast toast = ToastMaker.makeText(activity, str, 13000, true, 1);
        toast.show();
    }
}

package app.dialog.listeners;

import ai.altp.phu.MainActivity;
import ai.altp.phu.R;
import ai.altp.phu.view.VerticalProgressBar;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Static helpers of the game: downloading and reading files, playing sounds, an endless rotation,
 * the question text, and the game's dialogs. Each dialog remembers its activity in activity, which
 * the dialog listeners read; confirmDialog is the shared confirm dialog of showDialog.
 */
public final class FileDownloader {
    /** The activity the last dialog was shown for. */
    public static Activity activity;

    /** The shared confirm dialog (lifelines, stop, feedback). */
    public static Dialog confirmDialog;

    private FileDownloader() {
    }

    /**
     * HTTP GET of url into dir/name, or into dir/<last path segment of url> when name is "".
     * Returns false on any failure; a file left half written is deleted.
     */
    public static boolean download(String url, String dir, String name) {
        File target = null;
        try {
            URL address = new URL(url);
            if (name.equals("")) {
                String path = address.getPath();
                name = path.substring(path.lastIndexOf('/') + 1);
            }
            HttpURLConnection connection = (HttpURLConnection) address.openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(new File(dir, name));
                target = new File(dir, name);
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            } finally {
                connection.disconnect();
            }
            return true;
        } catch (Exception e) {
            if (target != null) {
                target.delete();
            }
            return false;
        }
    }

    /**
     * The text of an asset, or "" when it cannot be read.
     */
    public static String readAsset(String name, Context context) {
        try {
            return readAll(context.getAssets().open(name));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The text of a file.
     */
    public static String readFile(File file) throws IOException {
        return readAll(new FileInputStream(file));
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Plays an asset on the player (reset, source, prepare, start), looping if asked. A failure
     * leaves the player silent.
     */
    public static void playSound(String assetPath, MediaPlayer player, boolean loop, Context context) {
        try {
            player.reset();
            AssetFileDescriptor descriptor = context.getAssets().openFd(assetPath);
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            player.setLooping(loop);
            player.prepare();
            player.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Plays a file on the player once. A failure leaves the player silent.
     */
    public static void playFile(String path, MediaPlayer player, Context context) {
        try {
            player.reset();
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception ignored) {
        }
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static boolean assetExists(Context context, String path) {
        try {
            context.getAssets().open(path).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /**
     * Turns the view round its centre once every millis milliseconds, without end.
     */
    public static void startRotation(View view, long millis) {
        RotateAnimation rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(millis);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotation);
    }

    /**
     * The question text with from replaced by to where both are set; otherwise unchanged.
     */
    public static String formatQuestion(String text, String from, String to) {
        if (from == null || to == null || from.equals("") || to.equals("")) {
            return text;
        }
        return text.replace(from, to);
    }

    private static Dialog newDialog(Activity a, int layout, boolean cancelable) {
        activity = a;
        Dialog dialog = new Dialog(a);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * The shared confirm dialog: OK runs HelpOptionListener, back runs FeedbackBackListener. Both
     * act on the game state and close it.
     */
    public static void showDialog(Activity a, String title, String content) {
        Dialog dialog = newDialog(a, R.layout.dialog_confirm, false);
        ((TextView) dialog.findViewById(R.id.tv_confirm_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_confirm_content)).setText(content);
        dialog.findViewById(R.id.btn_confirm_ok).setOnClickListener(new HelpOptionListener());
        dialog.findViewById(R.id.btn_confirm_back).setOnClickListener(new FeedbackBackListener());
        confirmDialog = dialog;
        dialog.show();
    }

    /**
     * An error notice whose one button leaves the app.
     */
    public static void showErrorDialog(Activity a, String title, String content) {
        Dialog dialog = newDialog(a, R.layout.dialog_error, false);
        ((TextView) dialog.findViewById(R.id.tv_error_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_error_content)).setText(content);
        dialog.findViewById(R.id.btn_error_exit).setOnClickListener(new ExitAppListener(dialog));
        dialog.show();
    }

    /**
     * Asks for a rating: rate opens link, or the app's store page when link is empty; the logo is
     * the file at logoPath, if there is one. However it closes, a RATE_APP state returns to MAIN.
     */
    public static void showRateDialog(Activity a, String title, String content, String link, String logoPath) {
        final Dialog dialog = newDialog(a, R.layout.dialog_rate, true);
        ((TextView) dialog.findViewById(R.id.tv_rate_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_rate_content)).setText(content);
        ImageView logo = (ImageView) dialog.findViewById(R.id.iv_rate_logo);
        if (fileExists(logoPath)) {
            logo.setImageBitmap(BitmapFactory.decodeFile(logoPath));
        } else {
            logo.setVisibility(View.GONE);
        }
        final String target = link.equals("") ? "https://play.google.com/store/apps/details?id=" + a.getPackageName() : link;
        dialog.findViewById(R.id.btn_rate_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
            }
        });
        dialog.findViewById(R.id.btn_rate_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (MainActivity.gameState == MainActivity.GameState.RATE_APP) {
                    MainActivity.gameState = MainActivity.GameState.MAIN;
                }
            }
        });
        dialog.show();
    }

    /**
     * Phone-a-friend: the friend's answer appears after a pause; OK resumes the game once it has.
     */
    public static void showFriendHelp(Activity a, int answer) {
        Dialog dialog = newDialog(a, R.layout.dialog_friend_help, false);
        TextView label = (TextView) dialog.findViewById(R.id.tv_friend_answer);
        dialog.findViewById(R.id.btn_friend_ok).setOnClickListener(new StartGameIfAnsweredListener(label, dialog));
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new ChosenAnswerLabelRunnable(answer, label), 3000);
    }

    /**
     * The experts ("gsx" and "pd") or the studio team (other hosts): three picks appear one after
     * another; OK resumes the game once the last one has.
     */
    public static void showExpertsHelp(Activity a, String mc, int first, int second, int third) {
        Dialog dialog = newDialog(a, R.layout.dialog_experts_help, false);
        ((TextView) dialog.findViewById(R.id.tv_experts_title)).setText(mc.equals("gsx") || mc.equals("pd") ? R.string.dlg_experts_title : R.string.dlg_team_title);
        TextView label1 = (TextView) dialog.findViewById(R.id.tv_expert_answer1);
        TextView label2 = (TextView) dialog.findViewById(R.id.tv_expert_answer2);
        TextView label3 = (TextView) dialog.findViewById(R.id.tv_expert_answer3);
        dialog.findViewById(R.id.btn_experts_ok).setOnClickListener(new StartGameIfAnsweredListener(label3, dialog));
        dialog.show();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ChosenAnswerLabelRunnable(first, label1), 2000);
        handler.postDelayed(new ChosenAnswerLabelCopyRunnable(second, label2), 4000);
        handler.postDelayed(new ChosenAnswerLabelRunnable(third, label3), 6000);
    }

    /**
     * Ask-the-audience: four bars rise to the given percentages after delay milliseconds; OK
     * resumes the game.
     */
    public static void showAudienceHelp(Activity a, int percentA, int percentB, int percentC, int percentD, int delay) {
        Dialog dialog = newDialog(a, R.layout.dialog_audience_help, false);
        VerticalProgressBar barA = (VerticalProgressBar) dialog.findViewById(R.id.pb_audience_a);
        VerticalProgressBar barB = (VerticalProgressBar) dialog.findViewById(R.id.pb_audience_b);
        VerticalProgressBar barC = (VerticalProgressBar) dialog.findViewById(R.id.pb_audience_c);
        VerticalProgressBar barD = (VerticalProgressBar) dialog.findViewById(R.id.pb_audience_d);
        dialog.findViewById(R.id.btn_audience_ok).setOnClickListener(new StartGameListener(dialog));
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new ProgressBarsUpdateRunnable(barA, percentA, barB, percentB, barC, percentC, barD, percentD), delay);
    }

    /**
     * Fills the bar from 0 up to value.
     */
    public static void animateProgress(VerticalProgressBar bar, int value) {
        ObjectAnimator animator = ObjectAnimator.ofInt(bar, "progress", 0, value);
        animator.setDuration(1500);
        animator.start();
    }

    /**
     * Offers a rewarded video worth amount rubies: watch shows the ad, close just closes.
     */
    public static void showRewardedAd(Activity a, int amount) {
        Dialog dialog = newDialog(a, R.layout.dialog_rewarded_ad, true);
        ((TextView) dialog.findViewById(R.id.tv_rewarded_content)).setText(a.getString(R.string.dlg_rewarded_content, amount));
        dialog.findViewById(R.id.btn_rewarded_watch).setOnClickListener(new RewardedAdListener(dialog));
        dialog.findViewById(R.id.btn_rewarded_close).setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }
}

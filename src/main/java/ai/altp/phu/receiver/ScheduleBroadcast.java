/*
 * Turns an alarm broadcast into a notification. Only the question field is cut out for the
 * notification text; the whole string goes on to MainActivity unchanged, so the activity parses it
 * and the receiver does not.
 */
package ai.altp.phu.receiver;

import ai.altp.phu.MainActivity;
import ai.altp.phu.R;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Alarm receiver for the daily question. The extra "NOTIFIID" holds
 * "id^question^A^B^C^D^answer"; it is posted as a notification, and tapping it opens MainActivity
 * with that string as the extra "mc", which onCreate hands to loadQuestion.
 */
public class ScheduleBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("NOTIFIID");
        // An alarm without the extra posts nothing and opens nothing.
        if (data == null) {
            return;
        }
        String[] parts = data.split("\\^");
        // A string with no '^', such as "hello", splits into one part, so the whole string becomes
        // the text.
        String question = parts.length > 1 ? parts[1] : data;

        Intent open = new Intent(context, MainActivity.class);
        open.putExtra("mc", data);
        // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP reuses a
        // running MainActivity and drops the activities above it.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means every alarm reuses one PendingIntent and
        // overwrites its "mc" extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getString(R.string.notify_question_title))
                .setContentText(question)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(question))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The fixed id 1 makes a new question replace one still showing.
        NotificationManagerCompat.from(context).notify(1, builder.build());
    }
}

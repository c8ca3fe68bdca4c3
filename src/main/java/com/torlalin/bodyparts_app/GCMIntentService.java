/*
 * Receives GCM push messages, reads the message, actionURL and photo keys from the data bundle,
 * and passes them to generateNotification. If MyApplication reports an activity as visible, that
 * method opens a screen at once. It opens FullImage when there is a photo, DummyActivity when
 * there is only text, and Home_Activity when there is only a link. Otherwise it posts a system
 * notification; tapping it launches UsedforNotificationClickHandler with all three values. The
 * delete, send and send-error callbacks only log.
 */
package com.torlalin.bodyparts_app;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;

public class  GCMIntentService extends GcmListenerService {
    private static final String TAG = "MyGcmListenerService";

    @Override
    public void onDeletedMessages() {
        Log.e(TAG, "onDeletedMessages");
    }

    @Override
    public void onMessageSent(String msgId) {
        Log.e(TAG, "onMessageSent");
    }

    @Override
    public void onSendError(String msgId, String error) {
        Log.e(TAG, "onSendError msgId:"+msgId+" error:"+error);
    }


    /**
     * Any argument may be null because the bundle lookups return null for missing keys. Each
     * branch therefore checks for null and empty.
     */
    private void generateNotification(Context context, String msg ,final String url, String photoUrl) {
        String appName = context.getString(R.string.app_name);
        // Checks run in a fixed order: photo first, then text, then link. For example, a message
        // with both a photo and text opens FullImage, which shows both.
        if (MyApplication.isActivityVisible()) {
            if (photoUrl != null && photoUrl.length() > 0) {
                Intent mIntent = new Intent(context, FullImage.class);
                mIntent.putExtra("msg", msg);
                mIntent.putExtra("photoUrl", photoUrl);
                mIntent.putExtra("url", url);
                // FLAG_ACTIVITY_NEW_TASK is required when a Service, not an Activity, starts an
                // activity.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            } else if (msg != null && msg.length() > 0) {
                Intent mIntent = new Intent(context, DummyActivity.class);
                mIntent.putExtra("msg", msg);
                mIntent.putExtra("url", url);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            } else if (url != null && url.length() > 0) {
                Intent mIntent = new Intent(context, Home_Activity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            }
        }
        else {
            Intent mIntent;
            int icon = R.drawable.app_icon;
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(icon)
                    .setContentTitle(appName);
            mBuilder.setContentText(msg);
            // This branch passes all three values on whether or not they are empty, and the
            // activity that opens decides what to show.
            mIntent = new Intent(context, UsedforNotificationClickHandler.class);
            mIntent.putExtra("msg", msg);
            mIntent.putExtra("url", url);
            mIntent.putExtra("photoUrl", photoUrl);
            // A data URI that holds the current time makes this intent differ from earlier ones
            // under Intent.filterEquals. As a result, getPendingIntent builds a separate
            // PendingIntent for this message.
            mIntent.setData(new Uri.Builder()
                    .scheme("data")
                    .appendQueryParameter("time", String.valueOf(System.currentTimeMillis()))
                    .build());
            // The stack holds only this one intent, so tapping the notification starts just that
            // activity.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(mIntent);
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(resultPendingIntent);
            // Auto-cancel removes the notification once it is tapped.
            mBuilder.setAutoCancel(true);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mBuilder.setSound(soundUri);
            // The pattern alternates off and on times in milliseconds, starting with a delay: wait
            // 500, vibrate 500, pause 500, vibrate 500, pause 500.
            mBuilder.setVibrate(new long[]{500, 500, 500, 500, 500});
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The fixed id 0 means each new message replaces the notification that is showing,
            // rather than adding another.
            mNotificationManager.notify(0, mBuilder.build());
        }
    }

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        Log.i("","onMessageReceived");

        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + data.toString());

        // The notification is built before the sender is checked, so topic messages and direct
        // messages are handled the same way.
        generateNotification(this,data.getString("message"), data.getString("actionURL"), data.getString("photo"));

        // Both branches are empty, so this check has no effect.
        if (from.startsWith("/topics/")) {
            // message received from some topic.
        } else {
            // normal downstream message.
        }

    }
}

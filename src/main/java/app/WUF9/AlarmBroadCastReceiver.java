/*
 * Turns an alarm broadcast into a system notification. onReceive reads two text extras from the
 * intent, builds a notification titled "Alert" plus the short text, and posts it under an id taken
 * from the current time.
 */
package app.WUF9;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Date;

public class AlarmBroadCastReceiver extends BroadcastReceiver {
    Activity activity;
    Intent notifyIntent;

    public AlarmBroadCastReceiver() {

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Expects the sender to put both LONGTEXT and SHORTTEXT string extras on the intent.
        String msg= intent.getExtras().getString("LONGTEXT");
        String shorttext= intent.getExtras().getString("SHORTTEXT");
        Log.i("alarm--msg", msg);

        CharSequence contentTitle = "Alert "+shorttext;
        CharSequence contentText = msg;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Date currentTime = new Date();
        // current time doubles as request code and notification id
        int nid = (int) currentTime.getTime();
        // FLAG_CANCEL_CURRENT cancels any existing pending intent with the same request code
        // before creating this one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, nid,
                new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        // Auto-cancel removes the notification when tapped, and DEFAULT_ALL applies the default
        // sound, vibration and lights.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.newicon)
                        .setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setTicker(contentText)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentIntent(contentIntent);


        // Big-text style shows the whole message when the notification is expanded.
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.bigText(contentText);
        mBuilder.setStyle(bigStyle);


        // Because each alarm gets a fresh time-based id, it adds a new notification rather than
        // replacing an earlier one.
        notificationManager.notify(nid, mBuilder.build());
    }

}

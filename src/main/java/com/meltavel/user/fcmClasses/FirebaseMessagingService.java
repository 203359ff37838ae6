/*
 * Receives Firebase Cloud Messaging callbacks and hands each incoming message to notifyUser. When
 * the message has a notification payload, notifyUser shows a system notification, adds the body to
 * the push-message list kept by Session, and inserts a row into the Room notification table. Every
 * received message, with or without that payload, raises the NotificationCount preference by one.
 * New registration tokens are saved through Session. sendNotification builds the visible
 * notification, using a channel on Android 8 and later and the older builder before that.
 */
package com.meltavel.user.fcmClasses;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.meltavel.user.R;
import com.meltavel.user.Roomdatabase.AppDatabase;
import com.meltavel.user.Roomdatabase.Notification;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.models.Others.PushNotificationMessageModel;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService
{

    /**
     * Firebase calls this for messages received while the app is in the foreground, and for data
     * messages in any state; notification messages arriving in the background are shown by the
     * system tray and never reach here.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);
        Log.e("NOTIFY_NOTI","NoTIFICATION");
        notifyUser(remoteMessage);


    }

    @Override
    public void onNewToken(String token)
    {
        super.onNewToken(token);
        // Invoked when FCM issues a new registration token; it is stored for later use
        new Session(this).setPrefrencesRefreshToken("RefreshedToken", token);

    }



    /**
     * Only the notification payload's body is used: data-only messages skip the display and
     * storage block but still raise the count below.
     */
    public void notifyUser(RemoteMessage remoteMessage)
    {
        Session session = new Session(this);
        List<PushNotificationMessageModel> messageModelList = new ArrayList<>();
        PushNotificationMessageModel pushMessage = new PushNotificationMessageModel();
        Notification not = new Notification();

        AppDatabase db = AppDatabase.getAppDatabase(getApplicationContext());

        if (remoteMessage.getNotification() != null)
        {
            sendNotification(remoteMessage.getNotification().getBody());
            pushMessage.setMesssge(remoteMessage.getNotification().getBody());
            pushMessage.setCreatedDate(getDate());
            messageModelList.add(pushMessage);
            new Session(this).addPushNotification(FirebaseMessagingService.this, pushMessage);
            // The Room row gets a random id from 0 to 9999 and today's date string, and the
            // Session entry holds the same body and date.
            not.setId(GetRandomnumber());
            not.setUserId(123);
            not.setMessage(remoteMessage.getNotification().getBody());
            not.setDate(getDate());
            db.notificationDao().insertAll_Val(not);

        }

        // Both branches store the old count plus one, because a missing preference reads as 0: a
        // stored 0 becomes 1, and a stored 3 becomes 4.
        if(((int) session.getPrefrences("NotificationCount", 0)) == 0)
        {
            session.setPrefrences("NotificationCount", 1);
        }else
        {

            session.setPrefrences("NotificationCount", ((int) session.getPrefrences("NotificationCount", 0)) + 1);

        }

        Session.getNotificationData();


    }

    /**
     * r.nextInt(10000) yields 0 to 9999; padding to four digits and parsing back returns the same
     * number, so 42 becomes "0042" and then 42 again.
     */
    private int GetRandomnumber() {
        Random r = new Random();
        return Integer.parseInt(String.format(Locale.getDefault(),"%04d", r.nextInt(10000)));
    }


    /**
     * Formats the current time in the default locale and time zone as year-month-day with
     * zero-padded month and day, so both stored records carry a date with no time part.
     */
    private String getDate() {

        Date today = Calendar.getInstance().getTime();
        System.out.println("Current time => " + today);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",  Locale.getDefault());
        String str = df.format(today);
        return str;
    }

    private void sendNotification(String messageBody)
    {

        // Tapping the notification opens MainActivity with the extra notification=notification;
        // CLEAR_TOP closes any activities above an existing MainActivity in the task.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("notification", "notification");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Utils.random() must return a decimal string that fits in an int, or parseInt throws. The
        // same id serves as the request code and the notification id, so each notification gets
        // its own PendingIntent. From Android 12 (the app targets 34) a PendingIntent must say
        // whether it is mutable, or getActivity throws.
        int notificationId = Integer.parseInt(Utils.random());
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);



        NotificationCompat.Builder notificationBuilder;

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // From Android 8 every notification must belong to a channel; channel abcd is created only
        // when missing, because once created its importance and vibration settings keep their
        // first values unless the user changes them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Vibration timings in milliseconds, alternating off and on: wait 100, vibrate 200,
            // wait 300, and so on.
            long[] pattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};

            NotificationChannel notificationChannel;
            String channelId = "abcd";
            notificationChannel = notificationManager.getNotificationChannel(channelId);
            if (notificationChannel == null) {

                String description = "asd";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                notificationChannel = new NotificationChannel(channelId, description, importance);
                notificationChannel.enableVibration(true);

                notificationChannel.setVibrationPattern(pattern);
                notificationManager.createNotificationChannel(notificationChannel);

            }

            notificationBuilder = new NotificationCompat.Builder(this, channelId);


            // Unlike the pre-Android 8 branch, no content title is set here, only the body text.
            notificationBuilder.setContentText(messageBody)
                    .setDefaults(android.app.Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .setVibrate(pattern);
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
            notificationBuilder.setColor(getResources().getColor(R.color.colorAccent));

        } else {

            // Before Android 8 there are no channels, so the builder is created without a channel
            // id and the app name is set as the title.
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
            // Icon colour tinting applies from Lollipop on, and earlier versions get only the
            // small icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
                notificationBuilder.setColor(getResources().getColor(R.color.colorAccent));
            } else {
                notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
            }
        }
        // Posting under a new random id each time keeps earlier notifications in the tray instead
        // of replacing them.
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

}

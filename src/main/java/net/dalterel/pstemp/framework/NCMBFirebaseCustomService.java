/*
 * Builds the notification shown for an incoming push payload. Method a takes the message bundle
 * and picks its title and text. It chooses the activity to open from the app's activity tracker,
 * wraps that in a PendingIntent, registers the notification channel on Android O and later, and
 * returns the configured builder. onCreate only checks that the app's own package info can be
 * read.
 */
package net.dalterel.pstemp.framework;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import com.nifcloud.mbaas.core.NCMBFirebaseMessagingService;
import com.socdm.d.adgeneration.R;

import java.util.Random;

import net.dalterel.pstemp.contents.TitleActivity;

import unnamed.CurrentActivityTracker;

public class NCMBFirebaseCustomService extends NCMBFirebaseMessagingService {

    @Override
    public NotificationCompat.Builder a(Bundle data){

        // A missing title falls back to app_name, resolved through the imported ad library R class
        // rather than the app's own; a missing message stays empty.
        String title = "";
        String message = "";
        if (data.getString("title") != null){
            title = data.getString("title");
        }else{
            title = getString(R.string.app_name);
        }
        if (data.getString("message") != null){
            message = data.getString("message");
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        BitmapFactory.decodeResource(getResources(), com.lastprojects111.bstest.R.drawable.ic_launcher);

        Intent intent;
        CurrentActivityTracker resultRouter = ((TrackingApp) getApplication()).getResultRouter();
        // A positive resumed count means an activity is in the foreground. In that case the
        // activity is reopened with SINGLE_TOP, which reuses it if it is on top. Otherwise
        // TitleActivity is opened with CLEAR_TOP, which removes activities above an existing
        // instance.
        boolean isResumed = resultRouter.activityResumedCount > 0;
        if (isResumed) {
            intent = new Intent(this,resultRouter.currentActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent = new Intent(this, TitleActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // The whole push payload is copied into the intent so the opened activity can read it.
        intent.putExtras(data);

        // A random request code keeps PendingIntents from separate notifications apart, so
        // FLAG_UPDATE_CURRENT does not overwrite an earlier notification's extras unless two
        // random codes happen to collide.
        PendingIntent contentIntent = PendingIntent.getActivity(this, new Random().nextInt(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String channelId = "my_default_channel_id";
        String channelName = "My Notifications";
        NotificationChannel channel;
        // Channels exist only from API 26 on. Creating the same channel id again on each message
        // does not reset settings the user has changed for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Channel description");
            channel.enableLights(true);
            channel.setLightColor(ResourcesCompat.getColor(getResources(), com.lastprojects111.bstest.R.color.main_color, null));
            // Pattern alternates off and on durations in milliseconds: 0 delay, 1000 on, 500 off,
            // 1000 on.
            channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            channel.enableVibration(true);
            if (notificationManager != null) notificationManager.createNotificationChannel(channel);
        }

        // The channel id is passed on every version; before API 26 the builder ignores it and uses
        // the vibration and sound set below.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        notificationBuilder
                .setAutoCancel(true)
                .setSmallIcon(com.lastprojects111.bstest.R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(message)
                .setVibrate(new long[]{0, 200, 100, 200, 100, 200})
                .setSound(soundUri)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);

        return notificationBuilder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            ai.packageName = "net.dalterel.pstemp.contents";
        } catch (PackageManager.NameNotFoundException e) {
            // Reading the app's own package should not fail; if it does, the checked exception is
            // rethrown unchecked, so the service fails to start.
            throw new IllegalArgumentException(e);
        }
    }

}

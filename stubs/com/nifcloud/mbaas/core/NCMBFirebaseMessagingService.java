/*
 * Stand-in for the NIFCLOUD mbaas SDK's push receiving service, which no registry serves: a pushed
 * message's data goes, as a Bundle, to a(data), which builds the notification; the service posts it.
 */
package com.nifcloud.mbaas.core;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class NCMBFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Bundle data = new Bundle();
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            data.putString(entry.getKey(), entry.getValue());
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(new Random().nextInt(), a(data).build());
    }

    public NotificationCompat.Builder a(Bundle data) {
        return new NotificationCompat.Builder(this, "com.nifcloud.mbaas.push.channel");
    }
}

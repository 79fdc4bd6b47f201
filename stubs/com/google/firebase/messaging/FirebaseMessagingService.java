// Stand-in for Firebase Cloud Messaging's service base class (com.google.firebase:firebase-messaging): its
// presence is what the SDK probes before it asks for the notification permission; it receives nothing.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

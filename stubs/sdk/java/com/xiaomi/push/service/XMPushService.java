/*
 * Stand-in for com.xiaomi.push.service.XMPushService (Xiaomi MiPush SDK, not served here): the
 * SDK's connection service, which the home screens start by class name when it is not running
 * (declared in process ":pushservice"). There is no push server to connect to, so it only stays
 * started; messages reach PushMessageReceiver by the broadcasts that class describes.
 */
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XMPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

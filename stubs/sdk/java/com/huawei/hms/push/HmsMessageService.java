/*
 * Stand-in for com.huawei.hms.push.HmsMessageService (Huawei HMS push SDK, not served here): the
 * Service the app extends. A delivery is a start of the service (action
 * com.huawei.push.action.MESSAGING_EVENT, explicit component) whose extras are turned into the
 * callbacks:
 *   String extra "token"        -> onNewToken(token)
 *   String extra "message_data" -> onMessageReceived(new RemoteMessage(message_data))
 * e.g. new Intent("com.huawei.push.action.MESSAGING_EVENT").setClass(context, HmsPushService.class)
 *          .putExtra("message_data", "{\"title\":\"t\",\"content\":\"c\"}")
 * The app never sends upstream messages, so onMessageSent and onSendError are not called here.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_MESSAGE_DATA = "message_data";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        return START_NOT_STICKY;
    }

    public void handleIntent(Intent intent) {
        String token = intent.getStringExtra(EXTRA_TOKEN);
        if (token != null) {
            onNewToken(token);
        }
        String data = intent.getStringExtra(EXTRA_MESSAGE_DATA);
        if (data != null) {
            onMessageReceived(new RemoteMessage(data));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }
}

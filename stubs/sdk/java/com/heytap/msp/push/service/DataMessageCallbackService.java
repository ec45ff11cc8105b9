/*
 * Stand-in for com.heytap.msp.push.service.DataMessageCallbackService (Heytap/OPPO push SDK, not
 * served here): the Service the app extends for data messages. A delivery is a start of the
 * service (actions com.heytap.mcs.action.RECEIVE_MCS_MESSAGE / com.heytap.msp.push.RECEIVE_MCS_MESSAGE,
 * explicit component) with the String extra "content"; it becomes
 * processMessage(service, new DataMessage(content)). The base processMessage only logs it.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    public static final String EXTRA_CONTENT = "content";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_CONTENT)) {
            processMessage(this, new DataMessage(intent.getStringExtra(EXTRA_CONTENT)));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage dataMessage) {
        Log.d("DataMessage", "content: " + dataMessage.getContent());
    }
}

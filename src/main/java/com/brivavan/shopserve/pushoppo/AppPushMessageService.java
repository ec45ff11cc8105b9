/*
 * Receives HeyTap push data messages and passes each one unchanged to the inherited base-class
 * handling, adding no behavior of its own.
 */
package com.brivavan.shopserve.pushoppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class AppPushMessageService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
    }
}

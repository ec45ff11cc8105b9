/*
 * Receives HeyTap push data messages through the compatible callback service and forwards each one
 * to the inherited handling.
 */
package com.brivavan.shopserve.pushoppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class PushMessageService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        // Passes the app-lifetime application context instead of the context of the component that
        // delivered the message.
        super.processMessage( context.getApplicationContext(), dataMessage);
        dataMessage.getContent();
    }
}

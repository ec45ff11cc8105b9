/*
 * Stand-in for com.xiaomi.mipush.sdk.PushMessageReceiver (Xiaomi MiPush SDK, not served here): the
 * BroadcastReceiver the app extends. onReceive turns a delivery Intent into the callback:
 *
 *   action com.xiaomi.mipush.RECEIVE_MESSAGE, Serializable extra "message" (MiPushMessage):
 *       passThrough 1 -> onReceivePassThroughMessage, otherwise (a tapped notification)
 *       -> onNotificationMessageClicked
 *   action com.xiaomi.mipush.MESSAGE_ARRIVED, extra "message" (MiPushMessage)
 *       -> onNotificationMessageArrived
 *   action com.xiaomi.mipush.RECEIVE_MESSAGE or com.xiaomi.mipush.ERROR, Serializable extra
 *       "command" (MiPushCommandMessage) -> onCommandResult, and for command "register" also
 *       onReceiveRegisterResult
 *   action com.xiaomi.mipush.ERROR, String[] extra "permissions" -> onRequirePermissions
 *
 * e.g. new Intent("com.xiaomi.mipush.MESSAGE_ARRIVED").setPackage(pkg)
 *          .putExtra("message", new MiPushMessage("title", "description", "{}", 0))
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.Serializable;

/**
 * Checks the Intent's action and extras in a fixed order and calls the first callback that
 * matches, so a RECEIVE_MESSAGE Intent that carries both a MiPushMessage and a command reaches
 * only the message callbacks, and an ERROR Intent with both a command and permissions reaches only
 * onCommandResult and, for "register", onReceiveRegisterResult.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_PERMISSIONS = "permissions";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        Serializable command = intent.getSerializableExtra(EXTRA_COMMAND);
        String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);

        if (ACTION_RECEIVE_MESSAGE.equals(action) && message instanceof MiPushMessage) {
            MiPushMessage pushMessage = (MiPushMessage) message;
            if (pushMessage.getPassThrough() == 1) {
                onReceivePassThroughMessage(context, pushMessage);
            } else {
                onNotificationMessageClicked(context, pushMessage);
            }
        } else if (ACTION_MESSAGE_ARRIVED.equals(action) && message instanceof MiPushMessage) {
            onNotificationMessageArrived(context, (MiPushMessage) message);
        } else if ((ACTION_RECEIVE_MESSAGE.equals(action) || ACTION_ERROR.equals(action))
                && command instanceof MiPushCommandMessage) {
            MiPushCommandMessage commandMessage = (MiPushCommandMessage) command;
            onCommandResult(context, commandMessage);
            if ("register".equals(commandMessage.getCommand())) {
                onReceiveRegisterResult(context, commandMessage);
            }
        } else if (ACTION_ERROR.equals(action) && permissions != null) {
            onRequirePermissions(context, permissions);
        } else {
            Log.w("PushMessageReceiver", "not a push delivery: " + intent);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }
}

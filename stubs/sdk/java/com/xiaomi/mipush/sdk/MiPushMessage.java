/*
 * Stand-in for com.xiaomi.mipush.sdk.MiPushMessage (Xiaomi MiPush SDK, not served here): one push
 * message as PushMessageReceiver hands it to the app. passThrough is 1 for a pass-through
 * (data) message and 0 for a notification message. It travels as the Serializable extra
 * "message" of the delivery Intent (see PushMessageReceiver).
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String title;
    private final String description;
    private final String content;
    private final int passThrough;

    public MiPushMessage(String title, String description, String content, int passThrough) {
        this.title = title;
        this.description = description;
        this.content = content;
        this.passThrough = passThrough;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public int getPassThrough() {
        return passThrough;
    }

    /** Messages here go to the device's regId, never to a topic: null. */
    public String getTopic() {
        return null;
    }

    /** Messages here go to the device's regId, never to an alias: null. */
    public String getAlias() {
        return null;
    }
}

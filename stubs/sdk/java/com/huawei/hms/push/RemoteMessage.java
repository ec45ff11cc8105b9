/*
 * Stand-in for com.huawei.hms.push.RemoteMessage (Huawei HMS push SDK, not served here): a
 * downstream data message; getData() is its payload string (the app expects JSON
 * {"title","content"}).
 */
package com.huawei.hms.push;

public class RemoteMessage {

    private final String data;

    public RemoteMessage(String data) {
        this.data = data == null ? "" : data;
    }

    public String getData() {
        return data;
    }
}

/*
 * Stand-in for com.heytap.msp.push.mode.DataMessage (Heytap/OPPO push SDK, not served here): a
 * data message; getContent() is its payload string.
 */
package com.heytap.msp.push.mode;

public class DataMessage {

    private final String content;

    public DataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

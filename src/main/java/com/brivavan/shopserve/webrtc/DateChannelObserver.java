/*
 * Receives data-channel callbacks and writes each event, and every incoming message as text, to
 * the debug log.
 */
package com.brivavan.shopserve.webrtc;

import android.util.Log;

import org.webrtc.DataChannel;

import java.nio.ByteBuffer;

/**
 * Logs what happens on the data channel; nothing is sent on it.
 */
public class DateChannelObserver implements DataChannel.Observer {
    private final static String TAG = "DateChannelObserver";

    @Override
    public void onBufferedAmountChange(long l) {
        Log.d(TAG, "onBufferedAmountChange " + l);
    }

    @Override
    public void onStateChange() {
        Log.d(TAG, "onStateChange");
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        ByteBuffer data = buffer.data;
        // Copies the remaining bytes; get advances the buffer position, and the String uses the
        // platform default charset.
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        Log.d(TAG, "onMessage " + new String(bytes));
    }
}

// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// A data channel on a peer connection: it opens when the connection is up; sending needs it open.
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {
    public static class Init {
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    private final String label;
    private State state = State.CONNECTING;
    private Observer observer;

    DataChannel(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }

    public synchronized State state() {
        return state;
    }

    public synchronized void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public synchronized boolean send(Buffer buffer) {
        return state == State.OPEN;
    }

    public void close() {
        setState(State.CLOSED);
    }

    void setState(State newState) {
        Observer current;
        synchronized (this) {
            if (state == newState || state == State.CLOSED) {
                return;
            }
            state = newState;
            current = observer;
        }
        if (current != null) {
            current.onStateChange();
        }
    }
}

// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// The shared rendering context handed to codecs, texture helpers and renderers.
package org.webrtc;

public class EglBase {
    public static final class Context {
        private Context() {
        }
    }

    private Context context = new Context();

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        if (context == null) {
            throw new IllegalStateException("EglBase released");
        }
        return context;
    }

    public void release() {
        context = null;
    }
}

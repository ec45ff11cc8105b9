// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// Debug logging, sent to android.util.Log.
package org.webrtc;

public class Logging {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}

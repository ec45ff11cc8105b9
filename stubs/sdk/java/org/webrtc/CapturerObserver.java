// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// Told by a capturer when capturing starts and stops.
package org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();
}

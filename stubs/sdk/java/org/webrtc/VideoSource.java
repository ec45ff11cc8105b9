// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// Source of a video track; its capturer observer tracks whether a camera feeds it.
package org.webrtc;

public class VideoSource {
    private final boolean isScreencast;
    private boolean capturing;
    private boolean disposed;

    VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    public CapturerObserver getCapturerObserver() {
        return new CapturerObserver() {
            @Override
            public void onCapturerStarted(boolean success) {
                capturing = success;
            }

            @Override
            public void onCapturerStopped() {
                capturing = false;
            }
        };
    }

    public void dispose() {
        disposed = true;
    }
}

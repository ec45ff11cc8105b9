// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// Receives one remote track on a peer connection.
package org.webrtc;

public class RtpReceiver {
    private final MediaStreamTrack track;

    RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}

// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// Sends one local track on a peer connection.
package org.webrtc;

public class RtpSender {
    private final MediaStreamTrack track;

    RtpSender(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}

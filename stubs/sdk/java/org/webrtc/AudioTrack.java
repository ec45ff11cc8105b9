// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// An audio track with its playout volume (0..10).
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    private double volume = 1;

    AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }

    public void setVolume(double volume) {
        this.volume = Math.max(0, Math.min(10, volume));
    }
}

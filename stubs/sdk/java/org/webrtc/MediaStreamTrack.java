// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// Base of audio and video tracks: an id, a kind and whether it is still alive.
package org.webrtc;

public abstract class MediaStreamTrack {
    public static final String AUDIO_TRACK_KIND = "audio";
    public static final String VIDEO_TRACK_KIND = "video";

    private final String id;
    private final String kind;
    private boolean disposed;

    MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() {
        return id;
    }

    public String kind() {
        return kind;
    }

    public void dispose() {
        disposed = true;
    }

    @Override
    public String toString() {
        return kind + "track[" + id + "]";
    }
}

// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// Source of an audio track, built with its audio processing constraints.
package org.webrtc;

public class AudioSource {
    private final MediaConstraints constraints;
    private boolean disposed;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }

    public void dispose() {
        disposed = true;
    }
}

// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// Anything a video track can render into (SurfaceViewRenderer).
package org.webrtc;

public interface VideoSink {
}

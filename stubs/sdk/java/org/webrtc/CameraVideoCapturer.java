// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// A video capturer backed by a camera.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraOpening(String cameraName);
    }
}

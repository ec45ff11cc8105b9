// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// Camera enumerator of the old camera API; the cameras are those of StandInCamera.
package org.webrtc;

public class Camera1Enumerator implements CameraEnumerator {
    private final boolean captureToTexture;

    public Camera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    @Override
    public String[] getDeviceNames() {
        return StandInCamera.DEVICE_NAMES.clone();
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return StandInCamera.isFrontFacing(deviceName);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return StandInCamera.create(deviceName, eventsHandler);
    }
}

// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// There is no camera on the JVM: two named cameras ("0" back, "1" front) whose capturer only tracks its
// state and tells the source's observer when capturing starts and stops.
package org.webrtc;

class StandInCamera implements CameraVideoCapturer {
    static final String[] DEVICE_NAMES = {"0", "1"};

    private final String deviceName;
    private final CameraEventsHandler eventsHandler;
    private CapturerObserver capturerObserver;
    private boolean capturing;

    StandInCamera(String deviceName, CameraEventsHandler eventsHandler) {
        this.deviceName = deviceName;
        this.eventsHandler = eventsHandler;
    }

    static boolean isFrontFacing(String deviceName) {
        return "1".equals(deviceName);
    }

    static CameraVideoCapturer create(String deviceName, CameraEventsHandler eventsHandler) {
        for (String name : DEVICE_NAMES) {
            if (name.equals(deviceName)) {
                return new StandInCamera(deviceName, eventsHandler);
            }
        }
        return null;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, android.content.Context applicationContext,
            CapturerObserver capturerObserver) {
        this.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        if (capturerObserver == null) {
            throw new IllegalStateException("CameraCapturer must be initialized before calling startCapture.");
        }
        if (eventsHandler != null) {
            eventsHandler.onCameraOpening(deviceName);
        }
        capturing = true;
        capturerObserver.onCapturerStarted(true);
    }

    @Override
    public void stopCapture() {
        if (capturing) {
            capturing = false;
            capturerObserver.onCapturerStopped();
        }
    }

    @Override
    public void dispose() {
        stopCapture();
    }
}

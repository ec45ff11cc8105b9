// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// Lists the cameras and creates a capturer for one of them.
package org.webrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}

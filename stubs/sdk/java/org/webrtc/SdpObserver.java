// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// Receives the results of createOffer/createAnswer and setLocal/RemoteDescription.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}

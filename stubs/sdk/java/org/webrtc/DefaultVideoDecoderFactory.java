// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// Video decoder choice for a peer connection factory.
package org.webrtc;

public class DefaultVideoDecoderFactory {
    private final EglBase.Context eglContext;

    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
        this.eglContext = eglContext;
    }
}

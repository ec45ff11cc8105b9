// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// Creates peer connections, sources, tracks and streams; initialize() must run first.
package org.webrtc;

public class PeerConnectionFactory {
    private static volatile InitializationOptions initialization;

    public static class InitializationOptions {
        final android.content.Context applicationContext;
        final boolean enableInternalTracer;
        final String fieldTrials;

        private InitializationOptions(android.content.Context applicationContext, boolean enableInternalTracer,
                String fieldTrials) {
            this.applicationContext = applicationContext;
            this.enableInternalTracer = enableInternalTracer;
            this.fieldTrials = fieldTrials;
        }

        public static Builder builder(android.content.Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            private final android.content.Context applicationContext;
            private boolean enableInternalTracer;
            private String fieldTrials = "";

            Builder(android.content.Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public Builder setEnableInternalTracer(boolean enableInternalTracer) {
                this.enableInternalTracer = enableInternalTracer;
                return this;
            }

            public Builder setFieldTrials(String fieldTrials) {
                this.fieldTrials = fieldTrials;
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(applicationContext, enableInternalTracer, fieldTrials);
            }
        }
    }

    public static class Options {
        public boolean disableEncryption;
        public boolean disableNetworkMonitor;
    }

    public static class Builder {
        private Options options = new Options();
        private DefaultVideoEncoderFactory videoEncoderFactory;
        private DefaultVideoDecoderFactory videoDecoderFactory;

        private Builder() {
        }

        public Builder setOptions(Options options) {
            this.options = options;
            return this;
        }

        public Builder setVideoEncoderFactory(DefaultVideoEncoderFactory videoEncoderFactory) {
            this.videoEncoderFactory = videoEncoderFactory;
            return this;
        }

        public Builder setVideoDecoderFactory(DefaultVideoDecoderFactory videoDecoderFactory) {
            this.videoDecoderFactory = videoDecoderFactory;
            return this;
        }

        /**
         * The options and the encoder and decoder factories are kept here but never used by the
         * connections this stub creates, unlike in the SDK.
         */
        public PeerConnectionFactory createPeerConnectionFactory() {
            if (initialization == null) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory(options);
        }
    }

    private final Options options;
    private boolean disposed;

    private PeerConnectionFactory(Options options) {
        this.options = options;
    }

    /**
     * This stub only records the options, while the SDK's initialize also loads the native library
     * and applies the field trials.
     */
    public static void initialize(InitializationOptions options) {
        initialization = options;
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
        return new PeerConnection(rtcConfig, observer);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource(isScreencast);
    }

    /**
     * The source argument is ignored here, so the track is not bound to it as in the SDK;
     * createAudioTrack does the same.
     */
    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource(constraints);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    public void dispose() {
        disposed = true;
    }
}

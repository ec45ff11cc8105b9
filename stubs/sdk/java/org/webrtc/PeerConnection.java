// Stands in for WebRTC's Android SDK (org.webrtc), whose native code can't load on the JVM.
// A peer connection without media transport: it writes an SDP naming its local tracks, records the
// descriptions and candidates it is given, and reports one host candidate once the local description is
// set. When both descriptions are set it reports CONNECTED and the remote streams named in the remote SDP.
// Callbacks run in order on the connection's own thread, as the SDK's signalling thread does; a description
// counts as set for CONNECTED once its own task has run there.
package org.webrtc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unlike the SDK, which runs ICE connectivity checks and DTLS before reporting CONNECTED, this
 * stub connects once both descriptions have been applied on its thread, whatever remote candidates
 * were added and whatever ICE servers the configuration names.
 */
public class PeerConnection {
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }
    }

    public static class IceServer {
        public final List<String> urls;

        private IceServer(List<String> urls) {
            this.urls = urls;
        }

        public static Builder builder(String url) {
            return new Builder(url);
        }

        public static class Builder {
            private final List<String> urls = new ArrayList<>();

            private Builder(String url) {
                urls.add(url);
            }

            public IceServer createIceServer() {
                return new IceServer(urls);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public Boolean enableDtlsSrtp;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private static final AtomicInteger nextPort = new AtomicInteger(50000);
    private static final String DEFAULT_STREAM = "stream";

    private final RTCConfiguration configuration;
    private final Observer observer;
    private final ExecutorService signalingThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "signaling_thread");
        thread.setDaemon(true);
        return thread;
    });
    private final int port = nextPort.getAndIncrement();
    private final long sessionId = System.nanoTime() & Long.MAX_VALUE;
    private final Map<String, MediaStreamTrack> localTracks = new LinkedHashMap<>();
    private final Map<String, String> localStreamOfTrack = new LinkedHashMap<>();
    private final List<DataChannel> dataChannels = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private boolean gathered;
    private boolean localApplied;
    private boolean remoteApplied;
    private volatile boolean closed;

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
    }

    /**
     * Only the first stream id is kept in this stub, whereas the SDK associates the track with
     * every id in the list.
     */
    public synchronized RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        addLocalTrack(track, streamIds == null || streamIds.isEmpty() ? null : streamIds.get(0));
        return new RtpSender(track);
    }

    public synchronized boolean addStream(MediaStream stream) {
        for (AudioTrack track : stream.audioTracks) {
            addLocalTrack(track, stream.getId());
        }
        for (VideoTrack track : stream.videoTracks) {
            addLocalTrack(track, stream.getId());
        }
        return true;
    }

    private void addLocalTrack(MediaStreamTrack track, String streamId) {
        localTracks.putIfAbsent(track.id(), track);
        if (streamId != null) {
            localStreamOfTrack.putIfAbsent(track.id(), streamId);
        }
        post(observer::onRenegotiationNeeded);
    }

    /**
     * The Init options are ignored here, while the SDK uses them for ordering, retransmits and
     * negotiated ids.
     */
    public synchronized DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label);
        dataChannels.add(channel);
        post(observer::onRenegotiationNeeded);
        return channel;
    }

    /**
     * The constraints are ignored here, and in createAnswer too, while the SDK applies them to the
     * description it creates.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, writeSdp())));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> {
            SessionDescription remote = getRemoteDescription();
            if (remote == null || remote.type != SessionDescription.Type.OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer called without a remote offer");
            } else {
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, writeSdp()));
            }
        });
    }

    /**
     * This stub never calls onSetFailure, whereas the SDK parses the SDP and reports a failure
     * when it is malformed or not allowed in the current signaling state.
     */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        synchronized (this) {
            localDescription = sdp;
        }
        post(() -> {
            localApplied = true;
            sdpObserver.onSetSuccess();
            changeSignaling(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
            if (!gathered) {
                gathered = true;
                observer.onIceGatheringChange(IceGatheringState.GATHERING);
                // Gathering here yields one loopback host candidate whose port comes from a
                // process-wide counter; the SDK gathers from the network interfaces and the
                // configured ICE servers.
                observer.onIceCandidate(new IceCandidate("0", 0,
                        "candidate:1 1 udp 2122260223 127.0.0.1 " + port + " typ host"));
                observer.onIceGatheringChange(IceGatheringState.COMPLETE);
            }
            connectWhenBothSet();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        synchronized (this) {
            remoteDescription = sdp;
        }
        post(() -> {
            remoteApplied = true;
            sdpObserver.onSetSuccess();
            changeSignaling(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
            connectWhenBothSet();
        });
    }

    public synchronized SessionDescription getLocalDescription() {
        return localDescription;
    }

    public synchronized SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        if (closed || remoteDescription == null || candidate == null) {
            return false;
        }
        remoteCandidates.add(candidate);
        return true;
    }

    public synchronized IceConnectionState iceConnectionState() {
        return iceConnectionState;
    }

    public synchronized SignalingState signalingState() {
        return signalingState;
    }

    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            signalingState = SignalingState.CLOSED;
            iceConnectionState = IceConnectionState.CLOSED;
        }
        for (DataChannel channel : dataChannels) {
            channel.close();
        }
        signalingThread.shutdown();
    }

    public void dispose() {
        close();
    }

    private void post(Runnable task) {
        try {
            signalingThread.execute(() -> {
                if (!closed) {
                    task.run();
                }
            });
        } catch (RejectedExecutionException e) {
            // closed
        }
    }

    private void changeSignaling(SignalingState state) {
        synchronized (this) {
            if (signalingState == state) {
                return;
            }
            signalingState = state;
        }
        observer.onSignalingChange(state);
    }

    private void changeIce(IceConnectionState state) {
        synchronized (this) {
            iceConnectionState = state;
        }
        observer.onIceConnectionChange(state);
    }

    private void connectWhenBothSet() {
        String remoteSdp;
        synchronized (this) {
            if (!localApplied || !remoteApplied || iceConnectionState != IceConnectionState.NEW) {
                return;
            }
            remoteSdp = remoteDescription.description;
        }
        changeIce(IceConnectionState.CHECKING);
        changeIce(IceConnectionState.CONNECTED);
        for (DataChannel channel : dataChannels) {
            channel.setState(DataChannel.State.OPEN);
        }
        Map<String, MediaStream> streams = new LinkedHashMap<>();
        List<String> channelLabels = new ArrayList<>();
        String kind = "";
        for (String line : remoteSdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                kind = line.substring(2, line.indexOf(' ') > 0 ? line.indexOf(' ') : line.length());
            } else if (line.startsWith("a=msid:")) {
                String[] ids = line.substring(7).trim().split(" ");
                if (ids.length == 2) {
                    MediaStream stream = streams.computeIfAbsent(ids[0], MediaStream::new);
                    if (MediaStreamTrack.VIDEO_TRACK_KIND.equals(kind)) {
                        stream.addTrack(new VideoTrack(ids[1]));
                    } else if (MediaStreamTrack.AUDIO_TRACK_KIND.equals(kind)) {
                        stream.addTrack(new AudioTrack(ids[1]));
                    }
                }
            } else if (line.startsWith("a=x-datachannel:")) {
                channelLabels.add(line.substring(16).trim());
            }
        }
        for (MediaStream stream : streams.values()) {
            observer.onAddStream(stream);
            List<MediaStreamTrack> tracks = new ArrayList<>(stream.audioTracks);
            tracks.addAll(stream.videoTracks);
            for (MediaStreamTrack track : tracks) {
                observer.onAddTrack(new RtpReceiver(track), new MediaStream[]{stream});
            }
        }
        for (String label : channelLabels) {
            DataChannel channel = new DataChannel(label);
            channel.setState(DataChannel.State.OPEN);
            observer.onDataChannel(channel);
        }
    }

    /**
     * The SDP written here has no ICE credentials or fingerprint lines and one fixed codec per
     * kind, unlike the descriptions the SDK generates.
     */
    private synchronized String writeSdp() {
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n")
                .append("o=- ").append(sessionId).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n");
        boolean dtls = configuration.enableDtlsSrtp == null || configuration.enableDtlsSrtp;
        String profile = dtls ? "UDP/TLS/RTP/SAVPF" : "RTP/SAVPF";
        int mid = 0;
        for (MediaStreamTrack track : localTracks.values()) {
            boolean video = MediaStreamTrack.VIDEO_TRACK_KIND.equals(track.kind());
            String streamId = localStreamOfTrack.getOrDefault(track.id(), DEFAULT_STREAM);
            sdp.append("m=").append(track.kind()).append(" 9 ").append(profile).append(video ? " 96" : " 111").append("\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=mid:").append(mid++).append("\r\n")
                    .append("a=sendrecv\r\n")
                    .append("a=rtpmap:").append(video ? "96 VP8/90000" : "111 opus/48000/2").append("\r\n")
                    .append("a=msid:").append(streamId).append(' ').append(track.id()).append("\r\n");
        }
        // The SDK puts no data channel labels in SDP and announces remote channels in-band over
        // SCTP; this stub writes each label on an a=x-datachannel line, which connectWhenBothSet
        // reads back to raise onDataChannel.
        if (!dataChannels.isEmpty()) {
            sdp.append("m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=mid:").append(mid).append("\r\n");
            for (DataChannel channel : dataChannels) {
                sdp.append("a=x-datachannel:").append(channel.label()).append("\r\n");
            }
        }
        return sdp.toString();
    }
}

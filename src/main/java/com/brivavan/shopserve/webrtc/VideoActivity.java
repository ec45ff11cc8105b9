/*
 * Runs one side of a one-to-one video call that two channels drive. A WebSocket carries signaling:
 * registration, call acceptance, SDP offers and answers, and ICE candidates. HTTP requests made
 * through the base class's com_post_data_json_hidden, whose replies return in receive_data_json by
 * request id, create the call record, poll its status and close it. Startup is gated on camera and
 * microphone permission. The WebSocket registers first, and only a successful register_response
 * hands control to the main thread to build the PeerConnection. Incoming offers and candidates
 * need peerConnection and observer, which only exist once createPeerConnection has run.
 */
package com.brivavan.shopserve.webrtc;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * Button clicks come back to this activity itself through onClick, because the activity implements
 * the click listener.
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "VideoActivity";

    private SurfaceViewRenderer localSurfaceView;
    private SurfaceViewRenderer remoteSurfaceView;

    private VideoTrack videoTrack;
    private AudioTrack audioTrack;
    private VideoCapturer videoCapturer;
    private SurfaceTextureHelper surfaceTextureHelper;

    private EglBase eglBase;
    /**
     * Created in createPeerConnection. The signaling callbacks dereference it without a null
     * check, so they depend on registration having completed first.
     */
    private PeerConnection peerConnection;
    private PeerConnectionFactory peerConnectionFactory;//Peer连接工厂
    private List<PeerConnection.IceServer> iceServers;
    /**
     * Only ever assigned a new empty list, so every addTrack call receives no stream ids.
     */
    private List<String> streamList;//流媒体列表

    /**
     * Data channel opened on the peer connection. sendMessage writes to it.
     */
    private DataChannel channel;
    private WebSocketClient webSocketClient;
    /**
     * Signaling endpoint, built once from the server host when the activity is instantiated.
     */
    private String url = "ws://"+ MyCommon.getServerHost+":9987/websocket_one_to_one";

    /**
     * SDP observer shared by createOffer, createAnswer, setRemoteDescription and
     * setLocalDescription. It is assigned at the end of createPeerConnection.
     */
    private MySdpObserver observer;

    //发起方，给谁打电话
    private String userCodeSend = "";
    /**
     * userCodeSend is always reported as the sender and userCodeReceive as the recipient in every
     * outgoing signaling and HTTP message.
     */
    private String userCodeReceive = "";
    /**
     * An empty value marks an outgoing call that still has to be created through sendVideo. A
     * non-empty value is an existing call record whose status is polled.
     */
    private String messageCode = "";

    /**
     * Set in onDestroy so that the one-second status polling threads stop issuing new requests.
     */
    private Boolean isLose = false;
    private Button btReFuse;
    private Button btReCall;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity. This
     * lets the WebSocket thread move createPeerConnection onto that thread by posting the string
     * "open".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other string, or a message with an empty obj, is ignored.
            if (msg != null) {
                String str = (String) msg.obj;
                if (!TextUtils.isEmpty(str)) {
                    switch (str) {
                        case "open":
                            createPeerConnection();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call identities and the optional call record code come from the launching intent,
        // before permission checks start the connection.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        userCodeSend = getIntent().getStringExtra("userCodeSend");
        userCodeReceive = getIntent().getStringExtra("userCodeReceive");
        messageCode = getIntent().getStringExtra("messageCode");
        localSurfaceView = findViewById(R.id.LocalSurfaceView);
        remoteSurfaceView = findViewById(R.id.RemoteSurfaceView);
        btReFuse = findViewById(R.id.bt_refuse);
        btReCall = findViewById(R.id.bt_recall);
        btReCall.setOnClickListener(this);
        btReFuse.setOnClickListener(this);
        findViewById(R.id.headerBack).setOnClickListener(this);
        ((TextView)findViewById(R.id.headerTitle)).setText("视频通话");
        // The speakerphone is switched on before permissions are checked, so audio routing is set
        // even if the user then denies access.
        openSpeaker();
        initPermission();
    }

    /**
     * A null view is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.headerBack:
                finish();
                break;
            // Refusing only notifies the server. The screen closes when the close request's reply
            // arrives as id 4.
            case R.id.bt_refuse:
                sendClose();
                break;
            // Accepting hides the button, tells the caller over the WebSocket with an incall
            // message whose isSucceed is 1, and separately records the receipt over HTTP.
            case R.id.bt_recall:
                btReCall.setVisibility(View.GONE);
                reCall();
                receipt();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the WebSocket client with anonymous callbacks that run on the library's own thread.
     * Failures during construction or connect are only logged.
     */
    private void connectionWebsocket() {
        try {
            webSocketClient = new WebSocketClient(URI.create(url)) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    Log.e(TAG, "onOpen == Status == " + handshakedata.getHttpStatus() + " StatusMessage == " + handshakedata.getHttpStatusMessage());
                    //注册
                    Model model = new Model("register", getFromName(), getFrom(),getToName(), getTo());
                    Gson gson = new Gson();
                    String json = gson.toJson(model);
                    // Registration sends this user's code as from and the peer's code as to. The
                    // server's register_response then decides whether peer setup can start.
                    webSocketClient.send(json);
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, "onMessage == " + message);
                    if (!TextUtils.isEmpty(message)) {
                        Gson gson = new Gson();
                        // Every incoming frame is parsed as a Model. Frames with no id are
                        // dropped. The isSucceed value is read once and used by the id cases
                        // below, where 1 means success and 2 means failure.
                        Model model = gson.fromJson(message, Model.class);
                        if (model != null) {
                            String modelId = model.getId();
                            if (TextUtils.isEmpty(modelId)) {
                                return;
                            }
                            int success = model.getIsSucceed();
                            switch (modelId) {
                                case "register_response":
                                    //注册成功
                                    if (success == 1) {
                                        // createPeerConnection touches views and camera capture,
                                        // so it is posted to the handler rather than run on the
                                        // socket thread.
                                        Message msg = new Message();
                                        msg.obj = "open"; //TCP 通道打开，开启P2P连接。
                                        handler.sendMessage(msg);
                                        Log.e(TAG, "连接成功");
                                    } else if (success == 2) {
                                        Log.e(TAG, "注册失败，已经注册");
                                    }
                                    break;
                                case "call_response":
                                    //打电话
                                    if (success == 1) {
                                        Log.e(TAG, "======此处不会被执行========");
                                    } else if (success == 2) {
                                        Log.e(TAG, "对方不在线，连接失败");
                                    }
                                    break;
                                // The side that placed the call receives this when the other side
                                // accepts. Only that success starts the offer, so the caller is
                                // always the offering side.
                                case "incall_response":
                                    if (success == 1) {
                                        Log.e(TAG, "被呼叫者已接听，呼叫方开始创建sdp offer");
                                        Log.e(TAG, "====1:createOffer====");
                                        createOffer();
                                    } else if (success == 2) {
                                        Log.e(TAG, "对方拒绝接听");
                                    }
                                    break;
                                // Offers and answers both arrive under the id "offer", because
                                // answer() also sends that id. The SDP type inside decides whether
                                // an answer must be produced.
                                case "offer":
                                    SessionDescription sdp = model.getSessionDescription();
                                    // The remote description is applied before createAnswer is
                                    // called. The answer is generated against the remote offer
                                    // just set.
                                    peerConnection.setRemoteDescription(observer, sdp);
                                    if (sdp.type == SessionDescription.Type.OFFER) {  //接收SDP Offer，如果对方是offer，收到后发送answer.
                                        Log.e(TAG, "====4:setRemoteDescription====");
                                        Log.e(TAG, "====5:createAnswer====");
                                        createAnswer();
                                    } else if (sdp.type == SessionDescription.Type.ANSWER) { //收到SDP Answer
                                        Log.e(TAG, "====8:setRemoteDescription====");
                                    }
                                    break;
                                case "candidate":     //接收ICE Candidate消息
                                    IceCandidate iceCandidate = model.getIceCandidate();
                                    // Candidates that fail to parse into an IceCandidate are
                                    // skipped rather than passed to the peer connection.
                                    if (iceCandidate != null) {
                                        peerConnection.addIceCandidate(iceCandidate);
                                    }
                                    break;
                                default:
                            }
                        }
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.e(TAG, "onClose == code " + code + " reason == " + reason + " remote == " + remote);
                }

                @Override
                public void onError(Exception ex) {
                    Log.e(TAG, "onError== " + ex.getMessage());
                }
            };
            // connect() returns at once. Registration happens later in onOpen.
            webSocketClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "socket Exception : " + e.getMessage());
        }
    }

    /**
     * Builds the whole media stack in a fixed order. It initializes the factory, creates the
     * shared EGL context, builds the factory on that context, and creates the peer connection with
     * one STUN server. It then opens a data channel, starts local capture, and finally creates the
     * SDP observer used by later offer and answer steps.
     */
    private void createPeerConnection() {
        //1:初始化PeerConnectionFactory
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(this)
                .setEnableInternalTracer(true)
                .setFieldTrials("WebRTC-H264HighProfile/Enabled/")
                .createInitializationOptions());
        // This EGL context is shared by the codec factories and both renderers, so it must exist
        // before initView runs.
        eglBase = EglBase.create();
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        options.disableEncryption = false; //不关闭加密
        // Network monitoring is turned off here, so the factory does not watch for network
        // changes.
        options.disableNetworkMonitor = true; // 关闭网络监视
        // The encoder factory receives true for both of its flags, which enables the Intel VP8
        // encoder and H.264 High Profile. The H264HighProfile field trial set above goes with
        // this.
        peerConnectionFactory = PeerConnectionFactory.builder()
                .setVideoDecoderFactory(new DefaultVideoDecoderFactory(eglBase.getEglBaseContext()))
                .setVideoEncoderFactory(new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, true))
                .setOptions(options)
                .createPeerConnectionFactory();
        //2：创建PeerConnection
        iceServers = new ArrayList<>();
        // The only ICE server is a public STUN server, so candidates are host or server-reflexive.
        // No relay is configured.
        PeerConnection.IceServer iceServer = PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer();
        iceServers.add(iceServer);

        streamList = new ArrayList<>();
        PeerConnection.RTCConfiguration rtcConfiguration = new PeerConnection.RTCConfiguration(iceServers);
        rtcConfiguration.enableDtlsSrtp = true;  //是否采用DTLS方式加密，如果为false，则采用了SRTP
        PeerConnectionObserver pcObserver = getObserver();
        // The observer is created first and kept, so that a data channel observer can be attached
        // to it after the channel exists.
        peerConnection = peerConnectionFactory.createPeerConnection(rtcConfiguration, pcObserver);

        DataChannel.Init init = new DataChannel.Init();
        // When the factory returns no connection, no data channel is made. The capture code that
        // follows still calls peerConnection directly.
        if (peerConnection != null) {
            channel = peerConnection.createDataChannel("channel", init);
        }
        pcObserver.setObserver(new DateChannelObserver());
        initView();

        //SDP observer初始化
        initObserver();
    }

    /**
     * Both renderers must be bound to the EGL context before any track is given to them as a sink.
     */
    private void initView() {
        initSurfaceview(localSurfaceView);
        initSurfaceview(remoteSurfaceView);

        startLocalVideoCapture(localSurfaceView);  //有本地视频流
        startLocalAudioCapture();  //有本地音频流
    }

    /**
     * Both local and remote views get identical settings, including mirroring and aspect-fill
     * scaling, which crops rather than letterboxes.
     */
    private void initSurfaceview(SurfaceViewRenderer surfaceView) {
        surfaceView.init(eglBase.getEglBaseContext(), null);  //绑定egl
        surfaceView.setMirror(true);
        surfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        surfaceView.setKeepScreenOn(true);
        // The renderer surface is placed in the media overlay layer so one view can sit above the
        // other.
        surfaceView.setZOrderMediaOverlay(true);
        surfaceView.setEnableHardwareScaler(false);
    }

    /** 采集本地视频 */
    private void startLocalVideoCapture(SurfaceViewRenderer localVideoView) {
        VideoSource videoSource = peerConnectionFactory.createVideoSource(true);
        // The capture helper thread is named after the calling thread, which is the main thread
        // here.
        surfaceTextureHelper = SurfaceTextureHelper.create(Thread.currentThread().getName(), eglBase.getEglBaseContext());
        videoCapturer = createVideoCapturer();
        // The capturer sends frames into the video source's capturer observer. The track created
        // below carries those frames both to the local renderer and to the peer.
        videoCapturer.initialize(surfaceTextureHelper, this, videoSource.getCapturerObserver());
        // Capture is requested at 320x240 and 60 frames per second. The camera may deliver the
        // closest format it supports.
        videoCapturer.startCapture(320, 240, 60);
        videoTrack = peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource);
        videoTrack.addSink(localVideoView); /** 视频轨道绑定画布*/
        //MediaStream
        MediaStream localMediaStream = peerConnectionFactory.createLocalMediaStream("ARDAMS");  //创建本地媒体流
        // The track is registered twice: once by addTrack with the empty stream id list, and once
        // inside a local stream passed to addStream.
        localMediaStream.addTrack(videoTrack);
        //add video track
        peerConnection.addTrack(videoTrack, streamList);
        //add stream
        peerConnection.addStream(localMediaStream);
    }

    private void startLocalAudioCapture() {
        // All four audio processing constraints are mandatory. The source applies echo
        // cancellation, gain control, high-pass filtering and noise suppression.
        MediaConstraints audioConstraints = new MediaConstraints();
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));

        AudioSource audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
        audioTrack = peerConnectionFactory.createAudioTrack("ARDAMSa0", audioSource);
        // The volume of 10 applies to this local audio track. A second stream, also labeled
        // ARDAMS, is created for audio.
        audioTrack.setVolume(10);
        //MediaStream
        MediaStream localMediaStream = peerConnectionFactory.createLocalMediaStream("ARDAMS");
        localMediaStream.addTrack(audioTrack);
        //add audio track
        peerConnection.addTrack(audioTrack, streamList);
        //add stream
        peerConnection.addStream(localMediaStream);
    }

    /**
     * One observer serves both roles. On a created offer or answer it sets that description as
     * local and sends it over the WebSocket. The success and failure callbacks of set operations
     * are left to MySdpObserver.
     */
    private void initObserver() {
        observer = new MySdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                // The observer passes itself as the callback for setLocalDescription, so that
                // step's result also returns to MySdpObserver.
                peerConnection.setLocalDescription(this, sessionDescription);
                SessionDescription.Type type = sessionDescription.type;
                Log.e(TAG, "onCreateSuccess ==  type == " + type);
                if (type == SessionDescription.Type.OFFER) { //jsep create offer
                    Log.e(TAG, "====2:setLocalDescription====");
                    Log.e(TAG, "====3:send offer sdp====");
                    offer(sessionDescription);
                } else if (type == SessionDescription.Type.ANSWER) {
                    Log.e(TAG, "====6:setLocalDescription====");
                    Log.e(TAG, "====7:send answer sdp====");
                    answer(sessionDescription);
                } else if (type == SessionDescription.Type.PRANSWER) {
                }
            }
        };
    }

    /** create offer */
    private void createOffer() {
        // The offer asks to receive video. No audio receive constraint is added.
        MediaConstraints pcConstraints = new MediaConstraints();
        pcConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        peerConnection.createOffer(observer, pcConstraints); /** 创建offer */
    }

    private void createAnswer() {
        MediaConstraints pcConstraints = new MediaConstraints();
        pcConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        peerConnection.createAnswer(observer, pcConstraints); /** 创建answer */
    }

    /**
     * Sends the local offer SDP to the peer under the id "offer".
     */
    private void offer(SessionDescription sessionDescription) {
        Model model = new Model(getFromName(), getFrom(), getToName(), getTo());
        model.setId("offer");
        model.setSessionDescription(sessionDescription);
        Gson gson = new Gson();
        String json = gson.toJson(model);
        Log.e(TAG, " offer " + json);
        webSocketClient.send(json);
    }

    /**
     * Sends the local answer SDP under the same id "offer" as an offer. The receiver tells the two
     * apart by the SDP type, so this id and the switch in onMessage must change together.
     */
    private void answer(SessionDescription sessionDescription) {
        Model model = new Model(getFromName(), getFrom(), getToName(), getTo());
        model.setId("offer");
        model.setSessionDescription(sessionDescription);
        Gson gson = new Gson();
        String json = gson.toJson(model);
        Log.e(TAG, " answer " + json);
        webSocketClient.send(json);
    }

    /**
     * Called from the peer connection observer for each locally gathered candidate. It forwards
     * the candidate to the peer under the id "candidate".
     */
    private void setIceCandidate(IceCandidate iceCandidate) {
        Model model = new Model(getFromName(), getFrom(), getToName(), getTo());
        model.setId("candidate");
        model.setCandidate(iceCandidate);
        Gson gson = new Gson();
        String json = gson.toJson(model);
        Log.d(TAG, "setIceCandidate : " + json);
        webSocketClient.send(json);
    }

    /**
     * The callee's acceptance. With isSucceed 1, the caller's onMessage receives it as
     * incall_response and starts createOffer.
     */
    private void reCall() {
        Model model = new Model(getFromName(), getFrom(), getToName(), getTo());
        model.setId("incall");
        model.setIsSucceed(1);
        Gson gson = new Gson();
        String json = gson.toJson(model);
        Log.d(TAG, "reCall : " + json);
        webSocketClient.send(json);
    }

    /**
     * The name and code getters return the same fields. Name and code are both the user code.
     */
    private String getFromName() {
        return userCodeSend;
    }

    private String getToName() {
        return userCodeReceive;
    }

    private String getTo() {
        return userCodeReceive;
    }

    private String getFrom() {
        return userCodeSend;
    }

    /**
     * Prefers the Camera2 API when the device supports it and falls back to Camera1. The true
     * argument asks Camera1 to capture to a texture.
     */
    private VideoCapturer createVideoCapturer() {
        if (Camera2Enumerator.isSupported(this)) {
            return createCameraCapturer(new Camera2Enumerator(this));
        } else {
            return createCameraCapturer(new Camera1Enumerator(true));
        }
    }

    /**
     * Tries every front-facing camera in enumeration order and returns the first capturer that is
     * created. If none works, it tries the remaining cameras the same way.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        Log.d(TAG, "Looking for front facing cameras.");
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating front facing camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Front facing camera not found, try something else
        Log.d(TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating other camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Reached only when no camera of either kind produced a capturer.
        return null;
    }

    /**
     * 接收到对方连接请求,设置远端流媒体
     */
    private PeerConnectionObserver getObserver() {

        // Calls the base PeerConnectionObserver methods first, then adds behaviour. Candidates are
        // forwarded to the peer, and an incoming stream is attached to the screen.
        return new PeerConnectionObserver() {
            /** 本地ICE Candidate生成时 */
            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                super.onIceCandidate(iceCandidate);
                setIceCandidate(iceCandidate); //发送本地ICE Candidate到对方
            }

            /** receive remote stream.(所有人 连接ice成功，接收远端流媒体) */
            @Override
            public void onAddStream(MediaStream mediaStream) {
                // Only the first video track and the first audio track of a remote stream are
                // used. Extra tracks are ignored.
                super.onAddStream(mediaStream);
                Log.d(TAG, "onAddStream : " + mediaStream.toString());
                List<VideoTrack> videoTracks = mediaStream.videoTracks;
                if (videoTracks != null && videoTracks.size() > 0) {
                    VideoTrack remoteVideoTrack = videoTracks.get(0);
                    if (remoteVideoTrack != null) {
                        Log.d(TAG,"onAddStream111 : " + remoteVideoTrack.toString());
                        // The remote picture is drawn on remoteSurfaceView. The renderer must
                        // already have been initialized in initView.
                        remoteVideoTrack.addSink(remoteSurfaceView);  //视频轨道绑定画布
                    }
                }
                List<AudioTrack> audioTracks = mediaStream.audioTracks;
                if (audioTracks != null && audioTracks.size() > 0) {
                    AudioTrack remoteAudioTrack = audioTracks.get(0);
                    if (remoteAudioTrack != null) {
                        Log.d(TAG,"onAddStream222 : " + remoteAudioTrack.toString());
                        remoteAudioTrack.setVolume(10);
                    }
                }
            }
        };
    }

    /**
     * Sends the text as a non-binary buffer of the string's bytes. It needs channel to have been
     * created in createPeerConnection.
     */
    private void sendMessage(String text) {
        byte[] msg = text.getBytes();
        ByteBuffer direct = ByteBuffer.wrap(msg);
        DataChannel.Buffer buffer = new DataChannel.Buffer(direct, false);
        channel.send(buffer);
    }

    /**
     * Changes routing only when the speakerphone is off. It then enters communication mode, turns
     * on the speaker and raises voice-call volume to the device maximum. When the speaker is
     * already on, nothing is changed.
     */
    private void openSpeaker() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);// 设置声音模式
                audioManager.setSpeakerphoneOn(true);// 打开免提
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                        0);// 设置为最大声音
                Log.e("ac", "single chat room speaker close,now is going to open it..." + audioManager.isSpeakerphoneOn());
            } else {
                Log.e("ac", "single chat room speaker have open..." + audioManager.isSpeakerphoneOn());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns to normal audio mode. It turns the speaker off and sets voice-call volume to the
     * maximum only when the speaker was on.
     */
    public void closeSpeaker() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                            0);// 设置为最大声音
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Capture is stopped before its texture helper and the EGL context are released, so no frames
     * arrive on a released surface. Each disposed field is set to null, which makes a repeat call
     * skip it.
     */
    private void close() {
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
        if (audioTrack != null) {
            audioTrack.dispose();
            audioTrack = null;
        }
        if (videoTrack != null) {
            videoTrack.dispose();
            videoTrack = null;
        }
        // The connection is closed but the field keeps its reference. The factory that created it
        // is disposed next.
        if (peerConnection != null) {
            peerConnection.close();
        }
        if (peerConnectionFactory != null) {
            peerConnectionFactory.dispose();
            peerConnectionFactory = null;
        }
        if (webSocketClient != null) {
            webSocketClient.close();
        }
        if (localSurfaceView != null) {
            localSurfaceView.release();
        }
        if (remoteSurfaceView != null) {
            remoteSurfaceView.release();
        }
    }

    /**
     * After releasing media, the speaker is restored and polling is stopped. The close is then
     * reported to the server.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        close();
        closeSpeaker();
        isLose = true;
        // Reports the call as closed even on a normal exit. Its id 4 reply calls finish again on
        // an activity that is already being destroyed.
        sendClose();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Request id 5 asks for the peer's user record, signed with a timestamp and a signature
     * derived from it.
     */
    private void getUserInfo(){
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSignTest(timestr);
        JSONObject json = new JSONObject();
        try {
            json.put("timeStr", timestr);
            json.put("sign", sign);
            json.put("userCode", userCodeReceive);
        } catch (Exception e){
            e.printStackTrace();
        }
        com_post_data_json_hidden(MyCommon.getHttpUrl("User/InfoUser"), json, 5);
    }

    /**
     * Request id 1 creates a video message record for a new call. Its reply supplies the
     * messageCode that status polling needs.
     */
    private void sendVideo(String message){
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSignTest(timestr);
        JSONObject json = new JSONObject();
        try {
            json.put("timeStr", timestr);
            json.put("sign", sign);
            json.put("userCodeSend", userCodeSend);
            json.put("userCodeReceive", userCodeReceive);
            json.put("message", message);
            json.put("messageType", "video");
        } catch (Exception e){
            e.printStackTrace();
        }
        com_post_data_json_hidden(MyCommon.getHttpUrl("Message/Add"), json, 1);
    }

    /**
     * Request id 2 asks for the call's current connect status. Each reply can schedule the next
     * request, which forms the polling loop.
     */
    private void getConnectStatusByCode(String messageCode){
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSignTest(timestr);
        JSONObject json = new JSONObject();
        try {
            json.put("timeStr", timestr);
            json.put("sign", sign);
            json.put("messageCode", messageCode);
            // The request is sent inside the try, so a failure while building the JSON skips the
            // request.
            com_post_data_json_hidden(MyCommon.getHttpUrl("Message/MessageVideoInfo"), json, 2);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Request id 3 marks the call as answered, using the messageCode received from the intent or
     * from request 1.
     */
    private void receipt(){
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSignTest(timestr);
        JSONObject json = new JSONObject();
        try {
            json.put("timeStr", timestr);
            json.put("sign", sign);
            json.put("messageCode", messageCode);
        } catch (Exception e){
            e.printStackTrace();
        }
        com_post_data_json_hidden(MyCommon.getHttpUrl("Message/MessageVideoReceipt"), json, 3);
    }

    /**
     * Request id 4 reports this user ending the call. Its reply closes the screen.
     */
    private void sendClose(){
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSignTest(timestr);
        JSONObject json = new JSONObject();
        try {
            json.put("timeStr", timestr);
            json.put("sign", sign);
            json.put("userCode", userCodeSend);
            json.put("messageCode", messageCode);
        } catch (Exception e){
            e.printStackTrace();
        }
        com_post_data_json_hidden(MyCommon.getHttpUrl("Message/MessageVideoClose"), json, 4);
    }

    /**
     * All HTTP replies arrive here and are routed by the id given when each request was made.
     */
    @Override
    protected void receive_data_json(Object obj, int id) {
        if (id == 1){
            try {
                JSONObject data = (JSONObject)obj;
                JSONObject message = data.getJSONObject("message");
                // The new record's code replaces the field, and the first status poll begins
                // immediately.
                messageCode = message.getString("messageCode");
                getConnectStatusByCode(messageCode);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if (id == 2){
            try {
                JSONObject data = (JSONObject)obj;
                JSONObject ms = data.getJSONObject("messageVideo");
                // This local messageCode shadows the field. The polling thread below captures it
                // from the reply.
                String connectStatus = ms.getString("connectStatus");
                String messageCode = ms.getString("messageCode");
                // Any of the four end states, whether cancelled or closed by either side, finishes
                // the activity. The next poll is still scheduled, but its status check stops the
                // loop.
                if (connectStatus.equals("sendCancel")){
                    finish();
                }
                if (connectStatus.equals("sendClose")){
                    finish();
                }
                if (connectStatus.equals("receiveCancel")){
                    finish();
                }
                if (connectStatus.equals("receiveClose")){
                    finish();
                }

                // 通话未结束时每秒轮询一次状态
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            // Polling continues only while the call is waiting for a receipt or
                            // has one. The status is fixed at the value of this reply, and each
                            // reply starts one new thread. For example, a waitReceipt reply sleeps
                            // 1000 ms and issues one more request.
                            if (connectStatus.equals("waitReceipt") || connectStatus.equals("hadReceipt")) {
                                // After onDestroy sets isLose, a thread that is already sleeping
                                // makes no further request.
                                if (!isLose) {
                                    getConnectStatusByCode(messageCode);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }).start();

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if (id == 3){
            try {
                JSONObject data = (JSONObject)obj;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if (id == 4){
            try {
                JSONObject data = (JSONObject)obj;
                // Any reply to the close request, whatever its content, ends the activity.
                finish();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if (id == 5){
            try {
                JSONObject data = (JSONObject)obj;
                JSONObject user = data.getJSONObject("user");
                String headImg = user.getString("headImg");
                RequestOptions options1 = new RequestOptions()
                        .error(R.mipmap.def_none);
                RequestOptions options22 = RequestOptions.bitmapTransform(new RoundedCorners(10)).dontAnimate();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * A plain-string reply to request 1 closes the screen, so no call record is available to poll.
     */
    @Override
    protected void receive_data_json1(String str, int id) {
        if (id == 1){
            finish();
        }
    }




    /**
     * Both permissions are needed before any connection starts: the camera for capture and the
     * microphone for the audio track.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Matched in onRequestPermissionsResult so that only this activity's request runs the startup
     * path.
     */
    private final int mRequestCode = 100;// 权限请求码

    /**
     * Collects the permissions not yet granted. If any are missing, the full permissions array is
     * requested, not only the missing ones. Otherwise startup runs at once.
     */
    private void initPermission() {
        mPermissionList.clear();// 清空没有通过的权限
        //逐个判断需要的权限是否已经通过，没有通过就添加到列表中

        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(mContext, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        } else {
            //说明权限都已经通过，可以做你想做的事情去
            connectionWebsocket();
            // Startup opens the signaling socket and fetches the peer's info. It then either
            // creates a new call record or polls an existing one.
            getUserInfo();
            if (messageCode.equals("")) {
                sendVideo("msg");
                // The caller has nothing to accept, so the accept button is hidden for a new call.
                btReCall.setVisibility(View.GONE);
            } else {
                getConnectStatusByCode(messageCode);
            }
        }
    }

    /**
     * Repeats the startup path from initPermission once every requested permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mRequestCode == requestCode) {
            // An empty result array is treated as a denial. This is what happens when the request
            // is interrupted.
            boolean hasPermissionDismiss = grantResults.length == 0;//有权限没有通过
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            // A denial only shows a toast. The activity stays open with no socket and no call.
            if (hasPermissionDismiss) {//如果有没有被允许的权限
                Toast.makeText(VideoActivity.this, "权限未开通，请到设置里开通权限", Toast.LENGTH_SHORT).show();
            } else {
                //全部权限通过，可以进行下一步操作。。。
                connectionWebsocket();
                getUserInfo();
                if (messageCode.equals("")) {
                    sendVideo("msg");
                    btReCall.setVisibility(View.GONE);
                } else {
                    getConnectStatusByCode(messageCode);
                }
            }
        }
    }
}

/*
 * Runs a one-to-one video call between the sender and receiver codes taken from the intent. It
 * combines a WebSocket signalling channel, a WebRTC peer connection and HTTP calls that track the
 * call record. onCreate opens the socket and either creates a new call record or starts polling an
 * existing one. When the server confirms registration, the socket thread hands an "open" signal to
 * the main-thread handler, which builds the factory, the local camera and microphone tracks and
 * the SDP observer. Offers, answers and ICE candidates then travel as JSON Model objects over the
 * socket. HTTP replies come back through receive_data_json, keyed by request sign 1 to 4, and
 * decide whether to keep polling or finish.
 */
package com.brivavan.shopserve.webrtc;

import android.Manifest;
import android.app.Service;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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

public class VideoAdmActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "VideoAdmActivity";
    /**
     * Checked in onCreate before the socket opens: the camera capturer needs CAMERA and the audio
     * source needs RECORD_AUDIO.
     */
    private static final String[] RequiredPermissions = new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Shared EGL context for the codec factories, both renderers and the SurfaceTextureHelper, so
     * it must exist before initView runs; close releases it.
     */
    private EglBase eglBase;
    /**
     * Created in createPeerConnection and used only by sendMessage, so it stays null until
     * registration has succeeded.
     */
    private DataChannel channel;
    private AudioTrack audioTrack;
    private VideoTrack videoTrack;
    /**
     * Passed to addTrack as the stream id list; it is created empty, so tracks are added without
     * stream ids.
     */
    private List<String> streamList;
    /**
     * Null until the "open" signal is handled, yet the socket's "offer" and "candidate" branches
     * use it directly, so those messages rely on registration having completed first.
     */
    private PeerConnection peerConnection;
    private SurfaceViewRenderer localSurfaceView, remoteSurfaceView;

    private String userCodeSend = "";//发送者
    private String userCodeReceive = "";//接收者
    /**
     * An empty value from the intent means this device places the call. Otherwise it joins an
     * existing record. The sign 1 reply overwrites it with the server's code.
     */
    private String messageCode = "";

    private Button btReFuse, btReCall;

    /**
     * Signalling endpoint on the shared server host; connectionWebsocket connects to it once per
     * activity.
     */
    private String url = "ws://" + MyCommon.getServerHost + ":9987/websocket_one_to_one";

    private WebSocketClient webSocketClient;
    private PeerConnectionFactory peerConnectionFactory;
    /**
     * Assigned at the end of createPeerConnection through initObserver. It is the callback for
     * setRemoteDescription, createOffer and createAnswer, so those calls need createPeerConnection
     * to have finished.
     */
    private MySdpObserver observer;
    private List<PeerConnection.IceServer> iceServers;
    private VideoCapturer videoCapturer;
    private SurfaceTextureHelper surfaceTextureHelper;
    private VideoSource videoSource;
    private AudioSource audioSource;
    /**
     * Audio mode saved before openSpeaker switched to communication mode. Null means nothing needs
     * restoring; close restores the mode and clears it.
     */
    private Integer savedAudioMode;

    /**
     * Field initialisers run while the activity is built on the main thread, so this handler posts
     * there. That moves the socket thread's "open" signal onto the main thread, where the peer
     * connection and views are created.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only a String obj equal to "open" acts; any other message is ignored.
            if (msg != null){
                String msgState = (String) msg.obj;
                if (!TextUtils.isEmpty(msgState)){
                    switch (msgState) {
                        case "open":
                            createPeerConnection();//连接成功，创建p2p会话
                            break;
                    }
                }
            }
        }
    };

    /**
     * Set in onDestroy. The polling thread checks it before each new status request, which ends
     * the one-second loop once the activity is gone.
     */
    private Boolean isLose = false;

    protected PermissionChecker permissionChecker = new PermissionChecker();

    /**
     * Setup order: permission check, socket connect, then HTTP. The socket's onOpen can fire at
     * any point after connectionWebsocket returns, because connecting is asynchronous.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_adm);

        // The sender, receiver and message codes are read once here and reused for every socket
        // Model and HTTP body.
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

        checkPermissions();
        connectionWebsocket();//首先建立socket链接

        // Caller path: Message/Add creates the record, its sign 1 reply stores messageCode and
        // starts polling, and the recall button is hidden. Joining path: polling starts at once
        // with the given code.
        if(messageCode.equals("")){
            sendVideo("msg");
            btReCall.setVisibility(View.GONE);
        }else{
            getConnectStatusByCode(messageCode);
        }

        // 打开扬声器，实现免提功能
        openSpeaker();
    }

    /**
     * 检查权限
     * */
    private void checkPermissions(){
        // Granting does nothing and denial only shows a notice, so onCreate carries on with the
        // socket and call setup either way.
        permissionChecker.verifyPermissions(VideoAdmActivity.this, RequiredPermissions, new PermissionChecker.VerifyPermissionsCallback() {
            @Override
            public void onPermissionAllGranted() {
            }

            @Override
            public void onPermissionDeny(String[] permission) {
                show_msg("权限未开通");
            }
        });
    }

    /**
     * Refusing posts Message/MessageVideoClose, and its sign 4 reply finishes the activity. Recall
     * hides the button, sends "incall" over the socket and reports the receipt over HTTP with sign
     * 3.
     */
    @Override
    public void onClick(View v) {
        if(v != null){
            switch (v.getId()){
                case R.id.headerBack:
                    finish();
                    break;
                case R.id.bt_refuse:
                    sendClose();
                    break;
                case R.id.bt_recall:
                    btReCall.setVisibility(View.GONE);
                    reCall();
                    receipt();
                    break;
            }
        }
    }

    /**
     * 一对一socket链接
     * */
    private void connectionWebsocket(){
        try {
            // The client runs its callbacks on its own thread, so any UI or peer-connection setup
            // has to be posted through the handler.
            webSocketClient = new WebSocketClient(URI.create(url)) {

                //建立连接
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    // On open, a "register" Model carrying both codes is sent; the server's
                    // register_response to it decides whether the peer connection is built.
                    Log.e(TAG,"onOpen == " + "Status == " + handshakedata.getHttpStatus() + " StatusMessage == " + handshakedata.getHttpStatusMessage());

                    //向服务器注册自己
                    Model model = new Model("register",getFromName(),getFrom(),getToName(),getTo());
                    webSocketClient.send(new Gson().toJson(model));
                }

                //接收消息
                @Override
                public void onMessage(String message) {
                    Log.e(TAG,"onMessage == " + message);

                    if(!TextUtils.isEmpty(message)){
                        // Every incoming frame is parsed as a Model; only frames with a non-empty
                        // id reach the switch, and unknown ids fall through.
                        Model model = new Gson().fromJson(message,Model.class);
                        if(model != null){
                            final String id = model.getId();
                            if(!TextUtils.isEmpty(id)){
                                // Each branch treats 1 as success and 2 as failure; any other
                                // value only leads to the "offer" and "candidate" branches, which
                                // ignore it.
                                int isSucceed = model.getIsSucceed();
                                switch (id){
                                    case "register_response":
                                        if(isSucceed == 1){
                                            // Hands off to the main thread instead of calling
                                            // createPeerConnection here on the socket thread.
                                            Message msg = new Message();
                                            msg.obj = "open";
                                            handler.sendMessage(msg);
                                            Log.e(TAG,"连接成功");
                                        }else if(isSucceed == 2){
                                            Log.e(TAG,"注册失败，已经注册");
                                        }
                                        break;
                                    // This side is the caller in this branch: once the callee
                                    // accepts, it produces the offer, and the offer is later set
                                    // locally and sent from onCreateSuccess.
                                    case "incall_response"://这里还是告诉发送者必须有人接听，看ui，返回isSucceed == 1
                                        if(isSucceed == 1){
                                            Log.e(TAG,"被呼叫者已接听，呼叫方开始创建sdp offer");
                                            Log.e(TAG,"====1:createOffer====");
                                            createOffer();
                                        }else if(isSucceed == 2){
                                            Log.e(TAG,"对方拒绝接听");
                                        }
                                        break;
                                    case "call_response":
                                        if(isSucceed == 1){
                                            Log.e(TAG,"======此处不会被执行========");
                                        }else if(isSucceed == 2){
                                            Log.e(TAG,"对方不在线，连接失败");
                                        }
                                        break;
                                    // answer() also sends id "offer", so both kinds of SDP arrive
                                    // here and the SDP type chooses the branch. The callee
                                    // answers, while the caller only stores the answer.
                                    case "offer"://接收到offer或answer
                                        SessionDescription sdpOffer =  model.getSessionDescription();
                                        // 设置远端的SDP描述
                                        peerConnection.setRemoteDescription(observer, sdpOffer);
                                        // The remote offer is applied before createAnswer, so the
                                        // answer is built against it. This is step 4 to 5 of the
                                        // logged sequence; step 8 closes it on the caller.
                                        if (sdpOffer.type == SessionDescription.Type.OFFER){
                                            Log.e(TAG,"====4:setRemoteDescription====");
                                            Log.e(TAG,"====5:createAnswer====");
                                            //创建answer
                                            createAnswer();
                                        }else if (sdpOffer.type == SessionDescription.Type.ANSWER){
                                            Log.e(TAG,"====8:setRemoteDescription====");
                                        }
                                        break;
                                    case "candidate":
                                        // Remote candidates are added as they arrive, one per
                                        // message; a message without a candidate is skipped.
                                        IceCandidate iceCandidate = model.getIceCandidate();
                                        if(iceCandidate != null){
                                            //添加远端的IceCandidate
                                            peerConnection.addIceCandidate(iceCandidate);
                                        }
                                        break;
                                }
                            }
                        }
                    }
                }

                //关闭
                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.e(TAG,"onClose == " + "code " + code + " reason == " + reason + " remote == " + remote);
                }

                //异常
                @Override
                public void onError(Exception ex) {
                    Log.e(TAG,"onError== " + ex.getMessage());
                }
            };
            // connect returns without waiting, and onOpen or onError fires later on the socket
            // thread.
            webSocketClient.connect();

        } catch (Exception e) {
            // Only failures while building or starting the client land here, such as a malformed
            // URI; later socket errors go to onError.
            e.printStackTrace();
            Log.d(TAG, "socket Exception : " + e.getMessage());
        }
    }

    /**
     * 基本配置
     * */
    private void createPeerConnection() {
        //创建PeerConnectionFactory
        PeerConnectionFactory.InitializationOptions initializationOptions =
                PeerConnectionFactory.InitializationOptions.builder(this)
                        .setEnableInternalTracer(true)
                        .setFieldTrials("WebRTC-H264HighProfile/Enabled/")
                        .createInitializationOptions();
        // Global initialisation must come before the factory builder. After the factory come the
        // ICE list, config, connection, data channel, local tracks and, last, the SDP observer.
        PeerConnectionFactory.initialize(initializationOptions);

        //创建一个新的 EglBase 对象
        eglBase = EglBase.create();

        //创建PeerConnectionFactory对象，将音视频设备，“线索”：音频线索、视频线索
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        // Encryption stays on, matching enableDtlsSrtp below; the network monitor is turned off.
        options.disableEncryption = false;
        options.disableNetworkMonitor = true;
        //使用解码器和编码器工厂构建PeerConnectionFactory实例。
        peerConnectionFactory = PeerConnectionFactory.builder()
                .setVideoDecoderFactory(new DefaultVideoDecoderFactory(eglBase.getEglBaseContext()))//视频解码器
                .setVideoEncoderFactory(new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(),true, true))//视频编码器
                .setOptions(options)
                .createPeerConnectionFactory();

        //接口服务
        iceServers = new ArrayList();
        // Only one STUN entry is listed and no relay server, so candidates come from host and
        // server-reflexive addresses.
        PeerConnection.IceServer iceServer = PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer();
        iceServers.add(iceServer);

        //下面方法中，stream的集合，做做参数传进去没有用任何地方
        streamList = new ArrayList<>();

        //RTC配置
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(iceServers);
        //开启加密传输
        configuration.enableDtlsSrtp = true;

        //接收 PeerConnection 对象上的音视频和数据回调
        PeerConnectionObserver peerConnectionObserver = getObserver();
        //下面方法peerConnectionObserver用于监听候选者候选发生变化时候的回调
        peerConnection = peerConnectionFactory.createPeerConnection(configuration,peerConnectionObserver);

        //注册数据通道
        DataChannel.Init init = new DataChannel.Init();
        // Only the data channel is guarded against a null connection; it is named "channel" with
        // default init settings.
        if(peerConnection != null){
            channel = peerConnection.createDataChannel("channel", init);
        }

        // The data channel observer is handed to the peer connection observer once both exist.
        DateChannelObserver dateChannelObserver = new DateChannelObserver();
        peerConnectionObserver.setObserver(dateChannelObserver);

        //初始化视图
        initView();

        //初始化SDP观察者
        initObserver();
    }

    /**
     * 初始化视图
     * */
    private void initView(){

        // Both renderers are initialised with the shared EGL context before any track sinks frames
        // into them.
        initSurfaceview(localSurfaceView);
        initSurfaceview(remoteSurfaceView);

        //开启本地视频流
        startLocalVideoCapture(localSurfaceView);
        //开启本地音频流
        startLocalAudioCapture();
    }

    /**
     * Applies the same settings to local and remote views, including mirroring and keeping the
     * screen on while the view is shown.
     */
    private void initSurfaceview(SurfaceViewRenderer surfaceViewRenderer){
        //初始化surfaceview
        surfaceViewRenderer.init(eglBase.getEglBaseContext(),null);
        //设置是否以镜像形式显示
        surfaceViewRenderer.setMirror(true);
        //设置凭证缩放类型，说明如何渲染视频内容以适应视图。
        surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        //保持屏幕一直亮
        surfaceViewRenderer.setKeepScreenOn(true);
        //在其窗口上方显示
        surfaceViewRenderer.setZOrderMediaOverlay(true);
        //启用硬件缩放。如果启用，由于分辨率更改，帧可以以规模的FrameSinks呈现,如果禁用，帧将被渲染到设置的Surface,后续对缩放流的控制是不可用的(例如: . setScalingType()和.setScalingDirection())
        surfaceViewRenderer.setEnableHardwareScaler(false);
    }

    /**
     * 开启本地视频流
     * */
    private void startLocalVideoCapture(SurfaceViewRenderer surfaceViewRenderer){
        // 创建视频资源
        videoSource = peerConnectionFactory.createVideoSource(true);//目标是接近实时的
        //创建 SurfaceTextureHelper 实例。SurfaceTextureHelper 是用于纹理帧的辅助类。
        surfaceTextureHelper = SurfaceTextureHelper.create(Thread.currentThread().getName(),
                eglBase.getEglBaseContext());
        //VideoCapturer 类型
        videoCapturer = createVideoCapturer();
        // The capturer feeds frames through the texture helper into the video source's observer.
        // The helper runs on a thread named after the current, main, thread.
        videoCapturer.initialize(surfaceTextureHelper, this, videoSource.getCapturerObserver());
        //捕获输出的宽、高和帧率。
        videoCapturer.startCapture(320, 240, 60);
        //创建视频轨道
        videoTrack = peerConnectionFactory.createVideoTrack("ARDAMSv0",videoSource);
        //SurfaceViewRenderer：SurfaceView用于显示视频
        videoTrack.addSink(surfaceViewRenderer);


        //创建本地媒体流
        MediaStream mediaStream = peerConnectionFactory.createLocalMediaStream("ARDAMS");
        //当前的本地视频添加到媒体流中
        mediaStream.addTrack(videoTrack);

        //将视频轨道添加到PeerConnection中
        peerConnection.addTrack(videoTrack, streamList);
        //将本地流添加到PeerConnection中
        peerConnection.addStream(mediaStream);
    }

    /**
     * 开启本地音频流
     * */
    private void startLocalAudioCapture() {
        //音频约束
        MediaConstraints iceConstraints = new MediaConstraints();
        //回声消除
        iceConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
        //自动增益
        iceConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
        //高通滤波器
        iceConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
        //噪音处理
        iceConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
        //添加音频资源
        audioSource = peerConnectionFactory.createAudioSource(iceConstraints);
        //创建音频轨道
        audioTrack = peerConnectionFactory.createAudioTrack("ARDAMSa0",audioSource);
        //设置音量
        audioTrack.setVolume(10);
        //创建本地媒体流
        MediaStream mediaStream1 = peerConnectionFactory.createLocalMediaStream("ARDAMS");
        //当前的本地音频添加到媒体流中
        mediaStream1.addTrack(audioTrack);
        //将音频轨道添加到PeerConnection中
        peerConnection.addTrack(audioTrack, streamList);
        //将本地流添加到PeerConnection中
        peerConnection.addStream(mediaStream1);
    }

    /**
     * 初始化监听器
     * */
    private void initObserver(){
        //注册sdp观察者
        observer = new MySdpObserver(){
            // Fires on the WebRTC thread for both created offers and answers. It sets the SDP as
            // the local description with this same observer, then sends it over the socket
            // according to its type.
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                //设置本地描述，传入sdp
                peerConnection.setLocalDescription(this,sessionDescription);

                // The type chooses the sender: OFFER goes through offer() and ANSWER through
                // answer(), both with id "offer". PRANSWER is ignored.
                SessionDescription.Type localType = sessionDescription.type;

                Log.e(TAG,"onCreateSuccess ==  type == " + localType);
                if(localType == SessionDescription.Type.OFFER){
                    Log.e(TAG,"====2:setLocalDescription====");
                    Log.e(TAG,"====3:send offer sdp====");
                    //socket 发送offer
                    offer(sessionDescription);
                }else if(localType == SessionDescription.Type.ANSWER){
                    Log.e(TAG,"====6:setLocalDescription====");
                    Log.e(TAG,"====7:send answer sdp====");
                    //socket 发送answer
                    answer(sessionDescription);
                }else if(localType == SessionDescription.Type.PRANSWER){

                }
            }
        };
    }

    /**
     * 创建offer
     */
    private void createOffer(){
        //创建一个SDP协议的连接请求
        //设置音视频标志，是否接收
        MediaConstraints constraints = new MediaConstraints();
        // Only the video receive flag is set; no audio key is added to the offer constraints.
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo","true"));
        //创建协议需要传递一个创建成功的观察者结果对象，这个是sdp观察者
        peerConnection.createOffer(observer,constraints);
    }

    /**
     * 创建answer
     * */
    private void createAnswer(){
        //设置音视频标志
        MediaConstraints constraints = new MediaConstraints();
        // Same single video flag as in createOffer, so both sides build their SDP with matching
        // constraints.
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo","true"));
        //sdp观察者
        peerConnection.createAnswer(observer,constraints);
    }

    /**
     * 发offer
     * */
    private void offer(SessionDescription sessionDescription){
        // The four-argument Model takes names and addresses. The id and payload are set
        // afterwards, and the serialised JSON is sent as one text frame.
        Model model = new Model(getFromName(),getFrom(),getToName(),getTo());
        model.setId("offer");
        //填充信息
        model.setSessionDescription(sessionDescription);
        String json = new Gson().toJson(model);
        Log.e(TAG," offer " + json);
        webSocketClient.send(json);
    }

    /**
     * 发answer
     * */
    private void answer(SessionDescription sessionDescription){
        Model model = new Model(getFromName(),getFrom(),getToName(),getTo());
        // Sent under id "offer" on purpose, so the receiving onMessage tells offer from answer by
        // the SDP type inside.
        model.setId("offer");
        model.setSessionDescription(sessionDescription);
        final String answer = new Gson().toJson(model);
        Log.e(TAG," answer " + answer);
        webSocketClient.send(answer);
    }

    /**
     * 发candidate
     * */
    private void setIceCandidate(IceCandidate iceCandidate){
        // Called from onIceCandidate for each local candidate as the library finds it, so
        // candidates trickle to the peer one message at a time.
        Model model = new Model(getFromName(),getFrom(),getToName(),getTo());
        model.setId("candidate");
        model.setCandidate(iceCandidate);
        String candidate = new Gson().toJson(model);
        Log.d(TAG, "setIceCandidate : " + candidate);
        webSocketClient.send(candidate);
    }

    /**
     * 再次呼叫
     * */
    private void reCall(){
        // An "incall" with isSucceed 1 marks acceptance. It pairs with the incall_response branch
        // in onMessage, where isSucceed 1 leads to createOffer.
        Model model = new Model(getFromName(),getFrom(),getToName(),getTo());
        model.setId("incall");
        model.setIsSucceed(1);
        final String incall = new Gson().toJson(model);
        Log.d(TAG, "reCall : " + incall);
        webSocketClient.send(incall);
    }

    /**
     * 发送时的名称
     */
    private String getFromName() {
        // Name and address getters return the same code, so every Model carries the sender code
        // twice and the receiver code twice.
        return userCodeSend;
    }

    /**
     * 接收时的名称
     */
    private String getToName() {
        return userCodeReceive;
    }

    /**
     * 接收的地址
     * */
    private String getTo() {
        return userCodeReceive;
    }

    /**
     * 发送的地址
     * */
    private String getFrom() {
        return userCodeSend;
    }

    /**
     * 创建视频捕捉
     * */
    private VideoCapturer createVideoCapturer() {
        // Camera2 is preferred when the device supports it. Camera1 is created with texture
        // capture enabled, so both paths feed frames the same way.
        VideoCapturer videoCapturer;
        if (Camera2Enumerator.isSupported(this)) {
            videoCapturer = createCameraCapturer(new Camera2Enumerator(this));
        } else {
            videoCapturer = createCameraCapturer(new Camera1Enumerator(true));
        }
        return videoCapturer;
    }

    /**
     * 创建摄像头捕捉
     * */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        // Two passes: front-facing cameras first, then the rest. The first non-null capturer is
        // returned; null means no camera produced one.
        final String[] deviceNames = enumerator.getDeviceNames();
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
        return null;
    }

    /**
     * 链接生成的候选者的回调
     * */
    private PeerConnectionObserver getObserver() {
        // The anonymous observer extends PeerConnectionObserver. Its overrides run on WebRTC
        // threads and call the super implementation before acting.
        PeerConnectionObserver peerConnectionObserver = new PeerConnectionObserver(){

            // Forwards each local ICE candidate straight to the socket through setIceCandidate.
            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                super.onIceCandidate(iceCandidate);
                setIceCandidate(iceCandidate);
            }

            // Only the first video and first audio track of the remote stream are used. Video goes
            // to the remote renderer; audio is only given a volume, with no sink.
            @Override
            public void onAddStream(MediaStream mediaStream) {
                super.onAddStream(mediaStream);
                Log.d(TAG, "onAddStream : " +  mediaStream.toString());
                //远端图像
                List<VideoTrack> remoteVideoTracks = mediaStream.videoTracks;
                // Remote streams with no video track leave the remote view blank; no error is
                // raised.
                if(remoteVideoTracks != null && remoteVideoTracks.size() > 0){
                    VideoTrack remoteVideoTrack = remoteVideoTracks.get(0);
                    if(remoteVideoTrack != null){
                        Log.d(TAG, "onAddStream111 : " +  remoteVideoTrack.toString());
                        remoteVideoTrack.addSink(remoteSurfaceView);
                    }
                }
                //远端声音
                List<AudioTrack> remoteAudioTracks = mediaStream.audioTracks;
                if(remoteAudioTracks != null && remoteAudioTracks.size() > 0){
                    AudioTrack audioTrack = remoteAudioTracks.get(0);
                    if(audioTrack != null){
                        Log.d(TAG, "onAddStream222 : " +  audioTrack.toString());
                        // Same gain as the local audio track; 10 is the top of the library's 0 to
                        // 10 volume range.
                        audioTrack.setVolume(10);
                    }
                }
            }
        };
        return peerConnectionObserver;
    }


    /**
     * 发送消息
     * */
    private void sendMessage(String text){
        // Uses the platform default charset. The false binary flag sends a text message over the
        // data channel made in createPeerConnection.
        byte[] bytes = text.getBytes();
        DataChannel.Buffer buffer = new DataChannel.Buffer(ByteBuffer.wrap(bytes),false);
        channel.send(buffer);
    }

    /**
     * 打开扬声器
     * */
    private void openSpeaker() {
        // Changes audio only when the speakerphone is off. In that case it saves the current mode,
        // switches to communication mode, enables the speaker and sets call volume to its maximum
        // with no UI flags.
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
            // When the speaker is already on, savedAudioMode stays null, so close will not restore
            // a mode it never changed.
            if (audioManager.isSpeakerphoneOn() == false){
                savedAudioMode = audioManager.getMode();
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(true);//设置扬声器
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                        0);
                Log.e("ac", "single chat room speaker " +
                        "close,now is going to open it..." + audioManager.isSpeakerphoneOn());
            }else{
                Log.e("ac", "single chat room speaker " +
                        "have open..." + audioManager.isSpeakerphoneOn());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭扬声器
     * */
    public void closeSpeaker() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
            // Only undoes the speakerphone and sets the call stream volume to maximum again; the
            // saved audio mode is restored by close instead.
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                            0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭通信
     * */
    private void close(){
        // Teardown starts with the camera capturer and its texture helper, then the audio mode,
        // then the EGL context and the tracks. After those come the connection, sources and
        // factory, and finally the socket and renderers. Each field is nulled after release so a
        // second call skips it.
        if(videoCapturer != null){
            try {
                // stopCapture waits for the camera to stop and may throw InterruptedException; the
                // capturer is still disposed afterwards.
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if(surfaceTextureHelper != null){
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
        if(savedAudioMode != null){
            AudioManager audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
            if(audioManager != null){
                audioManager.setMode(savedAudioMode);
            }
            savedAudioMode = null;
        }
        if(eglBase != null){
            eglBase.release();
            eglBase = null;
        }
        if(audioTrack != null){
            audioTrack.dispose();
            audioTrack = null;
        }
        if(videoTrack != null){
            videoTrack.dispose();
            videoTrack = null;
        }
        // The connection is closed but its field stays set, unlike the other resources here.
        if(peerConnection != null){
            peerConnection.close();
        }
        if(videoSource != null){
            videoSource.dispose();
            videoSource = null;
        }
        if(audioSource != null){
            audioSource.dispose();
            audioSource = null;
        }
        if(peerConnectionFactory != null){
            peerConnectionFactory.dispose();
            peerConnectionFactory = null;
        }
        // Closing the socket ends signalling; any later socket send would go to a closed client.
        if(webSocketClient != null){
            webSocketClient.close();
        }
        if(localSurfaceView != null){
            localSurfaceView.release();
        }
        if(remoteSurfaceView != null){
            remoteSurfaceView.release();
        }
    }

    /**
     * close runs first, isLose stops polling, then the close request is posted. Its sign 4 reply
     * calls finish on an activity that is already being destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        close();
        isLose = true;
        sendClose();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 发送呼叫
     * */
    private void sendVideo(String content) {
        // Builds the signed body for Message/Add with sign 1. The timestamp and signature come
        // from MyCommon, and any JSON error is only logged before the request still goes out.
        String timeStr = MyCommon.getTimestr();//时间戳
        String sign = MyCommon.getSignTest(timeStr);
        JSONObject obj = new JSONObject();
        try {
            obj.put("timeStr", timeStr);
            obj.put("sign", sign);
            obj.put("userCodeSend", userCodeSend);
            obj.put("userCodeReceive", userCodeReceive);
            obj.put("message", content);
            obj.put("messageType", "video");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.com_post_data_json_hidden(MyCommon.getHttpUrl("Message/Add"), obj, 1);
    }


    /**
     * 根据code查询对方接收情况
     * */
    private void getConnectStatusByCode(String messageCode) {
        // Status query for one record, sent with sign 2. It is the request that the polling thread
        // in receive_data_json repeats.
        String timeStr = MyCommon.getTimestr();//时间戳
        String sign = MyCommon.getSignTest(timeStr);
        JSONObject obj = new JSONObject();
        try {
            obj.put("timeStr", timeStr);
            obj.put("sign", sign);
            obj.put("messageCode", messageCode);
            this.com_post_data_json_hidden(MyCommon.getHttpUrl("Message/MessageVideoInfo"), obj, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 调用接听接口  对方接听了   一对一
     * */
    private void receipt() {
        // Reports that this side picked up (sign 3). The reply is only cast, and nothing else
        // changes.
        String timeStr = MyCommon.getTimestr();//时间戳
        String sign = MyCommon.getSignTest(timeStr);

        JSONObject obj = new JSONObject();
        try {
            obj.put("timeStr", timeStr);
            obj.put("sign", sign);
            obj.put("messageCode", messageCode);

        } catch (Exception e) {
            e.printStackTrace();
        }

        this.com_post_data_json_hidden(MyCommon.getHttpUrl("Message/MessageVideoReceipt"), obj, 3);
    }


    /**
     * 调用拒绝接口
     */
    private void sendClose() {
        // Reports refusal or hang-up with the sender's code and the current messageCode. Its sign
        // 4 reply finishes the activity.
        String timeStr = MyCommon.getTimestr();//时间戳
        String sign = MyCommon.getSignTest(timeStr);

        JSONObject obj = new JSONObject();
        try {
            obj.put("timeStr", timeStr);
            obj.put("sign", sign);
            obj.put("userCode", userCodeSend);
            obj.put("messageCode", messageCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.com_post_data_json_hidden(MyCommon.getHttpUrl("Message/MessageVideoClose"), obj, 4);
    }


    /**
     * Dispatches HTTP replies by the sign passed with each request: 1 new record, 2 status, 3
     * receipt, 4 close.
     */
    @Override
    protected void receive_data_json(Object jsonDataObj, int sign) {
        if (sign == 1) {
            try {
                // The returned code replaces the field, so later close and receipt calls use the
                // server's record, and polling starts from it.
                JSONObject message = ((JSONObject) jsonDataObj).getJSONObject("message");
                messageCode = message.getString("messageCode");

                getConnectStatusByCode(messageCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (sign == 2) {
            try {
                JSONObject messageVideo = ((JSONObject) jsonDataObj).getJSONObject("messageVideo");
                String connectStatus = messageVideo.getString("connectStatus");
                // This local shadows the field, so each poll asks about the code the previous
                // reply returned.
                String messageCode = messageVideo.getString("messageCode");
                //连接状态  waitSend\等待我方发送  waitReceipt\等待对方接收    hadReceipt\已接收   receiveCancel\对方拒绝    sendCancel\我方拒绝   receiveClose\对方断开    sendClose\我方断开
                if (connectStatus.equals("sendCancel")) {//被拒绝
                    // Any of the four cancel or close statuses finishes the activity; the polling
                    // thread below still starts but makes no request for them.
                    finish();
                }
                if (connectStatus.equals("sendClose")) {//自己挂掉
                    finish();
                }
                if (connectStatus.equals("receiveCancel")) {//对方拒绝
                    finish();
                }
                if (connectStatus.equals("receiveClose")) {//对方挂掉
                    finish();
                }

                // Each status reply schedules at most one follow-up after about one second, which
                // makes a loop. For example, waitReceipt, then waitReceipt, then hadReceipt keep
                // polling, and receiveClose finishes and stops. waitSend or an unknown status ends
                // polling without finishing.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            if (connectStatus.equals("waitReceipt") || connectStatus.equals("hadReceipt")) {
                                // Checked after the sleep, so a reply that arrives after onDestroy
                                // does not restart the loop.
                                if(!isLose){
                                    getConnectStatusByCode(messageCode);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (sign == 3) {//对方接听
            try {
                // The receipt reply is only cast; a non-JSONObject result throws and is logged.
                JSONObject messageVideoReceipt = ((JSONObject) jsonDataObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (sign == 4) {//挂掉
            try {
                JSONObject messageVideoReceipt = ((JSONObject) jsonDataObj);
                // Finish happens only after the server answers the close request, and only when
                // the reply is a JSONObject.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A sign 1 reply delivered as a string through this callback finishes the activity; other
     * signs are ignored here.
     */
    @Override
    protected void receive_data_json1(String jsonDataObj, int sign) {
        if (sign == 1) {

            finish();

        }
    }

}

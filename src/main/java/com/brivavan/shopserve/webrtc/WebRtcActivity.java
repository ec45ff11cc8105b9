/*
 * Runs a video call signalled over a websocket in a fixed order. connect opens the socket and
 * sends register, and a register_response with isSucceed 1 builds the peer connection and starts
 * the camera. The callee answers a call with incall, and an accepted incall_response makes the
 * caller create an offer. Offers, answers and ICE candidates then flow through receive and
 * sendModel. Websocket callbacks arrive off the UI thread, so view work is posted with
 * runOnUiThread, and peerConnection and observer stay null until registration succeeds.
 */
package com.brivavan.shopserve.webrtc;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivavan.shopserve.R;
import com.google.gson.Gson;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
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

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One-to-one call demo on the websocket address saved by MainActivity: connect registers the "from" user, call rings
 * the "to" user, the callee answers (recall) or refuses; then offer/answer and candidates go as in VideoActivity.
 */
public class WebRtcActivity extends Activity {
    private final static String TAG = "WebRtcActivity";

    private SurfaceViewRenderer localSurfaceView;
    private SurfaceViewRenderer remoteSurfaceView;
    private EditText tvFrom, tvFromName, tvTo, tvToName;
    private TextView tvIscall;

    private EglBase eglBase;
    private PeerConnectionFactory peerConnectionFactory;
    private PeerConnection peerConnection;
    private VideoCapturer videoCapturer;
    private SurfaceTextureHelper surfaceTextureHelper;
    private WebSocketClient webSocketClient;
    private MySdpObserver observer;
    private final Gson gson = new Gson();

    /**
     * connect sets from and fromName, while the call button or an incoming call sets to and
     * toName; sendModel copies all four into each message.
     */
    private String from = "", fromName = "", to = "", toName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webrtc);
        localSurfaceView = findViewById(R.id.LocalSurfaceView);
        remoteSurfaceView = findViewById(R.id.RemoteSurfaceView);
        tvFrom = findViewById(R.id.tv_from);
        tvFromName = findViewById(R.id.tv_from_name);
        tvTo = findViewById(R.id.tv_to);
        tvToName = findViewById(R.id.tv_to_name);
        tvIscall = findViewById(R.id.tv_iscall);
        findViewById(R.id.bt_connect).setOnClickListener(v -> connect());
        findViewById(R.id.bt_call).setOnClickListener(v -> {
            // The callee is read from the text fields when the button is pressed; isSucceed 0
            // carries no status.
            to = tvTo.getText().toString().trim();
            toName = tvToName.getText().toString().trim();
            sendModel("call", 0);
        });
        // isSucceed 1 accepts the ringing call; the caller reacts in its incall_response case.
        findViewById(R.id.bt_recall).setOnClickListener(v -> sendModel("incall", 1));
        findViewById(R.id.bt_refuse).setOnClickListener(v -> {
            // 2 tells the caller the call was refused before this screen closes.
            sendModel("incall", 2);
            finish();
        });
    }

    private void connect() {
        from = tvFrom.getText().toString().trim();
        fromName = tvFromName.getText().toString().trim();
        String url = SharePreferences.getInstance(this).getServerUrl();
        // Stops with a toast when either the own id or the saved address is empty.
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(url)) {
            Toast.makeText(this, "请填写地址和本人账号", Toast.LENGTH_SHORT).show();
            return;
        }
        // A second connect closes the previous socket, so only one client sends and receives.
        if (webSocketClient != null) {
            webSocketClient.close();
        }
        webSocketClient = new WebSocketClient(URI.create(url)) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                sendModel("register", 0);
            }

            @Override
            public void onMessage(String message) {
                Log.e(TAG, "onMessage == " + message);
                Model model = gson.fromJson(message, Model.class);
                // Gson gives null for empty input; messages without an id are dropped.
                if (model != null && model.getId() != null) {
                    receive(model);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                showState("已断开");
            }

            @Override
            public void onError(Exception ex) {
                Log.e(TAG, "onError== " + ex.getMessage());
            }
        };
        webSocketClient.connect();
    }

    /**
     * Runs on the websocket thread, so cases that touch views go through runOnUiThread or
     * showState. The incall_response, offer and candidate cases use peerConnection and observer,
     * which exist only after a successful register_response.
     */
    private void receive(Model model) {
        switch (model.getId()) {
            case "register_response":
                if (model.getIsSucceed() == 1) {
                    // Posted to the UI thread because it initialises the renderers and opens the
                    // camera.
                    runOnUiThread(this::createPeerConnection);
                    showState("已连接");
                } else {
                    showState("注册失败，已经注册");
                }
                break;
            case "call":
                // An incoming call makes its sender the target, so this device's later incall
                // reply goes back to the caller.
                to = model.getFrom();
                toName = model.getFromName();
                runOnUiThread(() -> {
                    tvTo.setText(to);
                    tvToName.setText(toName);
                    tvIscall.setText(toName + " 来电");
                });
                break;
            case "call_response":
                if (model.getIsSucceed() == 2) {
                    showState("对方不在线");
                }
                break;
            case "incall_response":
                if (model.getIsSucceed() == 1) {
                    // The caller makes the offer once the callee accepts; the result comes back
                    // through observer.onCreateSuccess.
                    MediaConstraints constraints = new MediaConstraints();
                    constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
                    peerConnection.createOffer(observer, constraints);
                } else {
                    showState("对方拒绝接听");
                }
                break;
            case "offer":
                // Offers and answers both arrive under id offer, because onCreateSuccess sends
                // either one with that id. The sdp type tells them apart, and only an OFFER gets
                // an answer created.
                SessionDescription sdp = model.getSessionDescription();
                peerConnection.setRemoteDescription(observer, sdp);
                if (sdp.type == SessionDescription.Type.OFFER) {
                    MediaConstraints constraints = new MediaConstraints();
                    constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
                    peerConnection.createAnswer(observer, constraints);
                }
                break;
            case "candidate":
                if (model.getIceCandidate() != null) {
                    peerConnection.addIceCandidate(model.getIceCandidate());
                }
                break;
            default:
                break;
        }
    }

    private void sendModel(String id, int isSucceed) {
        sendModel(id, isSucceed, null, null);
    }

    private void sendModel(String id, int isSucceed, SessionDescription sessionDescription, IceCandidate iceCandidate) {
        // Anything sent before connect or after the socket closes is dropped without notice; for
        // example, pressing call before connect sends nothing.
        if (webSocketClient == null || !webSocketClient.isOpen()) {
            return;
        }
        Model model = new Model(id, fromName, from, toName, to);
        model.setIsSucceed(isSucceed);
        model.setSessionDescription(sessionDescription);
        // Null payloads are left out of the JSON, since Gson skips null fields by default.
        model.setCandidate(iceCandidate);
        webSocketClient.send(gson.toJson(model));
    }

    private void showState(String text) {
        runOnUiThread(() -> tvIscall.setText(text));
    }

    private void createPeerConnection() {
        // A second successful register_response must not build a second connection, factory and
        // camera.
        if (peerConnection != null) {
            return;
        }
        // The library is initialised before the factory is built, and the EGL context is created
        // first because both codec factories need it.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(this)
                .createInitializationOptions());
        eglBase = EglBase.create();
        peerConnectionFactory = PeerConnectionFactory.builder()
                .setVideoDecoderFactory(new DefaultVideoDecoderFactory(eglBase.getEglBaseContext()))
                .setVideoEncoderFactory(new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, true))
                .setOptions(new PeerConnectionFactory.Options())
                .createPeerConnectionFactory();
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        // The only ICE server in the list, used to gather public candidates.
        iceServers.add(PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer());
        peerConnection = peerConnectionFactory.createPeerConnection(new PeerConnection.RTCConfiguration(iceServers),
                new PeerConnectionObserver() {
                    @Override
                    public void onIceCandidate(IceCandidate iceCandidate) {
                        super.onIceCandidate(iceCandidate);
                        sendModel("candidate", 0, null, iceCandidate);
                    }

                    @Override
                    public void onAddStream(MediaStream mediaStream) {
                        super.onAddStream(mediaStream);
                        // Only the first remote video track is drawn; every remote audio track
                        // gets volume 10.
                        if (!mediaStream.videoTracks.isEmpty()) {
                            mediaStream.videoTracks.get(0).addSink(remoteSurfaceView);
                        }
                        for (AudioTrack audioTrack : mediaStream.audioTracks) {
                            audioTrack.setVolume(10);
                        }
                        showState("通话中");
                    }
                });
        for (SurfaceViewRenderer view : new SurfaceViewRenderer[]{localSurfaceView, remoteSurfaceView}) {
            // Both renderers are initialised on the same EGL context before frames reach them, and
            // both are mirrored.
            view.init(eglBase.getEglBaseContext(), null);
            view.setMirror(true);
            view.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        }
        startLocalMedia();
        observer = new MySdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                // The observer passes itself to setLocalDescription, whose success only logs. The
                // description is sent under id offer whether it is an offer or an answer.
                peerConnection.setLocalDescription(this, sessionDescription);
                sendModel("offer", 0, sessionDescription, null);
            }
        };
    }

    private void startLocalMedia() {
        VideoSource videoSource = peerConnectionFactory.createVideoSource(false);
        CameraEnumerator enumerator = Camera2Enumerator.isSupported(this)
                ? new Camera2Enumerator(this) : new Camera1Enumerator(true);
        // The loop does not stop at a match, so with several front cameras the last one listed is
        // used; with none, the first device is taken.
        for (String deviceName : enumerator.getDeviceNames()) {
            if (enumerator.isFrontFacing(deviceName)) {
                videoCapturer = enumerator.createCapturer(deviceName, null);
            }
        }
        if (videoCapturer == null && enumerator.getDeviceNames().length > 0) {
            videoCapturer = enumerator.createCapturer(enumerator.getDeviceNames()[0], null);
        }
        // With no camera at all, capture is skipped, but the video track is still created and
        // added and carries no frames.
        if (videoCapturer != null) {
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
            videoCapturer.initialize(surfaceTextureHelper,
                    this, videoSource.getCapturerObserver());
            // Capture runs at 320 by 240 pixels and 30 frames per second, feeding videoSource
            // through its capturer observer.
            videoCapturer.startCapture(320, 240, 30);
        }
        VideoTrack videoTrack = peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource);
        videoTrack.addSink(localSurfaceView);
        AudioTrack audioTrack = peerConnectionFactory.createAudioTrack("ARDAMSa0",
                peerConnectionFactory.createAudioSource(new MediaConstraints()));
        // Audio and video are added under one stream id, so the remote side sees them as one
        // stream.
        List<String> streamIds = Collections.singletonList("ARDAMS");
        peerConnection.addTrack(audioTrack, streamIds);
        peerConnection.addTrack(videoTrack, streamIds);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Capture stops before the capturer is disposed; an InterruptedException from stopCapture
        // is only printed.
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            videoCapturer.dispose();
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
        }
        // The connection is closed and disposed before its factory, and the EGL base is released
        // last, after the renderers that use its context.
        if (peerConnection != null) {
            peerConnection.close();
            peerConnection.dispose();
        }
        if (peerConnectionFactory != null) {
            peerConnectionFactory.dispose();
        }
        if (webSocketClient != null) {
            webSocketClient.close();
        }
        localSurfaceView.release();
        remoteSurfaceView.release();
        if (eglBase != null) {
            eglBase.release();
        }
    }
}

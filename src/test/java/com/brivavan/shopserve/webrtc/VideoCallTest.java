/*
 * Tests the doctor side of a video call across the stub backend's HTTP API and its signalling
 * websocket, with the test playing the caller. Peer registers on the socket as the caller and
 * keeps every message it receives. post() sends signed Message requests as the caller's app, and
 * status() reads the call's connectStatus from the backend's messages rows. The first test follows
 * a call from the chat poller service starting the call screen, through answer, offer, candidate
 * and hang-up. The second closes an unanswered call from the caller's side. Whichever of the
 * service and socket a test opened is released in @After.
 */
package com.brivavan.shopserve.webrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivavan.shopserve.AppTest;
import com.brivavan.shopserve.BaseTabMedActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.Service.ServiceMain;
import com.brivavan.shopserve.common.MyCommon;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.Backend;

/** A video call to a doctor: the chat poller rings, the call screen signals with the caller and tracks the call. */
public class VideoCallTest extends AppTest {
    private static final String CALLER = "UE-001", DOCTOR = "U-M1";
    private ServiceController<ServiceMain> service;
    private Peer caller;

    /** The other side of the call, played by the test on the signalling server. */
    static class Peer extends WebSocketClient {
        /**
         * A CopyOnWriteArrayList because onMessage adds from the websocket client's thread while
         * the test thread iterates in get().
         */
        final List<JSONObject> got = new CopyOnWriteArrayList<>();

        Peer() {
            super(URI.create("ws://" + MyCommon.getServerHost + ":9987/websocket_one_to_one"));
        }

        /**
         * Returns the first received message with that id, or null until one arrives; the tests
         * poll it through waitFor.
         */
        JSONObject get(String id) {
            for (JSONObject m : got) {
                if (m.optString("id").equals(id)) {
                    return m;
                }
            }
            return null;
        }

        void send(String id, String key, JSONObject value) throws Exception {
            // Wraps value under key in a message with the given id, sent from the caller to the
            // doctor.
            send(new JSONObject().put("id", id).put("from", CALLER).put("to", DOCTOR).put(key, value).toString());
        }

        @Override
        public void onOpen(ServerHandshake h) {
            // Registers as soon as the socket opens; the server's register_response is what the
            // test waits for before calling.
            send("{\"id\":\"register\",\"from\":\"" + CALLER + "\",\"to\":\"" + DOCTOR + "\"}");
        }

        @Override
        public void onMessage(String message) {
            try {
                got.add(new JSONObject(message));
            } catch (Exception e) {
                // A message that is not JSON fails on the client's thread, naming the message.
                throw new IllegalStateException(message, e);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }

    @After
    public void stop() {
        // Destroying the service and closing the socket keep one test's poller and connection from
        // running into the next.
        if (service != null) {
            service.destroy();
        }
        if (caller != null) {
            caller.close();
        }
    }

    /** Posts a Message/* call as the caller's app does and returns the data of the reply. */
    static JSONObject post(String path, JSONObject body) throws Exception {
        String timeStr = MyCommon.getTimestr();
        // The timestamp and its matching sign are added to the body passed in, so the caller's
        // JSONObject is changed as well.
        body.put("timeStr", timeStr).put("sign", MyCommon.getSignTest(timeStr));
        HttpURLConnection c = (HttpURLConnection) new URL(MyCommon.getHttpUrl(path)).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole reply body in one token.
        JSONObject reply = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        // Fails with the full reply as the message unless error is 0, and then returns only the
        // data object.
        assertEquals(reply.toString(), 0, reply.getInt("error"));
        return reply.optJSONObject("data");
    }

    /** Rings the doctor; the call's message is longer than one 4096-byte read of the chat poller. */
    static String call() throws Exception {
        // 1500 repeats of the 4-character "msg " make a 6000-character message, past the 4096-byte
        // read.
        return post("Message/Add", new JSONObject().put("userCodeSend", CALLER).put("userCodeReceive", DOCTOR)
                .put("message", "msg ".repeat(1500)).put("messageType", "video")).getJSONObject("message").getString("messageCode");
    }

    static String status(String messageCode) {
        for (JSONObject m : Backend.rows("messages")) {
            if (m.optString("messageCode").equals(messageCode)) {
                return m.optString("connectStatus");
            }
        }
        // Null means no message row has that code.
        return null;
    }

    @Test
    public void aCallRingsTheDoctorWhoAnswersSignalsAndHangsUp() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent homeIntent = login(MED, PASSWORD);
        assertEquals(BaseTabMedActivity.class.getName(), homeIntent.getComponent().getClassName());
        Activity home = start(BaseTabMedActivity.class, homeIntent);
        Intent asked = null;
        // Keeps the last ServiceMain intent the home started; Robolectric only records started
        // services, so the test builds and starts the service itself.
        for (Intent i : shadowOf(app()).getAllStartedServices()) {
            asked = ServiceMain.class.getName().equals(i.getComponent().getClassName()) ? i : asked;
        }
        assertTrue("the home starts the chat poller", asked != null);
        service = Robolectric.buildService(ServiceMain.class, asked).create().startCommand(0, 1);
        caller = new Peer();
        caller.connect();
        waitFor("caller registered", () -> caller.get("register_response") != null);

        String messageCode = call();
        // The poller starts the call screen from the home activity once it has read the call.
        waitFor("the call screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent ring = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), ring.getComponent().getClassName());
        assertEquals(messageCode, ring.getStringExtra("messageCode"));
        // setup() takes the screen through create, start and resume.
        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, ring).setup();
        VideoActivity video = screen.get();
        // The local view keeping the screen on is the sign the screen has finished its own
        // registration.
        waitFor("the doctor registered", () -> video.findViewById(R.id.LocalSurfaceView).getKeepScreenOn());

        click(video, R.id.bt_recall);
        // Answering must reach both sides: the caller gets incall_response and the backend records
        // hadReceipt.
        waitFor("answered", () -> caller.get("incall_response") != null && "hadReceipt".equals(status(messageCode)));
        assertEquals(View.GONE, video.findViewById(R.id.bt_recall).getVisibility());
        // A minimal SDP offer with one video line and stream id ARDAMSv0; the screen's answer must
        // carry the same stream id.
        caller.send("offer", "sessionDescription", new JSONObject().put("type", "OFFER").put("description",
                "v=0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\na=msid:ARDAMS ARDAMSv0\r\n"));
        caller.send("candidate", "iceCandidate", new JSONObject().put("sdpMid", "0").put("sdpMLineIndex", 0)
                .put("sdp", "candidate:1 1 udp 2122260223 127.0.0.1 50999 typ host"));
        waitFor("answer and candidate", () -> caller.get("offer") != null && caller.get("candidate") != null);
        JSONObject answer = caller.get("offer").getJSONObject("sessionDescription");
        assertEquals("ANSWER", answer.getString("type"));
        assertTrue(answer.getString("description").contains("ARDAMSv0"));
        // The candidate the caller receives comes from the doctor's side.
        assertEquals(DOCTOR, caller.get("candidate").getString("from"));

        click(video, R.id.bt_refuse);
        waitFor("the screen closes", video::isFinishing);
        assertEquals("receiveClose", status(messageCode));
        // Runs the rest of the lifecycle so the screen releases what it holds.
        screen.pause().stop().destroy();
    }

    @Test
    public void aCallerHangingUpBeforeTheAnswerClosesTheScreenForGood() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        String messageCode = call();
        // Built by hand with the call's message code, without login or the poller.
        Intent ring = new Intent(app(), VideoActivity.class).putExtra("userCodeSend", DOCTOR)
                .putExtra("userCodeReceive", CALLER).putExtra("messageCode", messageCode);
        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, ring).setup();
        VideoActivity video = screen.get();
        long polled = System.currentTimeMillis() + 1500;
        // Waits 1.5 real seconds so the open screen polls the unanswered call a few times.
        waitFor("a few polls of the call", () -> System.currentTimeMillis() > polled);
        assertEquals(View.VISIBLE, video.findViewById(R.id.bt_recall).getVisibility());
        assertTrue("waiting for an answer keeps the screen open", !video.isFinishing());

        // The caller hangs up before any answer, which the backend records as sendCancel.
        post("Message/MessageVideoClose", new JSONObject().put("userCode", CALLER).put("messageCode", messageCode));
        waitFor("the screen closes", video::isFinishing);
        assertEquals("sendCancel", status(messageCode));
        // the closing screen posts its own close (twice on hang-up): answered, and the call stays as it ended
        post("Message/MessageVideoClose", new JSONObject().put("userCode", DOCTOR).put("messageCode", messageCode));
        // A close posted from the doctor's side after the cancel leaves the status at sendCancel.
        assertEquals("sendCancel", status(messageCode));
        screen.pause().stop().destroy();
    }
}

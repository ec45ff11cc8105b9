// Stands in for the video call signalling server at ws://<host>:9987/websocket_one_to_one that
// webrtc.VideoActivity / VideoAdmActivity / WebRtcActivity talk to. Frames are the JSON of the app's Model:
// register maps "from" to the connection (register_response 1; 2 when from is empty), call rings "to"
// (call_response 2 when "to" is offline), incall answers the caller "to" with incall_response carrying the
// same isSucceed (1 answered, 2 refused), and every other message with a "to" (offer, answer, candidate,
// hangup, ...) is forwarded unchanged to that user.
package stubserver;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SignalServer {
    public static final int PORT = 9987;
    public static final String PATH = "/websocket_one_to_one";

    private static Relay relay;

    public static synchronized void start() {
        if (relay != null) {
            return;
        }
        String host = System.getProperty("shopserve.host", "127.0.0.1");
        Relay server = new Relay(new InetSocketAddress(host, PORT));
        server.start();
        try {
            if (!server.started.await(10, TimeUnit.SECONDS) || server.failure != null) {
                throw new IllegalStateException("signal server cannot listen on " + host + ":" + PORT, server.failure);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        relay = server;
    }

    static synchronized void stop() {
        if (relay != null) {
            try {
                relay.stop(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            relay = null;
        }
    }

    private static class Relay extends WebSocketServer {
        private final Map<String, WebSocket> users = new ConcurrentHashMap<>();
        private final CountDownLatch started = new CountDownLatch(1);
        private volatile Exception failure;

        Relay(InetSocketAddress address) {
            super(address);
            setReuseAddr(true);
            setDaemon(true);
        }

        @Override
        public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft,
                ClientHandshake request) throws InvalidDataException {
            String path = request.getResourceDescriptor().split("\\?")[0];
            if (!PATH.equals(path)) {
                throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "no endpoint at " + path);
            }
            return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            users.values().removeIf(registered -> registered == conn);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failure = ex;
                started.countDown();
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JSONObject model;
            try {
                model = new JSONObject(message);
            } catch (JSONException e) {
                return;
            }
            String from = model.optString("from");
            WebSocket peer = users.get(model.optString("to"));
            if (peer != null && !peer.isOpen()) {
                peer = null;
            }
            switch (model.optString("id")) {
                case "register":
                    if (from.isEmpty()) {
                        reply(conn, "register_response", 2);
                    } else {
                        users.put(from, conn);
                        reply(conn, "register_response", 1);
                    }
                    break;
                case "call":
                    if (peer == null) {
                        reply(conn, "call_response", 2);
                    } else {
                        peer.send(message);
                    }
                    break;
                case "incall":
                    if (peer != null) {
                        reply(peer, "incall_response", model.optInt("isSucceed"));
                    }
                    break;
                default:
                    if (peer != null) {
                        peer.send(message);
                    }
                    break;
            }
        }

        private void reply(WebSocket conn, String id, int isSucceed) {
            try {
                conn.send(new JSONObject().put("id", id).put("isSucceed", isSucceed).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

// Starts the whole backend replacement on this machine (host from -Dshopserve.host, default 127.0.0.1):
// the HTTP backend (18080), the chat server (18081) and the video signalling server (9987).
package stubserver;

import java.util.concurrent.CountDownLatch;

public class Servers {
    public static synchronized void startAll() {
        Backend.start();
        ChatServer.start();
        SignalServer.start();
    }

    public static void main(String[] args) throws InterruptedException {
        startAll();
        System.out.println("shopserve servers on " + System.getProperty("shopserve.host", "127.0.0.1")
                + ": http 18080, chat 18081, signalling 9987" + SignalServer.PATH);
        new CountDownLatch(1).await();
    }
}

// Starts the whole backend replacement on this machine (host from -Dshopserve.host, default 127.0.0.1):
// the HTTP backend (18080), the chat server (18081) and the video signalling server (9987).
package stubserver;

import java.util.concurrent.CountDownLatch;

public class Servers {
    /** Robolectric loads these classes once per sandbox (test configuration), each copy with its own data: the
     *  sandbox whose test runs now takes the ports over, stopping the servers another sandbox left running. */
    private static final Runnable STOP = Servers::stopAll;

    public static synchronized void startAll() {
        Object running = System.getProperties().get("stubserver.running");
        if (running instanceof Runnable && running != STOP) {
            ((Runnable) running).run();
        }
        System.getProperties().put("stubserver.running", STOP);
        Backend.start();
        ChatServer.start();
        SignalServer.start();
    }

    static synchronized void stopAll() {
        Backend.stop();
        ChatServer.stop();
        SignalServer.stop();
    }

    public static void main(String[] args) throws InterruptedException {
        startAll();
        System.out.println("shopserve servers on " + System.getProperty("shopserve.host", "127.0.0.1")
                + ": http 18080, chat 18081, signalling 9987" + SignalServer.PATH);
        new CountDownLatch(1).await();
    }
}

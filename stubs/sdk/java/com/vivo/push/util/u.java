/*
 * Stand-in for com.vivo.push.util.u (vivo push SDK internals, not served here; the classes of that SDK
 * under src/main/java/com/vivo name it). The SDK's log.
 */
package com.vivo.push.util;

import android.util.Log;

public class u {

    private u() {
    }

    public static void b(String msg) {
        Log.d("VivoPush", msg);
    }
}

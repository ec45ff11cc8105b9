/*
 * Stand-in for com.vivo.push.c.a (vivo push SDK internals, not served here; the classes of that SDK
 * under src/main/java/com/vivo name it). Holds the application context the SDK works with.
 */
package com.vivo.push.c;

import android.content.Context;

public class a {

    private final Context context;

    public a(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}

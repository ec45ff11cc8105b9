/*
 * Stand-in for com.vivo.push.restructure.b.d (vivo push SDK internals, not served here; the classes of that SDK
 * under src/main/java/com/vivo name it). The SDK's configuration, kept in its default preferences.
 */
package com.vivo.push.restructure.b;

import com.vivo.push.util.z;

public class d implements a {

    private final z preferences;

    public d(z preferences) {
        this.preferences = preferences;
    }
}

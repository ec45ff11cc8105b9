/*
 * Stand-in for com.vivo.push.z (vivo push SDK internals, not served here; the classes of that SDK
 * under src/main/java/com/vivo name it). The request sender: it holds the SDK's context holder and
 * configuration it is built from.
 */
package com.vivo.push;

import com.vivo.push.restructure.b.a;

public class z implements k {

    private final com.vivo.push.c.a contextHolder;
    private final a config;

    public z(com.vivo.push.c.a contextHolder, a config) {
        this.contextHolder = contextHolder;
        this.config = config;
    }
}

/*
 * Stand-in for com.vivo.push.restructure.c.b (vivo push SDK internals, not served here; the classes of that SDK
 * under src/main/java/com/vivo name it). The component of type restructure.c.a, built on the
 * configuration.
 */
package com.vivo.push.restructure.c;

public class b implements a {

    private final com.vivo.push.restructure.b.a config;

    public b(com.vivo.push.restructure.b.a config) {
        this.config = config;
    }
}

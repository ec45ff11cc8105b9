/*
 * Stand-in for com.vivo.push.restructure.b.f (vivo push SDK internals, not served here; the classes of that SDK
 * under src/main/java/com/vivo name it). The component of type restructure.b.b.
 */
package com.vivo.push.restructure.b;

public class f implements b {
}

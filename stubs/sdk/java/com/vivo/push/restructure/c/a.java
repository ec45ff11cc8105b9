/*
 * Stand-in for com.vivo.push.restructure.c.a (vivo push SDK internals, not served here; the classes of that SDK
 * under src/main/java/com/vivo name it). A component type of the SDK singleton a_2; restructure.c.b is
 * the one here.
 */
package com.vivo.push.restructure.c;

public interface a {
}

/*
 * Stand-in for com.vivo.push.restructure.b.a (vivo push SDK internals, not served here; the classes of that SDK
 * under src/main/java/com/vivo name it). The type of the SDK's configuration; restructure.b.d is the
 * one here.
 */
package com.vivo.push.restructure.b;

public interface a {
}

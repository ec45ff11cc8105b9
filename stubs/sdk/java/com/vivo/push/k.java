/*
 * Stand-in for com.vivo.push.k (vivo push SDK internals, not served here; the classes of that SDK
 * under src/main/java/com/vivo name it). The type of the SDK's request sender; z is the one here.
 */
package com.vivo.push;

public interface k {
}

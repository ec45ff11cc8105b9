/*
 * Stand-in for com.vivo.push.restructure.request.IPushRequestCallback (vivo push SDK internals, not served here; the classes of that SDK
 * under src/main/java/com/vivo name it). The callback of a push request (used as a
 * type only).
 */
package com.vivo.push.restructure.request;

public interface IPushRequestCallback {
}

/*
 * Stand-in for com.vivo.push.restructure.a.a.d (vivo push SDK internals, not served here; the classes of that SDK
 * under src/main/java/com/vivo name it). A component of the SDK singleton a_2 (built with no arguments).
 */
package com.vivo.push.restructure.a.a;

public class d {
}

/*
 * Stand-in for com.vivo.push.d.d (vivo push SDK internals, not served here; the classes of that SDK
 * under src/main/java/com/vivo name it). The profile manager: it keeps the device's profile ids. The
 * tasks d.e, d.f and d.g call its static access$3300 (a plain static method here) with op 1 =
 * add, 2 = delete, 3 = delete all.
 */
package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;

import java.util.LinkedHashSet;
import java.util.Set;

public class d {

    private final Set<String> profileIds = new LinkedHashSet<>();

    public static void access$3300(d manager, String profileId, IPushRequestCallback callback, int op) {
        synchronized (manager.profileIds) {
            if (op == 1) {
                manager.profileIds.add(profileId);
            } else if (op == 2) {
                manager.profileIds.remove(profileId);
            } else if (op == 3) {
                manager.profileIds.clear();
            }
        }
    }
}

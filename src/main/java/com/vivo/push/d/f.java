/*
 * Runnable that logs a message through u.b, then calls d.access$3300 on the stored d instance with
 * the stored id string, the callback and the code 2.
 */
package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.u;

final class f implements Runnable {
    final d c;
    final String a;
    final IPushRequestCallback b;

    f(d profileManager, String profileId, IPushRequestCallback callback) {
        this.c = profileManager;
        this.a = profileId;
        this.b = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        u.b("delete profileId");
        d.access$3300(this.c, this.a, this.b, 2);
    }
}

/*
 * Runnable that logs through u.b, then calls d.access$3300 on the stored d instance with an empty
 * id, the stored callback and the code 3.
 */
package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.u;

final class g implements Runnable {
    final d b;
    final IPushRequestCallback a;

    g(d profileManager, IPushRequestCallback callback) {
        this.b = profileManager;
        this.a = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        u.b("delete all profileIds");
        d.access$3300(this.b, "", this.a, 3);
    }
}

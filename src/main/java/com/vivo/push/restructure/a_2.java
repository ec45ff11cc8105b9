/*
 * Process-wide holder for a set of push components built from one Context. The single instance
 * lives in the nested holder class and is created when a() first touches it. a(Context) fills
 * every field on its first call with a non-null context and ignores later calls, and the getters
 * return null until then.
 */
package com.vivo.push.restructure;

import android.content.Context;

import com.vivo.push.k;
import com.vivo.push.restructure.a.a.d;
import com.vivo.push.restructure.b.b;
import com.vivo.push.restructure.b.f;
import com.vivo.push.util.z;

public final class a_2 {
    private Context a_3;

    private k g;

    private com.vivo.push.restructure.c.a b;

    private com.vivo.push.restructure.b.a d;
    private b e;
    private com.vivo.push.c.a f;

    private d c;

    a_2(byte b) {
        this();
    }

    private a_2() {
    }

    public static a_2 a() {
        return a.a;
    }

    // Builds the components only once, on the first call with a non-null context
    public final synchronized void a(Context context) {
        if (context == null) {
            return;
        }
        if (this.a_3 == null) {
            if (context != null) {
                this.a_3 = context;
            }
            z defaultPreferences = new z(context);
            // Construction order matters: the preferences wrapper feeds d, d feeds the c.b
            // instance, and g is built last because e() must already return d.
            this.d = new com.vivo.push.restructure.b.d(defaultPreferences);
            this.b = new com.vivo.push.restructure.c.b(this.d);
            this.c = new d();
            this.e = new f();
            this.f = new com.vivo.push.c.a(context);
            this.g = new com.vivo.push.z(this.f, e());
        }
    }

    public final synchronized Context b() {
        return this.a_3;
    }

    public final com.vivo.push.restructure.c.a c() {
        return this.b;
    }

    public final d d() {
        return this.c;
    }

    public final synchronized com.vivo.push.restructure.b.a e() {
        return this.d;
    }

    public final b f() {
        return this.e;
    }

    public final com.vivo.push.c.a g() {
        return this.f;
    }

    public final k h() {
        return this.g;
    }

    private static final class a {
        static a_2 a = new a_2((byte) 0);
    }
}

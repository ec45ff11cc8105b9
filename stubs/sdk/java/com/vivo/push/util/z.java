/*
 * Stand-in for com.vivo.push.util.z (vivo push SDK internals, not served here; the classes of that SDK
 * under src/main/java/com/vivo name it). The SDK's default preferences: a private SharedPreferences
 * file.
 */
package com.vivo.push.util;

import android.content.Context;
import android.content.SharedPreferences;

public class z {

    private final SharedPreferences preferences;

    public z(Context context) {
        preferences = context.getSharedPreferences("com.vivo.push_preferences", Context.MODE_PRIVATE);
    }
}

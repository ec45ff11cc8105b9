/*
 * Stores and returns a single setting, the server URL, in a private "webrtc" preferences file
 * through one lazily created instance.
 */
package com.brivavan.shopserve.webrtc;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the websocket address of the call demo (webrtc.MainActivity saves it, WebRtcActivity reads it).
 */
public class SharePreferences {
    private static SharePreferences instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private SharePreferences(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences("webrtc", Context.MODE_PRIVATE);
    }

    public static synchronized SharePreferences getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // The instance is always built on the application context; a different application context
        // replaces it.
        if (instance == null || instance.appContext != appContext) {
            instance = new SharePreferences(appContext);
        }
        return instance;
    }

    public void setServerUrl(String url) {
        preferences.edit().putString("serverUrl", url).apply();
    }

    public String getServerUrl() {
        // Returns "" when nothing was saved, which WebRtcActivity.connect treats as missing and
        // refuses.
        return preferences.getString("serverUrl", "");
    }
}

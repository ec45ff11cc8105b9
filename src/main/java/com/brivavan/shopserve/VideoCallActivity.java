package com.brivavan.shopserve;

import android.app.Activity;
import android.os.Bundle;

/**
 * Named by MiPushMessageReceiver for a video call notification; it only shows its layout.
 */
public class VideoCallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
    }
}

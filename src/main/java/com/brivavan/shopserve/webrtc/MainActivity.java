/*
 * Lets the user enter a WebSocket server address, stores it in shared preferences and opens the
 * call screen. On creation it fills the field from the stored value or a built-in default, then
 * requests camera and microphone access.
 */
package com.brivavan.shopserve.webrtc;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brivavan.shopserve.R;

public class MainActivity extends AppCompatActivity {
    private static final String[] RequiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };
    protected PermissionChecker permissionChecker = new PermissionChecker();

    private EditText et_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        et_address = (EditText) findViewById(R.id.et_address);
        String savedUrl = SharePreferences.getInstance(this).getServerUrl();
        // The default is also saved through setServerUrl, so preferences hold an address after the
        // first launch.
        setServerUrl(TextUtils.isEmpty(savedUrl) ? "ws://203.0.113.10:8887/websocket" : savedUrl);
        checkPermissions();
    }

    public void onClick(View view) {
        // checkUrl returns true when the field is blank, so navigation stops after its toast.
        if (checkUrl()) return;
        Intent intent = new Intent(this, WebRtcActivity.class);
        startActivity(intent);
    }


    /**
     * Inverted result: true means the trimmed text is empty and a toast was shown.
     */
    private boolean checkUrl() {
        String url = et_address.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "请填入 websocket 地址", Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    public void setting(View view) {
        if (checkUrl()) return;
        String url = et_address.getText().toString().trim();
        // Saves and rewrites the field with the trimmed text.
        setServerUrl(url);
    }

    public void setServerUrl(String url) {
        // Blank input is ignored, so a stored address is never replaced with an empty one.
        if (!TextUtils.isEmpty(url)) {
            SharePreferences.getInstance(this).setServerUrl(url);
            et_address.setText(url);
        }
    }

    //检查权限
    private void checkPermissions() {
        // Both callbacks are empty, so a denial does not block the activity.
        permissionChecker.verifyPermissions(this, RequiredPermissions, new PermissionChecker.VerifyPermissionsCallback() {
            @Override
            public void onPermissionAllGranted() {
            }

            @Override
            public void onPermissionDeny(String[] permissions) {
            }
        });
    }
}

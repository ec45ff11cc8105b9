package com.brivavan.shopserve.webrtc;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions. The callers don't forward onRequestPermissionsResult, so the answer comes at once:
 * all granted, or the missing ones are requested from the user and reported as denied for now.
 */
public class PermissionChecker {
    private static final int REQUEST_CODE = 101;

    public interface VerifyPermissionsCallback {
        void onPermissionAllGranted();

        void onPermissionDeny(String[] permissions);
    }

    public void verifyPermissions(Activity activity, String[] permissions, VerifyPermissionsCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionAllGranted();
        } else {
            String[] denied = missing.toArray(new String[0]);
            ActivityCompat.requestPermissions(activity, denied, REQUEST_CODE);
            callback.onPermissionDeny(denied);
        }
    }
}

/*
 * Reports the device as rooted if the build tags contain "test-keys" or any listed su-related path
 * exists, returning on the first hit.
 */
package com.brivavan.shopserve.common;

import android.os.Build;

import java.io.File;

/**
 * 说明：判断手机是否已 root
 */
public class RootUtil {
    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
    };

    public static boolean isDeviceRooted() {
        // Build.TAGS can be null, hence the null check before contains.
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}

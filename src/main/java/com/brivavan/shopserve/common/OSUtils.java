/*
 * Maps the device's lowercased manufacturer and brand to a short vendor tag; the checks run in
 * order, the first substring match wins, and "other" is returned when nothing matches.
 */
package com.brivavan.shopserve.common;

import android.os.Build;

import java.util.Locale;

/**
 * 说明：手机厂商，决定使用哪家推送
 */
public class OSUtils {

    public static String getOSName() {
        String name = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.US);
        if (name.contains("xiaomi") || name.contains("redmi")) {
            return "xiaomi";
        }
        if (name.contains("huawei") || name.contains("honor")) {
            return "huawei";
        }
        if (name.contains("oppo")) {
            return "oppo";
        }
        if (name.contains("vivo")) {
            return "vivo";
        }
        return "other";
    }
}

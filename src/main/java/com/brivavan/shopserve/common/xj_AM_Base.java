package com.brivavan.shopserve.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：主页面（底部标签页）栈
 */
public class xj_AM_Base {
    private static xj_AM_Base instance;
    private final List<Activity> activityStack = new ArrayList<Activity>();

    public static synchronized xj_AM_Base getScreenManager() {
        if (instance == null) {
            instance = new xj_AM_Base();
        }
        return instance;
    }

    public synchronized void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void popAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}

/*
 * A second process-wide activity list with the same lazy singleton and finish-all behaviour as
 * xj_AM. Pushing also drops entries that are finishing, not only destroyed ones, and there is no
 * keep-one variant.
 */
package com.brivavan.shopserve.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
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
        for (Iterator<Activity> it = activityStack.iterator(); it.hasNext(); ) {
            Activity old = it.next();
            if (old.isFinishing() || old.isDestroyed()) {
                it.remove();
            }
        }
        activityStack.add(activity);
    }

    public synchronized void popAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // After finishing them, the list is emptied so later pushes start fresh.
        activityStack.clear();
    }
}

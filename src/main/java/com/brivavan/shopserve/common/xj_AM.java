/*
 * A process-wide list of open activities; pushing also prunes destroyed ones. popAllActivity
 * finishes and forgets every entry. popAllActivityExceptOne keeps only instances whose exact class
 * equals cls, so subclasses are closed too.
 */
package com.brivavan.shopserve.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 说明：普通页面栈，每个 BaseActivity 创建时入栈
 */
public class xj_AM {
    private static xj_AM instance;
    private final List<Activity> activityStack = new ArrayList<Activity>();

    /**
     * Lazy singleton; the synchronized methods share one list across threads.
     */
    public static synchronized xj_AM getScreenManager() {
        if (instance == null) {
            instance = new xj_AM();
        }
        return instance;
    }

    public synchronized void pushActivity(Activity activity) {
        // Pages are never removed when they close, so drop the destroyed ones here.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            if (it.next().isDestroyed()) {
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
        activityStack.clear();
    }

    /*关闭除 cls 以外的所有页面*/
    public synchronized void popAllActivityExceptOne(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Matching activities stay both open and in the list.
            if (activity.getClass().equals(cls)) {
                continue;
            }
            if (!activity.isFinishing()) {
                activity.finish();
            }
            // Entries are removed even if they were already finishing.
            it.remove();
        }
    }
}

/*
 * Keeps at most one loading dialog reachable through a static instance. init first dismisses
 * whatever the previous instance showed, then replaces it; show_rect builds and shows a fresh
 * Dialog from the stored context, and dis dismisses the current one and drops the instance, doing
 * nothing else when none is showing.
 */
package com.brivavan.shopserve.common;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.brivavan.shopserve.R;

/**
 * 说明：请求时的加载框，全局只保留一个
 */
public class CustomLoading {
    private static CustomLoading instance;
    private Context mContext;
    private boolean cancelable;
    private Dialog dialog;

    private CustomLoading(Context context, boolean cancelable) {
        this.mContext = context;
        this.cancelable = cancelable;
    }

    public static synchronized CustomLoading init(Context context, boolean cancelable) {
        dis();
        instance = new CustomLoading(context, cancelable);
        return instance;
    }

    public void show_rect() {
        try {
            dialog = new Dialog(mContext, R.style.Dialog);
            dialog.setContentView(R.layout.loading_rect);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            Log.e("CustomLoading", String.valueOf(e.getMessage()));
        }
    }

    public static synchronized void dis() {
        if (instance != null && instance.dialog != null) {
            try {
                if (instance.dialog.isShowing()) {
                    instance.dialog.dismiss();
                }
            } catch (Exception e) {
                Log.e("CustomLoading", String.valueOf(e.getMessage()));
            }
        }
        instance = null;
    }
}

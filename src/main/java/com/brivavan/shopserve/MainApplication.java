/*
 * Application subclass whose onCreate only calls the superclass.
 */
package com.brivavan.shopserve;

import android.app.Application;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

    }

}

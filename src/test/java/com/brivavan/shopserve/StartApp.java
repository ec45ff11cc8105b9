package com.brivavan.shopserve;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The README's start command (not part of the test run): starts the servers of stubs/, opens the
 * launcher, lets the splash delay pass and prints the screen that shows with its visible texts.
 * With -Dphone=... (password -Dpassword, default 123456) it then logs in through Login and prints
 * the role's home.
 */
public class StartApp extends AppTest {
    @Test
    public void start() {
        String phone = System.getProperty("phone", "");
        if (!phone.isEmpty()) {
            app().getSharedPreferences("AgreeTag", 0).edit().putBoolean("hadAgree", true).commit();
        }
        Activity splash = Robolectric.buildActivity(xj_SplashActivity.class).setup().get();
        print(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        print(screen);
        if (!phone.isEmpty()) {
            Intent home = login(phone, System.getProperty("password", PASSWORD));
            if (home == null) {
                System.out.println("login refused: " + toast());
                return;
            }
            Activity h = Robolectric.buildActivity(activityClass(home), home).setup().get();
            waitFor("home", () -> true);
            print(h);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static void print(Activity a) {
        System.out.println("SCREEN " + a.getClass().getName() + ": " + texts(a.getWindow().getDecorView()));
    }
}

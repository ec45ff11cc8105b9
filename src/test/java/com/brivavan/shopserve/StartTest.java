/*
 * Checks where the launcher's splash screen sends the user, depending on what SharedPreferences
 * hold before it starts. Each test seeds the "AgreeTag" and "FrontUser" preferences, then
 * splashGoesTo runs the splash, advances the main looper past its delay and reads the activity it
 * started.
 */
package com.brivavan.shopserve;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brivavan.shopserve.RegisterLogin.Login;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The launcher's route: guide on a fresh install, Login once the agreement is accepted. */
public class StartTest extends AppTest {

    /**
     * Builds and runs the splash through setup, then lets two seconds of main-looper time pass so
     * its delayed step runs; the next started intent is where it went.
     */
    private Intent splashGoesTo() {
        xj_SplashActivity splash = Robolectric.buildActivity(xj_SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshInstallOpensTheGuide() {
        assertEquals(xj_GuideActivity.class.getName(), splashGoesTo().getComponent().getClassName());
    }

    @Test
    public void acceptedAgreementWithoutLoginOpensLogin() {
        app().getSharedPreferences("AgreeTag", Context.MODE_PRIVATE)
                .edit().putBoolean("hadAgree", true).commit();
        assertEquals(Login.class.getName(), splashGoesTo().getComponent().getClassName());
    }

    @Test
    public void unreadableSavedLoginOpensLogin() {
        app().getSharedPreferences("AgreeTag", Context.MODE_PRIVATE)
                .edit().putBoolean("hadAgree", true).commit();
        // A saved login that is only an empty JSON object still leads to Login rather than a home.
        app().getSharedPreferences("FrontUser", Context.MODE_PRIVATE).edit().putString("data_str", "{}").commit();
        assertEquals(Login.class.getName(), splashGoesTo().getComponent().getClassName());
    }
}

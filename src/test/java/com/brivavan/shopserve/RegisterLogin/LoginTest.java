/*
 * Robolectric tests that drive the app's entry flow against the in-JVM stub backend. The splash
 * decides between the guide and a saved home, the guide leads through the agreement to Login, and
 * each role's account lands on its own home. Wrong or empty input is refused with a toast, and
 * logging out or a login from another device clears the saved FrontUser entry. Screens are started
 * through AppTest's start, follow and login helpers, and stored state is read back through
 * MyCommon.get_sp.
 */
package com.brivavan.shopserve.RegisterLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.brivavan.shopserve.AppTest;
import com.brivavan.shopserve.BaseTabBusiness1Activity;
import com.brivavan.shopserve.BaseTabBusiness5Activity;
import com.brivavan.shopserve.BaseTabInsActivity;
import com.brivavan.shopserve.BaseTabMedActivity;
import com.brivavan.shopserve.BaseTabNurseActivity;
import com.brivavan.shopserve.BaseTabNurseaideActivity;
import com.brivavan.shopserve.BaseTabServeActivity;
import com.brivavan.shopserve.BaseTabSocialWorkerActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.serve.SetupActivity;
import com.brivavan.shopserve.xj_GuideActivity;
import com.brivavan.shopserve.xj_SplashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Launcher to each role's home: guide, agreement, Login, and logout back to Login. */
public class LoginTest extends AppTest {

    private static Intent splashGoesTo() {
        xj_SplashActivity splash = start(xj_SplashActivity.class);
        // Advances the main looper's clock by two seconds so anything the splash posted with a
        // delay up to that long runs; the test then reads which activity the splash asked to
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Lets the homes' background answers (CheckLogin, Version) come back. */
    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        // waitFor keeps idling the main looper and sleeping until half a second of wall time has
        // passed, which gives the stub servers time to answer the home's background requests.
        waitFor("settle", () -> System.currentTimeMillis() > end);
    }

    private static String frontUser() {
        return MyCommon.get_sp(app(), "FrontUser", "data_str");
    }

    @Test
    public void firstRunGoesThroughGuideAndAgreementToLogin() {
        Intent guideIntent = splashGoesTo();
        assertEquals(xj_GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        // Built with a controller rather than start() so the test can pause and resume the guide
        // around the agreement screen, as the system would.
        ActivityController<xj_GuideActivity> guide = Robolectric.buildActivity(xj_GuideActivity.class, guideIntent).setup();
        ((ViewPager) guide.get().findViewById(R.id.viewpager)).setCurrentItem(2, false);
        click(guide.get(), R.id.btn_start);
        AgreementDialog2Activity agreement = follow(guide.get(), AgreementDialog2Activity.class);
        // The guide is paused while the agreement is in front and resumed after it closes, and
        // that resume is when the guide reads the stored hadAgree flag and moves on to Login.
        guide.pause();
        click(agreement, R.id.btn_ok);
        assertTrue(agreement.isFinishing());
        guide.resume();
        follow(guide.get(), Login.class);
        assertTrue(guide.get().isFinishing());
    }

    @Test
    public void eachRoleLandsOnItsHome() {
        // Each row pairs a test account's phone with the home activity that account's role should
        // open after login.
        Object[][] roles = {{BUS1, BaseTabBusiness1Activity.class}, {BUS5, BaseTabBusiness5Activity.class},
                {SERVE, BaseTabServeActivity.class}, {INS, BaseTabInsActivity.class}, {MED, BaseTabMedActivity.class},
                {NURSE, BaseTabNurseActivity.class}, {NURSEAIDE, BaseTabNurseaideActivity.class},
                {SOCIAL, BaseTabSocialWorkerActivity.class}};
        for (Object[] role : roles) {
            Intent home = login((String) role[0], PASSWORD);
            assertEquals(role[0] + " home", ((Class<?>) role[1]).getName(), home.getComponent().getClassName());
            // The saved user JSON must name this phone, which shows that each login in the loop
            // replaces the previous account's saved data.
            assertTrue(frontUser().contains("\"phone\":\"" + role[0] + "\""));
            @SuppressWarnings("unchecked")
            Activity a = start((Class<? extends Activity>) role[1], home);
            settle();
            assertFalse(a.isFinishing());
            // A CustomDialog or a toast on a settled home would mean the backend answered its
            // background checks with a problem for this role.
            assertFalse(role[0] + " home shows a dialog", ShadowDialog.getLatestDialog() instanceof CustomDialog);
            assertNull(role[0] + " home shows a message", toast());
        }
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        // login returns null when Login started nothing; the latest toast then gives the reason,
        // and empty phone and empty password each get their own message.
        assertNull(login(SERVE, "654321"));
        assertEquals("账号或密码错误", toast());
        assertNull(login("", PASSWORD));
        assertEquals("请输入手机号", toast());
        assertNull(login(SERVE, ""));
        assertEquals("请输入密码", toast());
        // None of the three refused attempts may leave a saved user behind.
        assertEquals("", frontUser());
    }

    @Test
    public void savedLoginReopensTheHomeFromTheSplash() {
        login(NURSE, PASSWORD);
        // With FrontUser saved by the earlier login, the splash goes straight to the nurse home
        // instead of the guide or Login.
        assertEquals(BaseTabNurseActivity.class.getName(), splashGoesTo().getComponent().getClassName());
    }

    @Test
    public void logoutFromSettingsReturnsToLogin() {
        BaseTabServeActivity home = start(BaseTabServeActivity.class, login(SERVE, PASSWORD));
        click(home, R.id.two_layout);
        // Lets the tab switch settle so the settings entry on the second tab can be found and
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.tv_setup);
        SetupActivity setup = follow(home, SetupActivity.class);
        click(setup, R.id.tv_tuichu);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        follow(setup, Login.class);
        assertEquals("", frontUser());
    }

    @Test
    public void loginElsewhereForcesLogout() throws Exception {
        Intent homeIntent = login(SERVE, PASSWORD);
        // The same account logs in again straight through the stub server with another regId;
        // starting the home afterwards lets its background check find the other device and show
        // the forced-logout dialog.
        loginOnAnotherDevice(SERVE);
        BaseTabServeActivity home = start(BaseTabServeActivity.class, homeIntent);
        waitFor("forced-logout dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("账户已在其它设备登录，您被迫下线"));
        dialog.findViewById(R.id.positiveButton).performClick();
        follow(home, Login.class);
        assertEquals("", frontUser());
    }

    /** The same account logging in from another phone, with its own push id. */
    private static void loginOnAnotherDevice(String phone) throws Exception {
        // The request carries a timestamp and MyCommon.getSign of that timestamp, alongside the
        // credentials, an os value and a regId that differ from this device's.
        String time = MyCommon.getTimestr();
        JSONObject q = new JSONObject().put("phone", phone).put("pwd", PASSWORD).put("os", "other")
                .put("regId", "another-device").put("timeStr", time).put("sign", MyCommon.getSign(time));
        HttpURLConnection c = (HttpURLConnection) new URL(MyCommon.getHttpUrl("User/Login")).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(q.toString().getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The test only goes on once the JSON reply reports error 0, meaning the second login was
        // accepted.
        assertEquals(0, new JSONObject(reply).getInt("error"));
    }
}

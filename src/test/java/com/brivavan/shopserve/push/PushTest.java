/*
 * Tests push handling by sending the broadcasts and service intents that the Xiaomi and Huawei
 * push SDKs deliver. It then checks the notifications posted, the activities started and the
 * registration id the login stores. notifications reads the shadow notification manager, and
 * regIdAfterLogin reads the regId from the user data the login writes. The token tests deliver the
 * token before logging in and expect the login to carry it.
 */
package com.brivavan.shopserve.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brivavan.shopserve.AppTest;
import com.brivavan.shopserve.BaseTabServeActivity;
import com.brivavan.shopserve.HmsPushService;
import com.brivavan.shopserve.PermissionActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.RegisterLogin.Login;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.xj_SplashActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;
import java.util.List;

/** Messages delivered by the push SDKs reach the app's receivers and show or open what they should. */
public class PushTest extends AppTest {

    /**
     * This returns every notification posted in the current test, oldest first.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Login loginScreen() {
        // The agreement flag is stored first so the login screen opens as it does after
        // acceptance.
        app().getSharedPreferences("AgreeTag", Context.MODE_PRIVATE).edit().putBoolean("hadAgree", true).commit();
        Login login = start(Login.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(SERVE);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_gou)).setChecked(true);
        // The checkbox is ticked along with the phone and password, so the login click can go
        // through.
        return login;
    }

    private String regIdAfterLogin(Login login) throws Exception {
        login.findViewById(R.id.btn_dl).performClick();
        waitFor("login", login::isFinishing);
        // The regId sits under userAppInfo in the JSON string the login stores under data_str.
        return new JSONObject(MyCommon.get_sp(app(), "FrontUser", "data_str"))
                .getJSONObject("userAppInfo").getString("regId");
    }

    @Test
    public void xiaomiMessagesNotifyAndOpenTheApp() {
        // The manufacturer is set to Xiaomi before any Xiaomi broadcast is sent.
        ShadowBuild.setManufacturer("Xiaomi");
        app().sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app().getPackageName())
                .putExtra("message", new MiPushMessage("新订单", "有一个新订单", "{}", 1)));
        waitFor("notification", () -> !notifications().isEmpty());
        Notification n = notifications().get(0);
        assertEquals("新订单", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(BaseTabServeActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        app().sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app().getPackageName())
                .putExtra("message", new MiPushMessage("新订单", "有一个新订单", "{}", 0)));
        waitFor("tap opens the splash", () -> {
            // peek leaves the intent in the queue, while the later wait takes the next ones with
            // get.
            Intent next = shadowOf(app()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(xj_SplashActivity.class.getName());
        });

        app().sendBroadcast(new Intent("com.xiaomi.mipush.ERROR").setPackage(app().getPackageName())
                .putExtra("permissions", new String[]{"android.permission.READ_PHONE_STATE"}));
        waitFor("permission screen", () -> {
            Intent next = shadowOf(app()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(PermissionActivity.class.getName());
        });
    }

    @Test
    public void xiaomiRegistrationTokenIsKeptByLogin() throws Exception {
        Login login = loginScreen();
        app().sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app().getPackageName())
                .putExtra("command", new MiPushCommandMessage("register", Collections.singletonList("mi-token-1"), 0, "")));
        waitFor("token", () -> true);
        assertEquals("mi-token-1", regIdAfterLogin(login));
    }

    @Test
    public void huaweiDataMessageNotifiesAndNewTokenReachesLogin() throws Exception {
        Login login = loginScreen();
        Robolectric.buildService(HmsPushService.class,
                new Intent("com.huawei.push.action.MESSAGING_EVENT").putExtra("token", "hw-token-1")).create().startCommand(0, 1);
        waitFor("token", () -> true);
        assertEquals("hw-token-1", regIdAfterLogin(login));

        // The alert sound plays on the device's media player; here it is a clip of half a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Robolectric.buildService(HmsPushService.class, new Intent("com.huawei.push.action.MESSAGING_EVENT")
                .putExtra("message_data", "{\"title\":\"服务提醒\",\"content\":\"请按时服务\"}")).create().startCommand(0, 2);
        waitFor("notification", () -> !notifications().isEmpty());
        Notification n = notifications().get(0);
        assertEquals("服务提醒", n.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(n.contentIntent);
        // Opening the app marks the push as read (as the homes do on resume), which ends the alert loop.
        java.nio.file.Files.write(new java.io.File(app().getFilesDir(), "yqshopserve/11.txt").toPath(), "1-0".getBytes());
    }
}

/*
 * Tests the version check a serve home runs on resume: setBackendVersion rewrites the stored
 * version record, a pause and resume triggers a new check, and accepting the update dialog leads
 * through the install-permission setting to an install intent. The downloaded package is then read
 * back from the content URI that intent carries.
 */
package com.brivavan.shopserve.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.brivavan.shopserve.AppTest;
import com.brivavan.shopserve.BaseTabServeActivity;
import com.brivavan.shopserve.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

import stubserver.Backend;

/** The update check a home runs on resume (Version/GetByName) and UpdateManager's download and install. */
public class UpdateManagerTest extends AppTest {

    /**
     * Changes every stored record named 银秋服务端 in place, so the next Version/GetByName answer
     * carries the new version.
     */
    private static void setBackendVersion(String version) throws Exception {
        for (JSONObject v : Backend.rows("versions")) {
            if (v.getString("name").equals("银秋服务端")) {
                v.put("version", version);
            }
        }
    }

    @Test
    public void newerVersionOffersDownloadAndInstallEqualShowsNothing() throws Exception {
        ActivityController<BaseTabServeActivity> home =
                Robolectric.buildActivity(BaseTabServeActivity.class, login(SERVE, PASSWORD)).setup();
        // An equal version raises nothing to wait for, so the test lets a fixed second pass and
        // then checks that no CustomDialog appeared.
        long end = System.currentTimeMillis() + 1000;
        waitFor("the check of an equal version", () -> System.currentTimeMillis() > end);
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);

        // 1.2.10 is newer than the app's 1.2.2 because parts compare as numbers, 10 above 2.
        setBackendVersion("1.2.10");
        home.pause().resume();
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("发现新版本"));
        notice.findViewById(R.id.positiveButton).performClick();

        // The app may not install packages yet: the home opens that setting, then installs on its result.
        Activity a = home.get();
        waitFor("install permission request", () -> {
            ShadowActivity.IntentForResult r = shadowOf(a).peekNextStartedActivityForResult();
            return r != null && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(r.intent.getAction());
        });
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        // Allows installs before the result arrives, so the home finds them allowed when it
        // handles that result.
        shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(true);
        // The settings page answers RESULT_CANCELED however the user leaves it.
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // The install starts at once on the result, with no second request for the setting.
        Intent install = shadowOf(a).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file at the answer's url: the replacement's package lists the versions it stands for.
        ZipInputStream zip = new ZipInputStream(a.getContentResolver().openInputStream(install.getData()));
        // The package's first entry must be versions.txt.
        assertEquals("versions.txt", zip.getNextEntry().getName());
        assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("银秋服务端 1.2.10"));
    }
}

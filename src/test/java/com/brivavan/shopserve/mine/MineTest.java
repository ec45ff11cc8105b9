/*
 * Tests the institution home's mine tab, which shows the user, and its settings screen, where
 * logging out returns to the login screen, finishes both screens and empties the FrontUser
 * preferences.
 */
package com.brivavan.shopserve.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivavan.shopserve.AppTest;
import com.brivavan.shopserve.BaseTabInsActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.RegisterLogin.Login;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab of a role's home and its settings screen. */
public class MineTest extends AppTest {

    @Test
    public void mineTabShowsTheUserAndSettingsLogOut() {
        BaseTabInsActivity home = start(BaseTabInsActivity.class, login(INS, PASSWORD));
        click(home, R.id.two_layout);
        // Idling runs the tab switch's posted work before the fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Name, phone and user type are joined with spaces so one assert checks all three.
        assertEquals("孙院长 13800000004 机构",
                text(home, R.id.tv_name) + " " + text(home, R.id.tv_phone) + " " + text(home, R.id.tv_userType));

        click(home, R.id.tv_setup);
        SetupActivity setup = follow(home, SetupActivity.class);
        // The version label must be followed by a number.
        assertTrue(text(setup, R.id.tv_version), text(setup, R.id.tv_version).matches("版本号：\\d.*"));
        click(setup, R.id.tv_tuichu);
        // Logging out asks for confirmation, and the positive button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        follow(setup, Login.class);
        assertTrue(setup.isFinishing() && home.isFinishing());
        // Logging out leaves the stored user data empty.
        assertTrue(app().getSharedPreferences("FrontUser", 0).getAll().isEmpty());
    }
}

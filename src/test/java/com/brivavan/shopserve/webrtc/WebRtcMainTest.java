/*
 * Tests the call demo's start screen under Robolectric. The camera and audio permissions are
 * granted, the screen is started, a websocket address is typed and the set button pressed, and the
 * address stored in SharePreferences is checked. One test follows the recorded start into the call
 * screen, connects as A1 and waits for the connected status. The other sets a blank address and
 * expects a toast, an unchanged stored value and no screen started.
 */
package com.brivavan.shopserve.webrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.brivavan.shopserve.AppTest;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The call demo's start screen: a websocket address is set and the call screen runs on it. */
public class WebRtcMainTest extends AppTest {

    /** The button showing the given text (the screen's buttons have no ids). */
    static Button button(View v, String text) {
        // Depth-first search: a Button whose text equals the label matches before any children are
        // looked at, and the first match in child order wins.
        if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
            return (Button) v;
        }
        // The loop condition also guards the cast, so a leaf view runs no iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), text);
            if (b != null) {
                return b;
            }
        }
        // Null when nothing matches, so press then fails with a NullPointerException on an unknown
        // label.
        return null;
    }

    static void press(Activity a, String text) {
        button(a.getWindow().getDecorView(), text).performClick();
    }

    static MainActivity main() {
        // Granted before the start, so the screen starts up with both permissions already held.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        return start(MainActivity.class);
    }

    @Test
    public void aSetAddressIsStoredAndTheCallScreenRegistersOnIt() {
        MainActivity main = main();
        String url = "ws://" + MyCommon.getServerHost + ":9987/websocket_one_to_one";
        ((EditText) main.findViewById(R.id.et_address)).setText(url);
        press(main, "设置");
        assertEquals(url, SharePreferences.getInstance(app()).getServerUrl());
        // opened again, the screen shows and keeps the address that was set
        assertEquals(url, text(main(), R.id.et_address));
        // Checked again after a second screen has started, which shows that opening the screen
        // leaves the set address in place.
        assertEquals(url, SharePreferences.getInstance(app()).getServerUrl());

        press(main, "进入");
        // Robolectric only records the start, so the call screen is built from the recorded intent
        // and carries whatever extras the start screen put on it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebRtcActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<WebRtcActivity> screen = Robolectric.buildActivity(WebRtcActivity.class, next).setup();
        WebRtcActivity call = screen.get();
        ((EditText) call.findViewById(R.id.tv_from)).setText("A1");
        click(call, R.id.bt_connect);
        waitFor("registered", () -> text(call, R.id.tv_iscall).equals("已连接"));
        // Pause, stop and destroy release what the call screen set up before the next test runs.
        screen.pause().stop().destroy();
    }

    @Test
    public void anEmptyAddressIsRefused() {
        MainActivity main = main();
        // Read before the attempt, so the check below shows that a refused address leaves the
        // store as it was.
        String stored = SharePreferences.getInstance(app()).getServerUrl();
        ((EditText) main.findViewById(R.id.et_address)).setText(" ");
        press(main, "设置");
        assertEquals("请填入 websocket 地址", toast());
        assertEquals(stored, SharePreferences.getInstance(app()).getServerUrl());
        press(main, "进入");
        // With the address refused, pressing the enter button records no start, so the next
        // started activity is null.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

package com.brivavan.shopserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavan.shopserve.RegisterLogin.Login;
import com.brivavan.shopserve.common.MyCommon;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Backend;
import stubserver.Servers;

/**
 * Base of the job tests: the servers of stubs/ run in this JVM with fresh data for each test, and
 * screens are driven as a user would, waiting for the backend's answers on the main looper.
 * Each Robolectric sandbox (test configuration) has its own copy of the servers: the one whose test
 * runs takes the ports over (stubserver.Servers).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String BUS1 = "13800000001", BUS5 = "13800000002", SERVE = "13800000003",
            INS = "13800000004", MED = "13800000005", NURSE = "13800000006", NURSEAIDE = "13800000007",
            SOCIAL = "13800000008", PASSWORD = "123456";

    static {
        // Each checkout's tests use their own loopback address (unless -Dshopserve.host is given),
        // so test runs of two checkouts on one machine don't clash on the servers' ports.
        if (System.getProperty("shopserve.host") == null) {
            System.setProperty("shopserve.host",
                    "127.0.0." + (2 + Math.floorMod(new java.io.File("").getAbsolutePath().hashCode(), 250)));
        }
    }

    @Before
    public void startServers() {
        Servers.startAll();
        Backend.reset();
    }

    /** FileProvider caches its roots per authority in a static; each test has its own files dir. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, letting the servers answer meanwhile. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one asked for, checking its class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(type.getName()));
        return start(type, next);
    }

    /** Taps 退出, confirms, and checks that Login opens, both screens close and the saved user is gone. */
    public static void logOut(Activity setup, Activity home) {
        click(setup, R.id.tv_tuichu);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        follow(setup, Login.class);
        assertTrue(setup.isFinishing() && home.isFinishing());
        assertEquals("", MyCommon.get_sp(app(), "FrontUser", "data_str"));
    }

    /** Logs in through the Login screen and returns the home it opens. */
    public static Intent login(String phone, String password) {
        app().getSharedPreferences("AgreeTag", Context.MODE_PRIVATE).edit().putBoolean("hadAgree", true).commit();
        Login login = start(Login.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_gou)).setChecked(true);
        login.findViewById(R.id.btn_dl).performClick();
        waitFor("login answer", () -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
    }

    /**
     * Touches the text shown on the screen as a finger does: the touch goes to whatever view under it
     * takes clicks. A list row out of sight is scrolled into view first.
     */
    public static void tap(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        List<ListView> lists = new ArrayList<>();
        View v = shown(root, text, lists);
        for (int k = 0; v == null && k < lists.size(); k++) {
            ListView lv = lists.get(k);
            for (int i = 0; i < lv.getCount() && v == null; i++) {
                View row = lv.getAdapter().getView(i, null, lv);
                if (row != null && shown(row, text, new ArrayList<>()) != null) {
                    lv.setSelection(i);
                    shadowOf(Looper.getMainLooper()).idle();
                    v = shown(root, text, new ArrayList<>());
                }
            }
        }
        assertNotNull("no text shown: " + text, v);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View shown(View v, String text, List<ListView> lists) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof ListView) {
            lists.add((ListView) v);
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text, lists);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of each row of a screen's pull-to-refresh list, as its adapter builds them. */
    public static List<String> rowTexts(Activity a) {
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        ListAdapter ad = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ad.getCount(); i++) {
            out.add(texts(ad.getView(i, null, lv)));
        }
        return out;
    }

    /** Drags the list up past its end, as a finger does to load the next page. */
    public static void pullUpList(Activity a) {
        PullToRefreshListView p = a.findViewById(R.id.pull_refresh_list);
        ListView lv = p.getRefreshableView();
        lv.setSelection(lv.getCount() - lv.getFooterViewsCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        float x = p.getWidth() / 2f, y = p.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            y -= p.getHeight() / 15f;
            p.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Every visible text under a view, in order: what a user reads on the screen. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && !(v instanceof Button && ((TextView) v).length() == 0)) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() > 0) {
                sb.append(t).append(" | ");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}

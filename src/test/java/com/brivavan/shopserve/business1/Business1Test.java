/*
 * Drives the type-1 business screens end to end against the stub backend: each test logs in
 * through home(), clicks home entries and follows the started intents into the next screens,
 * waiting on lists that fill in after their requests return. Rows are read by asking the list's
 * adapter for each view, never from what is on screen. Some tests edit or read
 * Backend.rows("orders") directly, either to make the server see a change mid-flow or to check
 * what a request stored. The helpers at the end share one path: listView and adapter locate the
 * data rows, and count, find and rowWith build on them.
 */
package com.brivavan.shopserve.business1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavan.shopserve.AppTest;
import com.brivavan.shopserve.BaseTabBusiness1Activity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.RegisterLogin.HrefActivity;
import com.brivavan.shopserve.RegisterLogin.Login;
import com.brivavan.shopserve.common.MyCommon;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.Backend;

/** The home-service business (type 1): its orders, assignment, cashier, goods and settings. */
public class Business1Test extends AppTest {

    @Test
    public void listsOrdersByStatusAndShowsTheDetail() throws Exception {
        BaseTabBusiness1Activity home = home();
        click(home, R.id.ll_apply);
        OrderListActivity fresh = follow(home, OrderListActivity.class);
        assertEquals("待接单", text(fresh, R.id.tv_title));
        // The first page holds 10 new orders; the pull-up below appends the remaining 2, giving
        // 12.
        waitFor("first page", () -> count(fresh) == 10);
        pullUp(fresh);
        waitFor("second page", () -> count(fresh) == 12);
        View row = rowWith(fresh, "足部护理");
        assertShows(texts(row), "待接单", "¥50.00");
        // New orders show the assign button; in the taken list further down the same button is
        // gone.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_serve).getVisibility());

        click(home, R.id.ll_receive);
        OrderListActivity taken = follow(home, OrderListActivity.class);
        assertEquals("待开始", text(taken, R.id.tv_title));
        waitFor("taken orders", () -> count(taken) == 4);
        row = rowWith(taken, "洗头理发");
        assertShows(texts(row), "已接单", "¥140.00", "擦玻璃", "洗头理发");
        assertEquals(View.GONE, row.findViewById(R.id.btn_serve).getVisibility());
        // A row's ll_out area is what opens the order detail.
        row.findViewById(R.id.ll_out).performClick();
        OrderInfoActivity info = follow(taken, OrderInfoActivity.class);
        // Waits on the servant name because the detail fills in after its request returns; the
        // other texts are checked only once it has.
        waitFor("detail", () -> text(info, R.id.tv_servicename).equals("服务员：张服务"));
        assertShows(texts(info.findViewById(android.R.id.content)), "已接单", "¥140.00", "洗头理发", "x 2",
                "工单号：SN2025000013", "服务内容：洗头理发", "服务对象：陈秀英", "手机：13900000002",
                "地址：青岛市燕儿岛路2号楼3单元", "付款类型：余额", "订单类型：服务合并类");
    }

    @Test
    public void assignsANewOrderToAStaffMember() throws Exception {
        BaseTabBusiness1Activity home = home();
        click(home, R.id.ll_apply);
        // Builds the list through its own controller instead of follow, so the test can pause and
        // resume it later to make it reload.
        ActivityController<OrderListActivity> c = Robolectric.buildActivity(OrderListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        SelectServeActivity serve = openAssign(c.get(), "足部护理");
        rowWith(serve, "赵服务(13800000013)").findViewById(R.id.btn_pass).performClick();
        confirm("确认指派(赵服务)吗?");
        waitFor("assigned", serve::isFinishing);
        assertEquals("指派成功", toast());
        // The backend record after the assignment: status 12 and the chosen staff member's code
        // U-S2.
        JSONObject order = order("OB-0007");
        assertEquals(12, order.getInt("status"));
        assertEquals("U-S2", order.getString("serveUserCode"));

        // Pausing and resuming reloads the list; the first page is still 10 rows but no longer
        // holds the assigned order.
        c.pause().resume();
        waitFor("list without it", () -> count(c.get()) == 10 && find(c.get(), "足部护理") == null);
    }

    @Test
    public void anOrderTakenMeanwhileIsNotAssigned() throws Exception {
        BaseTabBusiness1Activity home = home();
        click(home, R.id.ll_apply);
        SelectServeActivity serve = openAssign(follow(home, OrderListActivity.class), "足部护理");
        // Marks the order as taken by U-S1 in the backend after the staff list opened and before
        // confirming, so the server sees it already taken when the assignment arrives.
        order("OB-0007").put("status", 12).put("serveUserCode", "U-S1");
        rowWith(serve, "赵服务(13800000013)").findViewById(R.id.btn_pass).performClick();
        confirm("确认指派(赵服务)吗?");
        waitFor("refusal", () -> "订单已被接单或状态已变更".equals(toast()));
        // The refusal leaves the staff screen open and the order's staff code unchanged.
        assertFalse(serve.isFinishing());
        assertEquals("U-S1", order("OB-0007").getString("serveUserCode"));
    }

    @Test
    public void showsTodaysCashierOrdersAndTotal() {
        BaseTabBusiness1Activity home = home();
        click(home, R.id.ll_today_cashier);
        OrderListCashierActivity list = follow(home, OrderListCashierActivity.class);
        waitFor("today's cashier orders", () -> count(list) == 2);
        // A cashier row joins each item as name, quantity and price, then the order's state,
        // alongside the order total ¥151.00.
        assertShows(texts(rowWith(list, "纯牛奶(箱)")), "纯牛奶(箱) | x 2 | ¥58.00 | 小米(5斤) | x 1 | ¥35.00 | 交易成功",
                "¥151.00");

        click(home, R.id.ll_today_tj);
        OrderTotalCashierActivity total = follow(home, OrderTotalCashierActivity.class);
        // Waits on the count because the totals arrive after a request; the price is shown as a
        // plain double, 279.0.
        waitFor("total", () -> text(total, R.id.tv_orderCount).equals("2"));
        assertEquals("279.0", text(total, R.id.tv_orderPrice));
    }

    @Test
    public void listsTheGoodsForAppAndPadPageByPage() throws Exception {
        BaseTabBusiness1Activity home = mine();
        // The name line carries the business type in brackets; for this account the app goods
        // entry shows and the pad entry is hidden.
        assertEquals("王经理[家政服务商]", text(home, R.id.tv_name));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_goods_app).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_goods_pad).getVisibility());
        click(home, R.id.rl_goods_app);
        GoodsListActivity app = follow(home, GoodsListActivity.class);
        assertEquals("长者端商品", text(app, R.id.tv_title));
        waitFor("first page", () -> count(app) == 10);
        pullUp(app);
        // 10 goods on the first page, 4 more after the pull-up.
        waitFor("second page", () -> count(app) == 14);
        assertTrue(texts(rowWith(app, "管道疏通")).contains("¥80.0"));

        // The pad entry is shown to canteen businesses (type 3); it opens the same list for the cash register.
        click(home, R.id.rl_goods_pad);
        // Clicking the hidden pad entry still opens the goods list, now titled for the cash
        // register.
        GoodsListActivity pad = follow(home, GoodsListActivity.class);
        assertEquals("收银机商品", text(pad, R.id.tv_title));
        waitFor("pad goods", () -> count(pad) == 3);
        assertTrue(texts(rowWith(pad, "老年营养粉")).contains("¥128.0"));
    }

    @Test
    public void settingsShowPagesAndVersionAndLogOut() throws Exception {
        BaseTabBusiness1Activity home = mine();
        click(home, R.id.tv_setup);
        SetupBus1Activity setup = follow(home, SetupBus1Activity.class);
        assertEquals("版本号：1.2.2", text(setup, R.id.tv_version));
        // Each pair is a page title and a phrase its served HTML contains; entries holds the
        // matching clickable ids in the same order.
        String[][] pages = {{"用户协议", "使用本应用即表示您同意"}, {"隐私政策", "我们重视您的隐私"}};
        int[] entries = {R.id.tv_xieyi, R.id.tv_yinsi};
        for (int i = 0; i < 2; i++) {
            click(setup, entries[i]);
            HrefActivity page = follow(setup, HrefActivity.class);
            assertEquals(pages[i][0], text(page, R.id.headerTitle));
            // Reads the URL the WebView was told to load and fetches it over HTTP, so the page
            // content itself can be checked.
            String url = shadowOf((WebView) page.findViewById(R.id.wv_main)).getLastLoadedUrl();
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(url, new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(pages[i][1]));
            }
        }

        // Confirms the session exists first, so the wait after logging out shows the logout
        // request reached the server.
        assertTrue(signedIn());
        click(setup, R.id.tv_tuichu);
        confirm("确认退出吗?");
        waitFor("server told", () -> !signedIn());
        assertEquals(Login.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        // Logging out finishes both the settings screen and the home, and the saved login is
        // emptied.
        assertTrue(setup.isFinishing() && home.isFinishing());
        assertEquals("", MyCommon.get_sp(app(), "FrontUser", "data_str"));
    }

    @Test
    public void cancellingTheAccountEndsTheSessionToo() {
        BaseTabBusiness1Activity home = mine();
        click(home, R.id.tv_setup);
        SetupBus1Activity setup = follow(home, SetupBus1Activity.class);
        assertTrue(signedIn());
        click(setup, R.id.tv_zhuxiao);
        confirm("确认注销吗?");
        // Cancelling the account ends the server session the same way logging out does.
        waitFor("server told", () -> !signedIn());
        assertEquals(Login.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", MyCommon.get_sp(app(), "FrontUser", "data_str"));
    }

    // ---------------------------------------------------------------- helpers (also used by xiadanbus)

    /** Logs in as the business and opens the home Login starts. */
    public static BaseTabBusiness1Activity home() {
        // login returns the intent Login would start; its target must be the type-1 home before
        // that home is started from it.
        Intent intent = login(BUS1, PASSWORD);
        assertEquals(BaseTabBusiness1Activity.class.getName(), intent.getComponent().getClassName());
        return start(BaseTabBusiness1Activity.class, intent);
    }

    private static BaseTabBusiness1Activity mine() {
        BaseTabBusiness1Activity home = home();
        // two_layout switches to the second tab; tv_setup appearing means its content has been put
        // in place.
        click(home, R.id.two_layout);
        waitFor("mine tab", () -> home.findViewById(R.id.tv_setup) != null);
        return home;
    }

    private static SelectServeActivity openAssign(OrderListActivity list, String goods) {
        // Waits for the first page before looking for the row, so rowWith does not fail on a list
        // that is still empty.
        waitFor("new orders", () -> count(list) == 10);
        rowWith(list, goods).findViewById(R.id.btn_serve).performClick();
        SelectServeActivity serve = follow(list, SelectServeActivity.class);
        // The staff list for this business has two entries.
        waitFor("staff", () -> count(serve) == 2);
        return serve;
    }

    /** Whether the backend still holds this account's session (another device asking is told it was signed out). */
    private static boolean signedIn() {
        try {
            // Posts to the backend's CheckLogin as U-B1 from a different regId; the reply's
            // data.loginOut is true while that account still holds a session, which is what this
            // returns.
            HttpURLConnection c = (HttpURLConnection) new URL(MyCommon.getHttpUrl("Business/CheckLogin")).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write("{\"userCode\":\"U-B1\",\"regId\":\"another device\"}".getBytes(StandardCharsets.UTF_8));
            String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return new JSONObject(reply).getJSONObject("data").getBoolean("loginOut");
        } catch (Exception e) {
            // Any network or JSON failure fails the test instead of being taken as signed out.
            throw new AssertionError(e);
        }
    }

    private static JSONObject order(String code) throws Exception {
        // The returned object is the stored record itself, so a put on it changes what the server
        // answers next, as the refused-assignment test relies on.
        for (JSONObject o : Backend.rows("orders")) {
            if (o.getString("orderBusinessCode").equals(code)) {
                return o;
            }
        }
        throw new AssertionError("no order " + code);
    }

    public static void assertShows(String all, String... parts) {
        for (String p : parts) {
            assertTrue(p + " in " + all, all.contains(p));
        }
    }

    /** Presses 确认 on the confirmation dialog just shown, after checking its question. */
    public static void confirm(String question) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The question must match exactly before 确认 is pressed, so an unexpected dialog fails the
        // test instead of being confirmed.
        assertEquals(question, ((TextView) d.findViewById(R.id.message)).getText().toString());
        d.findViewById(R.id.positiveButton).performClick();
    }

    /** The screen's list: its pull-to-refresh list, else its plain lv_main. */
    private static ListView listView(Activity a) {
        View v = a.findViewById(R.id.pull_refresh_list);
        return v != null ? ((PullToRefreshListView) v).getRefreshableView() : a.findViewById(R.id.lv_main);
    }

    private static ListAdapter adapter(Activity a) {
        ListAdapter ad = listView(a).getAdapter();
        // The pull-to-refresh list wraps the data adapter in a HeaderViewListAdapter for its
        // header and footer; unwrapping keeps counts and positions to data rows only.
        return ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
    }

    public static int count(Activity a) {
        return adapter(a).getCount();
    }

    /** The first row the list's adapter makes (listeners included) that shows the text. */
    public static View rowWith(Activity a, String text) {
        View v = find(a, text);
        if (v == null) {
            throw new AssertionError("no row with " + text);
        }
        return v;
    }

    private static View find(Activity a, String text) {
        for (int i = 0; i < count(a); i++) {
            // Asks the adapter for each row with no view to recycle, so the row comes back bound
            // with its listeners and can be clicked off screen.
            View v = adapter(a).getView(i, null, listView(a));
            // A substring of the row's joined texts is enough to match.
            if (texts(v).contains(text)) {
                return v;
            }
        }
        return null;
    }

    /** A pull-up on the list: the screen's own refresh listener, called as the library calls it. */
    @SuppressWarnings("unchecked")
    private static void pullUp(Activity a) throws Exception {
        PullToRefreshListView v = a.findViewById(R.id.pull_refresh_list);
        // The library keeps the listener in a private field, read here by reflection; calling
        // onPullUpToRefresh directly stands in for the drag gesture.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(v)).onPullUpToRefresh(v);
    }
}

/*
 * Drives the service-staff screens under Robolectric against the stub backend, starting from the
 * tabbed home after logging in as the service account. Helpers open tiles, read list rows through
 * the adapter, simulate a finger drag and a camera result, and look up orders in
 * Backend.rows("orders"). Each test can therefore check both what a screen shows and what the
 * backend stored. Screens are reached with follow() from the activity that launched them, so each
 * test walks the app in the order a user taps. Requests finish asynchronously, so every
 * expectation about loaded data goes through waitFor.
 */
package com.brivavan.shopserve.serve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavan.shopserve.AppTest;
import com.brivavan.shopserve.BaseTabServeActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.RegisterLogin.HrefActivity;
import com.brivavan.shopserve.TimeSquareActivity;
import com.brivavan.shopserve.common.MyCommon;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.Backend;

/** Service staff: order lists, start/end, detail, voice evaluation, clock-in, statistics, settings. */
public class ServeTest extends AppTest {

    private static BaseTabServeActivity home() {
        // The camera, audio and location permissions are granted before the home starts, so the
        // photo, voice and location screens later in each test find them granted.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return start(BaseTabServeActivity.class, login(SERVE, PASSWORD));
    }

    /** Opens a tile of the "mine" tab by a touch on its label. */
    private static <T extends Activity> T mine(BaseTabServeActivity home, String tile, Class<T> type) {
        // Switches to the mine tab and runs the queued main-thread work, so its tiles are laid out
        // before tap looks for a label.
        click(home, R.id.two_layout);
        shadowOf(Looper.getMainLooper()).idle();
        tap(home, tile);
        return follow(home, type);
    }

    /** Opens an order list tile of the home tab and waits for its first page. */
    private static OrderListActivity orders(Activity home, int tile, int rows) {
        click(home, tile);
        OrderListActivity list = follow(home, OrderListActivity.class);
        // Waiting for an exact count also checks the first page size: a wrong count times out
        // rather than passing on a partly loaded list.
        waitFor("orders", () -> rows(list).size() == rows);
        return list;
    }

    /** The rows of a screen's pull-to-refresh list, as its adapter builds them. */
    private static List<View> rows(Activity a) {
        // Unwraps the HeaderViewListAdapter around the app's adapter, so the pull-to-refresh
        // header and footer views are not counted as rows.
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        ListAdapter ad = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < ad.getCount(); i++) {
            // Each row is built fresh with a null convertView, so the views reflect the adapter's
            // current data rather than what happens to be laid out on screen.
            out.add(ad.getView(i, null, lv));
        }
        return out;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Drags the list up past its end, as a finger does to load the next page. */
    private static void pullUp(Activity a) {
        PullToRefreshListView p = a.findViewById(R.id.pull_refresh_list);
        ListView lv = p.getRefreshableView();
        // Selecting the second-to-last item and then scrolling by a full height leaves the list at
        // its end before the drag starts.
        lv.setSelection(lv.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        lv.scrollListBy(lv.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The drag starts 5 px above the bottom edge and rises in 10 steps of height/15, two
        // thirds of the view in all. For a 900 px view that is 60 px per step and 600 px in all,
        // with steps 20 ms apart and the release at 300 ms.
        float x = p.getWidth() / 2f, y = p.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            y -= p.getHeight() / 15f;
            p.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void confirm() {
        // Presses the positive button of the most recent dialog, the confirmation that accepting
        // an order opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    private static void waitToast(String msg) {
        waitFor("toast " + msg, () -> msg.equals(toast()));
    }

    /** The camera writes filesDir/head.jpg and returns OK; waits for the upload the screen starts. */
    private static void photo(Activity a, int button, boolean sourceDialog) throws Exception {
        click(a, button);
        // Screens that first ask for an image source show an alert list; item 1 is the entry whose
        // choice starts the camera activity read below.
        if (sourceDialog) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        }
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // A blank 640x480 RGB image is enough, since only the file's presence and format matter to
        // the upload.
        BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        try (FileOutputStream out = new FileOutputStream(new File(app().getFilesDir(), "head.jpg"))) {
            ImageIO.write(img, "jpg", out);
        }
        // Clearing old toasts first means the wait below can only be met by the toast from this
        // upload, not one left from an earlier photo.
        ShadowToast.reset();
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        waitToast("保存成功！");
    }

    private static JSONObject order(String code) {
        for (JSONObject o : Backend.rows("orders")) {
            if (o.optString("orderBusinessCode").equals(code)) {
                return o;
            }
        }
        // Failing with the code as the message makes a missing order show which one, instead of a
        // null pointer later in the test.
        throw new AssertionError(code);
    }

    @Test
    public void orderListsByStatusPageAndReceivingMovesAnOrderOn() {
        BaseTabServeActivity home = home();
        // The five arrays are parallel: index k gives the tile, the expected row count, the screen
        // title and the status label every row of that list must show.
        int[] tiles = {R.id.ll_receive, R.id.ll_started, R.id.ll_wait_pj, R.id.ll_pj_over, R.id.ll_refund};
        int[] counts = {3, 2, 2, 2, 2};
        String[] titles = {"待开始", "待结束", "待评价", "已评价", "已退单"};
        String[] labels = {"已接单", "服务中", "服务完成", "已评价", "已退单"};
        for (int k = 0; k < tiles.length; k++) {
            OrderListActivity list = orders(home, tiles[k], counts[k]);
            assertEquals(titles[k], text(list, R.id.tv_title));
            for (View row : rows(list)) {
                assertEquals(labels[k], text(row, R.id.tv_status));
            }
        }

        // This list pages by 10, so the first page has 10 rows and the pull-up below appends the
        // remaining 2, making 12.
        OrderListActivity news = orders(home, R.id.ll_apply, 10);
        assertEquals("待接单", text(news, R.id.tv_title));
        pullUp(news);
        waitFor("second page", () -> rows(news).size() == 12);
        View first = rows(news).get(0);
        // The row's time is kept to recognise the same order once it has moved to another list.
        String taken = text(first, R.id.tv_time);
        assertEquals("接单", text(first, R.id.btn_serve));
        first.findViewById(R.id.btn_serve).performClick();
        confirm();
        waitToast("接单成功");
        // After accepting, the list reloads from page one, so it drops back to 10 rows and its
        // first row is no longer the accepted order.
        waitFor("reload from page 1", () -> rows(news).size() == 10 && !text(rows(news).get(0), R.id.tv_time).equals(taken));
        // The accepted list now expects 4 rows instead of the 3 seen in the first loop, and its
        // first row carries the accepted order's time.
        OrderListActivity accepted = orders(home, R.id.ll_receive, 4);
        assertEquals(taken, text(rows(accepted).get(0), R.id.tv_time));
    }

    @Test
    public void startingAServiceUploadsThePhotoAndMovesTheOrderOn() throws Exception {
        BaseTabServeActivity home = home();
        View row = rows(orders(home, R.id.ll_receive, 3)).get(0);
        assertEquals("开始服务", text(row, R.id.btn_serve));
        row.findViewById(R.id.btn_serve).performClick();
        OrderStartEndActivity se = follow(home, OrderStartEndActivity.class);
        waitFor("detail", () -> text(se, R.id.tv_title).equals("开始服务"));
        // This screen asks for the image source first, hence true.
        photo(se, R.id.btn_paishe1, true);
        waitFor("photo shown", () -> ((ImageView) se.findViewById(R.id.iv_img1)).getDrawable() != null);
        ((TextView) se.findViewById(R.id.et_remark)).setText("上门开始");
        click(se, R.id.btn_submit);
        waitToast("提交成功");
        assertTrue(se.isFinishing());
        // The backend row, not the screen, proves the start: its status, the remark typed above
        // and an uploaded image path under upload/.
        JSONObject ob = order("OB-0013");
        assertEquals(13, ob.optInt("status"));
        assertEquals("上门开始", ob.optString("startRemark"));
        assertTrue(ob.optJSONArray("startImgs").optString(0).matches("upload/.+\\.jpg"));
    }

    @Test
    public void returnedOrderEndsLikeAStartedOneButNotWithoutAPhoto() throws Exception {
        BaseTabServeActivity home = home();
        View row = rows(orders(home, R.id.ll_refund, 2)).get(0);
        assertEquals("继续服务", text(row, R.id.btn_serve));
        row.findViewById(R.id.btn_serve).performClick();
        OrderStartEndActivity se = follow(home, OrderStartEndActivity.class);
        waitFor("detail", () -> text(se, R.id.tv_title).equals("结束服务"));
        // Submitting before any photo is refused with a toast; the end photo on the second button
        // then lets the same submit succeed.
        click(se, R.id.btn_submit);
        waitToast("请上传图片");
        photo(se, R.id.btn_paishe2, true);
        click(se, R.id.btn_submit);
        waitToast("提交成功");
        JSONObject ob = order("OB-0024");
        assertEquals(14, ob.optInt("status"));
        assertTrue(ob.optJSONArray("endImgs").optString(0).matches("upload/.+\\.jpg"));
    }

    @Test
    public void orderDetailShowsTheOrderAndItsService() {
        BaseTabServeActivity home = home();
        // Tapping the row body rather than its button opens the detail screen.
        rows(orders(home, R.id.ll_started, 2)).get(0).findViewById(R.id.ll_out).performClick();
        OrderInfoActivity info = follow(home, OrderInfoActivity.class);
        waitFor("detail", () -> text(info, R.id.tv_status).equals("服务中"));
        // Either of the two names passes, so the check holds whichever of the two started orders
        // is listed first.
        assertTrue(text(info, R.id.tv_name).matches("服务对象：(赵德福|吴淑芬)\\(139\\d+\\)"));
        assertEquals("服务员：张服务", text(info, R.id.tv_servicename));
    }

    @Test
    public void voiceEvaluationIsRecordedUploadedAndSubmitted() throws Exception {
        BaseTabServeActivity home = home();
        View row = rows(orders(home, R.id.ll_wait_pj, 2)).get(0);
        row.findViewById(R.id.btn_serve).performClick();
        OrderEvaluateActivity ev = follow(home, OrderEvaluateActivity.class);
        waitFor("detail", () -> text(ev, R.id.tv_status).equals("服务完成"));
        View sound = ev.findViewById(R.id.btn_sound);
        // the next frame lays out the indicator before any poll off the main thread could read the volume
        synchronized (ev.mRecordUtil) {
            // Pressing the button starts recording and shows the indicator at once, before any
            // looper work runs.
            sound.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertTrue(ev.mRecordUtil.isRecording());
            assertEquals(View.VISIBLE, ev.findViewById(R.id.ll_record).getVisibility());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Polls for up to 5 real seconds, advancing the main looper 100 ms per pass and sleeping
        // 50 ms, until the countdown label shows the 19-second text.
        for (long end = System.currentTimeMillis() + 5000; !text(ev, R.id.tv_info).equals("剩余:19秒")
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("剩余:19秒", text(ev, R.id.tv_info));
        // the device's recorder would have written the file by now
        try (FileOutputStream out = new FileOutputStream(ev.mRecordUtil.getAUDIO_DIR() + "/" + ev.mRecordUtil.getmName() + ".amr")) {
            // The six bytes are the AMR file magic header, so the file read for upload is a
            // recognisable AMR stream.
            out.write("#!AMR\n".getBytes());
        }
        // Releasing hides the indicator at once; the upload finishes later and is seen when the
        // audio view turns visible.
        sound.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.GONE, ev.findViewById(R.id.ll_record).getVisibility());
        waitFor("uploaded", () -> ev.findViewById(R.id.tv_audio).getVisibility() == View.VISIBLE);
        click(ev, R.id.btn_submit);
        waitToast("评价成功");
        int evaluated = 0;
        // Exactly one order must have an .amr path under the image host's upload/ folder together
        // with status 16, so the evaluated order got both the audio and its new status.
        for (JSONObject o : Backend.rows("orders")) {
            evaluated += o.optString("amrPath").matches(MyCommon.getImgHost + "upload/.+\\.amr") && o.optInt("status") == 16 ? 1 : 0;
        }
        assertEquals(1, evaluated);
    }

    @Test
    public void clockInAtAnElderlyPersonsHomeIsListedInTheRecords() throws Exception {
        BaseTabServeActivity home = home();
        DakaActivity daka = mine(home, "打卡", DakaActivity.class);
        // The location fills in asynchronously; the text holds "Lon=" once it has arrived.
        waitFor("location", () -> text(daka, R.id.tv_lonlat).contains("Lon="));

        click(daka, R.id.btn_selectOld);
        // The elderly picker is launched for a result; the test starts it from the captured intent
        // and at the end hands its result back to the clock-in screen itself.
        Intent pick = shadowOf(daka).getNextStartedActivity();
        SelectOldActivity old = start(SelectOldActivity.class, pick);
        click(old, R.id.btn_selectZone);
        Activity zone = follow(old, SelectZoneActivity.class);
        // Walks three levels of the zone picker; each tap on a name opens a deeper picker screen,
        // which the next pass searches.
        for (String name : new String[]{"崂山区", "沙子口街道", "南九水社区"}) {
            ListView lv = zone.findViewById(R.id.test_lv);
            // The zones load asynchronously, so the list has no adapter until they arrive.
            waitFor("zones", () -> lv.getAdapter() != null);
            tap(zone, name);
            zone = follow(zone, SelectZoneActivity.class);
        }
        // A final copy of the loop variable, so the lambda below can read it.
        Activity leaf = zone;
        // The level opened after the third tap finishes by itself, and the picker screen then
        // shows the last name chosen.
        waitFor("zone picked", () -> leaf.isFinishing() && text(old, R.id.zone).equals("南九水社区"));
        click(old, R.id.btn_search);
        waitFor("elderly of the zone", () -> rows(old).size() == 3);
        tap(old, "杨建国");
        // Passes the picker's result code and intent back through the request intent, as the
        // framework would on finish.
        shadowOf(daka).receiveResult(pick, shadowOf(old).getResultCode(), shadowOf(old).getResultIntent());
        assertEquals("姓名：杨建国", text(daka, R.id.tv_name));

        // The clock-in screen opens the camera directly, with no source dialog.
        photo(daka, R.id.btn_paishe, false);
        ((TextView) daka.findViewById(R.id.et_remark)).setText("精神很好");
        click(daka, R.id.btn_submit);
        waitToast("打卡成功");
        assertTrue(daka.isFinishing());

        DakaRecordActivity records = mine(home, "打卡记录", DakaRecordActivity.class);
        // The new clock-in appears first in the records, making 4 rows.
        waitFor("records", () -> rows(records).size() == 4);
        assertEquals("老人：杨建国(370202194004042003)", text(rows(records).get(0), R.id.tv_name));
    }

    @Test
    public void clockInWithoutElderlyOrPhotoIsRefused() {
        DakaActivity daka = mine(home(), "打卡", DakaActivity.class);
        waitFor("location", () -> text(daka, R.id.tv_lonlat).contains("Lon="));
        ((TextView) daka.findViewById(R.id.et_remark)).setText("精神很好");
        click(daka, R.id.btn_submit);
        // The refusal happens before any request: the toast is read right after the click with no
        // wait, and the screen stays open.
        assertEquals("图片或老人信息不完整", toast());
        assertFalse(daka.isFinishing());
    }

    /**
     * Collects every CalendarCellView under a view, depth first, into out and returns that same
     * list.
     */
    private static List<View> cells(View v, List<View> out) {
        if (v instanceof CalendarCellView) {
            out.add(v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                cells(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Picks a day in the date screen the way a finger taps its cell. */
    private static void pickDay(Activity from, int field, Date day) {
        click(from, field);
        TimeSquareActivity ts = follow(from, TimeSquareActivity.class);
        CalendarPickerView cal = ts.findViewById(R.id.calendar_view);
        // Scrolling brings the picked date's month to the top, so the first child searched below
        // is that month.
        cal.scrollToDate(day);
        shadowOf(Looper.getMainLooper()).idle();
        // The day of month as its cell shows it, with no leading zero, for example "5" for the
        // fifth.
        String dom = String.valueOf(Integer.parseInt(new SimpleDateFormat("d").format(day)));
        for (View cell : cells(cal.getChildAt(0), new ArrayList<>())) {
            CalendarCellView c = (CalendarCellView) cell;
            // Cells of the neighbouring months repeat day numbers, so isCurrentMonth keeps the tap
            // inside the picked date's month; only the first match is tapped.
            if (c.isCurrentMonth() && c.getDayOfMonthTextView().getText().toString().equals(dom)) {
                c.performClick();
                break;
            }
        }
        // A tap on a day closes the date screen; the idle after it lets the chosen date reach the
        // calling screen.
        assertTrue(ts.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statisticsCountTheOrdersOfThePickedRange() {
        Tongji2Activity tj = mine(home(), "统计", Tongji2Activity.class);
        // The screen loads counts for its default range first; 11 is the figure expected before
        // any range is picked.
        waitFor("default range", () -> text(tj, R.id.tv_quxiao_count).equals("11"));
        Calendar c = Calendar.getInstance();
        // The range runs from two days ago to yesterday; on the 10th, for example, start is the
        // 8th and end the 9th.
        c.add(Calendar.DATE, -2);
        Date start = c.getTime();
        c.add(Calendar.DATE, 1);
        Date end = c.getTime();
        pickDay(tj, R.id.tv_startTime, start);
        pickDay(tj, R.id.tv_endTime, end);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(f.format(start), text(tj, R.id.tv_startTime));
        assertEquals(f.format(end), text(tj, R.id.tv_endTime));
        click(tj, R.id.tv_search);
        // The new range narrows the first count from 11 to 8; the other counts are checked only
        // after it has updated.
        waitFor("counts", () -> text(tj, R.id.tv_quxiao_count).equals("8"));
        assertEquals("2", text(tj, R.id.tv_yijiedan_count));
        assertEquals("0", text(tj, R.id.tv_startService_count));
        assertEquals("2", text(tj, R.id.tv_wancheng_count));
    }

    @Test
    public void settingsShowPagesVersionAndLogOut() {
        BaseTabServeActivity home = home();
        SetupActivity setup = mine(home, "设置", SetupActivity.class);
        assertEquals("版本号：1.2.2", text(setup, R.id.tv_version));
        int[] links = {R.id.tv_xieyi, R.id.tv_yinsi};
        // Parallel to links: each row holds the page header title and the URL its WebView must
        // load.
        String[][] pages = {{"用户协议", MyCommon.getHrefXieYi}, {"隐私政策", MyCommon.getHrefYinSi}};
        for (int k = 0; k < links.length; k++) {
            click(setup, links[k]);
            HrefActivity page = follow(setup, HrefActivity.class);
            assertEquals(pages[k][0], text(page, R.id.headerTitle));
            ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_main));
            assertEquals(pages[k][1], web.getLastLoadedUrl());
        }
        // Log out from the settings screen back through the home activity.
        logOut(setup, home);
    }
}

/*
 * Exercises the type-5 business screens on a taller screen: home() sets the qualifiers, logs in
 * and starts the home, then each test opens a list from it and reads rows through the
 * pull-to-refresh adapter. Some tests add records to the stub backend before the screen loads, or
 * grant and refuse permissions and feed the results back by hand. Row texts, pull-ups, taps and
 * logging out go through helpers inherited from AppTest.
 */
package com.brivavan.shopserve.business5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.brivavan.shopserve.AppTest;
import com.brivavan.shopserve.BaseTabBusiness5Activity;
import com.brivavan.shopserve.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import stubserver.Backend;

/** Business type 5: related elderly people, their devices and health data, messages, settings. */
public class Business5Test extends AppTest {

    private static BaseTabBusiness5Activity home() {
        // The qualifiers have to be set before the activity is started so it is created with the
        // taller screen.
        RuntimeEnvironment.setQualifiers("+h900dp"); // a phone tall enough that a list's last row fits above its end
        return start(BaseTabBusiness5Activity.class, login(BUS5, PASSWORD));
    }


    private static View row(Activity a, int i) {
        // Expects a pull-to-refresh list whose adapter is wrapped in a HeaderViewListAdapter,
        // otherwise a cast fails; i indexes the data rows, headers excluded.
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getView(i, null, lv);
    }


    @Test
    public void relatedElderlyArePagedAndTheCallButtonDialsThePhone() throws Exception {
        // Copies UE-001's stored record seven times under new codes and names, so the five elderly
        // become 12: 10 on the first page, 2 after the pull-up, the last being 新老人7.
        JSONObject first = Backend.rows("elderly").stream().filter(e -> e.optString("userCode").equals("UE-001")).findFirst().get();
        for (int k = 1; k <= 7; k++) {
            Backend.rows("elderly").add(new JSONObject(first.toString()).put("elderlyCode", "E-X" + k)
                    .put("userCode", "UE-X" + k).put("name", "新老人" + k));
        }
        // With CALL_PHONE granted up front the call button dials at once; the permission request
        // path is tested separately.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        BaseTabBusiness5Activity home = home();
        click(home, R.id.ll_apply);
        ElderlyRelListActivity list = follow(home, ElderlyRelListActivity.class);
        waitFor("first page", () -> rowTexts(list).size() == 10);
        assertEquals("住址:青岛市云南路1号楼2单元 | 刘桂兰 | 电话：13900000001 | 拨打电话 | 设备 |", rowTexts(list).get(0));
        pullUpList(list);
        waitFor("second page", () -> rowTexts(list).size() == 12);
        assertTrue(rowTexts(list).get(11).contains("新老人7"));

        row(list, 0).findViewById(R.id.btn_call).performClick();
        Intent dial = shadowOf(list).getNextStartedActivity();
        // The dial intent carries the first row's phone as a tel: URI.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void aPersonsDevicesShowTheBoundFamiliesAndTheWatchState() {
        BaseTabBusiness5Activity home = home();
        click(home, R.id.ll_apply);
        ElderlyRelListActivity list = follow(home, ElderlyRelListActivity.class);
        // Without added records the backend relates five elderly to this business.
        waitFor("elderly", () -> rowTexts(list).size() == 5);
        row(list, 0).findViewById(R.id.btn_device).performClick();
        ElderlyDeviceActivity devices = follow(list, ElderlyDeviceActivity.class);
        waitFor("devices", () -> rowTexts(devices).size() == 3);
        // Only the watch shows an online state and battery line; the other devices show their name
        // alone.
        assertEquals("[在线状态:在线,电量:85% | 4G智能手表 |, 爱奥乐血压计 |, 海康摄像头 |]", rowTexts(devices).toString());

        row(list, 1).findViewById(R.id.btn_device).performClick();
        ElderlyDeviceActivity other = follow(list, ElderlyDeviceActivity.class);
        waitFor("devices", () -> rowTexts(other).size() == 2);
        assertEquals("在线状态:离线,电量:12% | 4G智能手表 |", rowTexts(other).get(0));

        row(list, 2).findViewById(R.id.btn_device).performClick();
        ElderlyDeviceActivity none = follow(list, ElderlyDeviceActivity.class);
        // A person with no devices gets the empty view and an empty list.
        waitFor("no devices", () -> none.findViewById(R.id.tv_empty).isShown());
        assertEquals(0, rowTexts(none).size());
    }

    @Test
    public void callingAsksForThePermissionFirstAndARefusalDialsNothing() {
        BaseTabBusiness5Activity home = home();
        click(home, R.id.ll_apply);
        ElderlyRelListActivity list = follow(home, ElderlyRelListActivity.class);
        waitFor("elderly", () -> rowTexts(list).size() == 5);
        row(list, 1).findViewById(R.id.btn_call).performClick();
        // Without the permission the click first requests CALL_PHONE, which Robolectric records as
        // a started REQUEST_PERMISSIONS intent.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(list).getNextStartedActivity().getAction());
        String[] call = {Manifest.permission.CALL_PHONE};
        // Feeds the answer back by hand with request code 10111; a refusal shows a toast and
        // starts nothing.
        list.onRequestPermissionsResult(10111, call, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许拨号权限后再试", toast());
        assertNull(shadowOf(list).getNextStartedActivity());
        // A later grant dials the phone of the row that was clicked, row 1 with 13900000002.
        list.onRequestPermissionsResult(10111, call, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:13900000002", shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void healthReadingsArePagedPerValueTypeWithAbnormalOnesMarked() {
        BaseTabBusiness5Activity home = home();
        click(home, R.id.ll_receive);
        ElderlyRelHealthActivity people = follow(home, ElderlyRelHealthActivity.class);
        waitFor("elderly", () -> rowTexts(people).size() == 5);
        tap(people, "刘桂兰(13900000001)");
        HealthInfoActivity health = follow(people, HealthInfoActivity.class);
        // Readings come 20 to a page: 20 first, 25 after the pull-up, three of them marked
        // abnormal.
        waitFor("first page", () -> rowTexts(health).size() == 20);
        pullUpList(health);
        waitFor("second page", () -> rowTexts(health).size() == 25);
        assertEquals(3, rowTexts(health).stream().filter(r -> r.contains("异常")).count());

        // Switching the value type reloads from the first page: 6 readings, 2 abnormal.
        click(health, R.id.tv_status_2);
        waitFor("value type 3", () -> rowTexts(health).size() == 6);
        assertEquals(2, rowTexts(health).stream().filter(r -> r.contains("异常")).count());
        // The newest reading is stamped today, so the expected text is built from LocalDate.now().
        assertEquals("正常 | 时间：" + LocalDate.now() + " 09:51 | 5.6 |", rowTexts(health).get(0));
    }

    @Test
    public void messagesArePagedAndOneOpensAndIsRead() {
        BaseTabBusiness5Activity home = home();
        click(home, R.id.ll_message);
        MessageListActivity list = follow(home, MessageListActivity.class);
        waitFor("first page", () -> rowTexts(list).size() == 10);
        pullUpList(list);
        waitFor("second page", () -> rowTexts(list).size() == 12);
        // The newest message, a balance change, comes first.
        assertTrue(rowTexts(list).get(0), rowTexts(list).get(0).startsWith("余额变动 | 账户余额变动：陈秀英消费10.00元"));

        row(list, 0).findViewById(R.id.ll_item).performClick();
        MessageDetailActivity detail = follow(list, MessageDetailActivity.class);
        waitFor("message", () -> rowTexts(detail).size() == 1 && rowTexts(detail).get(0).contains("余额变动"));
        assertTrue(rowTexts(detail).get(0).contains("账户余额变动：陈秀英消费10.00元"));
        // Opening the detail marks the first stored message read in the backend.
        assertTrue(Backend.rows("news").get(0).optBoolean("isRead"));
    }

    @Test
    public void mineTabShowsTheUserAndSettingsLogOut() {
        BaseTabBusiness5Activity home = home();
        click(home, R.id.two_layout);
        // Idles the main looper so the mine tab is filled in before its name and phone are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("李站长", text(home, R.id.tv_name));
        assertEquals("13800000002", text(home, R.id.tv_phone));
        click(home, R.id.tv_setup);
        SetupBus5Activity setup = follow(home, SetupBus5Activity.class);
        logOut(setup, home);
    }
}

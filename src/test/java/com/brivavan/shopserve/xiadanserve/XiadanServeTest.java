/*
 * Drives the service staff member's ordering screens end to end under Robolectric, against the
 * stub Backend. Each test logs in through openCart, which also keeps the home screen in the home
 * field, then moves between screens with follow and waits for each load. The tests cover choosing
 * a person by search, zone and address (including editing and adding an address), and adding goods
 * with a checked quantity and time. They also cover editing, deleting and staffing cart lines,
 * turning a submitted cart into an order, and refusing incomplete input. The helpers unwrap
 * pull-to-refresh lists and header adapters so rows can be counted and built directly, and they
 * fire the pull listener and the pickers as the widgets would.
 */
package com.brivavan.shopserve.xiadanserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brivavan.shopserve.AppTest;
import com.brivavan.shopserve.BaseTabServeActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.serve.OrderListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;

import stubserver.Backend;

/** The service staff member places an order for an elderly person (xiadanserve). */
public class XiadanServeTest extends AppTest {

    /**
     * Computed once when the class loads, so the expected appointment texts and the seeded plan
     * time agree within a run.
     */
    private static final String TOMORROW = LocalDate.now().plusDays(1).toString();
    /**
     * Set by openCart; submittedCartBecomesAnOrder returns to it for the staff order list, so
     * openCart must run first.
     */
    private BaseTabServeActivity home;

    @Test
    public void choosesElderlyAndAddressForTheCart() throws Exception {
        XiadanActivity cart = openCart();
        click(cart, R.id.btn_elderly);
        SelectElderlyActivity sel = follow(cart, SelectElderlyActivity.class);
        click(sel, R.id.btn_elderly);
        ElderlyListActivity list = follow(sel, ElderlyListActivity.class);
        // The first page holds 10 of the 14 people.
        waitFor("first page", () -> count(list, R.id.pull_refresh_list) == 10);
        search(list, "刘", 1);
        // Clearing the search brings back the first page of 10, and the pull up that follows must
        // append the next page to reach 14 rows.
        search(list, "", 10);
        pull(list, true);
        waitFor("second page after a finished search", () -> count(list, R.id.pull_refresh_list) == 14);

        click(list, R.id.btn_selectZone);
        Activity zone = follow(list, SelectZoneActivity.class);
        // Each level's rows are awaited before the tap, and each tap starts a deeper zone screen:
        // district, street, community. The screen started by the last tap must finish and pass
        // 云南路社区 back to the list.
        for (String name : new String[]{"市南区", "八大峡街道", "云南路社区"}) {
            // A fresh local on each pass gives the lambda an effectively final value to capture.
            Activity level = zone;
            waitFor(name, () -> count(level, R.id.test_lv) > 0);
            tap(level, name);
            zone = follow(level, SelectZoneActivity.class);
        }
        // Same capture rule: zone is reassigned, so the lambda needs its own final copy.
        Activity leaf = zone;
        waitFor("zone chosen", () -> leaf.isFinishing() && text(list, R.id.zone).equals("云南路社区"));
        // a person with no ID card number on record is still listed and chosen
        Backend.rows("elderly").stream().filter(e -> e.optString("name").equals("赵德福")).findFirst().get().remove("idCard");
        search(list, "赵", 1);
        tap(list, "赵德福");
        waitFor("elderly chosen", () -> text(sel, R.id.tv_elderly).equals("老人：赵德福(13900000005)"));

        click(sel, R.id.btn_address);
        // Built by hand rather than through follow so the controller is kept, which later lets the
        // test pause and resume the screen to make it reload.
        ActivityController<SelectAddressActivity> addresses = Robolectric.buildActivity(SelectAddressActivity.class,
                shadowOf(sel).getNextStartedActivity()).setup();
        SelectAddressActivity addr = addresses.get();
        waitFor("addresses", () -> count(addr, R.id.lv_main) == 1);
        // row builds the view through the adapter, so the click runs the listener the adapter set
        // on the button.
        row(addr, R.id.lv_main, 0).findViewById(R.id.btn_edit).performClick();
        AddressEditActivity edit = follow(addr, AddressEditActivity.class);
        // The edit screen opens with the saved name already filled in.
        assertEquals("赵德福", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_address)).setText("青岛市云南路5号楼3单元101室");
        click(edit, R.id.btn_add);
        waitFor("address edited", edit::isFinishing);

        click(addr, R.id.btn_add);
        AddressAddActivity add = follow(addr, AddressAddActivity.class);
        click(add, R.id.et_area);
        Activity area = follow(add, SelectAreaActivity.class);
        // Walks province, city and district the same way, waiting for each level's list before
        // tapping its name.
        for (String name : new String[]{"山东省", "青岛市", "崂山区"}) {
            Activity level = area;
            waitFor(name, () -> count(level, R.id.lv_main) > 0);
            rowWith(level, R.id.lv_main, name).findViewById(R.id.tv_name).performClick();
            area = follow(level, SelectAreaActivity.class);
        }
        // The three chosen levels come back joined by commas.
        waitFor("area chosen", () -> text(add, R.id.et_area).endsWith("山东省,青岛市,崂山区"));
        ((EditText) add.findViewById(R.id.et_name)).setText("赵德福女儿");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000099");
        ((EditText) add.findViewById(R.id.et_address)).setText("崂山区海尔路1号");
        click(add, R.id.btn_add);
        waitFor("address added", add::isFinishing);

        // Pausing and resuming makes the screen reload, so both the edited address and the added
        // address appear.
        addresses.pause().resume();
        waitFor("list reloaded", () -> count(addr, R.id.lv_main) == 2);
        // The edited address stays in the first row.
        assertTrue(texts(row(addr, R.id.lv_main, 0)).contains("地址：青岛市云南路5号楼3单元101室"));
        View added = rowWith(addr, R.id.lv_main, "赵德福女儿");
        assertTrue(texts(added).contains("地区：山东省,青岛市,崂山区"));
        // Tapping the row's outer layout selects it, and the selection screen shows the contact
        // name in brackets before the street.
        added.findViewById(R.id.ll_out).performClick();
        waitFor("address chosen", () -> text(sel, R.id.tv_address).equals("(赵德福女儿)崂山区海尔路1号"));

        click(sel, R.id.btn_submit);
        // Nothing has been added to the cart yet, so the total reads 0.0.
        waitFor("cart shows the choice", () -> text(cart, R.id.tv_elderly).equals("赵德福(13900000005)")
                && text(cart, R.id.tv_address).equals("崂山区海尔路1号") && text(cart, R.id.tv_all_price).equals("总计：0.0"));
        // the chosen person's name, phone and address go to this app's receivers alone
        for (Intent b : shadowOf(app()).getBroadcastIntents()) {
            // Only broadcasts carrying a phone or address extra are checked; each must target this
            // package, and the action is the failure message.
            if (b.hasExtra("phone") || b.hasExtra("address")) {
                assertEquals(b.getAction(), app().getPackageName(), b.getPackage());
            }
        }
    }

    @Test
    public void addsGoodsAtALaterTimeToTheCart() throws Exception {
        XiadanActivity cart = openCart();
        chooseElderly(cart);
        click(cart, R.id.btn_add_goods);
        SelectGoodsActivity goods = follow(cart, SelectGoodsActivity.class);
        // The list first shows 14 goods; a pull down reloads the first page of 10, and a pull up
        // appends the next page to return to 14.
        waitFor("goods", () -> count(goods, R.id.pull_refresh_list) == 14);
        pull(goods, false);
        waitFor("page of ten", () -> count(goods, R.id.pull_refresh_list) == 10);
        pull(goods, true);
        waitFor("next page", () -> count(goods, R.id.pull_refresh_list) == 14);
        ((EditText) goods.findViewById(R.id.et_name)).setText("保洁");
        click(goods, R.id.btn_search);
        // Searching 保洁 narrows the list to two goods.
        waitFor("search", () -> count(goods, R.id.pull_refresh_list) == 2);
        rowWith(goods, R.id.pull_refresh_list, "日常保洁(2小时)").performClick();
        GoodsDetailActivity detail = follow(goods, GoodsDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.tv_price).equals("价格：80"));
        click(detail, R.id.btn_add_cart);
        SelectTimeActivity time = follow(detail, SelectTimeActivity.class);
        ((EditText) time.findViewById(R.id.et_number)).setText("");
        // An empty quantity is refused with a toast.
        click(time, R.id.btn_submit);
        assertEquals("请输入正确的数量", toast());
        ((EditText) time.findViewById(R.id.et_number)).setText("2");

        // A date in the past is refused with a message starting 预约时间, and nothing reaches the
        // backend's cart table.
        pickDate(time, LocalDate.now().minusDays(1));
        click(time, R.id.btn_submit);
        assertTrue(toast(), toast().startsWith("预约时间"));
        assertTrue(Backend.rows("cartGoods").isEmpty());

        pickDate(time, LocalDate.now().plusDays(1));
        pickTime(time, 9, 35);
        click(time, R.id.btn_submit);
        // A valid submit adds one line and closes the time, detail and goods screens.
        waitFor("cart line", () -> ll(cart).getChildCount() == 1);
        assertTrue(time.isFinishing() && detail.isFinishing() && goods.isFinishing());
        String line = texts(ll(cart).getChildAt(0));
        assertTrue(line, line.contains("日常保洁(2小时) | 预约时间:" + TOMORROW + " 09:35[单独服务] | ¥80.00 x 2"));
        // 80 times 2 gives 160.0.
        assertEquals("总计：160.0", text(cart, R.id.tv_all_price));
    }

    @Test
    public void changesTheCart() throws Exception {
        // Seeded in the backend before login, so the cart loads these two goods as one group.
        putInCart("BCB-T", 3, "GD-003", "GD-006");
        XiadanActivity cart = openCart();
        chooseElderly(cart);
        waitFor("cart", () -> ll(cart).getChildCount() == 2);

        cartLine(cart, "擦玻璃").findViewById(R.id.btn_edit).performClick();
        EditTimeActivity edit = follow(cart, EditTimeActivity.class);
        // The seeded lines hold a quantity of 1.
        assertEquals("1", ((EditText) edit.findViewById(R.id.et_number)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_number)).setText("3");
        pickTime(edit, 15, 30);
        click(edit, R.id.btn_submit);
        // The line keeps tomorrow's date with the new time 15:30, and now shows quantity 3 at
        // 60.00.
        waitFor("line changed", () -> edit.isFinishing() && texts(cartLine(cart, "擦玻璃")).contains(TOMORROW + " 15:30[合并服务] | ¥60.00 x 3"));

        cartLine(cart, "洗头理发").findViewById(R.id.btn_delete).performClick();
        // Deleting asks for confirmation, and its positive button removes the line.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor("line deleted", () -> ll(cart).getChildCount() == 1);

        cartLine(cart, "擦玻璃").findViewById(R.id.btn_edit_serve).performClick();
        SelectServeForCartActivity serve = follow(cart, SelectServeForCartActivity.class);
        waitFor("staff", () -> count(serve, R.id.lv_main) == 2);
        rowWith(serve, R.id.lv_main, "赵服务").findViewById(R.id.tv_name).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor("staff assigned", () -> serve.isFinishing() && texts(cartLine(cart, "擦玻璃")).contains("服务人:赵服务"));
        // With 洗头理发 removed, only 60 times 3 is left: 180.0.
        assertEquals("总计：180.0", text(cart, R.id.tv_all_price));
    }

    @Test
    public void submittedCartBecomesAnOrder() throws Exception {
        // A single goods code gives one line, named with price 80.00 in the expected schedule text
        // below.
        putInCart("BCB-T", 2, "GD-001");
        XiadanActivity cart = openCart();
        chooseElderly(cart);
        waitFor("cart", () -> ll(cart).getChildCount() == 1);
        click(cart, R.id.btn_submit);
        waitFor("submitted", cart::isFinishing);
        // The submitted goods are removed from the backend's cart table.
        assertTrue(Backend.rows("cartGoods").isEmpty());
        // The schedule shows the seeded plan time with seconds.
        String order = "日常保洁(2小时) | x 1 | 预约时间:" + TOMORROW + " 09:35:00 | ¥80.00";

        OrderActivity schedule = follow(cart, OrderActivity.class);
        waitFor("schedule", () -> count(schedule, R.id.pull_refresh_list) > 0);
        String row = texts(rowWith(schedule, R.id.pull_refresh_list, order));
        // The row also carries today's date and the 待接单 status.
        assertTrue(row, row.contains("| " + LocalDate.now() + " ") && row.contains("待接单"));

        // Goes back through the home screen kept by openCart to check that the order is also
        // listed as one to take, with the elderly person's name in brackets.
        click(home, R.id.ll_apply);
        OrderListActivity waiting = follow(home, OrderListActivity.class);
        waitFor("orders to take", () -> count(waiting, R.id.pull_refresh_list) > 0);
        assertTrue(texts(rowWith(waiting, R.id.pull_refresh_list, "预约时间：" + TOMORROW + " 09:35")).contains("(刘桂兰)"));
    }

    @Test
    public void refusesAnIncompleteChoiceAndAnEmptyCart() throws Exception {
        XiadanActivity cart = openCart();
        click(cart, R.id.btn_add_goods);
        // Adding goods before a person is chosen is refused with a toast.
        assertEquals("先选择老人", toast());
        click(cart, R.id.btn_elderly);
        SelectElderlyActivity sel = follow(cart, SelectElderlyActivity.class);
        click(sel, R.id.btn_submit);
        assertEquals("请选择老人", toast());
        click(sel, R.id.btn_address);
        // Without a chosen person, pressing the address button starts no screen.
        assertNull(shadowOf(sel).getNextStartedActivity());
        // Closed by hand; chooseElderly then opens a fresh selection screen from the cart.
        sel.finish();

        chooseElderly(cart);
        // Counted before the submit, so the check afterwards shows that no order was added.
        int orders = Backend.rows("orders").size();
        click(cart, R.id.btn_submit);
        waitFor("refused", () -> "请先添加服务项目".equals(toast()));
        // The refused cart stays open.
        assertFalse(cart.isFinishing());
        assertEquals(orders, Backend.rows("orders").size());
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in as the service staff member and opens the cart from the home's tile. */
    private XiadanActivity openCart() {
        // The intent login returns starts the staff home screen, kept in home for tests that go
        // back to it.
        Intent intent = login(SERVE, PASSWORD);
        home = start(BaseTabServeActivity.class, intent);
        click(home, R.id.ll_make_order);
        return follow(home, XiadanActivity.class);
    }

    /** The shortest choice: the list's first elderly person (刘桂兰) and her first address. */
    private void chooseElderly(XiadanActivity cart) {
        click(cart, R.id.btn_elderly);
        SelectElderlyActivity sel = follow(cart, SelectElderlyActivity.class);
        click(sel, R.id.btn_elderly);
        ElderlyListActivity list = follow(sel, ElderlyListActivity.class);
        waitFor("elderly", () -> count(list, R.id.pull_refresh_list) > 0);
        tap(list, "刘桂兰");
        waitFor("elderly chosen", () -> !text(sel, R.id.tv_elderly).isEmpty());
        click(sel, R.id.btn_address);
        SelectAddressActivity addr = follow(sel, SelectAddressActivity.class);
        waitFor("addresses", () -> count(addr, R.id.lv_main) > 0);
        // The select button on the first address row picks it.
        row(addr, R.id.lv_main, 0).findViewById(R.id.btn_select).performClick();
        waitFor("address chosen", () -> !text(sel, R.id.tv_address).isEmpty());
        click(sel, R.id.btn_submit);
        waitFor("cart for 刘桂兰", () -> text(cart, R.id.tv_elderly).startsWith("刘桂兰"));
    }

    /** One cart group of 刘桂兰 for tomorrow 09:35 holding one of each goods, as the staff member left it. */
    private static void putInCart(String group, int goodsType, String... goodsCodes) throws Exception {
        // Writes straight into the backend tables: one group for staff ST-S1 and elderly E-001,
        // planned for tomorrow 09:35 with no staff member assigned. It then adds one goods row per
        // code with number 1, coded BCG- plus the goods code and linked to the group.
        Backend.rows("cartBusinesses").add(new JSONObject().put("beforeCartBusinessCode", group).put("staffCode", "ST-S1")
                .put("elderlyCode", "E-001").put("businessCode", "B-001").put("goodsType", goodsType)
                .put("planTime", TOMORROW + " 09:35:00").put("serveCode", ""));
        for (String code : goodsCodes) {
            Backend.rows("cartGoods").add(new JSONObject().put("beforeCartGoodsCode", "BCG-" + code)
                    .put("goodsCode", code).put("number", 1).put("beforeCartBusinessCode", group));
        }
    }

    private static ViewGroup ll(XiadanActivity cart) {
        return cart.findViewById(R.id.ll_goods_out);
    }

    private static View cartLine(XiadanActivity cart, String goods) {
        // Returns the first line whose texts contain the goods name; the error lists every line's
        // text, so a failed lookup shows what the cart holds.
        for (int i = 0; i < ll(cart).getChildCount(); i++) {
            if (texts(ll(cart).getChildAt(i)).contains(goods)) {
                return ll(cart).getChildAt(i);
            }
        }
        throw new AssertionError("no cart line " + goods + " in " + texts(ll(cart)));
    }

    private static void search(ElderlyListActivity list, String name, int rows) {
        ((EditText) list.findViewById(R.id.et_name)).setText(name);
        click(list, R.id.btn_search);
        waitFor("search " + name, () -> count(list, R.id.pull_refresh_list) == rows);
    }

    private static ListView listView(Activity a, int id) {
        View v = a.findViewById(id);
        // A pull-to-refresh wrapper holds the real ListView inside it, and any other view is cast
        // to ListView.
        return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
    }

    private static ListAdapter adapter(Activity a, int id) {
        ListAdapter ad = listView(a, id).getAdapter();
        // A HeaderViewListAdapter counts header and footer rows as well, so it is unwrapped to
        // count and build only data rows.
        return ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
    }

    private static int count(Activity a, int id) {
        ListAdapter ad = adapter(a, id);
        // A list with no adapter yet counts as 0.
        return ad == null ? 0 : ad.getCount();
    }

    /** The row view the list's adapter makes for position i (listeners included). */
    private static View row(Activity a, int id, int i) {
        // Builds a new row view without a recycled view, so it is not the one on screen, but
        // clicks on it run the same listeners.
        return adapter(a, id).getView(i, null, listView(a, id));
    }

    private static View rowWith(Activity a, int id, String text) {
        // The count is read again on each pass, and every row is built anew.
        for (int i = 0; i < count(a, id); i++) {
            View v = row(a, id, i);
            if (texts(v).contains(text)) {
                return v;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** What a pull on the list does: the listener the screen set is called as the library calls it. */
    @SuppressWarnings("unchecked")
    private static void pull(Activity a, boolean up) throws Exception {
        PullToRefreshListView v = a.findViewById(R.id.pull_refresh_list);
        // The library keeps the listener in a private field, so it is read by reflection;
        // getDeclaredField throws NoSuchFieldException if no field has that name.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> l = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(v);
        // In these tests a pull up loads the next page and a pull down reloads the first page, as
        // the 14 and 10 row counts above show.
        if (up) {
            l.onPullUpToRefresh(v);
        } else {
            l.onPullDownToRefresh(v);
        }
    }

    private static void pickDate(Activity a, LocalDate d) {
        click(a, R.id.btn_date);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so the LocalDate month is lowered by one.
        dialog.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private static void pickTime(Activity a, int hour, int minute) {
        click(a, R.id.btn_time);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        // The positive-button click delivers the time to the screen's listener, as OK would.
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}

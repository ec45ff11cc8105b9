/*
 * Runs the business account's ordering path end to end against the stub Backend. Starting from the
 * home tile, it picks an elderly person and an address, adds one window-cleaning item with a date
 * and time, changes the quantity to three and assigns a staff member. It then submits the cart and
 * checks both the stored order row and the schedule screen. Each screen is reached with follow
 * from the one before, and every load is awaited with waitFor before the next step.
 */
package com.brivavan.shopserve.xiadanbus;

import static com.brivavan.shopserve.business1.Business1Test.assertShows;
import static com.brivavan.shopserve.business1.Business1Test.confirm;
import static com.brivavan.shopserve.business1.Business1Test.count;
import static com.brivavan.shopserve.business1.Business1Test.home;
import static com.brivavan.shopserve.business1.Business1Test.rowWith;
import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brivavan.shopserve.AppTest;
import com.brivavan.shopserve.BaseTabBusiness1Activity;
import com.brivavan.shopserve.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import stubserver.Backend;

/** The business places an order through xiadanbus (the same flow in depth: xiadanserve's test). */
public class XiadanBusTest extends AppTest {

    @Test
    public void placesAnOrderAndShowsItInTheSchedule() throws Exception {
        // The expected appointment date, the same day the date picker is set to below.
        String tomorrow = LocalDate.now().plusDays(1).toString();
        BaseTabBusiness1Activity home = home();
        click(home, R.id.ll_new_order);
        XiadanActivity cart = follow(home, XiadanActivity.class);

        click(cart, R.id.btn_elderly);
        SelectElderlyActivity sel = follow(cart, SelectElderlyActivity.class);
        // a person with no home address on record is still listed and chosen
        Backend.rows("elderly").stream().filter(e -> e.optString("name").equals("刘桂兰")).findFirst().get().remove("homeAddress");
        click(sel, R.id.btn_elderly);
        ElderlyListActivity elderly = follow(sel, ElderlyListActivity.class);
        waitFor("elderly", () -> count(elderly) > 0);
        tap(elderly, "刘桂兰");
        // The label joins the name and phone, so the exact text confirms that the chosen row
        // reached the selection screen.
        waitFor("elderly chosen", () -> text(sel, R.id.tv_elderly).equals("老人：刘桂兰(13900000001)"));
        click(sel, R.id.btn_address);
        SelectAddressActivity addr = follow(sel, SelectAddressActivity.class);
        waitFor("addresses", () -> count(addr) == 2);
        rowWith(addr, "东海西路22号").findViewById(R.id.btn_select).performClick();
        // Waits for the selection screen to show the address chosen in the address list.
        waitFor("address chosen", () -> !text(sel, R.id.tv_address).isEmpty());
        click(sel, R.id.btn_submit);
        // The cart shows the full address with city and district in front, while the row was found
        // by its street part alone.
        waitFor("cart for her", () -> text(cart, R.id.tv_address).equals("青岛市市南区东海西路22号"));

        click(cart, R.id.btn_add_goods);
        SelectGoodsActivity goods = follow(cart, SelectGoodsActivity.class);
        waitFor("goods", () -> count(goods) == 14);
        rowWith(goods, "擦玻璃").performClick();
        GoodsDetailActivity detail = follow(goods, GoodsDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.tv_price).equals("价格：60"));
        click(detail, R.id.btn_add_cart);
        SelectTimeActivity time = follow(detail, SelectTimeActivity.class);
        ((EditText) time.findViewById(R.id.et_number)).setText("1");
        click(time, R.id.btn_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate d = LocalDate.now().plusDays(1);
        // DatePicker months are zero-based while LocalDate months run from 1 to 12, so March is
        // passed as 2.
        date.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        // A positive-button click acts as OK and delivers the date to the screen's listener.
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        click(time, R.id.btn_time);
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(10, 0);
        clock.onClick(clock, DialogInterface.BUTTON_POSITIVE);
        click(time, R.id.btn_submit);
        ViewGroup lines = cart.findViewById(R.id.ll_goods_out);
        // Submitting adds the line and also closes the time and goods screens, so all three
        // conditions are awaited together.
        waitFor("cart line", () -> lines.getChildCount() == 1 && time.isFinishing() && goods.isFinishing());

        lines.getChildAt(0).findViewById(R.id.btn_edit).performClick();
        EditTimeActivity edit = follow(cart, EditTimeActivity.class);
        ((EditText) edit.findViewById(R.id.et_number)).setText("3");
        click(edit, R.id.btn_submit);
        // Quantity 3 at price 60 gives the total of 180.0.
        waitFor("three", () -> edit.isFinishing() && text(cart, R.id.tv_all_price).equals("总计：180.0"));

        lines.getChildAt(0).findViewById(R.id.btn_edit_serve).performClick();
        SelectServeForCartActivity staff = follow(cart, SelectServeForCartActivity.class);
        waitFor("staff", () -> count(staff) == 2);
        rowWith(staff, "赵服务").findViewById(R.id.tv_name).performClick();
        confirm("确认选择赵服务吗?");
        waitFor("staff set", () -> staff.isFinishing() && lines.getChildCount() == 1
                && texts(lines).contains("服务人:赵服务"));
        // The finished line must show the goods, tomorrow at 10:00 and 60.00 times 3.
        assertShows(texts(lines), "擦玻璃", "预约时间:" + tomorrow + " 10:00[合并服务]", "¥60.00 x 3");

        click(cart, R.id.btn_submit);
        waitFor("submitted", cart::isFinishing);
        List<JSONObject> orders = Backend.rows("orders");
        // Rows are appended, so the last one is the order this submit created.
        JSONObject order = orders.get(orders.size() - 1);
        // The fields are joined into one string, so a mismatch prints all of them at once; the
        // status is compared as the stored number 12.
        assertEquals("ST-B1 E-001 UA-002 U-S2 12 180.0", order.getString("staffCode") + " " + order.getString("elderlyCode")
                + " " + order.getString("userAddressCode") + " " + order.getString("serveUserCode") + " "
                + order.getInt("status") + " " + order.getDouble("price"));

        // After the submit the schedule screen opens, and its first page holds 10 rows.
        OrderActivity schedule = follow(cart, OrderActivity.class);
        waitFor("schedule", () -> count(schedule) == 10);
        // The new order is found by its quantity text and must show as accepted, with the total of
        // 180.00.
        assertShows(texts(rowWith(schedule, "x 3")), "已接单", "擦玻璃", "¥180.00", "预约时间:" + tomorrow + " 10:00:00");
    }
}

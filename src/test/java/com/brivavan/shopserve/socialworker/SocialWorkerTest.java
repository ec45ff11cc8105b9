/*
 * Drives the social-worker screens under Robolectric against the stub backend. Activity check-ins
 * start from a QR code generated for an activity's order code and fed to the scanner screen, which
 * opens the check-in screen. That screen's button reads start or end, depending on the activity.
 * Helpers supply camera photos, submit with an expected toast and read this worker's row from
 * Backend.rows("activityUsers"). The tests then check those rows, the paged records list and the
 * mine tab.
 */
package com.brivavan.shopserve.socialworker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivavan.shopserve.AppTest;
import com.brivavan.shopserve.BaseTabSocialWorkerActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.SaoYiSao.xj_sys_ac;
import com.brivavan.shopserve.serve.SetupActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

import stubserver.Backend;

/** Social worker: activity check-in by QR code, the check-in records, the mine tab. */
public class SocialWorkerTest extends AppTest {

    private static BaseTabSocialWorkerActivity home() {
        RuntimeEnvironment.setQualifiers("+h900dp"); // a phone tall enough that a list's last row fits above its end
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return start(BaseTabSocialWorkerActivity.class, login(SOCIAL, PASSWORD));
    }

    /** The check-in tile: the scanner sees the activity's QR code and opens its check-in screen. */
    private static ActionStartEndActivity scan(Activity home, String activityOrderCode) throws Exception {
        tap(home, "打卡");
        xj_sys_ac scanner = follow(home, xj_sys_ac.class);
        // Builds a YUV 4:2:0 frame of 640x480: the first w*h bytes are luminance, set to white,
        // and the other w*h/2 bytes are chroma, left at zero, 460800 bytes in all.
        int w = 640, h = 480;
        byte[] yuv = new byte[w * h * 3 / 2];
        Arrays.fill(yuv, 0, w * h, (byte) 255);
        BitMatrix m = new QRCodeWriter().encode(activityOrderCode, BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // The 300x300 code is drawn black on white at x 170, y 90, which centres it:
                // (640-300)/2 = 170 and (480-300)/2 = 90.
                yuv[(y + 90) * w + x + 170] = m.get(x, y) ? 0 : (byte) 255;
            }
        }
        // Hands the frame straight to the scanner's decoder instead of a camera preview.
        scanner.decodeFrame(yuv, w, h);
        return follow(scanner, ActionStartEndActivity.class);
    }

    /** The camera writes filesDir/head.jpg and returns OK; waits for the upload the screen starts. */
    private static void photo(Activity a, int button) throws Exception {
        click(a, button);
        // Item 1 of the source chooser is the entry whose choice starts the camera activity read
        // below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(new File(app().getFilesDir(), "head.jpg"))) {
            ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // Clearing old toasts means the wait can only be met by this upload's own toast.
        ShadowToast.reset();
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor("upload", () -> "保存成功！".equals(toast()));
    }

    private static void submit(ActionStartEndActivity se, String remark, String answer) {
        ((TextView) se.findViewById(R.id.et_remark)).setText(remark);
        // Reset first, so an identical toast from an earlier submit cannot satisfy the wait for
        // this one.
        ShadowToast.reset();
        click(se, R.id.btn_submit);
        waitFor("toast " + answer, () -> answer.equals(toast()));
    }

    /**
     * Returns this worker's row, userCode U-W1, for the activity, or null if there is none.
     */
    private static JSONObject record(String activityOrderCode) {
        for (JSONObject au : Backend.rows("activityUsers")) {
            if (au.optString("activityOrderCode").equals(activityOrderCode) && au.optString("userCode").equals("U-W1")) {
                return au;
            }
        }
        return null;
    }



    @Test
    public void scanningAnActivityStartsThenEndsItsCheckInWithPhotosAndLocation() throws Exception {
        BaseTabSocialWorkerActivity home = home();
        ActionStartEndActivity start = scan(home, "AO-003");
        waitFor("start", () -> text(start, R.id.btn_submit).equals("开始打卡"));
        assertEquals("经纬度：Lon=120.3826,Lat=36.0671", text(start, R.id.tv_lonlat));
        assertEquals("地址：银秋服务中心,山东省青岛市市南区香港中路1号", text(start, R.id.tv_latlonaddress));
        photo(start, R.id.btn_paishe1);
        photo(start, R.id.btn_paishe2);
        submit(start, "义诊开始", "提交成功");
        assertTrue(start.isFinishing());
        JSONObject au = record("AO-003");
        assertEquals("义诊开始", au.optString("startRemark"));
        assertEquals(2, au.optJSONArray("startImgs").length());
        // The end time is still empty after a start; optString also gives "" when the key is
        // absent.
        assertEquals("", au.optString("endTime"));

        ActionStartEndActivity end = scan(home, "AO-003");
        waitFor("end", () -> text(end, R.id.btn_submit).equals("结束打卡"));
        photo(end, R.id.btn_paishe1);
        submit(end, "义诊结束", "提交成功");
        assertEquals("义诊结束", record("AO-003").optString("endRemark"));
        // The end time now begins with a four-digit year.
        assertTrue(record("AO-003").optString("endTime").matches("\\d{4}-.+"));
    }

    @Test
    public void recordsArePagedAndShowANewCheckInWithItsDuration() throws Exception {
        for (int k = 0; k < 9; k++) {
            // Nine copies of an existing record under new codes make the records fill more than
            // one page, so the pull-up below has a second page to load.
            Backend.rows("activityUsers").add(new JSONObject(record("AO-001").toString()).put("activityUserCode", "AU-X" + k));
        }
        BaseTabSocialWorkerActivity home = home();
        ActionStartEndActivity se = scan(home, "AO-004");
        waitFor("start", () -> text(se, R.id.btn_submit).equals("开始打卡"));
        photo(se, R.id.btn_paishe1);
        ((CheckBox) se.findViewById(R.id.cb_over_now)).setChecked(true);
        submit(se, "编织课", "提交成功");

        tap(home, "打卡记录");
        ActionListActivity list = follow(home, ActionListActivity.class);
        waitFor("first page", () -> rowTexts(list).size() == 10);
        // The first 16 characters of the stored start time, the precision the row text shows.
        String now = record("AO-004").optString("startTime").substring(0, 16);
        assertEquals("结束时间:" + now + " | 手工编织课堂 | 服务时长:0小时0分 | 开始时间:" + now + " |", rowTexts(list).get(0));
        pullUpList(list);
        waitFor("second page", () -> rowTexts(list).size() == 12);
        // The row text is the assertion message, so a failure shows what row 12 held.
        assertTrue(rowTexts(list).get(11), rowTexts(list).get(11).contains("老年健康知识讲座 | 服务时长:2小时3分"));
    }

    @Test
    public void aCheckInNeedsAPhotoAndAnEndedOneIsRefused() throws Exception {
        BaseTabSocialWorkerActivity home = home();
        ActionStartEndActivity se = scan(home, "AO-002");
        waitFor("end", () -> text(se, R.id.btn_submit).equals("结束打卡"));
        // This activity opens at its end step, and submitting without a photo is refused.
        submit(se, "", "请上传图片");

        ActionStartEndActivity ended = scan(home, "AO-001");
        photo(ended, R.id.btn_paishe1);
        // An already ended activity refuses another check-in, and its stored end remark is left as
        // it was.
        submit(ended, "再打一次", "该活动已结束打卡");
        assertEquals("讲座结束", record("AO-001").optString("endRemark"));
    }

    @Test
    public void mineTabShowsTheWorkerAndLogsOut() {
        BaseTabSocialWorkerActivity home = home();
        // Switches to the mine tab and runs the queued work, so the name and phone have been
        // filled in.
        click(home, R.id.two_layout);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("褚社工", text(home, R.id.tv_name));
        assertEquals("13800000008", text(home, R.id.tv_phone));
        click(home, R.id.tv_setup);
        SetupActivity setup = follow(home, SetupActivity.class);
        logOut(setup, home);
    }
}

/*
 * Tests face registration for institution elderly: photo() plays the camera by writing a generated
 * JPEG into the app's files directory and answering the capture intent, submit() clears toasts,
 * presses add and returns the new toast, and face() reads the stored record from the stub backend.
 * One test goes from the elderly list to adding a face and then from the face list to editing it;
 * the other starts the add screen directly and checks that only the current photo's passed
 * liveness check allows submission.
 */
package com.brivavan.shopserve.ins;

import static com.brivavan.shopserve.ins.InsTest.count;
import static com.brivavan.shopserve.ins.InsTest.home;
import static com.brivavan.shopserve.ins.InsTest.open;
import static com.brivavan.shopserve.ins.InsTest.row;
import static com.brivavan.shopserve.ins.InsTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.brivavan.shopserve.AppTest;
import com.brivavan.shopserve.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import stubserver.Backend;

/**
 * Face registration: camera photo, liveness check, then add or edit. Native graphics: legacy bitmaps lose their
 * pixels when the app scales the photo, so no picture would pass the check (needs --add-opens java.base/java.io).
 */
public class InsFaceTest extends AppTest {

    @Before
    public void allowCamera() {
        // Granted before each test so camera and storage requests do not hold up the photo step.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The camera's part: writes a picture where the app told it to and answers RESULT_OK. A face is a whole
     *  photo; a sliver (too low once the app scales it to 480 wide) is no face. */
    static void photo(InsFaceAddActivity a, boolean face) throws IOException {
        click(a, R.id.btn_photo);
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A face is 300x400; a sliver is 20 high, which at 480 wide scales to 32 (20*480/300).
        int h = face ? 400 : 20;
        BufferedImage img = new BufferedImage(300, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < 300; x++) {
                // A gradient with red rising across, green rising down and blue fixed at 90; for
                // the face, pixel (150, 200) gets red 127 and green 127.
                img.setRGB(x, y, (x * 255 / 300) << 16 | (y * 255 / h) << 8 | 90);
            }
        }
        // Written before the result is delivered so the photo is in place when the screen handles
        // RESULT_OK.
        ImageIO.write(img, "jpg", new File(a.getFilesDir(), "head.jpg"));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    static String submit(InsFaceAddActivity a) {
        // Clears earlier toasts so the one returned belongs to this click.
        ShadowToast.reset();
        click(a, R.id.btn_add);
        return toast();
    }

    static JSONObject face(String userCode) {
        for (JSONObject f : Backend.rows("faces")) {
            if (f.optString("userCode").equals(userCode)) {
                return f;
            }
        }
        // null when no face is stored for that user.
        return null;
    }

    @Test
    public void addThenEditAFaceFromTheElderlyList() throws Exception {
        InsCheckinElderlyActivity list = open(home(), R.id.ll_elderly, InsCheckinElderlyActivity.class);
        waitFor("elderly", () -> count(list) == 10);
        row(list, rowOf(list, "杨建国")).findViewById(R.id.btn_goReg).performClick();
        InsFaceAddActivity add = follow(list, InsFaceAddActivity.class);
        photo(add, true);
        waitFor("liveness", () -> text(add, R.id.tv_info).equals("活体已检测"));
        submit(add);
        waitFor("added", () -> add.isFinishing());
        assertEquals("人脸注册成功", toast());

        // The face list is reached through the more-settings screen and holds 3 faces, the one
        // just added among them.
        FaceElderlyActivity faces = open(open(list, R.id.rl_set, InsCheckinElderlyMoreActivity.class), R.id.tv_regFace, FaceElderlyActivity.class);
        waitFor("face list", () -> count(faces) == 3);
        // Keeps the stored image path so the edit can be shown to replace it.
        String added = face("UE-003").getString("imgPath");

        row(faces, rowOf(faces, "杨建国")).findViewById(R.id.btn_goReg).performClick();
        InsFaceAddActivity edit = follow(faces, InsFaceAddActivity.class);
        photo(edit, true);
        waitFor("liveness", () -> text(edit, R.id.tv_info).equals("活体已检测"));
        submit(edit);
        waitFor("edited", () -> edit.isFinishing());
        assertNotEquals(added, face("UE-003").getString("imgPath"));
    }

    @Test
    public void onlyAPhotoThatPassedItsOwnLivenessCheckIsSubmitted() throws Exception {
        // Opens the add screen straight from an intent for UE-003 with an empty face code.
        Intent intent = new Intent(app(), InsFaceAddActivity.class)
                .putExtra("userCode", "UE-003").putExtra("userFaceCode", "").putExtra("type", "add");
        InsFaceAddActivity a = start(InsFaceAddActivity.class, intent);
        // Submitting before any photo is refused.
        assertEquals("请拍摄图片", submit(a));

        photo(a, true);
        waitFor("liveness", () -> text(a, R.id.tv_info).equals("活体已检测"));
        // A second photo replaces the one that passed; submitting right away is refused even
        // though the earlier check passed.
        photo(a, false);
        assertEquals("非活体图片，请重新拍摄", submit(a));

        // Once the sliver's own check finishes and fails, submitting is still refused.
        waitFor("liveness of the sliver", () -> text(a, R.id.tv_info).equals("活体检测未通过"));
        assertEquals("非活体图片，请重新拍摄", submit(a));
    }
}

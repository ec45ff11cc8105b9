/*
 * Scans QR codes from the camera preview and hands the decoded text to a screen chosen by the
 * scanType extra. The camera opens only when the preview surface exists and camera permission is
 * held, either straight from surfaceCreated or after the permission answer, and it is released
 * when the surface is destroyed. Each preview frame reaches decodeFrame through onPreviewFrame
 * with the preview size read when the camera opened. The handled flag, set by handleResult for a
 * known scanType, makes later frames return at once while the screen finishes.
 */
package com.brivavan.shopserve.SaoYiSao;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.serve.ElderlyOrderActivity;
import com.brivavan.shopserve.socialworker.ActionStartEndActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR scanner. The camera preview runs on preview_view and every preview frame goes through
 * decodeFrame. By "scanType": "elderly2" opens the elderly person's orders (elderlyCode),
 * "action" opens the activity check-in (activityOrderCode); then the scanner closes.
 */
public class xj_sys_ac extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private String TAG = "xj_sys_ac";
    private static final int CAMERA_REQUEST = 100;
    private String scanType = "";
    private Camera camera;
    private SurfaceHolder holder;
    private int previewWidth, previewHeight;
    /**
     * One reader serves every frame; its hints are set once in onCreate and its state is reset
     * after each attempt.
     */
    private MultiFormatReader reader = new MultiFormatReader();
    /**
     * Set once a code has been handled, so later frames are ignored while the screen closes.
     */
    private boolean handled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xj_sys_ac);
        // A missing extra becomes "" so the equals checks in handleResult never meet null.
        scanType = getIntent().getStringExtra("scanType");
        if (scanType == null) {
            scanType = "";
        }
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Limiting the hints to QR_CODE means each frame is tried against that one format.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        reader.setHints(hints);

        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SurfaceView preview_view = (SurfaceView) findViewById(R.id.preview_view);
        preview_view.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        String perms[] = {Manifest.permission.CAMERA};
        if (MyCommon.hasPermissions(mContext, perms)) {
            open_camera();
        } else {
            requestPermissions(perms, CAMERA_REQUEST);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder = null;
        release_camera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // holder must still be set: if the surface was destroyed while the permission prompt was
        // up, no camera is opened, and a denial leaves the screen without a preview.
        if (requestCode == CAMERA_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && holder != null) {
            open_camera();
        }
    }

    private void open_camera() {
        // Guards against a second open, for example a later surfaceCreated while this camera is
        // still held.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() with no id opens the first back-facing camera and returns null when
            // there is none.
            camera = Camera.open();
            if (camera == null) {
                Log.e(TAG, "no back camera");
                return;
            }
            camera.setPreviewDisplay(holder);
            // This rotates only the on-screen preview; frames still arrive in the sensor's
            // unrotated width and height, which is what decodeFrame is given.
            camera.setDisplayOrientation(90);
            // The preview size is read, not set, so frames match previewWidth by previewHeight as
            // the camera reports them.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "camera open failed: " + e.getMessage());
            // A failure after open, such as setPreviewDisplay throwing, releases the camera so the
            // field is null again and a later open_camera can retry.
            release_camera();
        }
    }

    private void release_camera() {
        if (camera != null) {
            // The callback is cleared before stopping so no frame is delivered to a camera being
            // released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        decodeFrame(data, previewWidth, previewHeight);
    }

    /**
     * Decodes one NV21/YUV preview frame (only its luminance plane is read). A frame without a
     * code leaves the scanner running.
     */
    public void decodeFrame(byte[] yuv, int width, int height) {
        if (handled) {
            return;
        }
        // The crop is the whole frame from 0,0, unmirrored; the source reads the first
        // width*height bytes as luminance, which in an NV21 frame is the Y plane.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            handleResult(result.getText());
        } catch (NotFoundException e) {
            // no code in this frame: keep scanning
        } finally {
            // Resetting in finally clears the state decodeWithState keeps, after both a found code
            // and a miss, so each frame starts fresh.
            reader.reset();
        }
    }

    private void handleResult(String text) {
        // Any other scanType, including the empty default, matches neither branch, so handled
        // stays false and the same code is decoded and logged again on following frames.
        Log.e(TAG, scanType + " -> " + text);
        if (scanType.equals("elderly2")) {
            handled = true;
            Intent intent = new Intent(mContext, ElderlyOrderActivity.class);
            intent.putExtra("elderlyCode", text);
            startActivity(intent);
            finish();
        }
        if (scanType.equals("action")) {
            handled = true;
            Intent intent = new Intent(mContext, ActionStartEndActivity.class);
            intent.putExtra("activityOrderCode", text);
            startActivity(intent);
            finish();
        }
    }
}

/*
 * Feeds made-up camera frames straight into the scan screen's onPreviewFrame after logging in as
 * service staff. A grey frame must leave the screen open with nothing started, while a frame
 * carrying the QR code of an elderly person's id must close it and open ElderlyOrderActivity,
 * whose list then loads one order from the stub backend.
 */
package com.brivavan.shopserve.SaoYiSao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavan.shopserve.AppTest;
import com.brivavan.shopserve.BaseTabServeActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.serve.ElderlyOrderActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Arrays;

/** The service staff scans an elderly person's QR code to reach that person's orders. */
public class ScanElderlyTest extends AppTest {
    // the preview size the camera reports
    private static final int W = 640, H = 480;

    /** An NV21 preview frame: grey, or showing the QR code of text in its middle. */
    private static byte[] frame(String text) throws Exception {
        // NV21 is W*H luma bytes followed by half as many interleaved chroma bytes: 640*480*3/2 =
        // 460800; filling with 128 gives mid grey with neutral colour.
        byte[] yuv = new byte[W * H * 3 / 2];
        Arrays.fill(yuv, (byte) 128);
        if (text != null) {
            // Only the luma plane turns white; chroma stays at 128, so the picture stays
            // colourless.
            Arrays.fill(yuv, 0, W * H, (byte) 255);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    if (m.get(x, y)) {
                        // The code is centred: for a 300x300 matrix the offset is (640-300)/2 =
                        // 170 across and (480-300)/2 = 90 down, and each dark module pixel gets
                        // luma 0.
                        yuv[(y + (H - m.getHeight()) / 2) * W + x + (W - m.getWidth()) / 2] = 0;
                    }
                }
            }
        }
        return yuv;
    }

    @Test
    public void elderlyCodeFrameOpensThatPersonsOrdersAndBlankFrameKeepsScanning() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        BaseTabServeActivity home = start(BaseTabServeActivity.class, login(SERVE, PASSWORD));
        click(home, R.id.ll_scan_order);
        xj_sys_ac scan = follow(home, xj_sys_ac.class);
        SurfaceView preview = scan.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(preview)).getFakeSurfaceHolder();
        // Calling surfaceCreated on every registered callback is what the screen would receive
        // when its preview surface appears.
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
            cb.surfaceCreated(holder);
        }

        // Called directly with no camera object, so only the frame bytes drive the decode.
        scan.onPreviewFrame(frame(null), null);
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());

        scan.onPreviewFrame(frame("E-005"), null);
        assertTrue(scan.isFinishing());
        ElderlyOrderActivity orders = follow(scan, ElderlyOrderActivity.class);
        ListView lv = ((PullToRefreshListView) orders.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The pull-to-refresh list wraps its adapter with header and footer rows, so the wait
        // checks the wrapped adapter for exactly one order.
        waitFor("orders", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0
                && ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() == 1);
        ListAdapter ad = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        View row = ad.getView(0, null, lv);
        assertEquals("服务中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }
}

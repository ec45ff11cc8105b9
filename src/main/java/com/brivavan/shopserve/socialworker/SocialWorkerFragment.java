/*
 * Turns two tiles of the social-worker home screen into navigation. bind_var finds both tiles and
 * then calls bind_event. The record tile goes straight to ActionListActivity, while the check-in
 * tile passes a camera permission check and ends in open_scan, the single place that launches the
 * scanner.
 */
package com.brivavan.shopserve.socialworker;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.brivavan.shopserve.BaseFragment;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.SaoYiSao.xj_sys_ac;
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;

/**
 * Home tab for social workers. The check-in tile scans the activity's QR code (the scanner then
 * opens ActionStartEndActivity with the activityOrderCode); the record tile opens the check-in
 * list. ll_message and ll_wait_pj have no screen in the app and open nothing.
 */
public class SocialWorkerFragment extends BaseFragment {
    private String TAG = "SocialWorkerFragment";
    /**
     * Package-private, and null until bind_var has run.
     */
    LinearLayout ll_daka, ll_record;

    @Override
    protected View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_social_worker, null);
    }

    @Override
    protected void bind_var(View view) {
        ll_daka = (LinearLayout) view.findViewById(R.id.ll_daka);
        ll_record = (LinearLayout) view.findViewById(R.id.ll_record);

        bind_event();
    }

    private void bind_event() {
        ll_record.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ActionListActivity.class));
            }
        });

        ll_daka.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //扫一扫之前判断摄像头权限
                String perms[] = {Manifest.permission.CAMERA};
                // With CAMERA already granted the scanner opens at once; otherwise a dialog
                // explains the camera need first.
                if (MyCommon.hasPermissions(mContext, perms)) {
                    open_scan();
                } else {
                    CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("为了扫二维码，需要申请使用摄像头权限");
                    // The positive button dismisses the dialog and goes to open_scan; the negative
                    // one only dismisses, so no scan starts.
                    builder.setPositiveButton("同意",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                open_scan();
                            }
                        });
                    builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    // Nothing is kept, so each tap without the permission builds and shows a new
                    // dialog.
                    builder.create().show();
                }
            }
        });
    }

    private void open_scan() {
        Intent intent_sys = new Intent(mContext, xj_sys_ac.class);
        // scanType "action" marks the scan as belonging to this check-in flow.
        intent_sys.putExtra("scanType", "action");
        startActivity(intent_sys);
    }
}

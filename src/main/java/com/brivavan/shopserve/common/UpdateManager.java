/*
 * Drives an in-app update: a confirm dialog, then a download dialog whose progress bar follows a
 * background download from the static apkUrl2 into update.apk, and finally an installer intent.
 * The worker thread writes progress and reads interceptFlag (both volatile) and reports through
 * mHandler, which runs dialog, toast and install work on the main looper. apkUrl2 must be set
 * before the user confirms. installApk can also be called again by the host after it grants the
 * install permission.
 */
package com.brivavan.shopserve.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.brivavan.shopserve.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 说明：App 更新：提示框、下载 apk（apkUrl2）、安装
 * The host hears about it through its Handler: Bundle "tag" = "update_download_tag" with "status"
 * ("downloading" while running, "" when over), or "apply_install" when the app may not install packages yet.
 */
public class UpdateManager {
    private static final String TAG = "UpdateManager";
    /**
     * Message codes the download thread sends to mHandler.
     */
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private static final int DOWN_FAIL = 3;
    private static final int DOWN_CANCEL = 4;

    /**
     * Static and read only when the download thread starts; if it is empty, new URL throws and the
     * flow ends as DOWN_FAIL.
     */
    public static String apkUrl2 = "";

    private Context mContext;
    private Handler hostHandler;
    private Dialog downloadDialog;
    private ProgressBar mProgress;
    /**
     * Whole percent 0–100 of the current download.
     */
    private volatile int progress;
    /**
     * Set by the cancel button and checked before each read, so a cancel takes effect after the
     * current read returns.
     */
    private volatile boolean interceptFlag = false;

    /**
     * Bound to the main looper, so the UI work below never runs on the download thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    if (mProgress != null) {
                        mProgress.setProgress(progress);
                    }
                    break;
                case DOWN_OVER:
                    // Order matters: the dialog closes and the host learns the download is over
                    // before the installer opens.
                    dismissDownloadDialog();
                    sendToHost("update_download_tag", "");
                    installApk();
                    break;
                case DOWN_FAIL:
                    dismissDownloadDialog();
                    sendToHost("update_download_tag", "");
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
                // The cancel button has already closed the dialog, so only the host is told.
                case DOWN_CANCEL:
                    sendToHost("update_download_tag", "");
                    break;
            }
        }
    };

    public UpdateManager(Context context) {
        this(context, null);
    }

    public UpdateManager(Context context, Handler handler) {
        this.mContext = context;
        this.hostHandler = handler;
    }

    /*本地版本号*/
    public String getVersion() {
        return MyCommon.getVersionName(mContext);
    }

    public void showUpdateDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("软件版本更新")
                .setMessage("发现新版本")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showDownloadDialog();
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        CustomDialog noticeDialog = builder.create();
        // The user must pick one of the two buttons to close it.
        noticeDialog.setCancelable(false);
        noticeDialog.show();
    }

    private void showDownloadDialog() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_down, null);
        ((TextView) layout.findViewById(R.id.title)).setText("正在下载");
        View progressView = LayoutInflater.from(mContext).inflate(R.layout.xj_progressbar_down, null);
        mProgress = progressView.findViewById(R.id.progress);
        ((LinearLayout) layout.findViewById(R.id.content)).addView(progressView, 1);
        layout.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interceptFlag = true;
                dismissDownloadDialog();
            }
        });
        downloadDialog = new Dialog(mContext, R.style.Dialog);
        downloadDialog.setContentView(layout);
        downloadDialog.setCancelable(false);
        downloadDialog.show();

        // Reset before the thread starts, so a cancel from an earlier run does not stop this one.
        interceptFlag = false;
        sendToHost("update_download_tag", "downloading");
        new Thread(mdownApkRunnable).start();
    }

    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(apkUrl2).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                // Any status other than 200 is turned into an exception and ends as DOWN_FAIL.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                // -1 when the server sends no length; progress then stays 0 until the end.
                int length = conn.getContentLength();
                File apkFile = getApkFile();
                boolean done = false;
                InputStream is = conn.getInputStream();
                FileOutputStream fos = new FileOutputStream(apkFile);
                try {
                    byte[] buf = new byte[8192];
                    long count = 0;
                    while (!interceptFlag) {
                        int numread = is.read(buf);
                        if (numread < 0) {
                            done = true;
                            break;
                        }
                        fos.write(buf, 0, numread);
                        count += numread;
                        // Computed in long before the int cast; for example, 81,920 of 2,000,000
                        // bytes gives 4.
                        int newProgress = length > 0 ? (int) (count * 100 / length) : 0;
                        // Posts only when the percent changes, so the bar gets at most about 101
                        // updates whatever the file size.
                        if (newProgress != progress) {
                            progress = newProgress;
                            mHandler.sendEmptyMessage(DOWN_UPDATE);
                        }
                    }
                } finally {
                    fos.close();
                    is.close();
                }
                // done is true only at end of stream; a cancel leaves a partial update.apk and
                // reports DOWN_CANCEL.
                mHandler.sendEmptyMessage(done ? DOWN_OVER : DOWN_CANCEL);
            } catch (Exception e) {
                Log.e(TAG, "download " + apkUrl2, e);
                mHandler.sendEmptyMessage(DOWN_FAIL);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    };

    private File getApkFile() {
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        File dir = mContext.getExternalFilesDir(null);
        if (dir == null) {
            dir = mContext.getFilesDir();
        }
        // The name is fixed, so each download overwrites the last; installApk looks up the same
        // file.
        return new File(dir, "update.apk");
    }

    private void dismissDownloadDialog() {
        try {
            // Exceptions while dismissing are only logged.
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    private void sendToHost(String tag, String status) {
        // Without a host Handler, notifications are dropped.
        if (hostHandler == null) {
            return;
        }
        Message msg = Message.obtain();
        Bundle b = new Bundle();
        b.putString("tag", tag);
        // A null status leaves the "status" key out, as with "apply_install".
        if (status != null) {
            b.putString("status", status);
        }
        msg.setData(b);
        hostHandler.sendMessage(msg);
    }

    /*安装apk*/
    public void installApk() {
        File apkFile = getApkFile();
        // Returns silently when no downloaded file exists.
        if (!apkFile.exists()) {
            return;
        }
        // A host with a Handler opens the "install unknown apps" setting and calls back here;
        // without one the system installer asks for that permission itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hostHandler != null
                && !mContext.getPackageManager().canRequestPackageInstalls()) {
            sendToHost("apply_install", null);
            return;
        }
        try {
            // The authority must match a FileProvider declared by the app; otherwise getUriForFile
            // throws, and that is only logged.
            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".FILE_PROVIDER_PATHS", apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // The read grant lets the installer open the content URI; NEW_TASK allows starting
            // from a non-Activity context.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "installApk", e);
        }
    }
}

/*
 * Drives the photo step of a service record. Each photo button stores its slot in imgTag, then a
 * chosen gallery image or camera shot is re-saved as a JPEG and sent through the UploadUtil
 * singleton with signed fields. The upload result arrives on the worker thread and is forwarded to
 * handler on the main thread, which stores data.path in the slot named by imgTag at that moment
 * and shows a thumbnail. Submit needs at least one path and posts them with tag 1;
 * receive_data_json then closes the screen.
 */
package com.brivavan.shopserve.med;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.UploadImg.UploadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes the two photos of a running nursing service (extras nursingRecordCode, elderlyName,
 * nursingItemName from MedServeInfoActivity). Each photo is uploaded on its own and the server path
 * it returns is kept; submit sends those paths for the record and closes the screen.
 */
public class MedServePhotoActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener {

    private ImageView iv_img1;
    private ImageView iv_img2;
    /**
     * Replaced in onCreate by the intent extra.
     */
    private String nursingRecordCode = "";

    /**
     * Server paths of the uploaded photos; an empty string means that slot has no photo yet.
     */
    String imgPath1 = "";
    String imgPath2 = "";
    /**
     * Slot ("1" or "2") the next finished upload goes into, set when a photo button is pressed.
     */
    String imgTag = "";

    /**
     * msg.what used to forward upload results to handler.
     */
    private static final int UPLOAD_FILE_DONE = 2;
    private ProgressDialog pd;
    String[] permissions2 = new String[]{Manifest.permission.CAMERA};
    /**
     * Request code that routes the camera-permission answer back to open_camera.
     */
    private final int mRequestCode2 = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_serve_photo);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nursingRecordCode = getIntent().getStringExtra("nursingRecordCode");
        ((TextView) findViewById(R.id.tv_elderly)).setText(getIntent().getStringExtra("elderlyName"));
        ((TextView) findViewById(R.id.tv_nursing_item)).setText(getIntent().getStringExtra("nursingItemName"));
        iv_img1 = findViewById(R.id.iv_img1);
        iv_img2 = findViewById(R.id.iv_img2);

        findViewById(R.id.btn_paishe1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_img("1");
            }
        });
        findViewById(R.id.btn_paishe2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_img("2");
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no photo in either slot, nothing is sent.
                if (imgPath1.equals("") && imgPath2.equals("")) {
                    show_msg("请上传图片");
                    return;
                }
                // Paths go in slot order; a photo only in slot 2 gives a one-element array.
                JSONArray imgs = new JSONArray();
                if (!imgPath1.equals("")) {
                    imgs.put(imgPath1);
                }
                if (!imgPath2.equals("")) {
                    imgs.put(imgPath2);
                }
                // A fresh timeStr and matching sign are made for each submit.
                String timeStr = MyCommon.getTimestr();
                String sign = MyCommon.getSign(timeStr);
                JSONObject p_data = new JSONObject();
                try {
                    p_data.put("timeStr", timeStr);
                    p_data.put("sign", sign);
                    p_data.put("userCode", getUserCode());
                    p_data.put("nursingRecordCode", nursingRecordCode);
                    p_data.put("imgs", imgs);
                } catch (Exception e) {
                    Log.e("btn_submit", e.getMessage() + "");
                }
                // Turned back on only by receive_data_json for tag 1.
                clickEnable = false;
                com_post_data_json(MyCommon.getHttpUrl("NursingRecord/AddImg"), p_data, 1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the singleton's listener; an upload already running keeps the listener it
        // captured when it started.
        UploadUtil.getInstance().setOnUploadProcessListener(null);
        super.onDestroy();
    }

    private String getUserCode() {
        String userCode = "";
        try {
            // The user code is read from stored JSON at user.userCode; a missing or malformed
            // value gives "" and a log entry.
            JSONObject res = new JSONObject(MyCommon.get_sp(mContext, "FrontUser", "data_str"));
            userCode = res.getJSONObject("user").getString("userCode");
        } catch (Exception e) {
            Log.e("getUserCode", e.getMessage() + "");
        }
        return userCode;
    }

    /**
     * Asks for the photo source of slot tag: item 0 is the gallery (request code 1), item 1 the
     * camera (request code 2).
     */
    private void select_img(String tag) {
        // handler reads imgTag when an upload finishes, not when it starts, so this decides the
        // slot of the next result.
        imgTag = tag;
        final CharSequence[] items = {"相册", "相机"};
        new AlertDialog.Builder(mContext).setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 1) {
                    // Without camera permission, the request is made and
                    // onRequestPermissionsResult opens the camera if it is granted.
                    if (MyCommon.hasPermissions(mContext, permissions2)) {
                        open_camera();
                    } else {
                        ActivityCompat.requestPermissions(MedServePhotoActivity.this, permissions2, mRequestCode2);
                    }
                } else {
                    Intent getImg = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    getImg.setType("image/*");
                    startActivityForResult(Intent.createChooser(getImg, "选择图片"), 1);
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }).create().show();
    }

    /**
     * The camera writes to files/head.jpg through the FileProvider; onActivityResult reads it back.
     */
    private void open_camera() {
        Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
        // The same path is used for every capture, so each shot overwrites the last.
        String fPath = getFilesDir().getAbsolutePath() + "/head.jpg";
        // Uses the same FileProvider authority as the update installer; the provider must cover
        // the files directory.
        intent2.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, getPackageName() + ".FILE_PROVIDER_PATHS", new File(fPath)));
        startActivityForResult(intent2, 2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == mRequestCode2) {
            // Only the first result is checked, since a single permission was requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                open_camera();
            } else {
                show_msg("已禁用权限，请手动授予");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String picturePath = "";
        // Either source is re-saved as a JPEG in app storage, so the uploader gets a local file.
        try {
            // Request code 1 is the gallery; a cancel or missing data leaves picturePath empty.
            if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                picturePath = saveImage(bitmap).getPath();
            }
            if (requestCode == 2 && resultCode == RESULT_OK) {
                // decodeFile returns null for a missing or unreadable file, and then nothing is
                // uploaded.
                Bitmap bitmap = BitmapFactory.decodeFile(getFilesDir().getAbsolutePath() + "/head.jpg");
                if (bitmap != null) {
                    picturePath = saveImage(bitmap).getPath();
                }
            }
        } catch (Exception e) {
            Log.e("onActivityResult", e.getMessage() + "");
        }
        if (!picturePath.equals("")) {
            // The dialog stays up until onUploadDone dismisses it.
            pd = ProgressDialog.show(mContext, "", "上传中...");
            String timeStr = MyCommon.getTimestr();
            String sign = MyCommon.getSign(timeStr);
            // Minute-precision local time sent as the "time" field.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            UploadUtil uploadUtil = UploadUtil.getInstance();
            // The listener must be set before uploadFile, which captures it at call time.
            uploadUtil.setOnUploadProcessListener(this);
            Map<String, String> params = new HashMap<String, String>();
            params.put("timeStr", timeStr);
            params.put("sign", sign);
            params.put("userCode", getUserCode());
            params.put("time", sdf1.format(new Date()));
            // The file goes in the form field "file".
            uploadUtil.uploadFile(picturePath, "file", MyCommon.getHttpUrl("Upload/ImgsWaterUser2"), params);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //将图片保存到应用外部存储目录
    public File saveImage(Bitmap bmp) throws Exception {
        // Files are written to <external files>/app/img/<millis>.jpg; the folder is created on
        // first use.
        File appDir = new File(mContext.getExternalFilesDir(null).getAbsolutePath() + "/app/img/");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(file);
        // Quality 100 keeps the full JPEG quality of the decoded bitmap.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
        fos.close();
        return file;
    }

    @Override
    protected void receive_data_json(Object obj, int tag) {
        // Tag 1 is a successful submit.
        if (tag == 1) {
            clickEnable = true;
            show_msg("提交成功");
            finish();
        }
    }

    @Override
    public void onUploadDone(int responseCode, String message) {
        // pd is the dialog shown in onActivityResult before this upload began.
        pd.dismiss();
        // Forwarded to the main thread, where the Glide and view calls run.
        Message msg = Message.obtain();
        msg.what = UPLOAD_FILE_DONE;
        msg.arg1 = responseCode;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    @Override
    public void onUploadProcess(int uploadSize) {
    }

    @Override
    public void initUpload(int fileSize) {
    }

    /**
     * Created with the activity, so it handles messages on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Response code 1 is success; data.path is then stored in the slot and shown.
            if (msg.what == UPLOAD_FILE_DONE && msg.arg1 == 1) {
                try {
                    // Expects a success body like {"data":{"path":...}}; any other shape is
                    // logged, and the slot is left unchanged.
                    String path = new JSONObject(msg.obj.toString()).getJSONObject("data").getString("path");
                    // The thumbnail URL is getImgHost + path + "_310x310." + the extension
                    // getExtensionName gives for path, while the slot keeps the bare path.
                    String url = MyCommon.getImgHost + path + "_310x310." + MyCommon.getExtensionName(path);
                    if (imgTag.equals("1")) {
                        imgPath1 = path;
                        Glide.with(mContext).load(url).apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate()).into(iv_img1);
                    }
                    if (imgTag.equals("2")) {
                        imgPath2 = path;
                        Glide.with(mContext).load(url).apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate()).into(iv_img2);
                    }
                    show_msg("上传成功");
                } catch (Exception e) {
                    Log.e("handleMessage", e.getMessage() + "");
                }
            } else if (msg.what == UPLOAD_FILE_DONE) {
                // Both code 2 (file missing) and code 3 (server or network error) end here.
                show_msg("上传失败");
            }
        }
    };
}

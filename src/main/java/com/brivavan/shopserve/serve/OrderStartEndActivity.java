/*
 * Screen that collects photos, a remark and an over-now flag for one order, identified by the
 * orderBusinessCode extra, and submits them. onCreate wires the buttons, requests the order
 * details and starts location updates once location permission is held. The order's status decides
 * the titles and whether submit is allowed. Each picture, from the gallery or the camera, is
 * re-saved as a JPEG and uploaded through UploadUtil along with the latest location fields; the
 * server path it returns is stored in the slot named by imgTag. Submit then posts those paths, and
 * both network replies arrive in receive_data_json, told apart by tag 1 or 2.
 */
package com.brivavan.shopserve.serve;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.UploadImg.UploadUtil;
import com.brivavan.shopserve.common.xj_AM;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the UploadUtil listener for its own uploads; that registration happens in
 * onActivityResult and is cleared in onDestroy.
 */
public class OrderStartEndActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener {


    private TextView tv_title;
    private TextView tv_title_info;
    private EditText et_remark;
    private ImageView iv_img1;
    private ImageView iv_img2;
    private CheckBox cb_over_now;
    private Button btn_paishe1;
    private Button btn_paishe2;
    private Button btn_submit;
    /**
     * Created only when location permission is held, either in onCreate or after the permission
     * reply, so it may stay null.
     */
    DemoLocationSource demoLocationSource;
    private TextView tv_lonlat;
    private TextView tv_latlonaddress;

    /**
     * Server paths returned by the upload endpoint, not local files; an empty string means that
     * slot has no uploaded picture yet.
     */
    String imgPath1 = "";
    String imgPath2 = "";
    /**
     * Set to "1" or "2" by the picture button pressed last; the upload handler reads it to choose
     * the slot, so it must be set before the picker starts.
     */
    String imgTag = "";


    /**
     * Stays -1 until the order-detail reply arrives, which keeps submit blocked until then.
     */
    int status = -1;
    String orderBusinessCode = "";
    /**
     * Filled by DemoLocationSource on each successful fix and sent with every upload; before the
     * first fix they are still empty strings.
     */
    String lon = "";
    String lat = "";
    String name = "";
    String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_start_end);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //更改状态栏颜色
        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));

        // Read once; both the detail request and the submit body send this value.
        orderBusinessCode = getIntent().getStringExtra("orderBusinessCode");

        tv_title = findViewById(R.id.tv_title);
        tv_title_info = findViewById(R.id.tv_title_info);
        et_remark = findViewById(R.id.et_remark);
        iv_img1 = findViewById(R.id.iv_img1);
        iv_img2 = findViewById(R.id.iv_img2);
        cb_over_now = findViewById(R.id.cb_over_now);
        btn_paishe1 = findViewById(R.id.btn_paishe1);
        btn_paishe2 = findViewById(R.id.btn_paishe2);
        btn_submit = findViewById(R.id.btn_submit);
        tv_lonlat = findViewById(R.id.tv_lonlat);
        tv_latlonaddress = findViewById(R.id.tv_latlonaddress);


        /* 点击事件 */
        btn_paishe1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot is chosen here, before the source dialog, so a picture from either
                // source lands in image 1.
                imgTag = "1";
                final CharSequence[] items = {"相册", "相机"};
                android.app.AlertDialog imageDialog = new android.app.AlertDialog.Builder(mContext).setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Item 1 is the camera, which needs camera permission; item 0 is the
                        // gallery, which is started without a permission check.
                        if (item == 1) {
                            if (MyCommon.hasPermissions(mContext, permissions2)) {
                                Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
                                // The camera writes its full image to this fixed file in internal
                                // storage; onActivityResult for request code 2 decodes the same
                                // path, so both places must stay in step.
                                String fPath = getFilesDir().getAbsolutePath() + "/head.jpg";
                                // Internal files cannot be written by the camera app directly, so
                                // a FileProvider content URI is passed using the authority built
                                // from the package name.
                                intent2.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, getPackageName() + ".FILE_PROVIDER_PATHS", new File(fPath)));
                                startActivityForResult(intent2, 2);
                            } else {
                                // Without camera permission the picture is not taken now; after a
                                // grant, onRequestPermissionsResult launches the camera itself.
                                initPermission2();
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
                }).create();
                imageDialog.show();
            }
        });
        /* 点击事件 */
        btn_paishe2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first button, except that the result goes to image slot 2.
                imgTag = "2";
                final CharSequence[] items = {"相册", "相机"};
                android.app.AlertDialog imageDialog = new android.app.AlertDialog.Builder(mContext).setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        if (item == 1) {
                            if (MyCommon.hasPermissions(mContext, permissions2)) {
                                Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
                                String fPath = getFilesDir().getAbsolutePath() + "/head.jpg";
                                intent2.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, getPackageName() + ".FILE_PROVIDER_PATHS", new File(fPath)));
                                startActivityForResult(intent2, 2);
                            } else {
                                initPermission2();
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
                }).create();
                imageDialog.show();
            }
        });
        /* 点击事件 */
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit is allowed only for status 12, 13 or 17. Any other value, including the
                // initial -1, stops here with a message.
                if (status == 12 || status == 13 || status == 17) {
                } else {
                    show_msg("订单状态异常");
                    return;
                }
                // The user code comes from the JSON saved under FrontUser/data_str; if parsing
                // fails it stays empty and the request is still sent.
                String userCode = "";
                String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                try {
                    JSONObject res = new JSONObject(data_str);
                    JSONObject user = res.getJSONObject("user");
                    userCode = user.getString("userCode");
                } catch (Exception e) {
                    Log.e("btn_submit", e.getMessage());
                }
                String remark = et_remark.getText().toString().trim();


                // At least one uploaded picture is required; either slot on its own is enough.
                if (imgPath1.equals("") && imgPath2.equals("")) {
                    show_msg("请上传图片");
                    return;
                }

                //提交订单
                JSONArray imgs = new JSONArray();
                if (!imgPath1.equals("")) {
                    imgs.put(imgPath1);
                }
                if (!imgPath2.equals("")) {
                    imgs.put(imgPath2);
                }

                String timeStr = MyCommon.getTimestr();
                String sign = MyCommon.getSign(timeStr);
                Boolean overNow = cb_over_now.isChecked();
                JSONObject p_data = new JSONObject();
                try {
                    p_data.put("timeStr", timeStr);
                    p_data.put("sign", sign);
                    p_data.put("userCode", userCode);
                    p_data.put("orderBusinessCode", orderBusinessCode);
                    p_data.put("imgs", imgs);
                    p_data.put("remark", remark);
                    p_data.put("overNow", overNow);
                } catch (Exception e) {
                    Log.e("btn_submit", e.getMessage());
                }
                // Cleared before posting; the tag 2 branch of receive_data_json sets it back to
                // true.
                clickEnable = false;
                String url = MyCommon.getHttpUrl("OrderBusinessServe/ServeDoWithImg");
                // Tag 2 is the value receive_data_json checks for the submit reply.
                com_post_data_json(url, p_data, 2);
            }
        });


        // The detail request runs before location starts; its reply sets status, which the submit
        // button depends on.
        init_data();

        //在这里定位
        if (MyCommon.hasPermissions(mContext, permissions)) {
            demoLocationSource = new DemoLocationSource(this);
            demoLocationSource.start();
        } else {
            initPermission();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when location permission was never granted, so there are no updates to remove.
        if (demoLocationSource != null) {
            demoLocationSource.end();
        }
        // Detaches this activity from UploadUtil so that upload callbacks registered in
        // onActivityResult no longer reach it.
        UploadUtil.getInstance().setOnUploadProcessListener(null);
    }

    /**
     * Message codes for the upload handler; handleMessage acts only on UPLOAD_FILE_DONE, and the
     * progress codes are sent but not handled.
     */
    protected static final int TO_UPLOAD_FILE = 1;
    protected static final int UPLOAD_FILE_DONE = 2;
    public static final int TO_SELECT_PHOTO = 3;
    private static final int UPLOAD_INIT_PROCESS = 4;
    private static final int UPLOAD_IN_PROCESS = 5;
    private ProgressDialog pd;

    //图片上传用
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("requestCode", requestCode + "");
        Log.e("resultCode", resultCode + "");
        Log.e("data", data + "");
        // Stays empty unless a branch below produces a file, and the upload runs only when it is
        // non-empty.
        String picturePath = "";
        // Request code 1 is the gallery picker; the picked image is decoded and saved again as a
        // JPEG in app storage, so the uploaded file is always a local copy. Any exception leaves
        // the path empty and nothing is uploaded.
        if (requestCode == 1 && resultCode == RESULT_OK && null != data.getData()) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                File file0 = saveImage(bitmap);
                picturePath = file0.getPath();
                Log.e("file:", picturePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Request code 2 is the camera, which wrote to the fixed head.jpg file passed in
        // EXTRA_OUTPUT.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            Bitmap bitmap = BitmapFactory.decodeFile(getFilesDir().getAbsolutePath() + "/head.jpg");
            if (bitmap == null) {
                Log.e("path", "path is null");
                // Returns before super.onActivityResult when the camera file cannot be decoded.
                return;
            }
            File file0 = saveImage(bitmap);
            picturePath = file0.getPath();

            if (picturePath.equals("")) {
                Log.e("path", "path is null");
                return;
            }
        }
        if (!picturePath.equals("")) {
            try {
                // Kept in a field so that onUploadDone can dismiss it when the upload finishes.
                pd = ProgressDialog.show(mContext, "", "上传中...");
                String timeStr = MyCommon.getTimestr();
                String sign = MyCommon.getSign(timeStr);
                String userCode = "";
                String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                try {
                    JSONObject res = new JSONObject(data_str);
                    JSONObject user = res.getJSONObject("user");
                    userCode = user.getString("userCode");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Minute precision, so the time sent with the upload has no seconds.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                String requestURL = MyCommon.getHttpUrl("Upload/ImgsWaterUser2");
                UploadUtil uploadUtil = UploadUtil.getInstance();

                // Must be registered before uploadFile so that the init, progress and done
                // callbacks reach this activity.
                uploadUtil.setOnUploadProcessListener(this);  //设置监听器监听上传状态
                Map<String, String> params = new HashMap<String, String>();
                params.put("timeStr", timeStr);
                params.put("sign", sign);
                params.put("userCode", userCode);
                params.put("time", sdf1.format(new Date()));
                params.put("locationName", name);
                params.put("locationAddress", address);
                // With no location fix yet, lon and lat are empty and this value is just the
                // prefix followed by a lone comma.
                params.put("locationLonLat", "经纬度:" + lon + "," + lat);
                uploadUtil.uploadFile(picturePath, "file", requestURL, params);
            } catch (Exception e) {
                Log.e("onActivityResult", e.getMessage());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Scales to the given width and keeps the aspect ratio, with the new height truncated to a
     * whole pixel. For 1000x750 at width 400: scaleWidth = 0.4, the height becomes (int)(0.75 *
     * 400) = 300, and scaleHeight = 300 / 750 = 0.4, giving 400x300.
     */
    public Bitmap ResizeBitmap(Bitmap bitmap, int newWidth) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float fw = (float) w;
        float fh = (float) h;
        float f3 = (float) newWidth;
        // 计算缩放比例
        float scaleWidth = (f3) / fw;
        float scaleHeight = ((int) (fh / fw * f3)) / fh;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        // The input bitmap is recycled, so callers must not use it after this call.
        bitmap.recycle();
        return newbmp;
    }

    //将生成的图片保存到应用外部存储目录
    public File saveImage(Bitmap bmp) {
        // Pictures are stored under the app's external files directory in app/audio/, which is
        // created when missing.
        File appDir = new File(mContext.getExternalFilesDir(null).getAbsolutePath() + "/app/audio/");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // Named by the current time in milliseconds, so each save gets a new file and earlier ones
        // are kept.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality that compress accepts.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The File is returned even when writing failed, so the path can name a missing or partial
        // file.
        return file;
    }


    private void init_data() {
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject p_data = new JSONObject();
        try {
            p_data.put("timeStr", timeStr);
            // Tag 1 in the post below is the value receive_data_json handles for this detail
            // reply.
            p_data.put("from", "table");
            p_data.put("sign", sign);
            p_data.put("orderBusinessCode", orderBusinessCode);
        } catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }
        clickEnable = false;
        String url = MyCommon.getHttpUrl("OrderBusiness/OrderDetail2");
        com_post_data_json(url, p_data, 1);
    }

    @Override
    protected void receive_data_json(Object obj, int tag) {
        if (tag == 1) {
            try {
                clickEnable = true;
                JSONObject res = (JSONObject) obj;

                JSONObject orderBusiness = res.getJSONObject("orderBusiness");
                // Status 12 shows the start-service titles and 13 or 17 the end-service titles;
                // any other value sets only the info line and leaves submit blocked.
                status = orderBusiness.getInt("status");
                if (status == 12) {
                    tv_title.setText("开始服务");
                    tv_title_info.setText("上传开始服务照片");
                } else if (status == 13||status == 17) {
                    tv_title.setText("结束服务");
                    tv_title_info.setText("上传结束服务照片");
                } else {
                    tv_title_info.setText("状态异常");
                }

                // In every branch the checkbox ends up unchecked. It is enabled only when
                // orderType is not 2 and status is 12.
                Integer orderType = orderBusiness.getInt("orderType");
                if (orderType == 2) {
                    cb_over_now.setChecked(false);
                    cb_over_now.setEnabled(false);
                } else {
                    if (status == 12) {
                        cb_over_now.setChecked(false);
                        cb_over_now.setEnabled(true);
                    } else {
                        cb_over_now.setChecked(false);
                        cb_over_now.setEnabled(false);
                    }
                }
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }
        if (tag == 2) {
            try {
                clickEnable = true;
                show_msg("提交成功");
                // After a successful submit, all activities tracked by xj_AM's screen manager are
                // popped, not just this one.
                xj_AM.getScreenManager().popAllActivity();
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }
    }

    //上传处理接口
    @Override
    public void onUploadDone(int responseCode, String message) {
        //上传完成
        pd.dismiss(); //结束进度条
        // Callbacks are turned into Messages so that the view and Glide work happens in
        // handleMessage, on the looper of the thread that created the handler.
        Message msg = Message.obtain();
        msg.what = UPLOAD_FILE_DONE;
        msg.arg1 = responseCode;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    @Override
    public void onUploadProcess(int uploadSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_IN_PROCESS;
        msg.arg1 = uploadSize;
        handler.sendMessage(msg);
    }

    @Override
    public void initUpload(int fileSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_INIT_PROCESS;
        msg.arg1 = fileSize;
        handler.sendMessage(msg);
    }

    //上传图片处理
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPLOAD_FILE_DONE) {
                String info = "响应码：" + msg.arg1 + "\n响应信息：" + msg.obj + "\n耗时：" + UploadUtil.getRequestTime() + "秒";
                // arg1 carries the upload response code; only 1 is treated as success, and its
                // body must be JSON holding data.path. Any parse error is silently ignored, which
                // leaves the slot unchanged.
                if (msg.arg1 == 1) {
                    try {
                        JSONObject res = new JSONObject(msg.obj.toString());
                        JSONObject data = res.getJSONObject("data");
                        String path = data.getString("path");
                        // imgTag is read now, at completion, so pressing the other button during
                        // an upload sends the result to the other slot.
                        if (imgTag.equals("1")) {
                            imgPath1 = path;
                            // The thumbnail URL is the image host plus the path with "_310x310."
                            // and the path's extension appended, while the stored slot value stays
                            // the plain path.
                            String url = MyCommon.getImgHost + path + "_310x310." + MyCommon.getExtensionName(path);
                            Glide.with(mContext).load(url).apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate()).into(iv_img1);
                        }
                        if (imgTag.equals("2")) {
                            imgPath2 = path;
                            String url = MyCommon.getImgHost + path + "_310x310." + MyCommon.getExtensionName(path);
                            Glide.with(mContext).load(url).apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate()).into(iv_img2);
                        }
                        Toast.makeText(mContext, "保存成功！", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }

            }
        }
    };

    //动态权限申请开始
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    /**
     * Separate from the location permissions so the camera can be requested on its own with its
     * own request code.
     */
    String[] permissions2 = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * Shared by both permission helpers and cleared at the start of each, so it holds only the
     * latest check's missing permissions.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * These codes tell the location reply apart from the camera reply in
     * onRequestPermissionsResult.
     */
    private final int mRequestCode = 100;//权限请求码
    private final int mRequestCode2 = 101;//权限请求码

    //申请定位权限
    private void initPermission() {
        // Only missing permissions are collected, but the whole array is requested after the
        // explanation dialog is accepted.
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle("提示")
                    .setMessage("为了定位，需要申请使用定位权限")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions(OrderStartEndActivity.this, permissions, mRequestCode);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling requests nothing, so location does not start while this
                            // activity is open.
                            dialog.dismiss();
                        }
                    })
                    .create().show();

        }
    }

    //申请相机权限
    private void initPermission2() {
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions2.length; i++) {
            // Same pattern as initPermission, for the camera permission with request code 101.
            if (ContextCompat.checkSelfPermission(this, permissions2[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions2[i]);//添加还未授予的权限
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle("提示")
                    .setMessage("为了拍照，需要申请使用相机权限")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions(OrderStartEndActivity.this, permissions2, mRequestCode2);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as returned for an interrupted request, counts as denied from the
        // start.
        boolean hasPermissionDismiss = grantResults.length == 0;//有权限没有通过
        // The parameter permissions hides the field here; only grantResults are used to decide.
        if (mRequestCode == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            //如果有权限没有被允许
            if (hasPermissionDismiss) {
                showPermissionDialog();
            } else {
                //全部权限通过，定位初始化
                demoLocationSource = new DemoLocationSource(this);
                demoLocationSource.start();
            }
        }
        if (mRequestCode2 == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            //如果有权限没有被允许
            if (hasPermissionDismiss) {
                showPermissionDialog();
            } else {
                //全部权限通过，调用相机
                Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
                String fPath = getFilesDir().getAbsolutePath() + "/head.jpg";
                intent2.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, getPackageName() + ".FILE_PROVIDER_PATHS", new File(fPath)));
                startActivityForResult(intent2, 2);
            }
        }
    }

    AlertDialog mPermissionDialog;

    //显示提示对话框
    private void showPermissionDialog() {
        // Built once and reused, so every later denial shows the same dialog instance.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            //可以跳去设置界面修改权限
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();

                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }

    //关闭对话框
    private void cancelPermissionDialog() {
        // Callable only after showPermissionDialog has built the dialog, which the button handlers
        // ensure.
        mPermissionDialog.cancel();
    }
    //动态权限申请结束

    //定位相关
    class DemoLocationSource implements TencentLocationListener {
        private TencentLocationManager locationManager;
        private TencentLocationRequest locationRequest;

        public DemoLocationSource(Context context) {
            locationManager = TencentLocationManager.getInstance(context);
            locationRequest = TencentLocationRequest.create();
            // Interval in milliseconds: a new fix is requested about every 3 seconds while updates
            // run.
            locationRequest.setInterval(3000);
            locationRequest.setAllowGPS(true); //允许使用GPS
            locationRequest.setAllowDirection(true);//允许使用设备朝向信息
            locationRequest.setIndoorLocationMode(true); // 开启室内定位
        }

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            // Fixes with an error are ignored, so the fields keep their previous values.
            if (error == TencentLocation.ERROR_OK) {
                Log.e("latLon", location.getLatitude() + "-" + location.getLongitude());
                lon = location.getLongitude() + "";
                lat = location.getLatitude() + "";
                name = location.getName();
                address = location.getAddress();
                tv_lonlat.setText("经纬度：Lon=" + lon + ",Lat=" + lat);
                tv_latlonaddress.setText("地址：" + name + "," + address);
            }
        }

        /**
         * Status changes from the location service are ignored.
         */
        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }

        private void start() {
            locationManager.requestLocationUpdates(locationRequest, this);
        }

        private void end() {
            // The manager is set to null after removal, so a second call to end does nothing.
            if (locationManager != null) {
                locationManager.removeUpdates(this);
                locationManager = null;
            }
        }
    }
}

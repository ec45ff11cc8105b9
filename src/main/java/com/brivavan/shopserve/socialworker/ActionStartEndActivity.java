/*
 * Runs the check-in screen for one activity order. It asks the server whether this user has
 * started or finished the order and labels the submit button to match. The user can attach up to
 * two photos from the gallery or the camera, and each photo is saved as a JPEG and uploaded with
 * the latest location fix. The server path that comes back fills the slot named by imgTag, and
 * submit sends the filled paths with a remark and the overNow flag. One location listener keeps
 * lon, lat, name and address current, and the upload step reads them, so they stay empty until the
 * first successful fix. Each request and intent carries a code (1 or 2) that tells its result
 * handler which branch to take.
 */
package com.brivavan.shopserve.socialworker;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
 * Receives UploadUtil callbacks itself: onActivityResult registers this instance on the UploadUtil
 * singleton right before each upload, and onDestroy clears it again.
 */
public class ActionStartEndActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener {

    private TextView tv_title;
    private TextView tv_title_info;
    private EditText et_remark;
    private ImageView iv_img1;
    private ImageView iv_img2;
    private CheckBox cb_over_now;
    private Button btn_paishe1, btn_paishe2, btn_submit;
    private TextView tv_lonlat, tv_latlonaddress;

    /**
     * The two slots hold server-side paths taken from the upload response, not local files. An
     * empty string means the slot has no photo yet, and submit needs at least one filled slot.
     */
    String imgPath1 = "";
    String imgPath2 = "";
    /**
     * Set to "1" or "2" when a photo button is pressed and read only later by the handler when an
     * upload finishes. One field serves both buttons, so the finished upload fills the slot of
     * whichever button was pressed last.
     */
    String imgTag = "";

    /**
     * Read from the launching intent and sent with both the state query and the submission; it is
     * null if the extra is missing.
     */
    String activityOrderCode = "";

    /**
     * Written only by DemoLocationSource on a successful fix and read when a photo upload is
     * built. A photo uploaded before the first fix therefore carries empty location values.
     */
    String lon = "", lat = "", name = "", address = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_action_start_end);


        //设置点击事件监听器
        View DecorView = findViewById(R.id.ll_back);
        DecorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionStartEndActivity.this.finish();
            }
        });

        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));


        // Must be read before init_data runs further down, because that request sends this code.
        activityOrderCode = getIntent().getStringExtra("activityOrderCode");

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

        // Both photo buttons build the same source dialog and differ only in the imgTag they set.
        // Item index 0 ("相册") opens the gallery and index 1 ("相机") opens the camera.
        btn_paishe1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgTag = "1";
                final CharSequence[] items = {
                        "相册", "相机"};
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                        mContext);
                builder.setTitle("选择图片来源");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int zhiwei) {
                        // The camera path needs the CAMERA permission first. Without it,
                        // initPermission2 asks for it, and onRequestPermissionsResult then
                        // launches the camera on grant, so the user doesn't have to press again.
                        if (zhiwei == 1) {
                            if (MyCommon.hasPermissions(mContext, permissions2)) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The camera app writes the full-size picture to this fixed file
                                // in internal storage, and every capture overwrites it.
                                // FileProvider.getUriForFile needs the authority string to match a
                                // provider declared for the app; otherwise it throws.
                                String pathcapt = ActionStartEndActivity.this.getFilesDir().getAbsolutePath() + "/head.jpg";//获取拍照后原图路径
                                Uri uri = FileProvider.getUriForFile(mContext, getPackageName() + ".FILE_PROVIDER_PATHS", new File(pathcapt));
                                //私有目录被限制访问  android 给提供了FileProvider用于文件共享
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                startActivityForResult(intent, 2);//采用ForResult打开
                            } else {
                                initPermission2();
                            }
                        } else {
                            // The gallery pick returns a content URI in the result data under
                            // request code 1. onActivityResult turns it into a bitmap there.
                            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            startActivityForResult(Intent.createChooser(intent, "选择图片"), 1);
                        }

                    }
                });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();


            }
        });

        // Same flow as the first photo button, but the upload that follows fills slot 2.
        btn_paishe2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgTag = "2";
                final CharSequence[] items = {
                        "相册", "相机"};
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                        mContext);
                builder.setTitle("选择图片来源");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int zhiwei) {
                        if (zhiwei == 1) {
                            if (MyCommon.hasPermissions(mContext, permissions2)) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                String pathcapt = ActionStartEndActivity.this.getFilesDir().getAbsolutePath() + "/head.jpg";//获取拍照后原图路径
                                Uri uri = FileProvider.getUriForFile(mContext, getPackageName() + ".FILE_PROVIDER_PATHS", new File(pathcapt));
                                //私有目录被限制访问  android 给提供了FileProvider用于文件共享
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                startActivityForResult(intent, 2);//采用ForResult打开
                            } else {
                                initPermission2();
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            startActivityForResult(Intent.createChooser(intent, "选择图片"), 1);
                        }

                    }
                });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // userCode is read from the JSON stored under "FrontUser"/"data_str", at path
                // user.userCode. If the JSON is missing or malformed, it stays "" and the request
                // is still sent.
                String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                String userCode = "";
                try {
                    JSONObject object = new JSONObject(data_str);
                    JSONObject user_data = object.getJSONObject("user");// 获取子对象
                    userCode = user_data.getString("userCode");
                } catch (Exception e) {
                    Log.e("btn_submit", e.getMessage());
                }
                String remark = et_remark.getText().toString().trim();

                // Stops the submission when neither slot has an uploaded path; the remark alone is
                // not enough.
                if (imgPath1.equals("") && imgPath2.equals("")) {
                    show_msg("请上传图片");
                    return;
                }
                // Slot 1 goes first and empty slots are skipped. A single photo in either slot
                // therefore gives a one-element array.
                JSONArray imgs = new JSONArray();

                if (!imgPath1.equals("")) {
                    imgs.put(imgPath1);
                }
                if (!imgPath2.equals("")) {
                    imgs.put(imgPath2);
                }

                // The sign is worked out from this exact timeStr, so the two must be sent together
                // as a pair.
                String timeStr = MyCommon.getTimestr();
                String sign = MyCommon.getSign(timeStr);
                // Sent as a JSON boolean taken from the checkbox state at the moment of the click.
                boolean overNow = cb_over_now.isChecked();
                //请求参数
                JSONObject object = new JSONObject();
                try {
                    object.put("timeStr", timeStr);
                    object.put("sign", sign);
                    object.put("userCode", userCode);
                    object.put("activityOrderCode", activityOrderCode);
                    object.put("imgs", imgs);
                    object.put("remark", remark);
                    object.put("overNow", overNow);
                } catch (Exception e) {
                    //异常处理代码
                    Log.e("btn_submit", e.getMessage());
                }

                // Cleared before the request and set back to true in receive_data_json when the
                // code-2 response arrives.
                clickEnable = false;

                String url = MyCommon.getHttpUrl("ActivityUser/ServeDoWithImg");
                // Request code 2 sends the response to the submission branch of receive_data_json.
                com_post_data_json(url, object, 2);
            }
        });


        init_data();


        // Location updates start right away only if both location permissions are already granted.
        // Otherwise initPermission asks first, and onRequestPermissionsResult starts the source on
        // grant.
        if (MyCommon.hasPermissions(mContext, permissions)) {
            demoLocationSource = new DemoLocationSource(ActionStartEndActivity.this);
            demoLocationSource.start();
        } else {
            initPermission();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // end() removes this listener from the location manager singleton. Clearing the upload
        // listener means later UploadUtil callbacks no longer reach this finished screen.
        if (demoLocationSource != null) {
            demoLocationSource.end();
        }
        UploadUtil.getInstance().setOnUploadProcessListener(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        Log.e("requestCode", requestCode + "");
        Log.e("resultCode", resultCode + "");
        Log.e("data", data + "");

        // Stays "" unless a branch below produces a saved file, and the upload block further down
        // runs only for a non-empty path.
        String path = "";
        // Gallery result: the picked image is decoded through the content resolver, then
        // re-encoded by saveImage. The upload therefore always reads a local JPEG file.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data.getData() != null) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(ActionStartEndActivity.this.getContentResolver(), data.getData());
                    File file = saveImage(bitmap);
                    path = file.getPath();
                    Log.e("file:", path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // Camera result: reads the head.jpg that the camera app wrote. If it can't be decoded,
            // path stays "" and the method returns before the upload block.
            String pathSavestr = this.getFilesDir().getAbsolutePath() + "/head.jpg";//获取保存后图片路径
            Bitmap bitmap = BitmapFactory.decodeFile(pathSavestr);
            if (bitmap != null) {
                File file = saveImage(bitmap);
                path = file.getPath();
            }
            if (path.equals("")) {
                Log.e("path", "path is null");
                return;
            }
        }

        if (!path.equals("")) {
            try {
                // Kept in pd so that onUploadDone can dismiss it when UploadUtil reports the end
                // of the upload.
                pd = ProgressDialog.show(mContext,
                        "", "上传中...");

                String timeStr = MyCommon.getTimestr();
                String sign = MyCommon.getSign(timeStr);

                String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                String userCode = "";
                try {
                    JSONObject object = new JSONObject(data_str);
                    JSONObject user_data = object.getJSONObject("user");// 获取子对象
                    userCode = user_data.getString("userCode");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The pattern yields local time to the minute, such as year-month-day followed by
                // hour:minute, and is sent as the "time" parameter.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String url = MyCommon.getHttpUrl("Upload/ImgsWaterUser2");
                UploadUtil uploadUtil = UploadUtil.getInstance();
                // The listener is registered before uploadFile starts, so the init, progress and
                // done callbacks reach this activity.
                uploadUtil.setOnUploadProcessListener(this);

                Map<String, String> params = new HashMap<String, String>();
                params.put("timeStr", timeStr);
                params.put("sign", sign);
                params.put("userCode", userCode);
                params.put("time", sdf.format(new Date()));
                params.put("locationName", name);
                params.put("locationAddress", address);
                // Builds "经纬度:" followed by lon then lat, comma-separated. Before any fix this
                // becomes just the prefix and a comma.
                params.put("locationLonLat", "经纬度:" + lon + "," + lat);
                uploadUtil.uploadFile(path, "file", url, params);
            } catch (Exception e) {
                Log.e("onActivityResult", e.getMessage());
            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named after the current time in milliseconds, under
     * the app's external files directory. Two saves in the same millisecond would share one name.
     * If writing fails, the exception is printed and the File is still returned.
     */
    public File saveImage(Bitmap bm) {
        /* 保存文件 */

        File root = new File(mContext.getExternalFilesDir(null).getAbsolutePath() + "/app/audio/");
        // mkdirs returns false when the folder already exists; the result is ignored, and the
        // write below works either way.
        root.mkdirs();
        String time = System.currentTimeMillis() + ".jpg";
        File file = new File(root, time);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * Asks the server for this user's record on the order, sending from="table". Request code 1
     * sends the response to the branch that sets the submit button label.
     */
    private void init_data() {

        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject object = new JSONObject(data_str);
            JSONObject user_data = object.getJSONObject("user");// 获取子对象
            userCode = user_data.getString("userCode");
        } catch (Exception e) {
            Log.e("handleDecode", e.getMessage());
        }

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        //请求参数
        JSONObject object = new JSONObject();
        try {
            object.put("timeStr", timeStr);
            object.put("from", "table");
            object.put("sign", sign);
            object.put("activityOrderCode", activityOrderCode);
            object.put("userCode", userCode);
        } catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }
        clickEnable = false;
        String url = MyCommon.getHttpUrl("/ActivityUser/UserInfo");
        com_post_data_json(url, object, 1);
    }


    /**
     * Sends each HTTP response by the request code given to com_post_data_json: 1 is the state
     * query from init_data, and 2 is the submission.
     */
    @Override
    protected void receive_data_json(Object json, int requestCode) {
        //http请求后的返回数据
        if (requestCode == 1) {
            try {
                clickEnable = true;
                JSONObject object = (JSONObject) json;

                // org.json stores a JSON null as JSONObject.NULL, whose toString is "null". That
                // is why the check below compares strings instead of testing for Java null.
                Object startTime = object.get("activityUser");
                System.out.println(startTime == null);
                System.out.println(object.get("activityUser").toString().equals("null"));
                if (object.get("activityUser").toString().equals("null")) {
                    btn_submit.setText("开始打卡");
                } else {
                    JSONObject activityUser = object.getJSONObject("activityUser");
                    // getString turns a JSON null into the text "null", so an unset time shows up
                    // here as that string.
                    String startTimestr = activityUser.getString("startTime");
                    String endTimestr = activityUser.getString("endTime");
                    // Neither time set gives "开始打卡" (start); a start time without an end time
                    // gives "结束打卡" (end). When both are set, neither branch runs, and the button
                    // keeps its layout text.
                    if (startTimestr.equals("null") && endTimestr.equals("null")) {
                        btn_submit.setText("开始打卡");
                    }
                    if (!startTimestr.equals("null") && endTimestr.equals("null")) {
                        btn_submit.setText("结束打卡");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("receive_data_json", e.getMessage());
            }
        }
        // After a successful submission, shows a toast and then calls popAllActivity on the xj_AM
        // screen manager.
        if (requestCode == 2) {
            try {
                clickEnable = true;
                show_msg("提交成功");
                xj_AM.getScreenManager().popAllActivity();

            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }

    }


    private ProgressDialog pd;

    protected static final int TO_UPLOAD_FILE = 1;
    protected static final int UPLOAD_FILE_DONE = 2;   //  上传文件完成标志
    public static final int TO_SELECT_PHOTO = 3;
    /**
     * The init and progress callbacks post these codes, but the handler acts only on
     * UPLOAD_FILE_DONE and passes everything else to the base Handler.
     */
    private static final int UPLOAD_INIT_PROCESS = 4;
    private static final int UPLOAD_IN_PROCESS = 5;

    /**
     * Dismisses the progress dialog from onActivityResult. It then forwards the response code and
     * body to the handler, which does the view updates.
     */
    @Override
    public void onUploadDone(int responseCode, String message) {
        pd.dismiss();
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


    //在主线程中更新UI
    private Handler handler = new Handler() {
        // The Handler is made with no Looper argument while the activity is built, so it runs on
        // the main thread, where the Glide and Toast calls below are allowed.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPLOAD_FILE_DONE) {
                String result = "响应码：" + msg.arg1 + "\n响应信息：" + msg.obj + "\n耗时：" + UploadUtil.getRequestTime() + "秒";
                // Only arg1 == 1 stores the path, shows the thumbnail and tells that it was saved.
                if (msg.arg1 == 1) {
                    try {

                        // The server path is read from data.path in the response body. If the body
                        // is not that shape, the exception is swallowed: the slot keeps its old
                        // value and no toast appears.
                        JSONObject object = new JSONObject(msg.obj.toString());
                        JSONObject data = object.getJSONObject("data");// 获取子对象
                        String imgPath = data.getString("path");
                        if (imgTag.equals("1")) {
                            imgPath1 = imgPath;
                            RequestOptions opts = new RequestOptions().error(R.mipmap.def_none);
                            // Thumbnail URL: image host + path + "_310x310." + extension. For
                            // example, path "a/b.jpg" loads host + "a/b.jpg_310x310.jpg". On a
                            // load error, def_none is shown instead.
                            Glide.with(mContext)
                                    .load(MyCommon.getImgHost + imgPath + "_310x310." + MyCommon.getExtensionName(imgPath))
                                    .apply(opts.dontAnimate())
                                    .into(iv_img1);
                        }
                        if (imgTag.equals("2")) {
                            imgPath2 = imgPath;
                            RequestOptions opts = new RequestOptions().error(R.mipmap.def_none);
                            Glide.with(mContext)
                                    .load(MyCommon.getImgHost + imgPath + "_310x310." + MyCommon.getExtensionName(imgPath))
                                    .apply(opts.dontAnimate())
                                    .into(iv_img2);
                        }
                        Toast.makeText(ActionStartEndActivity.this.mContext, "保存成功！", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {

                    }
                }

            }

            super.handleMessage(msg);
        }
    };


    /**
     * 定位权限申请
     */
    private final int mRequestCode = 100;
    /**
     * 100 marks the location permission request and 101 the camera request;
     * onRequestPermissionsResult tells them apart by this code.
     */
    private final int mRequestCode2 = 101;
    AlertDialog mPermissionDialog;
    /**
     * Both location permissions must be granted before the location source starts.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    String[] permissions2 = new String[]{
            Manifest.permission.CAMERA
    };
    /**
     * Shared by both permission helpers and cleared at the start of each. It only decides whether
     * the explanation dialog appears; the system request always asks for the full array.
     */
    List<String> mPermissionList = new ArrayList<>();


    private void initPermission() {
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过 没有添加到集合中
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        // Asks the system only after the user taps "同意" (agree). Tapping cancel leaves location
        // off until the screen is opened again.
        if (mPermissionList.size() > 0) {//有权限没有通过 申请
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);

            builder.setTitle("提示").setMessage("为了定位，需要申请使用定位权限")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions(ActionStartEndActivity.this, permissions, mRequestCode);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }


    private void initPermission2() {
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过 没有添加到集合中
        for (int i = 0; i < permissions2.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions2[i])
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions2[i]);
            }
        }
        // Same pattern as initPermission for the camera, using request code 101. After a grant,
        // onRequestPermissionsResult opens the camera.
        if (mPermissionList.size() > 0) {//有权限没有通过 申请
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);

            builder.setTitle("提示").setMessage("为了拍照，需要申请使用相机权限")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions(ActionStartEndActivity.this, permissions2, mRequestCode2);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    DemoLocationSource demoLocationSource;

    /**
     * 权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Set if any entry in the result was denied. A denial sends the user to the settings
        // dialog instead of continuing.
        boolean hasPermissionDismiss = false;//有权限没有通过
        if (grantResults.length == 0) {
            return;
        }
        // Location outcome: a single denial shows the settings dialog, while a full grant creates
        // the location source and starts it.
        if(mRequestCode==requestCode){
            for(int i = 0;i<grantResults.length;i++){
                // An empty grantResults, from an interrupted request, returns early above.
                if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                    hasPermissionDismiss=true;
                }
            }
            //如果有权限没有被允许
            if(hasPermissionDismiss){
                showPermissionDialog();
            }else{
                //全部权限通过，可以进行下一步操作。。。
                demoLocationSource = new DemoLocationSource(ActionStartEndActivity.this);
                demoLocationSource.start();
            }
        }

        // Camera outcome: on a grant, the capture intent is repeated exactly as in the photo
        // buttons. The result still arrives under request code 2, and that slot's imgTag was set
        // when the button was pressed.
        if(mRequestCode2==requestCode){
            for(int i = 0;i<grantResults.length;i++){
                if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                    hasPermissionDismiss=true;
                }
            }
            //如果有权限没有被允许
            if(hasPermissionDismiss){
                showPermissionDialog();
            }else{
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String pathcapt = ActionStartEndActivity.this.getFilesDir().getAbsolutePath() + "/head.jpg";//获取拍照后原图路径
                Uri uri = FileProvider.getUriForFile(mContext, getPackageName() + ".FILE_PROVIDER_PATHS", new File(pathcapt));
                //私有目录被限制访问  android 给提供了FileProvider用于文件共享
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, 2);//采用ForResult打开
            }
        }
    }

    /**
     * 不再提示权限时的展示对话框
     */
    private void showPermissionDialog() {
        // The dialog is built once and kept in mPermissionDialog, so repeated denials show the
        // same instance again.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();

                            // The "package:" URI opens this app's own details page in system
                            // settings, where the user can grant the permission by hand.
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

    /**
     * 取消对话框显示
     */
    private void cancelPermissionDialog() {
        // Only reachable from the buttons of the dialog built in showPermissionDialog, so
        // mPermissionDialog is already set here.
        mPermissionDialog.cancel();
    }


    /**
     * Wraps the Tencent location manager singleton. start() registers this listener and end()
     * unregisters it, and each fix overwrites the outer location fields and the two address views.
     */
    class DemoLocationSource implements TencentLocationListener {
        private TencentLocationManager locationManager;
        private TencentLocationRequest locationRequest;

        public DemoLocationSource(Context context) {
            // 获取 TencentLocationManager 单例
            locationManager = TencentLocationManager.getInstance(context);
            // 创建 TencentLocationRequest
            locationRequest = TencentLocationRequest.create();
            // 设置定位间隔
            locationRequest.setInterval(3 * 1000);

            // The interval above is 3 * 1000 = 3000 ms, so the fields refresh about every three
            // seconds while updates are registered. GPS, direction and indoor results are all
            // enabled.
            locationRequest.setAllowGPS(true);
            // 设置 locationRequest 使返回的定位结果包含手机朝向
            locationRequest.setAllowDirection(true);
            // 设置 locationRequest 使返回的定位结果有室内定位结果
            locationRequest.setIndoorLocationMode(true);
        }


        /**
         * 定位结果回调
         *
         * @param tencentLocation 位置信息
         * @param error           错误码{@link TencentLocation#ERROR_OK}
         * @param reason          错误原因
         */
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            // Only ERROR_OK results are used; an error keeps the previous values, including the
            // empty ones before the first fix.
            if (error == TencentLocation.ERROR_OK) {
                // 定位成功
                String latLon = tencentLocation.getLatitude() + "-" + tencentLocation.getLongitude();
                Log.e("latLon", latLon);
                lon = tencentLocation.getLongitude() + "";
                lat = tencentLocation.getLatitude() + "";
                name = tencentLocation.getName();
                address = tencentLocation.getAddress();

                tv_lonlat.setText("经纬度：Lon=" + lon + ",Lat=" + lat);
                tv_latlonaddress.setText("地址：" + name + "," + address);
            }
        }

        /**
         * 状态信息回调，无视即可
         */
        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }

        private void start() {
            // Passes this object as the listener, so onLocationChanged receives the results at the
            // interval set in the constructor.
            locationManager.requestLocationUpdates(locationRequest, this);
        }

        private void end() {
            // Setting locationManager to null makes a second end() call a no-op. A start() after
            // end() would fail, because the manager is gone.
            if (locationManager != null) {
                locationManager.removeUpdates(this);
                locationManager = null;
            }
        }
    }

}

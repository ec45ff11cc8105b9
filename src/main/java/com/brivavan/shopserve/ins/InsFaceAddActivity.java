/*
 * Takes a face photo with the system camera, has the server check it for liveness, and then
 * registers it for a user or replaces an existing face. The camera writes head.jpg in the app
 * files directory through a FileProvider URI; onActivityResult reads it back, scales it to 480
 * pixels wide, shows it, Base64-encodes it and sends it to UserFace/DetectLiveFace. The reply sets
 * isLiveness, and the add button posts the image only when a photo exists and has passed that
 * check. On Android 6.0 and later, permissions are requested at start, and a refused camera
 * permission offers a dialog leading to settings.
 */
package com.brivavan.shopserve.ins;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InsFaceAddActivity extends BaseActivity {

    private TextView tv_info;
    private ImageView iv_img;
    private Button btn_photo;

    private Button btn_add;

    /**
     * Base64 of the last resized photo; it stays empty until a photo has been taken, which the add
     * button checks first.
     */
    private String strBase64Img = "";

    private String userCode = "";

    private String userFaceCode = "";

    /**
     * Intent extra choosing the request: add sends userCode to UserFace/Add, edit sends
     * userFaceCode to UserFace/Edit, and any other value sends nothing.
     */
    private String type = "";

    /**
     * Reset to false for each new photo and set only from the liveness reply, so a photo cannot be
     * submitted before its check succeeds.
     */
    private Boolean isLiveness = false;//是否是活体 默认不是


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_face_add);

        //传参
        userCode = getIntent().getStringExtra("userCode");

        userFaceCode = getIntent().getStringExtra("userFaceCode");

        type = getIntent().getStringExtra("type");

        bind_var();
        bind_event();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//只有Android6.0以上才需要动态获取权限
            initPermission();//先验证权限
        }

    }

    private void bind_var() {

        tv_info = (TextView) findViewById(R.id.tv_info);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        btn_photo = (Button) findViewById(R.id.btn_photo);
        btn_add = (Button) findViewById(R.id.btn_add);

    }


    private void bind_event() {
        //返回事件
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);   //调用系统相机
                // onActivityResult reads the photo back from this same path, so the two must stay
                // in step; each capture overwrites the previous file.
                String path = getFilesDir().getAbsolutePath() + "/head.jpg";      //图片路径


                Uri imageUri = FileProvider.getUriForFile(    //直接使用本地真实路径的Uri会抛出FileUriExposedException异常，需经FileProvider共享
                        mContext,
                        getPackageName() + ".FILE_PROVIDER_PATHS",   //参数二:fileprovider的authority
                        new File(path));              //参数三:共享的文件，即要在fileprovider目录下共享的文件

                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);                       //保存到指定的路径
                // Request code 2 is matched by case 2 in onActivityResult.
                startActivityForResult(intent, 2);          //请求码


            }
        });


        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order, photo first and then liveness; either one failing only
                // shows a message and sends nothing.
                if (strBase64Img.equals("")) {
                    show_msg("请拍摄图片");
                    return;
                }

                if (!isLiveness) {
                    show_msg("非活体图片，请重新拍摄");
                    return;
                }

                // One timestamp and its sign serve whichever request is sent below.
                String timestr = MyCommon.getTimestr();
                String sign = MyCommon.getSign(timestr);


                if (type.equals("add")) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("timeStr", timestr);
                        json.put("sign", sign);
                        json.put("userCode", userCode);

                        json.put("faceImg", strBase64Img);

                        json.put("faceFeature", "");

                    } catch (Exception e) {
                        Log.e("btn_submit", e.getMessage());
                    }

                    clickEnable = false;

                    String url = MyCommon.getHttpUrl("UserFace/Add");     //接口地址
                    // Tags 2 and 3 reach receive_data_json, where both show the same success
                    // message and close the activity.
                    com_post_data_json(url, json, 2);
                }

                if (type.equals("edit")) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("timeStr", timestr);
                        json.put("sign", sign);
                        json.put("userFaceCode", userFaceCode);

                        json.put("faceImg", strBase64Img);

                        json.put("faceFeature", "");

                    } catch (Exception e) {
                        Log.e("btn_submit", e.getMessage());
                    }

                    clickEnable = false;

                    String url = MyCommon.getHttpUrl("UserFace/Edit");     //接口地址
                    com_post_data_json(url, json, 3);
                }


            }
        });


    }


    //缩放图片
    public Bitmap ResizeBitmap(Bitmap mBitmap, int newWidth) {

        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();

        // The aspect ratio is kept: for a 3000x4000 photo and newWidth 480, scale is 4000/3000 ≈
        // 1.333, newHeight is 640, and both scale factors come to 0.16.
        float scale = ((float) height) / width;
        int newHeight = (int) (scale * newWidth);

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizeBmp = Bitmap.createBitmap(mBitmap, 0, 0, width, height, matrix, true);
        // The source bitmap is recycled here, so callers must use only the returned one, as
        // onActivityResult does by reassigning its variable.
        mBitmap.recycle();
        return resizeBmp;
    }


    /**
     * 接收系统相机拍照结果，缩放图片并做活体检测
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //resultCode是setResult（）返回，默认值是RESULT_CANCELED，返回成功则是RESULT_OK
        Log.e("requestCode", requestCode + "");
        Log.e("resultCode", resultCode + "");
        Log.e("data", data + "");

        switch (requestCode) {

            case 2:
                if (resultCode == RESULT_OK) {
                    String filepath = getFilesDir().getAbsolutePath() + "/head.jpg";
                    // decodeFile returns null when the file is missing or cannot be decoded, for
                    // example when the camera wrote nothing; the user is then asked to take the
                    // photo again.
                    Bitmap bitmap = BitmapFactory.decodeFile(filepath);
                    if (bitmap == null) {
                        show_msg("请拍摄图片");
                        break;
                    }

                    //缩放到480宽
                    bitmap = ResizeBitmap(bitmap, 480);

                    iv_img.setImageBitmap(bitmap);

                    strBase64Img = bitmapToBase64(bitmap);
                    // Cleared before the check is sent, so the add button rejects this new photo
                    // until the reply says it is live.
                    isLiveness = false;

                    String timestr = MyCommon.getTimestr();
                    String sign = MyCommon.getSign(timestr);
                    //活体检测
                    JSONObject json2 = new JSONObject();
                    try {
                        json2.put("timeStr", timestr);
                        json2.put("sign", sign);

                        json2.put("faceImg", strBase64Img);


                    } catch (Exception e) {
                        Log.e("btn_submit", e.getMessage());
                    }

                    clickEnable = false;

                    String url2 = MyCommon.getHttpUrl("UserFace/DetectLiveFace");     //接口地址
                    // Tag 1 routes the reply to the liveness branch of receive_data_json.
                    com_post_data_json(url2, json2, 1);


                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
          请求json数据-返回

          */
    @Override
    protected void receive_data_json(Object result, int type) {

        if (type == 1) {
            try {
                clickEnable = true;

                JSONObject retuObj = (JSONObject) result;
                // The result is read from detectLiveFaceResponse.isLiveness, and the label tells
                // the user whether the photo passed.
                JSONObject pageinfoObj = retuObj.getJSONObject("detectLiveFaceResponse");

                // getBoolean throws if the key is missing; isLiveness then stays false, as the
                // new photo left it.
                isLiveness = pageinfoObj.getBoolean("isLiveness");

                if (isLiveness) {
                    tv_info.setText("活体已检测");

                } else {
                    tv_info.setText("活体检测未通过");
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (type == 2) {
            try {
                clickEnable = true;

                show_msg("人脸注册成功");
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (type == 3) {
            try {
                clickEnable = true;

                show_msg("人脸注册成功");
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Ties the request made in initPermission to the check in onRequestPermissionsResult.
     */
    private final int mRequestCode = 100;

    AlertDialog mPermissionDialog;
    String[] permissions = new String[]{  //基础权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    List<String> mPermissionList = new ArrayList<>();

    private void initPermission() {
        mPermissionList.clear();//清空已经允许的没有通过的权限
        //逐个判断并申请权限
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }

        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // When any permission is missing, the whole permissions array is requested, not just
            // the entries gathered in mPermissionList.
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        }


    }

    /**
     * 检验权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mRequestCode == requestCode) {


            boolean hasPermissionDismiss = false;//有权限没有通过
            for (int i = 0; i < grantResults.length; i++) {
                // Only a refused camera permission opens the dialog; refused storage permissions
                // do not.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED && Manifest.permission.CAMERA.equals(permissions[i])) {//如果回调返回值是-1
                    //有权限被用户禁用
                    hasPermissionDismiss = true;
                }
            }

            if (hasPermissionDismiss) {//如果有没有被允许的权限
                showPermissionDialog();//显示权限申请弹窗
            }
        }
    }

    private void showPermissionDialog() {
        // The dialog is built once and reused for later refusals.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            cancelPermissionDialog();

                            // The package: URI opens this app's details page in system settings,
                            // where the user can grant permissions by hand.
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
        mPermissionDialog.cancel();
    }


}

/*
 * Runs a face-check screen: the camera writes a photo to a fixed internal file, onActivityResult
 * shrinks it to 480 px wide, Base64-encodes it and posts it to UserFace/DetectLiveFace, and
 * receive_data_json stores the liveness verdict. The compare button is accepted only once both an
 * image and a passing liveness verdict exist; it then posts the same image with userCode to
 * UserFace/Compare. A score above 50 sends a "check_face" broadcast carrying check_type and closes
 * the screen. The request tags 1 and 2 passed to com_post_data_json are what receive_data_json
 * branches on, and clickEnable is cleared before each post and set again when a reply is handled.
 */
package com.brivavan.shopserve.med;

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

public class MedCompareFaceActivity extends BaseActivity {

    private TextView tv_info;
    private ImageView iv_img;
    private Button btn_photo;
    private Button btn_compare;
    /**
     * Base64 of the latest resized photo; it stays empty until a camera photo decodes, and the
     * compare click refuses to post while it is empty.
     */
    private String strBase64Img = "";
    private String userCode = "";
    private String check_type = "";
    /**
     * Verdict of the most recent liveness reply; it is cleared before each new photo is posted, so
     * a pass earned by an earlier photo never carries over to a newer one.
     */
    private Boolean isLiveness = false;
    AlertDialog mPermissionDialog;
    /**
     * Every permission asked for at runtime; initPermission checks each one and requests them as a
     * group.
     */
    String[] permissions= new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Rebuilt on each initPermission call with the entries of permissions not yet granted; only
     * its size decides whether a request is made.
     */
    List<String> mPermissionList = new ArrayList<>();
    private final int mRequestCode = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_med_compare_face);

        // Both extras may be absent, leaving null; userCode goes into the compare request and
        // check_type is only echoed back in the success broadcast.
        userCode = getIntent().getStringExtra("userCode");
        check_type = getIntent().getStringExtra("check_type");

        bind_var();
        bind_event();

        // Runtime permission prompts exist from API 23, so older devices skip the check entirely.
        if (Build.VERSION.SDK_INT >= 23) {
            initPermission();
        }
    }

    private void bind_var() {
        this.tv_info = findViewById(R.id.tv_info);
        this.iv_img = findViewById(R.id.iv_img);
        this.btn_photo = findViewById(R.id.btn_photo);
        this.btn_compare = findViewById(R.id.btn_compare);

    }

    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedCompareFaceActivity.this.finish();
            }
        });

        this.btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The same path is rebuilt in onActivityResult, and request code 2 is what links
                // the camera result back to this file.
                String tempPhotoPath = getFilesDir().getAbsolutePath() + "/head.jpg";

                //把拍照的图片写入到file文件中
                Uri photoUri = FileProvider.getUriForFile(mContext, getPackageName() + ".FILE_PROVIDER_PATHS", new File(tempPhotoPath));

                // With EXTRA_OUTPUT set, the camera writes the full image to the file and the
                // result Intent is not used for the picture.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, 2);
            }
        });

        this.btn_compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The empty-image check comes first so a user who never took a photo is told to
                // take one rather than told the photo failed liveness.
                if(strBase64Img.equals("")){
                    MedCompareFaceActivity.this.show_msg("请拍摄图片");
                    return;
                }

                if(!isLiveness){
                    MedCompareFaceActivity.this.show_msg("非活体图片，请重新拍摄");
                    return;
                }

                String timeStr = MyCommon.getTimestr();
                String sign = MyCommon.getSign(timeStr);

                JSONObject jsonPost = new JSONObject();
                try {
                    jsonPost.put("timeStr", timeStr);
                    jsonPost.put("sign", sign);
                    jsonPost.put("userCode", userCode);
                    jsonPost.put("faceImg", strBase64Img);
                } catch (Exception e) {
                    Log.e("btn_submit", e.getMessage());
                }

                // Blocks further clicks until receive_data_json handles the reply and sets
                // clickEnable back to true.
                MedCompareFaceActivity.this.clickEnable = false;
                String url = MyCommon.getHttpUrl("UserFace/Compare");
                MedCompareFaceActivity.this.com_post_data_json(url, jsonPost, 2);
            }
        });
    }

    /**
     * Scales to newWidth while keeping the aspect ratio; for a 3000x4000 photo and newWidth 480,
     * the target height is (int)(4000/3000*480) = 640, both scale factors come out as 0.16, and
     * the result is 480x640.
     */
    public Bitmap ResizeBitmap(Bitmap bitmap, int newWidth) {

        int width, height;
        height = bitmap.getHeight();
        width = bitmap.getWidth();

        float scaleWidth;
        float scaleHeight;
        scaleWidth = newWidth;

        // The int cast truncates the target height, so a non-integer result such as 639.9 becomes
        // 639 before the factor is derived.
        scaleHeight = (int)(((float)height/(float)width) * (float)scaleWidth);

        Matrix matrix = new Matrix();

        scaleWidth = scaleWidth / (float)width;
        scaleHeight = scaleHeight / (float)height;

        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // The input bitmap is recycled here, so callers must use only the returned bitmap
        // afterwards.
        bitmap.recycle();
        return resizedBitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.e("requestCode", requestCode+"");
        Log.e("resultCode", resultCode+"");
        Log.e("data", data+"");

        // Only a successful camera result is handled; a cancelled capture leaves the previous
        // image, Base64 string and liveness verdict untouched.
        if (requestCode == 2 && resultCode == RESULT_OK) {

            String tempPhotoPath = getFilesDir().getAbsolutePath() + "/head.jpg";
            Bitmap bitmap = BitmapFactory.decodeFile(tempPhotoPath);
            // decodeFile yields null when the file is missing or unreadable, so the user is
            // prompted again and nothing is posted.
            if (bitmap == null) {
                this.show_msg("请拍摄图片");
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            // Reset before the new image is posted, so the compare button stays blocked until this
            // image's own liveness reply arrives.
            isLiveness = false;
            Bitmap head = ResizeBitmap(bitmap, 480);
            iv_img.setImageBitmap(head);
            strBase64Img = bitmapToBase64(head);

            String timeStr = MyCommon.getTimestr();
            String sign = MyCommon.getSign(timeStr);

            JSONObject jsonPost = new JSONObject();
            try {
                jsonPost.put("timeStr", timeStr);
                jsonPost.put("sign", sign);
                jsonPost.put("faceImg", strBase64Img);
            } catch (Exception e) {
                Log.e("btn_submit", e.getMessage());
            }

            this.clickEnable = false;
            String url = MyCommon.getHttpUrl("UserFace/DetectLiveFace");
            // Tag 1 routes the reply to the liveness branch of receive_data_json.
            this.com_post_data_json(url, jsonPost, 1);

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void receive_data_json(Object result, int returnType) {
        // Liveness reply: a missing detectLiveFaceResponse object or isLiveness field throws, and
        // the catch treats that the same as a failed check.
        if(returnType == 1){
            try {
                this.clickEnable = true;
                JSONObject response = ((JSONObject) result).getJSONObject("detectLiveFaceResponse");
                isLiveness = response.getBoolean("isLiveness");
                if(isLiveness){
                    tv_info.setText("活体已检测");
                }else {
                    tv_info.setText("活体检测未通过");
                }
            } catch (Exception e) {
                e.printStackTrace();
                isLiveness = false;
                tv_info.setText("活体检测未通过");
            }
        }

        // Compare reply: clickEnable is restored before parsing, so a malformed reply still
        // re-enables clicks and only prints the stack trace.
        if(returnType == 2){
            try {
                this.clickEnable = true;
                JSONObject response = ((JSONObject) result).getJSONObject("compareFaceResponse");
                double score = response.getDouble("score");
                // The test is strictly greater than 50, so a score of exactly 50 counts as a
                // failure.
                if(score>50){
                    MedCompareFaceActivity.this.show_msg("对比成功");
                    // Receivers registered for the "check_face" action learn the result from tag 1
                    // and the echoed check_type; finish() then closes this screen.
                    Intent intent = new Intent("check_face");
                    intent.putExtra("tag", 1);
                    intent.putExtra("check_type", check_type);
                    sendBroadcast(intent);
                    finish();

                }else {
                    MedCompareFaceActivity.this.show_msg("对比失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始提交请求权限
     */
    private void initPermission(){
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {
            // Once any permission is missing, the whole permissions array is requested, not just
            // the missing ones.
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        }
    }
    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions ,int[]grantResults){
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);

        if(mRequestCode==requestCode){
            boolean hasPermissionDismiss=false;//有权限没有通过
            // A single denied entry is enough to show the dialog; an empty grantResults, as when
            // the request is interrupted, shows nothing.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

                    hasPermissionDismiss=true;
                }
            }if (hasPermissionDismiss) {//如果有没有被允许的权限
                showPermissionDialog();
            }
        }
    }
    /**
     * 不再提示权限时的展示对话框
     */
    private void showPermissionDialog(){
        // The dialog is built once and reused on later denials; both buttons only cancel it, so
        // later calls show the same instance again.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            cancelPermissionDialog();

                            // Opens this app's system details page, where the user can grant the
                            // denied permissions by hand.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);

                        }
                    })
                    .setNegativeButton("取消",new DialogInterface.OnClickListener() {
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
    private void cancelPermissionDialog(){
        mPermissionDialog.cancel();
    }
}

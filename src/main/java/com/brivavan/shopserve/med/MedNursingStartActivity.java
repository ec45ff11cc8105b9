/*
 * Collects what is needed to start a nursing visit: a selected patient, a nursing item, the
 * current location and two face-check results (patient and serving staff), then posts them to the
 * start endpoint. Patient and item choices come back through startActivityForResult with request
 * codes 11 and 12 into onActivityResult. Face-check results arrive as check_face broadcasts that
 * set the two clock-in tags. Location fixes from the location manager fill the coordinates and
 * address. Server replies reach receive_data_json by fun_type: 3 for the start request and 4 for
 * the monthly count shown after each patient selection.
 */
package com.brivavan.shopserve.med;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the location listener, so the same instance is passed to
 * requestLocationUpdates and removeUpdates.
 */
public class MedNursingStartActivity extends BaseActivity  implements TencentLocationListener {
    private RelativeLayout rl_select_elderly;
    private RelativeLayout rl_month_count;
    private TextView tv_month_count;
    private TextView tv_select_elderly;
    /**
     * An empty string means no patient is selected; this code gates item selection, the patient
     * face check and submission.
     */
    private String elderlyCode = "";
    /**
     * Used for the month record screen, the patient face check and the monthly count request; set
     * from the same selection result as elderlyCode.
     */
    private String elderlyUserCode = "";
    private RelativeLayout rl_nursing_item;
    private TextView tv_nursing_item;
    /**
     * Stays empty until a request 12 result arrives, and the start button refuses to submit while
     * it is empty.
     */
    private String nursingItemCode = "";
    private RelativeLayout rl_address;
    private TextView tv_address;
    private RelativeLayout rl_elderly_clockin;
    private TextView tv_elderly_clockin;
    /**
     * Becomes 1 only when a check_face broadcast for "elderly" carries tag 1; any other value
     * blocks submission.
     */
    private int tag_elderly_clockin = 0;
    private RelativeLayout rl_serve_clockin;
    private TextView tv_serve_clockin;
    /**
     * Set only by "serve" broadcasts, so unlike the patient tag it survives a change of patient.
     */
    private int tag_serve_clockin = 0;
    private Button btn_start;
    /**
     * Remain 0.0 until the first successful fix and are sent exactly as they last stood.
     */
    private Double lon_str = 0.0,lat_str = 0.0;
    /**
     * Empty means no successful fix yet; after any fix it holds at least the comma joining name
     * and address, so the start button's empty check is a test for "has a fix".
     */
    private String address = "";

    /**
     * Set in initLocation and nulled in onDestroy after updates are removed.
     */
    TencentLocationManager locationManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_nursing_start);

        // Registered in onCreate and released in onDestroy rather than in onResume/onPause, so
        // results still arrive while the face-check screen is in front.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("check_face");
        ContextCompat.registerReceiver(this, mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        bind_var();
        bind_event();
        // Location updates are requested before the permission check runs; on newer systems
        // initPermission then asks for whichever location permission is missing.
        initLocation();

        // Runtime permission requests exist only from API 23 onward; older systems grant them at
        // install.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            initPermission();
        }
    }


    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            // Stops callbacks into this activity before the reference is dropped.
            locationManager.removeUpdates(this);
            locationManager = null;
        }
        // Pairs with the registration in onCreate.
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    private void bind_var(){

        rl_select_elderly = (RelativeLayout)findViewById(R.id.rl_select_elderly);
        rl_nursing_item = (RelativeLayout)findViewById(R.id.rl_nursing_item);
        rl_month_count = (RelativeLayout)findViewById(R.id.rl_month_count);
        tv_month_count = (TextView)findViewById(R.id.tv_month_count);
        tv_select_elderly = (TextView)findViewById(R.id.tv_select_elderly);
        tv_nursing_item = (TextView)findViewById(R.id.tv_nursing_item);

        rl_address = (RelativeLayout)findViewById(R.id.rl_address);
        tv_address = (TextView)findViewById(R.id.tv_address);


        rl_elderly_clockin = (RelativeLayout)findViewById(R.id.rl_elderly_clockin);
        tv_elderly_clockin = (TextView)findViewById(R.id.tv_elderly_clockin);
        rl_serve_clockin = (RelativeLayout)findViewById(R.id.rl_serve_clockin);
        tv_serve_clockin = (TextView)findViewById(R.id.tv_serve_clockin);

        btn_start = (Button)findViewById(R.id.btn_start);
    }
    private void bind_event(){
        this.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_select_elderly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MedSelectElderlyActivity.class);
                // Tells the selection screen which caller opened it.
                intent.putExtra("comeFrom", "nursingStart");                //跳转来源
                // The result is handled in onActivityResult under request code 11.
                startActivityForResult(intent,11);
            }
        });
        rl_month_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both patient codes are filled from the same selection result, so this check
                // matches the elderlyCode checks used elsewhere.
                if(elderlyUserCode.equals("")){
                    show_msg("请选择老人");
                    return;
                }
                Intent intent = new Intent(mContext, MedMonthRecordActivity.class);
                intent.putExtra("userCode", elderlyUserCode);
                startActivity(intent);
            }
        });
        rl_nursing_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item list is fetched per patient, so a patient must be chosen first.
                if(elderlyCode.equals("")){
                    show_msg("先选择患者");
                    return;
                }
                Intent intent = new Intent(mContext, MedSelectNursingItemActivity.class);
                intent.putExtra("elderlyCode", elderlyCode);
                // Handled under request code 12 in onActivityResult.
                startActivityForResult(intent,12);
            }
        });
        rl_elderly_clockin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(elderlyCode.equals("")){
                    show_msg("先选择患者");
                    return;
                }
                // The face check is keyed by the patient's user code, not by elderlyCode.
                Intent intent = new Intent(mContext,MedCompareFaceActivity.class);
                intent.putExtra("userCode",elderlyUserCode); // 老人编号
                intent.putExtra("check_type","elderly");
                startActivity(intent);
            }
        });
        rl_serve_clockin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The staff user code is read from the stored "FrontUser" JSON at user.userCode;
                // if that is missing or malformed the error is logged and the check starts with an
                // empty userCode.
                String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                JSONObject jsonObject_;
                String userCode = "";
                try {
                    jsonObject_ = new JSONObject(data_str);
                    userCode = jsonObject_.getJSONObject("user").getString("userCode");             // 用户编号
                }catch (Exception e){
                    Log.e("pulldown_data", e.getMessage());
                }

                Intent intent = new Intent(mContext,MedCompareFaceActivity.class);
                intent.putExtra("userCode", userCode);
                intent.putExtra("check_type","serve");
                startActivity(intent);
            }
        });
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order (patient, item, location, patient face, staff face)
                // and the first failure shows its message and returns, so at most one message
                // appears per tap.
                if(elderlyCode.equals("")){
                    show_msg("请选择患者");
                    return;
                }
                if(nursingItemCode.equals("")){
                    show_msg("请选择护理项目");
                    return;
                }
                if(address.equals("")){
                    show_msg("不能获取到定位信息");
                    return;
                }
                // The elderly tag is reset when a different elderly person is chosen, so a face
                // check passed for one person does not count after the selection changes.
                if(tag_elderly_clockin==0){
                    show_msg("患者人脸对比缺失");
                    return;
                }
                if(tag_serve_clockin==0){
                    show_msg("服务人员人脸对比缺失");
                    return;
                }
                // Same lookup as the staff clock-in; an empty userCode is sent if parsing fails.
                String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                JSONObject jsonObject_;
                String userCode = "";
                String timeStr,sign;
                try {
                    jsonObject_ = new JSONObject(data_str);
                    userCode = jsonObject_.getJSONObject("user").getString("userCode");
                }catch (Exception e){
                    Log.e("pulldown_data", e.getMessage());
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    // The sign is derived from the same timeStr that is sent with it, so both must
                    // come from this one call.
                    timeStr = MyCommon.getTimestr();
                    sign = MyCommon.getSign(timeStr);
                    jsonObject.put("timeStr", timeStr);
                    jsonObject.put("sign", sign);
                    jsonObject.put("userCode", userCode);
                    jsonObject.put("elderlyCode", elderlyCode);
                    jsonObject.put("nursingItemCode", nursingItemCode);
                    jsonObject.put("lon",lon_str);
                    jsonObject.put("lat",lat_str);
                    jsonObject.put("address",address);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                String URL = MyCommon.getHttpUrl("NursingRecord/Start");                // 完整地址
                // fun_type 3 routes the reply to the branch that shows success and closes the
                // screen.
                com_post_data_json(URL,jsonObject,3);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("requestCode",requestCode+"");
        Log.e("resultCode",resultCode+"");
        Log.e("data",data+"");

        // The result JSON carries userCode, elderlyCode, name and idCard.
        if ( requestCode == 11 && resultCode == RESULT_OK ) {
            String jsonObjectString = data.getStringExtra("jsonObject");
            try {
                JSONObject  jsonObject = new JSONObject(jsonObjectString);
                elderlyUserCode = jsonObject.getString("userCode");
                String newElderlyCode = jsonObject.getString("elderlyCode");
                // Reselecting the same patient keeps the chosen item and patient clock-in; for
                // example previous "A" then "B" clears both, while "A" then "A" keeps them.
                if(!newElderlyCode.equals(elderlyCode)){
                    nursingItemCode = "";
                    tv_nursing_item.setText("");
                    tag_elderly_clockin = 0;
                    tv_elderly_clockin.setText("未打卡");
                }
                elderlyCode = newElderlyCode;
                String name = jsonObject.getString("name");
                String idCard = jsonObject.getString("idCard");
                // Shown as name followed by the ID card number in parentheses.
                tv_select_elderly.setText(name+"("+idCard+")");

                // The monthly count is refreshed on every selection, including reselecting the
                // same patient.
                getElderlyNursingRecordCount(elderlyUserCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Request 12 is the nursing item selection. The item is cleared when the elderly
        // person changes.
        if ( requestCode == 12 && resultCode == RESULT_OK ) {
            // The result JSON carries nursingItemCode and the display name.
            String jsonObjectString = data.getStringExtra("jsonObject");
            try {
                JSONObject  jsonObject = new JSONObject(jsonObjectString);
                nursingItemCode = jsonObject.getString("nursingItemCode");
                String name = jsonObject.getString("name");
                tv_nursing_item.setText(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Posts timeStr, sign and the patient's user code; the reply comes back as fun_type 4.
     */
    private void getElderlyNursingRecordCount(String userCode) {

        JSONObject jsonObject = new JSONObject();
        try {
            String timeStr = MyCommon.getTimestr();
            String sign = MyCommon.getSign(timeStr);
            jsonObject.put("timeStr", timeStr);
            jsonObject.put("sign", sign);
            jsonObject.put("userCode", userCode);
        }catch (Exception e) {
            e.printStackTrace();
        }
        String URL = MyCommon.getHttpUrl("NursingRecord/ElderlyMonthCount");
        com_post_data_json(URL,jsonObject,4);
    }

    /**
     * Handles the two fun_type values this activity passes to com_post_data_json.
     */
    @Override
    protected void  receive_data_json(Object data_obj,int fun_type){
        if (fun_type == 3){
            show_msg("提交成功");
            // Closing after success returns the user to the previous screen.
            finish();
        }
        if (fun_type == 4){
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject)data_obj;
                // If "count" is absent the exception is logged and the label keeps its previous
                // text.
                int nrcount = jsonObject.getInt("count");
                tv_month_count.setText("本月已服务次数：（"+nrcount+"）次");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds a repeating request with an interval of 3000, GPS, direction sensor and indoor mode
     * enabled, and subscribes this activity to it.
     */
    private void initLocation() {
        // 初始化
        locationManager = TencentLocationManager.getInstance(this);
        // 创建定位请求
        TencentLocationRequest request = TencentLocationRequest.create()
                .setInterval(3000) //定位间隔
                .setAllowGPS(true)//允许GPS

                .setAllowDirection(true)//允许方向传感器
                .setIndoorLocationMode(true); //室内定位模式

        // 监听位置信息
        locationManager.requestLocationUpdates(request, this);
    }
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Error 0 is a successful fix; each one overwrites the coordinates and address.
        if (error == 0) {

            Log.e("tencentLocation",location.toString());
            lon_str = location.getLongitude();
            lat_str = location.getLatitude();
            String name = location.getName();
            String city = location.getAddress();
            // The submitted address joins name and address with a comma while the label puts them
            // on two lines; name "X" and address "Y" give "X,Y" and "X" above "Y".
            address = name+","+city;
            tv_address.setText(name+"\n"+city);

        } else {
            // A failed update leaves the last good fix in place, so one failure does not undo an
            // earlier success.
            Log.e("reason"+error, reason);
        }
    }
    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        // Status changes are only logged and do not affect submission.
        Log.e("222",name+"-"+desc);
    }
    // 获取动态权限
    String[] permissions  = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Cleared on each call so it lists only the permissions still missing at that moment.
     */
    List<String>mPermissionList=new ArrayList<>();

    /**
     * Matched in onRequestPermissionsResult to ignore results of other requests.
     */
    private final int mRequestCode = 100;//权限请求码
    private void initPermission() {
        mPermissionList.clear();


        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i])!=PackageManager.PERMISSION_GRANTED){
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }
        //申请权限
        if (mPermissionList.size()>0){//有权限没有通过，需要申请
            // When any permission is missing the whole permissions array is requested, not only
            // the missing ones.
            ActivityCompat.requestPermissions(this,permissions,mRequestCode);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored here.
        if (mRequestCode==requestCode){
            boolean hasPermissionDismiss=false;//有权限没有通过
            for (int i = 0; i < grantResults.length; i++) {
                // Any denial, including coarse only,
                // brings up the settings dialog.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED){
                    hasPermissionDismiss=true;
                }
            }
            //如果有没有被允许的权限
            if (hasPermissionDismiss){
                showPermissionDialog();//提示用户到系统设置页面手动授予权限
            }
        }
    }
    /**
     * Built once on first need and reused on later denials.
     */
    AlertDialog mPermissionDialog;

    private void showPermissionDialog() {
        if (mPermissionDialog==null){
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();

                            // Opens the system details page for this app so the user can grant
                            // location access there.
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

    //关闭dialog
    private void cancelPermissionDialog(){
        // Both dialog buttons close it through this method.
        mPermissionDialog.cancel();
    }

    /**
     * Expects extras "check_type" ("elderly" or "serve") and "tag"; Bundle.getInt returns 0 for a
     * missing tag, which shows the not-clocked text and blocks submission.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle=intent.getExtras();
            // Only check_face is registered, so other actions fall through with no effect.
            if (action.equals("check_face")){
                String check_type = bundle.getString("check_type");
                if(check_type.equals("elderly")){
                    tag_elderly_clockin = bundle.getInt("tag");
                    if(tag_elderly_clockin==1){
                        tv_elderly_clockin.setText("已打卡");
                    }else{
                        tv_elderly_clockin.setText("未打卡");
                    }
                }
                if(check_type.equals("serve")){
                    tag_serve_clockin = bundle.getInt("tag");
                    if(tag_serve_clockin==1){
                        tv_serve_clockin.setText("已打卡");
                    }else{
                        tv_serve_clockin.setText("未打卡");
                    }
                }
            }
        }
    };
}

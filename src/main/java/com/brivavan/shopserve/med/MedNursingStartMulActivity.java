/*
 * Screen for starting a multi-item nursing session: the user picks an elderly person (result 11),
 * then nursing items (result 12), and the Start button posts both to NursingRecord/StartMul with
 * the current location. Tencent location callbacks fill lon_str, lat_str and address. Face
 * clock-ins for the elderly person and the staff member run in MedCompareFaceActivity and report
 * back through a "check_face" broadcast, which updates the clock-in tags and labels. Selecting a
 * different elderly person resets the items and both clock-ins. Server replies arrive in
 * receive_data_json, keyed by the codes 3 (start) and 4 (monthly count).
 */
package com.brivavan.shopserve.med;

import android.Manifest;
import android.app.Activity;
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
import android.widget.LinearLayout;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedNursingStartMulActivity extends BaseActivity implements TencentLocationListener {

    private RelativeLayout rl_select_elderly,rl_nursing_item,rl_month_count;
    private TextView tv_month_count,tv_select_elderly,tv_nursing_item;
    private LinearLayout ll_out;
    private RelativeLayout rl_address;
    private TextView tv_address;
    private RelativeLayout rl_elderly_clockin;
    private TextView tv_elderly_clockin;
    private RelativeLayout rl_serve_clockin;
    private TextView tv_serve_clockin;
    private Button btn_start;

    private String elderlyCode = "";
    private String elderlyUserCode = "";
    private String nursingItemCode = "";
    /**
     * Holds the keys of the selected nursing items. It is replaced whole by result 12 and reset to
     * an empty array when a different elderly person is chosen; Start posts nothing while it is
     * empty.
     */
    private JSONArray arrCodes = new JSONArray();
    /**
     * The value 1 means clocked in and any other value means not. It is set from the "tag" extra
     * of the check_face broadcast and reset to 0 when the elderly person changes.
     */
    private int tag_elderly_clockin = 0;
    private int tag_serve_clockin = 0;

    /**
     * Both coordinates stay 0 until the first successful location fix.
     */
    private Double lon_str = 0d;
    private Double lat_str = 0d;
    /**
     * Stays empty until a successful fix; the Start button treats empty as "no location yet".
     */
    private String address = "";

    TencentLocationManager locationManager = null;

    /**
     * The check_type extra decides which tag and label are updated; a check_type other than
     * "elderly" or "serve" changes nothing.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle extras = intent.getExtras();
            if (action.equals("check_face")) {
                String check_type = extras.getString("check_type");
                if(check_type.equals("elderly"))
                {
                    tag_elderly_clockin = extras.getInt("tag");
                    if(tag_elderly_clockin==1)
                    {
                        tv_elderly_clockin.setText("已打卡");
                    }
                    else
                    {
                        tv_elderly_clockin.setText("未打卡");
                    }
                }
                if(check_type.equals("serve"))
                {
                    tag_serve_clockin = extras.getInt("tag");
                    if(tag_serve_clockin==1)
                    {
                        tv_serve_clockin.setText("已打卡");
                    }
                    else
                    {
                        tv_serve_clockin.setText("未打卡");
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_nursing_start_mul);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("check_face");
        // The receiver is registered as not exported, so broadcasts with this action from other
        // apps are not delivered. It is registered here and unregistered in onDestroy, and the two
        // calls must stay paired.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);//注册广播

        bind_var();
        bind_event();
        // Location updates are requested before the runtime permission check. On API 23 and above,
        // initPermission then asks for the location permissions.
        initLocation();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initPermission();
        }
    }
    @Override
    protected void onDestroy() {
        // Removing updates stops location callbacks into this activity after it is destroyed.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
        unregisterReceiver(mBroadcastReceiver);//注销广播
        super.onDestroy();
    }
    private void bind_var(){
        rl_select_elderly = (RelativeLayout) findViewById(R.id.rl_select_elderly);
        rl_nursing_item = (RelativeLayout) findViewById(R.id.rl_nursing_item);
        rl_month_count = (RelativeLayout) findViewById(R.id.rl_month_count);
        tv_month_count = (TextView) findViewById(R.id.tv_month_count);
        tv_select_elderly = (TextView) findViewById(R.id.tv_select_elderly);
        tv_nursing_item = (TextView) findViewById(R.id.tv_nursing_item);
        ll_out = (LinearLayout) findViewById(R.id.ll_out);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        tv_address = (TextView) findViewById(R.id.tv_address);
        rl_elderly_clockin = (RelativeLayout) findViewById(R.id.rl_elderly_clockin);
        tv_elderly_clockin = (TextView) findViewById(R.id.tv_elderly_clockin);
        rl_serve_clockin = (RelativeLayout) findViewById(R.id.rl_serve_clockin);
        tv_serve_clockin = (TextView) findViewById(R.id.tv_serve_clockin);
        btn_start = (Button) findViewById(R.id.btn_start);
    }
    private void bind_event(){
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Chooses the elderly-list endpoint from the stored user's userType: 7, 8 and 9 each map
        // to their own path, and MyCommon.useAllElderly overrides all three. If the type matches
        // none of these, or the stored data fails to parse, url stays empty and the picker is
        // still opened with it.
        rl_select_elderly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "";
                String  data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                try {
                    JSONObject json_data = new JSONObject(data_str);
                    JSONObject user = json_data.getJSONObject("user");
                    //用户类型
                    int userType = user.getInt("userType");
                    if(userType==7)
                    {
                        url = MyCommon.getHttpUrl("Mediciner/ElderlyPageApp");
                    }
                    if(userType==8)
                    {
                        url = MyCommon.getHttpUrl("Nurse/ElderlyPageApp");
                    }
                    if(userType==9)
                    {
                        url = MyCommon.getHttpUrl("NurseAide/ElderlyPageApp");
                    }

                    if(MyCommon.useAllElderly)
                    {
                        url = MyCommon.getHttpUrl("Elderly/InsPageApp");
                    }



                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(mContext, MedSelectElderlyCommonActivity.class);
                intent.putExtra("comeFrom","nursingStart");

                intent.putExtra("url",url);
                // The picker's choice comes back in onActivityResult under request code 11.
                startActivityForResult(intent, 11);//请求码11
            }
        });
        rl_month_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // elderlyUserCode is set only by result 11, so the monthly record needs a person
                // to be picked first.
                if(elderlyUserCode.equals("")){
                    show_msg("请选择患者");
                    return;
                }
                Intent intent = new Intent(mContext, MedMonthRecordActivity.class);
                intent.putExtra("userCode",elderlyUserCode);
                startActivity(intent);
            }
        });
        rl_nursing_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(elderlyCode.equals("")){
                    show_msg("先选择患者");
                    return;
                }
                // The item picker is scoped to the chosen elderlyCode, and its result returns as
                // request code 12.
                Intent intent = new Intent(mContext, MedSelectNursingItemMulActivity.class);
                intent.putExtra("elderlyCode",elderlyCode);
                startActivityForResult(intent, 12);//请求码12
            }
        });
        //老人打卡
        rl_elderly_clockin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(elderlyCode.equals("")){
                    show_msg("先选择患者");
                    return;
                }

                // Started without a result code; the outcome arrives later as a check_face
                // broadcast with check_type "elderly".
                Intent intent = new Intent(mContext, MedCompareFaceActivity.class);
                intent.putExtra("userCode",elderlyUserCode);
                intent.putExtra("check_type","elderly");

                startActivity(intent);
            }
        });
        //护理员打卡
        rl_serve_clockin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The staff clock-in uses the logged-in user's code from the stored FrontUser
                // data, so it needs no elderly selection. If parsing fails, an empty userCode is
                // passed.
                String  data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                String userCode = "";
                try {
                    JSONObject json_data = new JSONObject(data_str);
                    JSONObject user = json_data.getJSONObject("user");
                    userCode = user.getString("userCode");
                } catch (Exception e) {
                    Log.e("pulldown_data", e.getMessage());
                }

                Intent intent = new Intent(mContext, MedCompareFaceActivity.class);
                intent.putExtra("userCode",userCode);
                intent.putExtra("check_type","serve");
                startActivity(intent);
            }
        });

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a selected elderly person, at least one item, then a
                // non-empty address. Only the first missing one is reported, and nothing is
                // posted.
                if(elderlyCode.equals("")){
                    show_msg("请选择患者");
                    return;
                }
                if(arrCodes.length()==0){
                    show_msg("请选择护理项目");
                    return;
                }
                if(address.equals("")){
                    show_msg("不能获取到定位信息");
                    return;
                }

                // If the stored user data cannot be parsed, userCode stays empty and the request
                // is still sent.
                String  data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                String userCode = "";
                try {
                    JSONObject json_data = new JSONObject(data_str);
                    JSONObject user = json_data.getJSONObject("user");
                    userCode = user.getString("userCode");

                } catch (Exception e) {
                    Log.e("pulldown_data", e.getMessage());
                }

                // address is set only together with lon_str and lat_str on a successful fix.
                // Passing the address check therefore means the coordinates come from a real fix,
                // not the initial 0. The "arr" entry is the arrCodes array itself.
                JSONObject json_obj = new JSONObject();
                try {
                    String timestr = MyCommon.getTimestr();
                    String sign = MyCommon.getSign(timestr);
                    json_obj.put("timeStr",timestr);
                    json_obj.put("sign",sign);
                    json_obj.put("userCode",userCode);
                    json_obj.put("elderlyCode",elderlyCode);
                    json_obj.put("arr",arrCodes);
                    json_obj.put("lon",lon_str);
                    json_obj.put("lat",lat_str);
                    json_obj.put("address",address);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The reply is handled by receive_data_json under code 3.
                com_post_data_json(MyCommon.getHttpUrl("NursingRecord/StartMul"),json_obj,3);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("requestCode",""+requestCode);
        Log.e("resultCode",""+resultCode);
        Log.e("data",""+data);
        // The new elderlyCode is compared before elderlyCode is overwritten. If the person
        // differs, the items, their views and both clock-ins are cleared, because they belong to
        // the previous person. For example, picking A, adding items and then picking B clears the
        // items, while picking A again keeps them.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
        String json_str = data.getStringExtra("jsonObject");
        try {
           JSONObject jsonObject = new JSONObject(json_str);
            if(!jsonObject.getString("elderlyCode").equals(elderlyCode))
            {
                arrCodes = new JSONArray();
                ll_out.removeAllViews();
                tag_elderly_clockin = 0;
                tag_serve_clockin = 0;
                tv_elderly_clockin.setText("未打卡");
                tv_serve_clockin.setText("未打卡");
            }
            // These keys must exist in the returned JSON; a missing one throws JSONException, and
            // the remaining fields and the label are left unchanged.
            elderlyUserCode = jsonObject.getString("userCode");
            elderlyCode = jsonObject.getString("elderlyCode");
            String name = jsonObject.getString("name");
            String idCard = jsonObject.getString("idCard");

            tv_select_elderly.setText(name+"("+idCard+")");
            //获取老人本月护理次数
            getElderlyNursingRecordCount(elderlyUserCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        }
       // Keys and names arrive as two separate JSON-array strings. Only the keys are stored for
       // the request; each name becomes one TextView in ll_out after the old views are removed.
       if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
           String str_keys = data.getStringExtra("keys");
           String str_names = data.getStringExtra("names");
           try {
               JSONArray arr_names = new JSONArray(str_names);
               JSONArray arr_keys = new JSONArray(str_keys);

               arrCodes = arr_keys;

               ll_out.removeAllViews();
               for(int i=0;i<arr_names.length();i++)
               {
                   TextView tv = new TextView(mContext);
                   tv.setText(arr_names.getString(i));

                   ll_out.addView(tv);
               }
           } catch (JSONException e) {
               e.printStackTrace();
           }
       }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the server for the elderly person's service count this month, using their userCode. The
     * reply comes back under code 4.
     */
    private void getElderlyNursingRecordCount(String elderlyUserCode){
        JSONObject json_obj = new JSONObject();
        try {
            String timestr = MyCommon.getTimestr();
            String sign = MyCommon.getSign(timestr);
            json_obj.put("timeStr",timestr);
            json_obj.put("sign",sign);
            json_obj.put("userCode",elderlyUserCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
        com_post_data_json(MyCommon.getHttpUrl("NursingRecord/ElderlyMonthCount"),json_obj,4);
    }

    @Override
    protected void receive_data_json(Object data, int dataCode) {
        // Code 3 is the start request: a success message is shown and the screen closes.
        if(dataCode==3)
        {
            show_msg("提交成功");

            finish();
        }
        // Code 4 is the monthly count: a count of 5 shows the label with （5）. clickEnable is set
        // before parsing, so a malformed reply still leaves it true.
        if(dataCode==4)
        {
            try {
                clickEnable = true;


                JSONObject json_data = (JSONObject) data;

                int count = json_data.getInt("count");
                tv_month_count.setText("本月已服务次数：（"+count+"）次");
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers this activity as the listener, with a callback every 3000 ms and GPS, direction
     * and indoor mode allowed.
     */
    private void initLocation() {
        locationManager = TencentLocationManager.getInstance(this);

        // 创建定位请求对象
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setInterval(3000);// 设置定位周期（位置监听器回调周期）为3s
        // 设置允许使用GPS
        request.setAllowGPS(true);
        // 设置允许获取方向
        request.setAllowDirection(true);
        // 开启室内定位
        request.setIndoorLocationMode(true);

        // 注册位置监听器
        locationManager.requestLocationUpdates(request, this);

    }
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Only successful fixes overwrite the coordinates and address. The request gets
        // "name,addr", and the label shows name and addr on two lines. Errors are logged, and the
        // last good values are kept.
        if (error == TencentLocation.ERROR_OK) {
            Log.e("tencentLocation",tencentLocation.toString());

            lon_str = (double) tencentLocation.getLongitude();
            lat_str = (double) tencentLocation.getLatitude();
            String name = tencentLocation.getName();
            String addr = tencentLocation.getAddress();

            address = name+","+addr;

            tv_address.setText(name+"\n"+addr);

        } else {
            Log.e("reason"+error,reason);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        Log.e("222",name+"-"+desc);
    }

    /**
     * 以下是动态加载权限
     */

    String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Filled by initPermission with the location permissions not yet granted.
     */
    List<String> mPermissionList = new ArrayList<>();

    private final int mRequestCode = 100;//权限请求码


    /**
     * Collects each location permission that is not granted; if at least one is missing, the
     * runtime request is made under mRequestCode.
     */
    private void initPermission() {

        mPermissionList.clear();//清空没有通过的权限

        //逐个判断是否还有未通过的权限
        for (int i = 0; i < permissions.length; i++) {

            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);

            }
        }
//    申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);

        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The dialog is shown if any result is denied. For example, fine location denied and
        // coarse granted still shows the dialog.
        if (mRequestCode == requestCode) {

            boolean hasPermissionDismiss = false;//有权限没有通过

            for (int i = 0; i < grantResults.length; ++i) {
                // One denial is enough to show the dialog.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }

            if (hasPermissionDismiss) {
                //如果有没有被允许的权限
                showPermissionDialog();
            }
        }
    }

    AlertDialog mPermissionDialog;

    private void showPermissionDialog() {
        // The dialog is built once and reused on later denials.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();

                            // The "package:" URI opens this app's details page in system settings,
                            // where permissions can be granted by hand.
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
    private void cancelPermissionDialog() {
        mPermissionDialog.cancel();
    }
}

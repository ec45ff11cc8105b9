/*
 * Runs the screen that ends a nursing record. It reads the record code from the launching intent,
 * fetches the record to show the patient and nursing item, and keeps a Tencent location fix in
 * lon_str, lat_str and address. Each clock-in row opens MedCompareFaceActivity, and
 * mBroadcastReceiver turns "check_face" broadcasts into tag_elderly_clockin or tag_serve_clockin.
 * The end button posts to NursingRecord/End only when both tags are nonzero. Location updates and
 * the receiver start in onCreate and are released in onDestroy.
 */
package com.brivavan.shopserve.med;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.xj_AM;

import org.json.JSONObject;

public class MedNursingEndActivity extends BaseActivity implements TencentLocationListener {
    private RelativeLayout rl_select_elderly;
    private RelativeLayout rl_nursing_item;

    private TextView tv_select_elderly;
    private TextView tv_nursing_item;

    private RelativeLayout rl_address;
    private TextView tv_address;

    private RelativeLayout rl_elderly_clockin;
    private TextView tv_elderly_clockin;

    private RelativeLayout rl_serve_clockin;
    private TextView tv_serve_clockin;

    private Button btn_end;

    private String elderlyCode = "";
    /**
     * Filled only from the NursingRecord/Info reply; while it is still empty, the patient clock-in
     * row refuses to open face comparison.
     */
    private String elderlyUserCode = "";

    /**
     * Set from the broadcast's "tag" extra. 0 means the check has not passed; btn_end accepts any
     * other value, while the row label shows the checked-in text only for exactly 1.
     */
    private int tag_elderly_clockin = 0;
    private int tag_serve_clockin = 0;


    /**
     * Both stay 0.0 and address stays empty until the first successful fix, and the end request
     * sends those defaults if no fix has arrived.
     */
    private Double lon_str = 0.0, lat_str = 0.0;
    private String address = "";
    TencentLocationManager locationManager = null;

    /**
     * getStringExtra gives null when the extra is absent, so this can be null despite the empty
     * default; it keys both the info request and the end request.
     */
    private  String nursingRecordCode = "";

    /**
     * Views are bound before location and the info request start, because both callbacks write
     * into the bound text views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_med_nursing_end);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("check_face");
        // From Android 13 the call takes an export flag, and RECEIVER_NOT_EXPORTED keeps other
        // apps' broadcasts out; older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, intentFilter);
        }

        nursingRecordCode = getIntent().getStringExtra("nursingRecordCode");


        bind_var();
        bind_event();

        initLocation();

        getInfo(nursingRecordCode);
    }


    /**
     * Undoes both registrations made in onCreate; the manager is nulled so updates are removed
     * only once.
     */
    @Override
    protected void onDestroy() {
        if (null != locationManager) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }


    private void bind_var(){
        rl_select_elderly = (RelativeLayout)findViewById(R.id.rl_select_elderly);
        rl_nursing_item = (RelativeLayout)findViewById(R.id.rl_nursing_item);

        tv_select_elderly = (TextView)findViewById(R.id.tv_select_elderly);
        tv_nursing_item = (TextView)findViewById(R.id.tv_nursing_item);

        rl_address = (RelativeLayout)findViewById(R.id.rl_address);
        tv_address = (TextView)findViewById(R.id.tv_address);

        rl_elderly_clockin = (RelativeLayout)findViewById(R.id.rl_elderly_clockin);
        tv_elderly_clockin = (TextView)findViewById(R.id.tv_elderly_clockin);
        rl_serve_clockin = (RelativeLayout)findViewById(R.id.rl_serve_clockin);
        tv_serve_clockin = (TextView)findViewById(R.id.tv_serve_clockin);

        btn_end = (Button)findViewById(R.id.btn_end);
    }


    private void bind_event(){
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                MedNursingEndActivity.this.finish();
            }
        });

        rl_elderly_clockin.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {

                // A tap before the info reply arrives only shows a message.
                if(elderlyUserCode.equals("")){
                    show_msg("患者信息缺失");
                    return;
                }

                Intent intent = new Intent(mContext,MedCompareFaceActivity.class);
                intent.putExtra("userCode",elderlyUserCode);
                intent.putExtra("check_type","elderly");
                MedNursingEndActivity.this.startActivity(intent);
            }
        });

        rl_serve_clockin.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                // The signed-in user's code comes from the JSON stored under FrontUser/data_str.
                // If that JSON is missing or malformed, the error is logged and the comparison
                // screen still opens with an empty userCode.
                String json = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                String userCode = "";
                try {
                    JSONObject jobj = new JSONObject(json);
                    JSONObject jobj_user = jobj.getJSONObject("user");
                    userCode = jobj_user.getString("userCode");
                }catch (Exception exception){
                    Log.e("pulldown_data",exception.getMessage());
                }


                Intent intent = new Intent(mContext,MedCompareFaceActivity.class);
                intent.putExtra("userCode",userCode);
                intent.putExtra("check_type","serve");
                MedNursingEndActivity.this.startActivity(intent);
            }
        });

        btn_end.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                // A "check_face" broadcast without a "tag" extra reads as 0 through Bundle.getInt,
                // which keeps this button blocked.
                if(tag_elderly_clockin==0){
                    show_msg("患者人脸对比缺失");
                    return;
                }
                if(tag_serve_clockin==0){
                    show_msg("服务人员人脸对比缺失");
                    return;
                }
                // The body carries timeStr and a sign derived from it, as in getInfo. A failure
                // while building it is only printed, and the post still goes out with the keys
                // added so far.
                JSONObject postData = new JSONObject();
                try {
                    String timeStr = MyCommon.getTimestr();
                    String sign = MyCommon.getSign(timeStr);
                    postData.put("timeStr",timeStr);
                    postData.put("sign",sign);

                    postData.put("nursingRecordCode",nursingRecordCode);
                    postData.put("lon",lon_str);
                    postData.put("lat",lat_str);
                    postData.put("address",address);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String url = MyCommon.getHttpUrl("NursingRecord/End");
                com_post_data_json(url,postData,3);

            }
        });
    }


    /**
     * Sends request code 4; receive_data_json handles that code by filling elderlyUserCode and the
     * two name labels.
     */
    private void getInfo(String nursingRecordCode){
        JSONObject postData = new JSONObject();
        try {
            String timeStr = MyCommon.getTimestr();
            String sign = MyCommon.getSign(timeStr);
            postData.put("timeStr",timeStr);
            postData.put("sign",sign);

            postData.put("nursingRecordCode",nursingRecordCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = MyCommon.getHttpUrl("NursingRecord/Info");
        com_post_data_json(url,postData,4);
    }


    @Override
    protected void  receive_data_json(Object jObject,int requestType){
        // Code 3 is the one the end button sends. On success, popAllActivity is called on xj_AM's
        // screen manager and this activity is finished too.
        if(requestType == 3){
            show_msg("结束服务成功");
            xj_AM.getScreenManager().popAllActivity();
            finish();
        }
        // The reply needs a nursingRecord object and a top-level elderlyUserCode. If a key is
        // missing, the exception is printed and every field not yet read keeps its old value.
        if(requestType == 4){
            try {
                JSONObject jobj = (JSONObject)jObject;
                JSONObject jobj_nursingRecord = jobj.getJSONObject("nursingRecord");
                elderlyUserCode = jobj.getString("elderlyUserCode");



                tv_select_elderly.setText(jobj_nursingRecord.getString("elderlyName"));
                tv_nursing_item.setText(jobj_nursingRecord.getString("nursingItemName"));


            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    private void initLocation() {
        locationManager = TencentLocationManager.getInstance(this);
        // 创建定位请求
        TencentLocationRequest request = TencentLocationRequest.create();
        // 修改定位请求参数
        // 设置定位周期（位置监听器回调周期）为3s
        request.setInterval(3000);
        request.setAllowGPS(true);
        request.setAllowDirection(true);
        request.setIndoorLocationMode(true);
        locationManager.requestLocationUpdates(request, this);
    }



    /**
     * Only error code 0 updates the fix. Any other code keeps the previous coordinates, so the end
     * request uses the last good fix.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        if (i == 0) {
            // 定位成功
            Log.e("tencentLocation",tencentLocation.toString());
            lon_str = tencentLocation.getLongitude();;
            lat_str = tencentLocation.getLatitude();
            String name = tencentLocation.getName();
            String address_str = tencentLocation.getAddress();
            // Name A and address B become "A,B" in the request body and A, a line break, then B on
            // screen.
            address = name + "," + address_str;
            tv_address.setText(name + "\n" + address_str);
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
        Log.e("222",s+"-"+s1);
    }


    /**
     * The check_type extra selects which tag changes, matching the "elderly" and "serve" values
     * the two clock-in rows put in their intents.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();

            if(action.equals("check_face")){
                String check_type = bundle.getString("check_type");
                if(check_type.equals("elderly")){
                    tag_elderly_clockin = bundle.getInt("tag");


                    // A tag other than 1, including 0 from a missing extra, shows the
                    // not-checked-in label, even though btn_end accepts every nonzero tag.
                    if(tag_elderly_clockin == 1){
                        tv_elderly_clockin.setText("已打卡");
                    }else{
                        tv_elderly_clockin.setText("未打卡");
                    }
                }

                if(check_type.equals("serve")){
                    tag_serve_clockin = bundle.getInt("tag");


                    if(tag_serve_clockin == 1){
                        tv_serve_clockin.setText("已打卡");
                    }else{
                        tv_serve_clockin.setText("未打卡");
                    }
                }
            }
        }
    };


}

/*
 * Collects a new delivery address (area, receiver name, phone and street address) and posts it to
 * the UserAddress/AddNew endpoint. The area cannot be typed. Tapping the area field opens
 * SelectAreaActivity, and the chosen area comes back as an "update_select_area" broadcast;
 * ThisReceiver stores its areaCode and shows its name path. The add button submits only after an
 * area has been picked and the three text fields are non-blank after trimming, and a reply with
 * request code 1 closes the screen.
 */
package com.brivavan.shopserve.xiadanbus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONObject;

public class AddressAddActivity extends BaseActivity {

    EditText et_area, et_name, et_phone, et_address;
    Button btn_add;
    /**
     * areaCode stays empty until the area broadcast arrives, and the add button treats empty as no
     * area chosen; elderlyCode comes from the launching intent and is sent as is with the request.
     */
    String elderlyCode = "",areaCode="";

    private ThisReceiver thisReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        elderlyCode = getIntent().getStringExtra("elderlyCode");


        // 注册广播接收器
        thisReceiver = new ThisReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_select_area");
        // The receiver is registered in onCreate and unregistered in onDestroy, so it hears area
        // picks for the whole life of this screen, including while the picker is in front.
        this.registerReceiver(thisReceiver, intentFilter);

        et_area = (EditText) findViewById(R.id.et_area);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_address = (EditText) findViewById(R.id.et_address);
        btn_add = (Button) findViewById(R.id.btn_add);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The picker is started with startActivity, not for a result, so its answer reaches this
        // screen only through the broadcast handled by ThisReceiver.
        et_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,SelectAreaActivity.class);
                intent.putExtra("parentAreaCode","00000000-0000-0000-0000-000000000000");
                intent.putExtra("parentAreaName","");
                startActivity(intent);
            }
        });

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any missing value makes the click a silent no-op with no message and no request;
                // for example, a name of only spaces trims to empty and returns at the name check.
                if(areaCode.equals("")){
                    return;
                }else if(et_name.getText().toString().trim().equals("")){
                    return;
                }else if(et_phone.getText().toString().trim().equals("")){
                    return;
                }else if(et_address.getText().toString().trim().equals("")){
                    return;
                }else{
                    submit();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        this.unregisterReceiver(thisReceiver);
        super.onDestroy();
    }

    private void submit(){
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject params = new JSONObject();
        try {
            params.put("timeStr", timeStr);
            params.put("from", "table");
            params.put("sign", sign);
            params.put("areaCode",areaCode);
            params.put("receiveName",et_name.getText().toString().trim());
            params.put("receivePhone",et_phone.getText().toString().trim());
            params.put("receiveAddress",et_address.getText().toString().trim());
            params.put("elderlyCode",elderlyCode);
        } catch (Exception e) {
            Log.e("init_data",e.getMessage());
        }
        // clickEnable is cleared before posting and set back only when the code-1 reply reaches
        // receive_data_json.
        clickEnable = false;
        // Request code 1 ties this post to the matching branch of receive_data_json.
        com_post_data_json(MyCommon.getHttpUrl("UserAddress/AddNew"), params, 1);
    }

    @Override
    protected void receive_data_json(Object msg, int code) {
        if (code == 1) {
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject) msg;
                finish();
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }
    }

    public class ThisReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();

            // The area code and its display path both come from the broadcast extras; the code
            // feeds the add button's check and the request, and the path is only shown.
            if(action.equals("update_select_area")) {
                areaCode = bundle.getString("areaCode");
                String namePath = bundle.getString("namePath");
                et_area.setText(namePath);
            }

        }
    }
}

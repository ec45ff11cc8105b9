/*
 * Collects a new delivery address for the elderlyCode passed in the starting intent and posts it
 * to UserAddress/AddNew. The address is made of an area, a receiver name, a phone and a street
 * address. The area is not typed. Tapping the area field opens SelectAreaActivity with plain
 * startActivity, and the chosen area comes back as an update_select_area broadcast that
 * ThisReceiver uses to set areaCode and the shown name path. The receiver is registered in
 * onCreate and unregistered in onDestroy. Saving runs the field checks, then submit builds the
 * signed JSON and posts it with request code 1, and receive_data_json closes the screen when that
 * reply arrives.
 */
package com.brivavan.shopserve.xiadanserve;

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

/*
* 新增
* */
public class AddressAddActivity extends BaseActivity {
    private ThisReceiver thisReceiver;

    /**
     * Taken from the starting intent's elderlyCode extra and sent unchanged in the request body.
     */
    String elderlyCode = "";

    EditText et_area;
    EditText et_name;
    EditText et_phone;
    EditText et_address;
    Button btn_add;

    /**
     * Empty until ThisReceiver stores an area picked in SelectAreaActivity; the save handler
     * refuses to submit while it is empty, so the user must pick an area first.
     */
    String areaCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        elderlyCode = getIntent().getStringExtra("elderlyCode");

        thisReceiver = new ThisReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_select_area");
        // Paired with unregisterReceiver in onDestroy; because the picker is started without a
        // result, this receiver is the only way the chosen area reaches this screen.
        AddressAddActivity.this.registerReceiver(thisReceiver, intentFilter);

        et_area = (EditText) this.findViewById(R.id.et_area);
        et_name = (EditText) this.findViewById(R.id.et_name);
        et_phone = (EditText) this.findViewById(R.id.et_phone);
        et_address = (EditText) this.findViewById(R.id.et_address);

        btn_add = (Button) this.findViewById(R.id.btn_add);

        //返回
        this.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        //所在区域
        et_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectAreaActivity.class);
                intent.putExtra("parentAreaCode", "00000000-0000-0000-0000-000000000000");
                intent.putExtra("parentAreaName", "");
                startActivity(intent);
            }
        });
        //保存
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check returns silently with no message: a missing area code, or a name,
                // phone or address that is empty after trimming, stops the save.
                if (areaCode.equals("")) {
                    return;
                }
                if (et_name.getText().toString().trim().equals("")) {
                    return;
                }
                if (et_phone.getText().toString().trim().equals("")) {
                    return;
                }
                if (et_address.getText().toString().trim().equals("")) {
                    return;
                }
                submit();
            }
        });
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(thisReceiver);
        super.onDestroy();
    }

    private void submit() {
        // The timestamp and the sign computed from it travel together in the body, alongside the
        // fixed from marker.
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);

        JSONObject jo = new JSONObject();
        try {
            jo.put("timeStr", timestr);
            jo.put("from", "table");
            jo.put("sign", sign);
            jo.put("areaCode", areaCode);
            jo.put("receiveName", et_name.getText().toString().trim());
            jo.put("receivePhone", et_phone.getText().toString().trim());
            jo.put("receiveAddress", et_address.getText().toString().trim());
            jo.put("elderlyCode", elderlyCode);
        } catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }

        // Request code 1 here is the case that receive_data_json handles; clickEnable goes false
        // before the post and is set back to true only in that reply branch.
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("UserAddress/AddNew"), jo, 1);
    }

    @Override
    protected void receive_data_json(Object data, int state) {
        switch (state) {
            case 1:
                try {
                    clickEnable = true;
                    JSONObject jo = (JSONObject) data;
                    // The reply body is cast but never inspected, so any reply delivered with
                    // state 1 closes the screen.
                    finish();
                } catch (Exception e) {
                    Log.e("receive_data_json", e.getMessage());
                }
                break;

        }
    }


    public class ThisReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle b = intent.getExtras();

            // Only the update_select_area action is acted on; areaCode feeds the request, while
            // namePath is only the text the user sees in the area field.
            if (action.equals("update_select_area")) {
                areaCode = b.getString("areaCode");
                String namePath = b.getString("namePath");
                et_area.setText(namePath);
            }
        }
    }
}

/*
 * Edits an existing address, using the starting intent's user and address codes and its current
 * area, name, phone and address, which prefill the form. The area field works as in the add
 * screen: it opens SelectAreaActivity, and the pick comes back through the update_select_area
 * broadcast, which replaces areaCode and the shown name path. Saving runs the same empty-field
 * checks. Then submit posts the signed JSON, with userCode and userAddressCode, to
 * UserAddress/Edit under request code 1, and receive_data_json closes the screen when that reply
 * comes back. The receiver lives from onCreate to onDestroy.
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
* 编辑
* */
public class AddressEditActivity extends BaseActivity {
    private ThisReceiver thisReceiver;

    /**
     * userCode and userAddressCode are never shown or changed on screen; they are read once from
     * the intent and sent so the request names which address to update.
     */
    String userCode = "";
    String userAddressCode = "";
    String areaNamePath = "";
    String receiveName = "";
    String receivePhone = "";
    String receiveAddress = "";
    /**
     * Starts as the intent's areaCode, so saving works without picking the area again;
     * ThisReceiver overwrites it when a new area is chosen.
     */
    String areaCode = "";

    EditText et_area;
    EditText et_name;
    EditText et_phone;
    EditText et_address;
    Button btn_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        userCode = getIntent().getStringExtra("userCode");
        userAddressCode = getIntent().getStringExtra("userAddressCode");
        areaNamePath = getIntent().getStringExtra("areaNamePath");
        receiveName = getIntent().getStringExtra("receiveName");
        receivePhone = getIntent().getStringExtra("receivePhone");
        receiveAddress = getIntent().getStringExtra("receiveAddress");
        areaCode = getIntent().getStringExtra("areaCode");

        thisReceiver = new ThisReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_select_area");
        // Registered before the form is built and released in onDestroy; the picker is started
        // without a result, so its choice reaches this screen only through this receiver.
        AddressEditActivity.this.registerReceiver(thisReceiver, intentFilter);

        et_area = (EditText) this.findViewById(R.id.et_area);
        et_name = (EditText) this.findViewById(R.id.et_name);
        et_phone = (EditText) this.findViewById(R.id.et_phone);
        et_address = (EditText) this.findViewById(R.id.et_address);

        // Prefilling from the intent extras means a form left unchanged resubmits the original
        // values.
        et_area.setText(areaNamePath);
        et_name.setText(receiveName);
        et_phone.setText(receivePhone);
        et_address.setText(receiveAddress);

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
                // A missing area code or any field left empty after trimming makes the tap do
                // nothing, and no message is shown.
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
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);

        JSONObject jo = new JSONObject();
        try {
            jo.put("timeStr", timestr);
            jo.put("from", "table");
            jo.put("sign", sign);
            // Name, phone and address are read trimmed from the fields at submit time, so anything
            // typed after the prefill is what gets sent.
            jo.put("areaCode", areaCode);
            jo.put("receiveName", et_name.getText().toString().trim());
            jo.put("receivePhone", et_phone.getText().toString().trim());
            jo.put("receiveAddress", et_address.getText().toString().trim());
            jo.put("userCode", userCode);
            jo.put("userAddressCode", userAddressCode);
        } catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }

        // clickEnable stays false until the case 1 reply below resets it; the 1 passed here
        // selects that case.
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("UserAddress/Edit"), jo, 1);
    }

    @Override
    protected void receive_data_json(Object data, int state) {
        switch (state) {
            case 1:
                try {
                    clickEnable = true;
                    // The reply data is not read; reaching state 1 counts as done and the screen
                    // closes.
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

            if (action.equals("update_select_area")) {
                // Overwrites the prefilled area; the name path is only display text, and areaCode
                // is what submit sends.
                areaCode = b.getString("areaCode");
                String namePath = b.getString("namePath");
                et_area.setText(namePath);
            }
        }
    }
}

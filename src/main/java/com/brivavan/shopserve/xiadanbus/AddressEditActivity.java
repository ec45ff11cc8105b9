/*
 * Edits an existing delivery address. The launching intent supplies the address's current values,
 * which prefill the form, plus the user and address codes that go out with the request. Area
 * changes go through the area picker and return as an "update_select_area" broadcast, which
 * replaces areaCode and the shown path. Once an area code is present and name, phone and address
 * are non-blank after trimming, the form is posted to UserAddress/Edit. The code-1 reply then
 * closes the screen.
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

public class AddressEditActivity extends BaseActivity {

    EditText et_area, et_name, et_phone, et_address;
    Button btn_add;
    /**
     * onCreate overwrites each of these from the intent, so the empty defaults do not last; an
     * extra that is absent yields null.
     */
    String userCode = "",userAddressCode = "",areaNamePath = "",receiveName="",receivePhone = "",receiveAddress = "",areaCode="";
    private ThisReceiver thisReceiver;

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
        // areaCode starts as the address's current area, so saving works without reopening the
        // picker; the other values prefill the edit boxes below.
        areaCode = getIntent().getStringExtra("areaCode");

        // 注册广播接收器
        thisReceiver = new ThisReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_select_area");
        // Registration here pairs with the unregister call in onDestroy, keeping the receiver
        // active while this screen exists.
        this.registerReceiver(thisReceiver, intentFilter);

        et_area = (EditText) findViewById(R.id.et_area);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_address = (EditText) findViewById(R.id.et_address);
        et_area.setText(areaNamePath);
        et_name.setText(receiveName);
        et_phone.setText(receivePhone);
        et_address.setText(receiveAddress);
        btn_add = (Button) findViewById(R.id.btn_add);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fully qualified name opens the SelectAreaActivity in the xiadanserve
                // package, not a class from this package.
                Intent intent = new Intent(mContext,com.brivavan.shopserve.xiadanserve.SelectAreaActivity.class);
                intent.putExtra("parentAreaCode","00000000-0000-0000-0000-000000000000");
                intent.putExtra("parentAreaName","");
                startActivity(intent);
            }
        });

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any empty value ends the click without a message or a request.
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
            // areaCode is either the prefilled value or the last broadcast value, while name,
            // phone and address are read trimmed from the boxes, so edits made in the form replace
            // the values passed in.
            params.put("areaCode",areaCode);
            params.put("receiveName",et_name.getText().toString().trim());
            params.put("receivePhone",et_phone.getText().toString().trim());
            params.put("receiveAddress",et_address.getText().toString().trim());
            params.put("userCode",userCode);
            // userCode and userAddressCode are passed through from the launching intent; nothing
            // on this screen changes them.
            params.put("userAddressCode",userAddressCode);
        } catch (Exception e) {
            Log.e("init_data",e.getMessage());
        }
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("UserAddress/Edit"), params, 1);
    }

    @Override
    protected void receive_data_json(Object msg, int code) {
        if (code == 1) {
            try {
                clickEnable = true;
                // The reply body is not read; a code-1 reply is enough to re-enable clicks and
                // close.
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
            if(action.equals("update_select_area")) {
                // A later pick replaces the area passed in at launch.
                areaCode = bundle.getString("areaCode");
                String namePath = bundle.getString("namePath");
                et_area.setText(namePath);
            }

        }
    }
}

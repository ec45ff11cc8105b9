/*
 * Changes the quantity of one entry, identified by beforeCartGoodsCode, while keeping its
 * planTime; both come in the starting intent along with the current quantity, which prefills the
 * field. submit reads the staff code from stored user data, parses the typed quantity and posts
 * both to AppCare/BeforeCartChange. When the reply arrives it broadcasts update_cart and closes.
 */
package com.brivavan.shopserve.xiadanserve;

import android.content.Intent;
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
* 商品修改数量
*/
public class EditNumberActivity extends BaseActivity {

    EditText et_number;
    Button btn_submit;

    String beforeCartGoodsCode = "";
    String planTime = "";
    String number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_number);
        beforeCartGoodsCode = getIntent().getStringExtra("beforeCartGoodsCode");
        planTime = getIntent().getStringExtra("planTime");
        // number arrives as a string and is only used to prefill the field; the value sent is
        // whatever is typed at submit time.
        number = getIntent().getStringExtra("number");

        et_number = (EditText) this.findViewById(R.id.et_number);
        btn_submit = (Button) this.findViewById(R.id.btn_submit);

        this.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //..赋值
        et_number.setText(number);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(planTime);
            }
        });
    }

    private void submit(String planTime2) {
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        String staffCode = "";
        // The stored FrontUser data_str JSON supplies staffCode; if it is missing, unparsable or
        // lacks that key, the error is logged and the request goes out with an empty staffCode.
        String dataStr = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try {
            JSONObject userJo = new JSONObject(dataStr);
            staffCode = userJo.getString("staffCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        int number2;
        try {
            // Text that is not a whole number shows a message and returns before anything is sent.
            // This includes an empty field, and since the text is not trimmed, surrounding spaces
            // as well.
            number2 = Integer.parseInt(et_number.getText().toString());
        } catch (NumberFormatException e) {
            show_msg("请输入正确的数量");
            return;
        }
        // The incoming planTime is passed through MyCommon.dealDateFormat before sending, so the
        // quantity is the only value the user changes.
        planTime2 = MyCommon.dealDateFormat(planTime2);

        JSONObject jo = new JSONObject();
        try {
            jo.put("timeStr", timestr);
            jo.put("from", "table");
            jo.put("sign", sign);
            jo.put("beforeCartGoodsCode", beforeCartGoodsCode);
            jo.put("planTime", planTime2);
            jo.put("number", number2);
            jo.put("staffCode", staffCode);
        } catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }

        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("AppCare/BeforeCartChange"), jo, 1);
    }

    @Override
    protected void receive_data_json(Object data, int state) {
        switch (state) {
            case 1:
                try {
                    clickEnable = true;
                    JSONObject jo = (JSONObject) data;
                    // Lets any screen listening for update_cart refresh before this one closes.
                    sendBroadcast(new Intent("update_cart"));
                    finish();
                } catch (Exception e) {
                    Log.e("receive_data_json", e.getMessage());
                }
                break;

        }
    }
}

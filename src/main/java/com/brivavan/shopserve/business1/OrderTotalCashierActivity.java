/*
 * Fetches the current user's order count and order amount from the TotalBusinessCashierTodayApp
 * endpoint once, when the screen is created, and shows them in two text views. onCreate binds the
 * views and the back button, then pulldown_data posts the signed request with tag 1.
 * receive_data_json fills the views from the reply.
 */
package com.brivavan.shopserve.business1;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONObject;

public class OrderTotalCashierActivity extends BaseActivity {
    private TextView tv_orderCount, tv_orderPrice;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_total_cashier);
        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));

        bind_var();//变量绑定
        bind_event();//事件绑定
        base_set_mothod();
        pulldown_data();
    }

    private void bind_var() {
        tv_orderCount = (TextView)findViewById(R.id.tv_orderCount);
        tv_orderPrice = (TextView)findViewById(R.id.tv_orderPrice);
    }

    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        });
    }

    private void base_set_mothod() {

    }

    /**
     * 下拉数据
     */
    private void pulldown_data() {
        // userCode is read from the stored user JSON under user.userCode. If parsing fails it
        // stays empty and the request is still sent.
        String frontUserCode = MyCommon.get_sp(mContext, "FrontUser", "data_str");

        String userCode = "";
        try {
            JSONObject obj1 = new JSONObject(frontUserCode);
            JSONObject user = obj1.getJSONObject("user");
            userCode = user.getString("userCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject mapp = new JSONObject();
        try {
            mapp.put("timeStr", timeStr);
            mapp.put("sign", sign);
            mapp.put("userCode", userCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable = false;
        // No paging fields are sent and there is no refresh gesture, so the numbers load only once
        // per onCreate.
        com_post_data_json(MyCommon.getHttpUrl("OrderBusiness/TotalBusinessCashierTodayApp"), mapp, 1);
    }

    @Override
    protected void receive_data_json( Object obj, int whichinterface ) {
        if ( whichinterface == 1 ) { // 下拉数据
            try {
                clickEnable = true;
                JSONObject result = (JSONObject)obj;
                // Both values are read from the top level of the reply. If either is missing, the
                // exception is printed and the views keep their layout text.
                int orderCount = result.getInt("orderCount");
                double orderPrice = result.getDouble("orderPrice");
                tv_orderCount.setText(orderCount + "");
                // orderPrice is turned into text by concatenation rather than formatting, so 12.5
                // shows as 12.5 and 12.0 as 12.0.
                tv_orderPrice.setText(orderPrice + "");
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
    }

}

/*
 * Home screen for a business's orders. Status tiles open OrderListActivity with a status code, and
 * the other tiles open the new-order, schedule and cashier screens. bind_var looks up every view
 * and attaches click handlers. onActivityCreated attaches them again, then shows or hides the app
 * and pad sections based on the businessType stored with the FrontUser data. API results passed to
 * receive_data_json only set clickEnable back to true.
 */
package com.brivavan.shopserve.business1;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavan.shopserve.BaseFragment;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.xiadanbus.OrderActivity;
import com.brivavan.shopserve.xiadanbus.XiadanActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class Bus1Fragment extends BaseFragment {
    LinearLayout ll_apply,ll_receive,ll_started,ll_wait_pj,ll_pj_over,ll_app,ll_pad,ll_new_order,ll_today_cashier,ll_today_tj,ll_order_schedule;
    TextView tv_apply,tv_receive,tv_started,tv_wait_pj,tv_pj_over;
    @Override
    protected View bindLayout(LayoutInflater inflater) {
        // Inflated with a null parent; the view is returned as the fragment's root.
        View view = inflater.inflate(R.layout.fragment_bus1, null);
        return view;
    }
    @Override
    protected void bind_var(View view) {
        ll_app = view.findViewById(R.id.ll_app);
        ll_pad = view.findViewById(R.id.ll_pad);
        ll_apply = view.findViewById(R.id.ll_apply);
        ll_receive = view.findViewById(R.id.ll_receive);
        ll_started = view.findViewById(R.id.ll_started);
        ll_wait_pj = view.findViewById(R.id.ll_wait_pj);
        ll_pj_over = view.findViewById(R.id.ll_pj_over);
        ll_new_order = view.findViewById(R.id.ll_new_order);
        ll_order_schedule = view.findViewById(R.id.ll_order_schedule);
        ll_today_cashier = view.findViewById(R.id.ll_today_cashier);
        ll_today_tj = view.findViewById(R.id.ll_today_tj);
        tv_apply = view.findViewById(R.id.tv_apply);
        tv_receive = view.findViewById(R.id.tv_receive);
        tv_started = view.findViewById(R.id.tv_started);
        tv_wait_pj = view.findViewById(R.id.tv_wait_pj);
        tv_pj_over = view.findViewById(R.id.tv_pj_over);
        // Listeners are attached as soon as the views exist; the second bind_event call in
        // onActivityCreated replaces each one with an equivalent listener.
        bind_event();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bind_event();
        base_set_mothod();
    }
    /**
     * Each order-status tile sends its own int status extra (11, 12, 13, 14 or 16) to the same
     * OrderListActivity, while the remaining tiles open their screens with no extras.
     */
    private void bind_event(){
        ll_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderListActivity.class);
                intent.putExtra("status", 11);
                startActivity(intent);
            }
        });
        ll_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderListActivity.class);
                intent.putExtra("status", 12);
                startActivity(intent);
            }
        });
        ll_started.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderListActivity.class);
                intent.putExtra("status", 13);
                startActivity(intent);
            }
        });
        ll_wait_pj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderListActivity.class);
                intent.putExtra("status", 14);
                startActivity(intent);
            }
        });
        ll_pj_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderListActivity.class);
                intent.putExtra("status", 16);
                startActivity(intent);
            }
        });
        ll_new_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, XiadanActivity.class);
                startActivity(intent);
            }
        });
        ll_order_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderActivity.class);
                startActivity(intent);
            }
        });
        ll_today_cashier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderListCashierActivity.class);
                startActivity(intent);
            }
        });
        ll_today_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderTotalCashierActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Reads the JSON saved under FrontUser/data_str and takes business.businessType from it. Both
     * sections are hidden first; then 1 shows the app section, 3 shows app and pad, and any other
     * value leaves both hidden. If the JSON is missing or cannot be parsed, the exception is only
     * printed and both sections keep the visibility set in the layout.
     */
    private void base_set_mothod(){
        String userdata=MyCommon.get_sp(getContext(),"FrontUser","data_str");
        int businessType=0;
        try{
            JSONObject userInfo=new JSONObject(userdata);
            JSONObject businessInfo=userInfo.getJSONObject("business");
            businessType=businessType=businessInfo.getInt("businessType");
            //1 显示app 3 显示app和pad
            ll_app.setVisibility(View.GONE);
            ll_pad.setVisibility(View.GONE);
            if(businessType==1){
                ll_app.setVisibility(View.VISIBLE);
            }
            if(businessType==3){ll_app.setVisibility(View.VISIBLE);ll_pad.setVisibility(View.VISIBLE);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //接收api
    protected void receive_data_json(JSONArray jsonArray, int api_id){
        // Responses to API calls 1 and 2 both set clickEnable back to true; any other api_id is
        // ignored.
        if(api_id==1){
            clickEnable=true;
            try{
                JSONObject object=jsonArray.getJSONObject(0);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(api_id==2){
            clickEnable=true;
        }
    }
}

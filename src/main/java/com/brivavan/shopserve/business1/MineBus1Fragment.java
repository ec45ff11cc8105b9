/*
 * Shows the seller's profile page: name, phone and business type read from the stored FrontUser
 * data_str JSON, plus entries that open the goods lists and settings. bindLayout inflates the
 * layout, and bind_var finds the views and attaches click handlers; onActivityCreated then fills
 * the text and shows goods entries according to business type. tuichu asks for confirmation, posts
 * a logout request, clears the activity stack and stored user data, and opens Login.
 */
package com.brivavan.shopserve.business1;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavan.shopserve.BaseFragment;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.RegisterLogin.Login;
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.xj_AM_Base;

import org.json.JSONObject;

public class MineBus1Fragment extends BaseFragment {

    @Override
    protected View bindLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_mine_bus1, null);
        return view;
    }

    @Override
    protected void bind_var(View view) {
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        ll_goods_app = (LinearLayout) view.findViewById(R.id.ll_goods_app);
        ll_goods_pad = (LinearLayout) view.findViewById(R.id.ll_goods_pad);
        rl_goods_app = (RelativeLayout) view.findViewById(R.id.rl_goods_app);
        rl_goods_pad = (RelativeLayout) view.findViewById(R.id.rl_goods_pad);
        tv_setup = (TextView) view.findViewById(R.id.tv_setup);

        // bind_event needs the views found above, so it runs last in bind_var.
        bind_event();
    }


    private void bind_event() {
        rl_goods_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GoodsListActivity reads this extra to pick its title and endpoint, and it checks
                // only for "app" and "pad".
                Intent intent = new Intent(mContext, GoodsListActivity.class);
                intent.putExtra("goodsType", "app");
                startActivity(intent);
            }
        });

        rl_goods_pad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsListActivity.class);
                intent.putExtra("goodsType", "pad");
                startActivity(intent);
            }
        });

        tv_setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SetupBus1Activity.class));
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after bind_var has set the views. Expects user.phone, user.name and
        // business.businessType; if any is missing, the exception is printed before any view is
        // updated, so the layout defaults stay.
        String info = MyCommon.get_sp(getContext(), "FrontUser", "data_str");
        Log.e(TAG, info);

        String phone = "";
        String name = "";
        int businessType = 0;
        String businessTypeStr = "";
        try {
            JSONObject obj = new JSONObject(info);
            JSONObject user = obj.getJSONObject("user");
            JSONObject business = obj.getJSONObject("business");

            phone = user.getString("phone");
            name = user.getString("name");
            businessType = business.getInt("businessType");

            // Only types 1, 2 and 3 get a label; any other value leaves the brackets empty, so
            // type 4 shows the name followed by "[]".
            if (businessType == 3) {
                businessTypeStr = "社区食堂商";
            } else if (businessType == 2) {
                businessTypeStr = "积分兑换商";
            } else if (businessType == 1) {
                businessTypeStr = "家政服务商";
            }

            tv_name.setText(name + "[" + businessTypeStr + "]");

            tv_phone.setText(phone);

            // Both entries are hidden first, so type 1 shows only the app entry, type 3 shows app
            // and pad, and type 2 or any other value shows neither.
            ll_goods_app.setVisibility(View.GONE);
            ll_goods_pad.setVisibility(View.GONE);

            if (businessType == 1) {
                ll_goods_app.setVisibility(View.VISIBLE);
            }

            if (businessType == 3) {
                ll_goods_app.setVisibility(View.VISIBLE);
                ll_goods_pad.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * On confirm, the logout request is built before FrontUser is cleared because tuichu_do reads
     * userCode from it; the login screen is then opened and the host activity finished.
     */
    protected void tuichu() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setTitle("提示").setMessage("确认退出吗?")
                .setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                tuichu_do();
                                xj_AM_Base.getScreenManager().popAllActivity();
                                MyCommon.clear_sp(getActivity(), "FrontUser");
                                Intent intent = new Intent(getActivity(), Login.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();

                    }
                }).create().show();
    }


    /**
     * Posts Business/LoginOut with request code 1 through the hidden post helper; userCode falls
     * back to an empty string if the stored JSON cannot be parsed.
     */
    private void tuichu_do() {
        String phone = tv_phone.getText().toString();

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        String userCode = "";
        String info2 = MyCommon.get_sp(getContext(), "FrontUser", "data_str");
        try {
            JSONObject nameJson = new JSONObject(info2);
            JSONObject user = nameJson.getJSONObject("user");
            userCode = user.getString("userCode");
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject post_json = new JSONObject();
        try {
            post_json.put("timeStr", timeStr);
            post_json.put("from", "table");
            post_json.put("sign", sign);
            post_json.put("userCode", userCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("Business/LoginOut"),
                post_json, 1);
    }


    // 接收数据(json)
    @Override
    protected void receive_data_json(Object ReObj, int RequestCode) {
        // The logout response only re-enables clicks; its content is not read.
        if (RequestCode == 1) {
            try {
                clickEnable = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * TAG labels the log output in onActivityCreated; the view fields below are assigned in
     * bind_var and are null until it runs.
     */
    private String TAG = "MineBus1Fragment";
    private TextView tv_name;
    private TextView tv_phone;
    private LinearLayout ll_goods_app;
    private LinearLayout ll_goods_pad;
    private RelativeLayout rl_goods_app;
    private RelativeLayout rl_goods_pad;
    private TextView tv_setup;
}

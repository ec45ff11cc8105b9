/*
 * Shows the logged-in user's name, phone, role and application status, and opens settings from
 * tv_setup. bind_var finds the views and wires the settings click. onActivityCreated registers
 * TokenReceiver, then reads the saved login data to fill the labels. TokenReceiver listens for
 * "update_apply_status", writes the new status back into the saved login data and refreshes the
 * status row; onDestroy unregisters it. tuichu asks for confirmation before removing the saved
 * login data and ending the activities.
 */
package com.brivavan.shopserve.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavan.shopserve.BaseFragment;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.xj_AM_Base;

import org.json.JSONObject;

public class MineFragment extends BaseFragment {
    private String TAG = "MineFragment";
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_userType;
    private LinearLayout ll_elderly;
    private RelativeLayout rl_elderly;
    private TextView tv_elderly;
    private TextView tv_setup;
    /**
     * Application status from the saved login data: -1 means none, and 0 to 5 map to the status
     * labels.
     */
    private int applyStatus = -1;
    /**
     * Registered in onActivityCreated and unregistered in onDestroy. The two calls must stay
     * paired, because unregisterReceiver throws for a receiver that is not registered.
     */
    private TokenReceiver token_receiver;


    @Override
    protected View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_mine, null);
    }


    @Override
    protected void bind_var(View view) {
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_userType = (TextView) view.findViewById(R.id.tv_userType);
        ll_elderly = (LinearLayout) view.findViewById(R.id.ll_elderly);
        rl_elderly = (RelativeLayout) view.findViewById(R.id.rl_elderly);
        tv_elderly = (TextView) view.findViewById(R.id.tv_elderly);
        tv_setup = (TextView) view.findViewById(R.id.tv_setup);
        // The views are looked up before bind_event runs, because it needs tv_setup.
        bind_event();
    }

    private void bind_event() {
        tv_setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetupActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 动态注册更新申请状态的广播
        token_receiver = new TokenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("update_apply_status");
        // From API 33 the receiver is registered as not exported, so other apps cannot deliver
        // this action to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(token_receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(token_receiver, filter);
        }
        // Expects saved JSON with a "user" object holding "phone", "name" and "userType". Any
        // missing key throws, and the labels not yet set keep their layout text.
        String data_str = MyCommon.get_sp(getContext(), "FrontUser", "data_str");
        try {
            JSONObject object = new JSONObject(data_str);
            JSONObject user = object.getJSONObject("user");
            // applyStatus is read from the saved data. It is -1 when no status has been stored.
            applyStatus = object.optInt("applyStatus", -1);
            String phone = user.getString("phone");
            String name = user.getString("name");
            int userType = user.getInt("userType");
            tv_name.setText(name);
            tv_phone.setText(phone);
            // userType values 6 to 9 select a role label; any other value leaves tv_userType
            // unchanged.
            if(userType == 6) {
                tv_userType.setText("机构");
            }
            if(userType == 7) {
                tv_userType.setText("医生");
            }
            if(userType == 8) {
                tv_userType.setText("护士");
            }
            if(userType == 9) {
                tv_userType.setText("护工");
            }
            // The status row is shown only when a status was stored. For example, status 2 shows
            // "机构已通过", while a stored value outside 0 to 5 shows the row with its layout text.
            if(applyStatus != -1) {
                ll_elderly.setVisibility(View.VISIBLE);
                if(applyStatus == 0) {
                    tv_elderly.setText("长护申请");
                }
                if(applyStatus == 1) {
                    tv_elderly.setText("长护申请中");
                }
                if(applyStatus == 2) {
                    tv_elderly.setText("机构已通过");
                }
                if(applyStatus == 3) {
                    tv_elderly.setText("机构已驳回");
                }
                if(applyStatus == 4) {
                    tv_elderly.setText("政府已通过");
                }
                if(applyStatus == 5) {
                    tv_elderly.setText("政府已驳回");
                }
            } else {
                ll_elderly.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 一定要记得取消
        mContext.unregisterReceiver(token_receiver);
    }


    /* 退出 */
    protected void tuichu() {
        // Confirming clears the activity stack and the saved login data, broadcasts "stop_thread",
        // then finishes the host activity. Cancelling only closes the dialog.
        CustomDialog dialog = new CustomDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("确认退出吗?")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 选择后退出程序
                        xj_AM_Base.getScreenManager().popAllActivity();
                        MyCommon.clear_sp(getActivity(), "FrontUser");
                        MyCommon.set_db_col_empty(mContext, MyCommon.db_tag);
                        mContext.sendBroadcast(new Intent("stop_thread"));
                        getActivity().finish();
                    }
                })
                .setNegativeButton("取消",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    /* 退出操作 */
    private void tuichu_do() {
        // Collects the signed parameters for the "User/LoginOut" endpoint, using the phone label
        // and the saved userCode.
        String phone = tv_phone.getText().toString();
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        String user_code = "";
        String data_str = MyCommon.get_sp(getContext(), "FrontUser", "data_str");
        try {
            JSONObject object = new JSONObject(data_str);
            JSONObject user = object.getJSONObject("user");
            user_code = user.getString("userCode");
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject params = new JSONObject();
        try {
            params.put("timeStr", timestr);
            params.put("from", "table");
            params.put("sign", sign);
            params.put("userCode", user_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable = false;
        String url = MyCommon.getHttpUrl("User/LoginOut"); // 退出登录
    }

    @Override
    protected void receive_data_json(Object obj, int what) {
        // Request code 1 only re-enables clicks.
        if(what == 1) {
            try {
                clickEnable = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public class TokenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Bundle.getInt returns 0 when "value" is absent, which reads as the first status.
            Bundle bundle = intent.getExtras();
            if (intent.getAction().equals("update_apply_status")) {
                int value = bundle.getInt("value");
                Log.e("value", value + "");
                // data_str is read before clear_sp runs, so the rewrite below starts from the
                // saved login data. If parsing fails afterwards, nothing is written back.
                String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                MyCommon.clear_sp(getActivity(), "FrontUser");
                try {
                    JSONObject object = new JSONObject(data_str);
                    // 申请状态写入登录信息
                    object.put("applyStatus", value);
                    String data = object.toString();
                    // It writes to the same "FrontUser" file that get_sp read.
                    SharedPreferences sp = mContext.getSharedPreferences("FrontUser", Context.MODE_PRIVATE); // 登录信息存在一起
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("data_str", data);
                    editor.commit();
                    applyStatus = value;
                    // The label and ll_elderly visibility follow the new value.
                    ll_elderly.setVisibility(value != -1 ? View.VISIBLE : View.GONE);
                    // Only values 0 to 5 have labels, and the array order matches the checks in
                    // onActivityCreated. So value 3 shows "机构已驳回", while -1 hides the row and
                    // leaves the label as it was.
                    if (value >= 0 && value <= 5) {
                        tv_elderly.setText(new String[]{"长护申请", "长护申请中", "机构已通过", "机构已驳回", "政府已通过", "政府已驳回"}[value]);
                    }
                } catch (Exception e) {
                    Log.e("pulldown_data", e.getMessage());
                }

            }
        }
    }
}

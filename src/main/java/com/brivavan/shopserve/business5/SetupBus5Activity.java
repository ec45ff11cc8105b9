/*
 * Settings screen offering the user agreement and privacy pages, the app version, and two
 * confirmed exits. The agreement and privacy entries open HrefActivity with a title and an href
 * from MyCommon. The logout and zhuxiao entries each show a confirm dialog. Its positive button
 * posts to Serve/LoginOut through tuichu_do, pops the tracked activities, clears the FrontUser
 * preferences and opens Login. The reply only re-enables clickEnable in receive_data_json.
 */
package com.brivavan.shopserve.business5;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.RegisterLogin.HrefActivity;
import com.brivavan.shopserve.RegisterLogin.Login;
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.xj_AM_Base;

import org.json.JSONObject;

public class SetupBus5Activity extends BaseActivity {
    private TextView tv_xieyi;
    private TextView tv_yinsi;
    private TextView tv_version;
    private TextView tv_tuichu;
    private TextView tv_zhuxiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_bus5);
        bind_var();
        bind_event();
    }

    private void bind_var() {
        tv_xieyi = findViewById(R.id.tv_xieyi);
        tv_yinsi = findViewById(R.id.tv_yinsi);
        tv_version = findViewById(R.id.tv_version);
        tv_tuichu = findViewById(R.id.tv_tuichu);
        tv_zhuxiao = findViewById(R.id.tv_zhuxiao);
    }

    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HrefActivity is given a title and href extra; the agreement and privacy entries
                // differ only in those two values.
                Intent inte_href = new Intent(mContext, HrefActivity.class);
                inte_href.putExtra("title", "用户协议");
                inte_href.putExtra("href", MyCommon.getHrefXieYi);
                startActivity(inte_href);
            }
        });

        tv_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inte_href = new Intent(mContext, HrefActivity.class);
                inte_href.putExtra("title", "隐私政策");
                inte_href.putExtra("href", MyCommon.getHrefYinSi);
                startActivity(inte_href);
            }
        });

        tv_tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuichu();
            }
        });

        // The version text is set once, when the listeners are wired during onCreate.
        tv_version.setText("版本号：" + MyCommon.getVersionName(mContext));

        tv_zhuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhuxiao();
            }
        });
    }

    /**
     * Nothing happens until the positive button is pressed; the negative button only dismisses the
     * dialog.
     */
    protected void tuichu() {
        Dialog alertDialog = new CustomDialog.Builder(mContext).
                setTitle("提示").
                setMessage("确认退出吗?").
                setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // tuichu_do must run before clear_sp: it reads userCode from the stored
                        // FrontUser data_str, which clear_sp removes, so the request would
                        // otherwise carry an empty userCode.
                        tuichu_do();

                        // popAllActivity closes the activities tracked by xj_AM_Base before Login
                        // is started and this screen finishes.
                        xj_AM_Base.getScreenManager().popAllActivity();
                        MyCommon.clear_sp(SetupBus5Activity.this, "FrontUser");

                        Intent inte_ms = new Intent(mContext, Login.class);
                        startActivity(inte_ms);
                        finish();
                    }
                }).
                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Same confirm flow and steps as tuichu with a different dialog message; both positive buttons
     * post to Serve/LoginOut.
     */
    protected void zhuxiao() {
        Dialog alertDialog = new CustomDialog.Builder(mContext).
                setTitle("提示").
                setMessage("确认注销吗?").
                setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // As on logout, the server is told first, then the local stack and stored
                        // login data are cleared.
                        tuichu_do();
                        xj_AM_Base.getScreenManager().popAllActivity();
                        MyCommon.clear_sp(SetupBus5Activity.this, "FrontUser");

                        Intent inte_ms = new Intent(mContext, Login.class);
                        startActivity(inte_ms);
                        finish();
                    }
                }).
                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Builds a signed request with timeStr, sign, from=table and the userCode from stored login
     * data; if that data is absent or malformed, userCode stays empty and the request is still
     * sent. clickEnable is cleared until the reply with order_flag 1 arrives.
     */
    private void tuichu_do() {
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject jb_dataStr = new JSONObject(data_str);
            JSONObject jb_member = jb_dataStr.getJSONObject("user");

            userCode = jb_member.getString("userCode");
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject jb_requestdata = new JSONObject();
        try {
            jb_requestdata.put("timeStr", timeStr);
            jb_requestdata.put("from", "table");
            jb_requestdata.put("sign", sign);
            jb_requestdata.put("userCode", userCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        clickEnable = false;

        String url = MyCommon.getHttpUrl("Serve/LoginOut");
        com_post_data_json_hidden(url, jb_requestdata, 1);
    }

    /**
     * Only order_flag 1 is handled, and it just restores clickEnable; the reply content is not
     * read.
     */
    @Override
    protected void receive_data_json(Object data, int order_flag) {
        if (order_flag == 1) {
            try {
                clickEnable = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Settings screen offering the user agreement, the privacy policy, the app version, logout and
 * account cancellation. bind_var looks up the views; bind_event then attaches the click handlers
 * and sets the version label, so it must run after bind_var. The two link items open HrefActivity
 * with a title and a link constant from MyCommon. tuichu and zhuxiao each confirm through a
 * CustomDialog, and on confirm both run the same local steps: clear the activity stack, clear the
 * saved login data, open Login and finish.
 */
package com.brivavan.shopserve.mine;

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

/**
 * 设置
 */
public class SetupActivity extends BaseActivity {
    private TextView tv_xieyi;
    private TextView tv_yinsi;
    private TextView tv_version;
    private TextView tv_tuichu;
    private TextView tv_zhuxiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        // bind_var runs first because bind_event dereferences the fields it fills.
        bind_var();
        bind_event();
    }

    private void bind_var() {
        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
        tv_yinsi = (TextView) findViewById(R.id.tv_yinsi);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_tuichu = (TextView) findViewById(R.id.tv_tuichu);
        tv_zhuxiao = (TextView) findViewById(R.id.tv_zhuxiao);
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
                // HrefActivity receives the page title under "title" and the address under "href".
                Intent intent = new Intent(mContext, HrefActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("href", MyCommon.getHrefXieYi);
                startActivity(intent);
            }
        });

        tv_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HrefActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("href", MyCommon.getHrefYinSi);
                startActivity(intent);
            }
        });

        tv_tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuichu();
            }
        });

        tv_zhuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhuxiao();
            }
        });

        // The version label is set once, each time the activity is created.
        tv_version.setText("版本号：" + MyCommon.getVersionName(mContext));
    }



    /* 退出 */
    protected void tuichu() {
        // On confirm, the activity stack is cleared and the saved login data removed before Login
        // is started, and then this activity finishes. Cancel only closes the dialog.
        CustomDialog dialog = new CustomDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("确认退出吗?")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 选择后退出程序
                        xj_AM_Base.getScreenManager().popAllActivity();
                        MyCommon.clear_sp(SetupActivity.this, "FrontUser");
                        Intent intent = new Intent(mContext, Login.class);
                        startActivity(intent);
                        finish();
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

    /* 注销 */
    protected void zhuxiao() {
        // Runs the same confirm steps as tuichu; only the dialog message differs, and no request
        // is sent from here.
        CustomDialog dialog = new CustomDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("确认注销吗?")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 选择后退出程序
                        xj_AM_Base.getScreenManager().popAllActivity();
                        MyCommon.clear_sp(SetupActivity.this, "FrontUser");
                        Intent intent = new Intent(mContext, Login.class);
                        startActivity(intent);
                        finish();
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
}

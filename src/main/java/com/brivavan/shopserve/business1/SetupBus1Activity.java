/*
 * Shows a settings screen with the version name, two rows that open HrefActivity with a title and
 * a link from MyCommon, and two rows that each ask for confirmation before ending the session.
 * Both confirmations run the same steps. First, tuichu_do posts the stored userCode to
 * Business/LoginOut as task 1. Then popAllActivity is called on xj_AM_Base's screen manager, the
 * "FrontUser" preferences are cleared, Login is started and this screen finishes.
 * receive_data_json only sets clickEnable again for that task.
 */
package com.brivavan.shopserve.business1;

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

public class SetupBus1Activity extends BaseActivity {
    private TextView tv_xieyi,tv_yinsi,tv_version,tv_tuichu,tv_zhuxiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_bus1);
        // bind_var must run first, because bind_event sets listeners on the views it finds.
        bind_var();
        bind_event();
    }

    @Override
    protected void receive_data_json(final Object msg,int taskId) {
        // The reply body is ignored; the task-1 reply only sets the flag that tuichu_do cleared.
        if(taskId==1){
            try {
                clickEnable = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bind_var() {
        tv_xieyi=(TextView)findViewById(R.id.tv_xieyi);
        tv_yinsi=(TextView)findViewById(R.id.tv_yinsi);
        tv_version=(TextView)findViewById(R.id.tv_version);
        tv_tuichu=(TextView)findViewById(R.id.tv_tuichu);
        tv_zhuxiao=(TextView)findViewById(R.id.tv_zhuxiao);
    }

    private void bind_event() {
        //返回上一页
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,HrefActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("href", MyCommon.getHrefXieYi);
                startActivity(intent);
            }
        });

        tv_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,HrefActivity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("href", MyCommon.getHrefYinSi);
                startActivity(intent);
            }
        });

        tv_tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tuichu();
            }
        });
        tv_zhuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhuxiao();
            }
        });
        tv_version.setText("版本号："+MyCommon.getVersionName(mContext));
    }

    //注销
    protected void zhuxiao() {
        new CustomDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("确认注销吗?")
                .setPositiveButton("确认",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // tuichu_do must run before clear_sp because it reads userCode from the
                        // "FrontUser" preferences; in the other order the request would carry an
                        // empty userCode.
                        tuichu_do();
                        xj_AM_Base.getScreenManager().popAllActivity();
                        MyCommon.clear_sp(SetupBus1Activity.this,"FrontUser");
                        Intent intent = new Intent(SetupBus1Activity.this,Login.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    //确认退出
    protected void tuichu() {
        new CustomDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("确认退出吗?")
                .setPositiveButton("确认",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Same steps as in zhuxiao, including sending the request before the
                        // preferences are cleared.
                        tuichu_do();
                        xj_AM_Base.getScreenManager().popAllActivity();
                        MyCommon.clear_sp(SetupBus1Activity.this,"FrontUser");
                        Intent intent = new Intent(SetupBus1Activity.this,Login.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    //退出
    private void tuichu_do(){
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        // userCode is read from the stored session JSON. If that JSON is missing or malformed, the
        // exception is printed and the request is sent with an empty userCode.
        String data_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String userCode = "";
        try {
            JSONObject dataJson = new JSONObject(data_str);
            JSONObject user = dataJson.getJSONObject("user");
            userCode = user.getString("userCode");
        }catch (Exception e){
            e.printStackTrace();
        }
        JSONObject paramsJson = new JSONObject();
        try{
            paramsJson.put("timeStr",timeStr);
            paramsJson.put("from","table");
            paramsJson.put("sign",sign);
            paramsJson.put("userCode",userCode);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Cleared before posting and set again only in the task-1 branch of receive_data_json.
        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("Business/LoginOut"),paramsJson,1);


    }
}

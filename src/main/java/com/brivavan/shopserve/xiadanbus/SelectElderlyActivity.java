/*
 * Collects an elderly person and one of their addresses, then reports both in an
 * update_select_elderly_address broadcast. Choices come back from the screens it opens as
 * update_select_elderly and update_select_address broadcasts. ThisReceiver handles them; it is
 * registered in onCreate and must be unregistered in onDestroy. Picking an elderly person clears
 * any address chosen before, so submit only goes through once both codes are non-empty and the
 * address was picked after the current person.
 */
package com.brivavan.shopserve.xiadanbus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;

public class SelectElderlyActivity extends BaseActivity {

    private ThisReceiver thisReceiver;

    Button btn_elderly;
    Button btn_address;

    TextView tv_elderly;
    TextView tv_address;

    Button btn_submit;

    /**
     * An empty string means nothing has been chosen yet; the address button and submit both test
     * for it.
     */
    String elderlyCode = "";
    String userAddressCode = "";

    String name = "";
    String phone = "";
    String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_elderly);

        // 注册广播
        thisReceiver = new ThisReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("update_select_elderly");
        filter.addAction("update_select_address");
        // From Android 13 a runtime receiver must declare whether it is exported.
        // RECEIVER_NOT_EXPORTED accepts only broadcasts from this app, matching how
        // SelectAddressActivity sets the package on its broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(thisReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(thisReceiver, filter);
        }

        bind_var();
        bind_event();
        base_set_mothod();
    }

    /// --- 变量定义
    private void bind_var() {
        btn_elderly = findViewById(R.id.btn_elderly);
        btn_address = findViewById(R.id.btn_address);

        tv_elderly = findViewById(R.id.tv_elderly);
        tv_address = findViewById(R.id.tv_address);

        btn_submit = findViewById(R.id.btn_submit);
    }

    /// --- 事件绑定
    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 选择老人
        btn_elderly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开选择老人页
                startActivity(new Intent(mContext, ElderlyListActivity.class));
            }
        });

        // 选择老人地址
        btn_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address list is scoped to one elderly code, so it cannot open before a
                // person is chosen.
                if (elderlyCode.equals("")) {
                    show_msg("请选择老人");
                    return;
                }

                // 打开地址选择页
                Intent intent = new Intent(mContext, SelectAddressActivity.class);
                intent.putExtra("elderlyCode", elderlyCode);
                startActivity(intent);
            }
        });

        // 提交
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (elderlyCode.equals("")) {
                    show_msg("请选择老人");
                    return;
                }

                if (userAddressCode.equals("")) {
                    show_msg("请选择老人地址");
                    return;
                }

                // 通知选择结果
                Intent intent = new Intent("update_select_elderly_address");
                intent.setPackage(getPackageName());
                intent.putExtra("elderlyCode", elderlyCode);
                intent.putExtra("userAddressCode", userAddressCode);
                intent.putExtra("name", name);
                intent.putExtra("phone", phone);
                intent.putExtra("address", address);
                sendBroadcast(intent);

                // 关闭
                finish();

            }
        });
    }

    /// --- 基本方法
    private void base_set_mothod() {
    }

    @Override
    public void onDestroy() {
        // 注销
        unregisterReceiver(thisReceiver);
        super.onDestroy();
    }

    /// --- 广播接收
    public class ThisReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            final Bundle b = intent.getExtras();

            if (action.equals("update_select_elderly")) {
                elderlyCode = b.getString("elderlyCode");
                name = b.getString("name");
                phone = b.getString("phone");
                // An address belongs to the previously chosen person, so it is cleared along with
                // its label, and submit will refuse until a new one is picked.
                userAddressCode = "";
                address = "";
                tv_address.setText("");

                tv_elderly.setText("老人：" + name + "(" + phone + ")");
            }

            if (action.equals("update_select_address")) {
                userAddressCode = b.getString("userAddressCode");
                // This local shadows the name field, so the receiver name shown in the label never
                // replaces the elderly name that submit sends.
                String name = b.getString("name");
                address = b.getString("address");

                tv_address.setText("(" + name + ")" + address);
            }
        }
    }

}

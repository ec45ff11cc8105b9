/*
 * Lets the user pick an elderly person and then one of that person's addresses, and sends both
 * back to whichever in-app screen is listening. The two pickers are separate screens that report
 * their choice through the in-app broadcasts "update_select_elderly" and "update_select_address".
 * ThisReceiver catches these and stores the codes, name, phone and address, and updates the two
 * labels. Submit needs both codes to be non-empty. It then broadcasts
 * "update_select_elderly_address" with all five values and closes.
 */
package com.brivavan.shopserve.xiadanserve;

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
    /**
     * Registered in onCreate and unregistered in onDestroy, so it keeps receiving while the picker
     * screens are on top of this activity.
     */
    private ThisReceiver thisReceiver;
    Button btn_elderly,btn_address,btn_submit;
    TextView tv_elderly,tv_address;
    /**
     * An empty string means "nothing chosen yet"; the click handlers compare against "" to decide
     * whether to proceed.
     */
    String elderlyCode = "";
    String userAddressCode = "";
    String name = "";
    String phone = "";
    String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_elderly);
        thisReceiver=new ThisReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction("update_select_elderly");
        filter.addAction("update_select_address");
        // From Android 13, a runtime-registered receiver must declare whether it is exported.
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(thisReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(thisReceiver, filter);
        }
        bind_var();//绑定变量
        bind_event();//绑定事件
        base_set_mothod();//基础设置

    }
    @Override
    public void onDestroy(){
        // Must mirror the registration in onCreate, because unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(thisReceiver);
        super.onDestroy();
    }
    private void bind_var() {
        //绑定变量
        btn_elderly=(Button)findViewById(R.id.btn_elderly);
        btn_address=(Button)findViewById(R.id.btn_address);
        tv_elderly=(TextView)findViewById(R.id.tv_elderly);
        tv_address=(TextView)findViewById(R.id.tv_address);
        btn_submit=(Button)findViewById(R.id.btn_submit);
    }
    private void bind_event(){
        //绑定事件

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_elderly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,ElderlyListActivity.class);
                startActivity(intent);
            }
        });
        btn_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address picker is given elderlyCode, so it is only opened once an elderly
                // person has been chosen.
                if(elderlyCode.equals("")){
                    show_msg("请选择老人");
                }else {

                    Intent intent =new Intent(mContext,SelectAddressActivity.class);
                    intent.putExtra("elderlyCode",elderlyCode);
                    startActivity(intent);
                }
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(elderlyCode.equals("")){
                    show_msg("请选择老人");
                }else if(userAddressCode.equals("")){
                    show_msg("请选择老人地址");
                }else {
                    Intent intent =new Intent("update_select_elderly_address");
                    // setPackage limits delivery of this broadcast to receivers inside this app's
                    // own package.
                    intent.setPackage(getPackageName());
                    intent.putExtra("elderlyCode",elderlyCode);
                    intent.putExtra("userAddressCode",userAddressCode);
                    intent.putExtra("name",name);
                    intent.putExtra("phone",phone);
                    intent.putExtra("address",address);
                    sendBroadcast(intent);
                    finish();
                }
            }
        });


    }
    private void base_set_mothod() {
        //基础设置函数


    }
    public class ThisReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            Bundle bundle=intent.getExtras();
            if(action.equals("update_select_elderly")){
                String newElderlyCode=bundle.getString("elderlyCode");
                if(!elderlyCode.equals(newElderlyCode)){
                    userAddressCode="";
                    address="";
                    tv_address.setText("");
                }
                elderlyCode=newElderlyCode;
                name=bundle.getString("name");
                phone=bundle.getString("phone");
                tv_elderly.setText("老人："+name+"("+phone+")");
            }
            // The address broadcast also carries a "name", but it is read into a local variable.
            // This keeps the elderly person's name that submit sends from being overwritten.
            if(action.equals("update_select_address")){
                userAddressCode=bundle.getString("userAddressCode");
                String username=bundle.getString("name");
                address=bundle.getString("address");
                tv_address.setText("("+username+")"+address);
            }
        }
    }
}

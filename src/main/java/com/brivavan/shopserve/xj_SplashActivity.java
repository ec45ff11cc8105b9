/*
 * Launch screen that waits a fixed two seconds and then sends the user to the guide, the login
 * screen or a role-specific tab home. It then finishes itself, so Back does not return to it. The
 * route depends on three SharedPreferences stores: AgreeTag/hadAgree (set by the agreement
 * dialog), FrontUser/data_str (a saved login held as JSON) and FirstTag/isFirstIn. A receiver,
 * registered from onCreate until onDestroy, can wipe FrontUser and FirstTag while the splash is
 * showing. The helpers at the end print the signing certificate's MD5 and SHA1 digests as
 * colon-separated hex.
 */
package com.brivavan.shopserve;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.brivavan.shopserve.RegisterLogin.Login;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.RootUtil;

import java.security.MessageDigest;

import org.json.JSONObject;

public class xj_SplashActivity extends Activity{

    /**
     * Clears the saved login and the first-run flag when splash_clear_data arrives. The delayed
     * runnables read FrontUser only when they fire, so a clear within the two seconds sends the
     * user to Login.
     */
    private BroadcastReceiver mBroadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("splash_clear_data")){
                MyCommon.clear_sp(xj_SplashActivity.this,"FrontUser");
                MyCommon.clear_sp(xj_SplashActivity.this,"FirstTag");
            }
        }
    };

    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xj__splash);
        // 注册广播
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("splash_clear_data");
        // Registered as not exported, so only broadcasts from this app reach it. It must stay
        // paired with the unregisterReceiver call in onDestroy.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        //判断版本
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up the status bar is made transparent and the layout is extended under
            // it.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                getWindow().getDecorView().setSystemUiVisibility(option);
            }
        }

        //是否第一次各种进入APP
        check_go_all();
    }

    @Override
    public void onDestroy() {
        // Releases the receiver registered in onCreate; without this it would stay registered
        // against the destroyed activity.
        unregisterReceiver(mBroadcastReceiver);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //ROOT判断，如果没ROOT就再判断是否第一次，再判断是否登录
    private void check_go_notroot(){
        // Routing happens only when RootUtil reports the device as not rooted; otherwise no
        // activity is started and the splash stays open.
        if(!RootUtil.isDeviceRooted()){
            // isFirstIn, 判断程序是不是第一次运行
            if (!MyCommon.get_sp_bool(xj_SplashActivity.this,"FirstTag","isFirstIn")) {
                // The flag is set before the delay, and commit() writes it synchronously, so the
                // next launch takes the else branch even if this one is interrupted.
                SharedPreferences.Editor editor = getSharedPreferences("FirstTag", MODE_PRIVATE).edit();
                editor.putBoolean("isFirstIn", true);
                editor.commit();
                // 2秒后跳转到引导页
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(xj_SplashActivity.this, xj_GuideActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, 2000);
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        SharedPreferences sharedPreferences = getSharedPreferences("FrontUser", MODE_PRIVATE);
                        String data_str = sharedPreferences.getString("data_str","");
                        // An empty data_str, which is also the default when the key is missing,
                        // means there is no saved login.
                        if(data_str.equals("")){
                            Intent intent = new Intent(xj_SplashActivity.this, Login.class);
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(xj_SplashActivity.this, BaseTabServeActivity.class);
                            startActivity(intent);
                        }
                        finish();
                    }
                }, 2000);
            }
        }
    }

    private void check_go_all(){
        // Until the agreement dialog has stored hadAgree=true, every launch goes to the guide
        // whatever the login state.
        if (!MyCommon.get_sp_bool(xj_SplashActivity.this,"AgreeTag","hadAgree")) {
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    Intent intent = new Intent(xj_SplashActivity.this, xj_GuideActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 2000);
        } else {
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    SharedPreferences sharedPreferences = getSharedPreferences("FrontUser", MODE_PRIVATE);
                    String data_str = sharedPreferences.getString("data_str","");
                    if(data_str.equals("")){
                        Intent intent = new Intent(xj_SplashActivity.this, Login.class);
                        startActivity(intent);
                    }else{
                        // data_str must be a JSON object with user.userType, and for userType 3
                        // also business.businessType. A missing key or malformed JSON throws, the
                        // exception is caught and logged, and the Login screen is started before
                        // finish.
                        try{
                            JSONObject loginObj = new JSONObject(data_str);
                            int user_type = loginObj.getJSONObject("user").getInt("userType");
                            //机构
                            if(user_type == 3){
                                int userType = loginObj.getJSONObject("business").getInt("businessType");
                                //保健
                                if(userType == 1){
                                    // 去保健机构主页
                                    startActivity(new Intent(xj_SplashActivity.this,BaseTabBusiness1Activity.class));
                                }
                                //商家
                                if(userType == 5){
                                    // 去商家主页
                                    startActivity(new Intent(xj_SplashActivity.this,BaseTabBusiness5Activity.class));
                                }
                            }
                            //客户
                            if(user_type == 4){
                                startActivity(new Intent(xj_SplashActivity.this,BaseTabServeActivity.class));
                            }
                            //社工
                            if(user_type == 11){
                                startActivity(new Intent(xj_SplashActivity.this,BaseTabSocialWorkerActivity.class));
                            }
                            //保险
                            if(user_type == 6){
                                startActivity(new Intent(xj_SplashActivity.this,BaseTabInsActivity.class));
                            }
                            //医生
                            if(user_type == 7){
                                startActivity(new Intent(xj_SplashActivity.this,BaseTabMedActivity.class));
                            }
                            //护士
                            if(user_type == 8){
                                startActivity(new Intent(xj_SplashActivity.this,BaseTabNurseActivity.class));
                            }
                            //护工
                            if(user_type == 9){
                                startActivity(new Intent(xj_SplashActivity.this,BaseTabNurseaideActivity.class));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            startActivity(new Intent(xj_SplashActivity.this, Login.class));
                        }
                    }
                    // Runs on every path, including after a caught exception, so the splash is
                    // always removed once the delay fires.
                    finish();
                }
            }, 2000);
        }
    }

    /**
     * 获取签名的MD5和SHA1值并打印到日志
     */

    private void getSign(){
        try {
            // Hashes the encoded bytes of the first signing certificate once per algorithm. Each
            // digest is logged at error level under the tag "java ".
            Signature sig = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(sig.toByteArray());
            Log.e("java ", "apk md5 = " + toHexString(md5.digest()));

            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            sha1.update(sig.toByteArray());
            Log.e("java ", "apk SHA1 = " + toHexString(sha1.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于拼接十六进制MD5,  SHA1值
     * @param bytes
     * @return
     */

    private String toHexString(byte[] bytes) {
        // Writes each byte as two uppercase hex digits, with ":" between bytes and none at the
        // end; for example, {0x0A, 0xFF} gives "0A:FF".
        StringBuffer buffer = new StringBuffer();
        int len = bytes.length;
        for (int i=0; i<len; i++) {
            byte2hex(bytes[i], buffer);
            if (i < len-1) {
                buffer.append(":");
            }
        }
        return buffer.toString();
    }

    /**
     *  一个字节转为十六进制
     * @param bytes
     * @param buffer
     */

    private void byte2hex(byte bytes, StringBuffer buffer) {
        char[] digit = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E',
                'F'};

        // Masking with 0xf0 before the shift keeps a negative byte's sign-extended bits out of the
        // index. For example, byte -1 gives (0xF0)>>4 = 15, then 0x0F = 15, which appends "FF".
        int val = ((bytes & 0xf0) >> 4);
        buffer.append(digit[val]);
        val = (bytes & 0x0f);
        buffer.append(digit[val]);
    }
}

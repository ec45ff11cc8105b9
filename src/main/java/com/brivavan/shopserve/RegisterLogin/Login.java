/*
 * Login with phone and password. The agreement box must be ticked. The answer of User/Login is
 * stored as FrontUser/data_str (with the push token as userAppInfo.regId when one arrived), the
 * user code is written for ServiceMain, and the role's home opens as the splash screen routes a
 * saved login.
 */
package com.brivavan.shopserve.RegisterLogin;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.BaseTabBusiness1Activity;
import com.brivavan.shopserve.BaseTabBusiness5Activity;
import com.brivavan.shopserve.BaseTabInsActivity;
import com.brivavan.shopserve.BaseTabMedActivity;
import com.brivavan.shopserve.BaseTabNurseActivity;
import com.brivavan.shopserve.BaseTabNurseaideActivity;
import com.brivavan.shopserve.BaseTabServeActivity;
import com.brivavan.shopserve.BaseTabSocialWorkerActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.OSUtils;

import org.json.JSONObject;

public class Login extends BaseActivity {
    private String TAG = "Login";
    private EditText et_phone, et_pwd;
    private CheckBox cb_gou;
    private TextView sendAgree;
    private Button btn_dl;
    /**
     * Push registration id, from the Xiaomi or Huawei push broadcast; "" until one arrives.
     */
    private String token = "";

    /**
     * A broadcast without a "token" extra is logged but leaves the earlier value in place, and
     * each later one overwrites it, so the last token received before the login tap is the one
     * sent.
     */
    private BroadcastReceiver tokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String t = intent.getStringExtra("token");
            Log.e(TAG, intent.getAction() + " " + t);
            if (t != null) {
                token = t;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        IntentFilter filter = new IntentFilter();
        filter.addAction("xiaomi_get_token_tag");
        filter.addAction("huawei_get_token_tag");
        // Both push receivers send from inside this app, so a not-exported receiver gets them.
        ContextCompat.registerReceiver(this, tokenReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Views must be bound before bind_event, which attaches listeners to sendAgree and btn_dl
        // and would meet null fields otherwise.
        bind_var();
        bind_event();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive this screen.
        unregisterReceiver(tokenReceiver);
        super.onDestroy();
    }

    private void bind_var() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        cb_gou = (CheckBox) findViewById(R.id.cb_gou);
        sendAgree = (TextView) findViewById(R.id.sendAgree);
        btn_dl = (Button) findViewById(R.id.btn_dl);
    }

    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Login.this.finish();
            }
        });
        sendAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page at MyCommon.getHrefXieYi in HrefActivity, passing a
                // title and the address as extras.
                Intent intent = new Intent(mContext, HrefActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("href", MyCommon.getHrefXieYi);
                startActivity(intent);
            }
        });
        btn_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so input of only spaces counts as empty; the checks run
                // phone, then password, then the agreement box, and only the first failure is
                // shown before returning.
                String phone = et_phone.getText().toString().trim();
                String pwd = et_pwd.getText().toString().trim();
                if (phone.equals("")) {
                    show_msg("请输入手机号");
                    return;
                }
                if (pwd.equals("")) {
                    show_msg("请输入密码");
                    return;
                }
                if (!cb_gou.isChecked()) {
                    show_msg("请先阅读并同意用户协议和隐私政策");
                    return;
                }
                // The same timeStr goes into the body and into the sign, so the two stay paired
                // for this one request.
                String timeStr = MyCommon.getTimestr();
                JSONObject p_data = new JSONObject();
                try {
                    p_data.put("phone", phone);
                    p_data.put("pwd", pwd);
                    p_data.put("os", OSUtils.getOSName());
                    // regId is whatever token holds at tap time, "" if no push broadcast has come
                    // yet.
                    p_data.put("regId", token);
                    p_data.put("timeStr", timeStr);
                    p_data.put("sign", MyCommon.getSign(timeStr));
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
                // Request id 1 routes the answer to the which == 1 branch of receive_data_json.
                com_post_data_json(MyCommon.getHttpUrl("User/Login"), p_data, 1);
            }
        });
    }

    @Override
    protected void receive_data_json(Object response, int which) {
        if (which == 1) {
            try {
                JSONObject data = (JSONObject) response;
                // With a token in hand, userAppInfo.regId is set, creating userAppInfo when the
                // answer lacks it, so the saved login carries the token this device actually has.
                if (!token.equals("")) {
                    JSONObject userAppInfo = data.optJSONObject("userAppInfo");
                    if (userAppInfo == null) {
                        userAppInfo = new JSONObject();
                        data.put("userAppInfo", userAppInfo);
                    }
                    userAppInfo.put("regId", token);
                }
                SharedPreferences.Editor editor = getSharedPreferences("FrontUser", MODE_PRIVATE).edit();
                editor.putString("data_str", data.toString());
                // commit writes synchronously, so data_str is stored before go_home starts the
                // next screen.
                editor.commit();
                // getJSONObject and getString throw when user or userCode is missing; the catch
                // below then logs and the login screen stays open, with data_str already written.
                JSONObject user = data.getJSONObject("user");
                MyCommon.set_db_col_value(this, MyCommon.db_tag, "UserCode", user.getString("userCode"));
                // finish runs after go_home whatever it started, so a user type with no mapped
                // home closes the login screen without opening another.
                go_home(data);
                finish();
            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * Opens the role's home, with the same mapping as xj_SplashActivity.check_go_all.
     */
    private void go_home(JSONObject loginObj) throws Exception {
        // Types 3, 4, 6, 7, 8, 9 and 11 each map to one home; type 3 also needs
        // business.businessType of 1 or 5, and any other value starts nothing. A missing user,
        // userType or, for type 3, business throws to the caller.
        int user_type = loginObj.getJSONObject("user").getInt("userType");
        if (user_type == 3) {
            int businessType = loginObj.getJSONObject("business").getInt("businessType");
            if (businessType == 1) {
                startActivity(new Intent(this, BaseTabBusiness1Activity.class));
            }
            if (businessType == 5) {
                startActivity(new Intent(this, BaseTabBusiness5Activity.class));
            }
        }
        if (user_type == 4) {
            startActivity(new Intent(this, BaseTabServeActivity.class));
        }
        if (user_type == 11) {
            startActivity(new Intent(this, BaseTabSocialWorkerActivity.class));
        }
        if (user_type == 6) {
            startActivity(new Intent(this, BaseTabInsActivity.class));
        }
        if (user_type == 7) {
            startActivity(new Intent(this, BaseTabMedActivity.class));
        }
        if (user_type == 8) {
            startActivity(new Intent(this, BaseTabNurseActivity.class));
        }
        if (user_type == 9) {
            startActivity(new Intent(this, BaseTabNurseaideActivity.class));
        }
    }

    /**
     * Called by PermissionActivity once push permissions are granted. The tree holds no MiPush app
     * id or key to register with, so this restarts the push service the way the tab homes do.
     */
    public static void reInitPush(Context context) {
        // Only when getOSName gives "other" and the app's ":pushservice" process is not running is
        // the push service started, by class name through an explicit component; a failure to
        // start it is only logged.
        if (OSUtils.getOSName().equals("other")) {
            if (!MyCommon.isProcessWork(context.getApplicationContext(), context.getPackageName() + ":pushservice")) {
                try {
                    Intent i = new Intent();
                    i.setComponent(new ComponentName(context.getPackageName(), "com.xiaomi.push.service.XMPushService"));
                    context.startService(i);
                } catch (Exception e) {
                    Log.e("Login", String.valueOf(e.getMessage()));
                }
            }
        }
    }
}

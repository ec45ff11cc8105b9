/*
 * Runs a bottom navigation with two tabs and swaps a new Bus5Fragment or MineBus5Fragment into
 * fl_content whenever a tab is tapped. On each onResume it sends a signed login check and, unless
 * a download status has been stored, a signed version check, both on one Volley queue.
 * com_post_data_json_hidden unwraps the JSON reply and hands its data to receive_data_json, which
 * picks a branch by the integer which (1 for login, 2 for version). A Handler given to
 * UpdateManager stores the download status in the static tag_for_downloading or opens the
 * unknown-sources settings page, and onActivityResult installs the package once that permission is
 * granted.
 */
package com.brivavan.shopserve;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.brivavan.shopserve.RegisterLogin.Login;
import com.brivavan.shopserve.business5.Bus5Fragment;
import com.brivavan.shopserve.business5.MineBus5Fragment;
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.OSUtils;
import com.brivavan.shopserve.common.UpdateManager;
import com.brivavan.shopserve.common.mJsonRequest;
import com.brivavan.shopserve.common.xj_AM_Base;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class BaseTabBusiness5Activity extends FragmentActivity {
    // 底部导航栏
    private Fragment firstFragment, secondFragment;// 显示的两张Fragment
    // 管理Fragment,执行添加、移除、替换等操作
    private FragmentManager manager;
    // 开启一个Fragment事务
    private FragmentTransaction transaction;
    // 显示图标的ImageView
    private ImageView one_image, two_image;
    // 显示文本标签的TextView
    private TextView one_text, two_text;
    // 标签布局
    private RelativeLayout one_layout, two_layout;
    /**
     * Created in onCreate and stopped in onDestroy; every request this activity sends goes through
     * this one queue.
     */
    private RequestQueue mainQueue;
    /**
     * Holds mHandler so update progress comes back as messages; it also supplies the current
     * version for the comparison and installs the package.
     */
    private UpdateManager mUpdateManager;
    /**
     * Static, so every instance of this activity shares it. While it is the empty string, each
     * onResume runs checkUpdate; once the handler stores any non-empty status, the check is
     * skipped.
     */
    public static String tag_for_downloading = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab_business5);
        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));
        xj_AM_Base.getScreenManager().popAllActivity();
        xj_AM_Base.getScreenManager().pushActivity(this);


        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();

        one_image = (ImageView) findViewById(R.id.one_image);
        two_image = (ImageView) findViewById(R.id.two_image);

        one_text = (TextView) findViewById(R.id.one_text);
        two_text = (TextView) findViewById(R.id.two_text);

        one_layout = (RelativeLayout) findViewById(R.id.one_layout);
        two_layout = (RelativeLayout) findViewById(R.id.two_layout);

        TabClickListener listener = new TabClickListener();

        one_layout.setOnClickListener(listener);
        two_layout.setOnClickListener(listener);

        // The first tab starts highlighted so that it matches the fragment committed just below.
        one_image.setImageResource(R.mipmap.tab_home_red);
        one_text.setTextColor(getResources().getColor(R.color.mainColor));
        firstFragment = new Bus5Fragment();
        transaction.replace(R.id.fl_content, firstFragment);
        transaction.commit();
        mainQueue = Volley.newRequestQueue(this);



        // mHandler is set by a field initializer, so it already exists when the manager receives
        // it here.
        mUpdateManager = new UpdateManager(this,mHandler);

    }

    /**
     * Built with no Looper argument, so it is bound to the thread that creates the activity, the
     * main thread, and its handleMessage may touch the UI. Each message must carry a Bundle with a
     * "tag" string, because switching on a null string throws. Tags that are not listed are
     * ignored.
     */
    private Handler mHandler =  new Handler() {
        public void handleMessage(Message msg) {
            Bundle ars = msg.getData();
            switch (ars.getString("tag")) {
                case "update_download_tag":{
                    // Any non-empty status stops later onResume calls from starting another
                    // version check.
                    tag_for_downloading = ars.getString("status");
                    break;
                }
                case "apply_install":{
                    toInstallPermissionSettingIntent();
                    break;
                }
            }
        }
    };

    private void toInstallPermissionSettingIntent(){
        // The "package:" URI opens the unknown-sources settings page for this app only.
        Uri packageURI = Uri.parse("package:"+getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageURI);
        // onActivityResult matches request code 1 to install the downloaded package after the user
        // returns.
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The install goes ahead once the settings page has granted the permission; without it
        // the downloaded package stays uninstalled.
        if (requestCode == 1 && getPackageManager().canRequestPackageInstalls()) {
            mUpdateManager.installApk();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before onCreate reached the queue creation.
        if (mainQueue != null) {
            mainQueue.stop();
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both checks run on every resume, so a login made elsewhere is noticed each time the user
        // comes back to this screen.
        if(this.tag_for_downloading.equals("")) checkUpdate();
        checkLogin();

        // 仅作标志：表明此app含有此service，这里并不启动它
        if (!MyCommon.isServiceWork(getApplicationContext(), getPackageName() + ".Service.ServiceMain")) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), getPackageName() + ".Service.ServiceMain"));
        }
        // The push service component is started by name only when OSUtils reports "other" and no
        // process named <package>:pushservice is running.
        if (OSUtils.getOSName().equals("other")) {
            if (!MyCommon.isProcessWork(getApplicationContext(), getPackageName() + ":pushservice")) {
                Intent intent3 = new Intent();
                intent3.setComponent(new ComponentName(getPackageName(), "com.xiaomi.push.service.XMPushService"));
                startService(intent3);
            }
        }

        // 参数说明： 目录 文件名 写入内容
        try {
            // Every resume rewrites the same marker file, yqshopserve/11.txt under internal files,
            // with "1-0".
            out_write(getFilesDir().getAbsolutePath() + "/yqshopserve", "11.txt", "1-0");
        } catch (Exception e) {
            Log.e("onCreate", e.getMessage());
        }
    }


    /**
     * First clears other files from the directory, then makes sure the directory and the file
     * exist, then overwrites the file with content.
     */
    void out_write(String filePath, String fileName, String content) {
        File f = new File(filePath);
        File[] listFiles = f.listFiles();
        // The cleanup runs only when the directory holds more than one entry. For example, with
        // 11.txt and a.log, a.log is deleted; a lone a.log stays. A missing directory gives null
        // and is skipped.
        if (listFiles != null && listFiles.length > 1) {
            for (File fs : listFiles) {
                if (!fs.getName().equals(fileName)) {
                    fs.delete();
                }
            }
        }

        File file = new File(filePath);
        Log.e("path", filePath);

        // 1.判断目录是否存在
        if (!file.exists()) {
            // 2.创建目录
            file.mkdirs();
        }

        File txtfile = new File(filePath + File.separator + fileName);
        // If the target file is missing, it is first created empty and then overwritten with
        // content on the next call below.
        if (!txtfile.exists()) {
            try {
                writeFileSdcardFile(filePath + File.separator + fileName, "");// 创建空文件
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // 写入文本内容
            writeFileSdcardFile(filePath + File.separator + fileName, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FileOutputStream is opened without append, so each call replaces the whole file. The string
     * becomes bytes in the platform default charset. Every exception is caught and printed, so
     * callers never see the declared IOException.
     */
    public void writeFileSdcardFile(String fileName, String write_str) throws IOException {
        try {
            // 把数据写入到 fileName 指定的文件中去，fileName 为包含目录的完整路径
            FileOutputStream fout = new FileOutputStream(fileName);
            byte[] bytes = write_str.getBytes();
            fout.write(bytes);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 底部标签点击的内部类 */
    class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            switch (v.getId()) {

                case R.id.one_layout: {
                    // Both tabs go gray first, and then only the tapped tab is tinted, so exactly
                    // one tab shows as selected.
                    clearChioce();
                    one_image.setImageResource(R.mipmap.tab_home_red);
                    one_text.setTextColor(getResources().getColor(R.color.mainColor));
                    hideFragment(transaction);
                    firstFragment = new Bus5Fragment();
                    transaction.replace(R.id.fl_content, firstFragment);
                    transaction.commit();
                    break;
                }
                case R.id.two_layout: {
                    clearChioce();
                    two_image.setImageResource(R.mipmap.tab_mine_red);
                    two_text.setTextColor(getResources().getColor(R.color.mainColor));
                    hideFragment(transaction);
                    secondFragment = new MineBus5Fragment();
                    transaction.replace(R.id.fl_content, secondFragment);
                    transaction.commit();
                    break;
                }
            }
        }
    }

    /**
     * Sets both tab icons and labels to their gray, unselected look.
     */
    public void clearChioce() {
        one_image.setImageResource(R.mipmap.tab_home_gray);
        one_text.setTextColor(Color.GRAY);
        two_image.setImageResource(R.mipmap.tab_mine_gray);
        two_text.setTextColor(Color.GRAY);
    }

    /**
     * Queues removal of whichever tab fragments exist, so only the new fragment is left after the
     * replace is committed.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (firstFragment != null) {
            transaction.remove(firstFragment);
        }
        if (secondFragment != null) {
            transaction.remove(secondFragment);
        }
    }

    /**
     * Reads the saved login JSON from preference file "FrontUser" under key "data_str". If the
     * JSON is missing or lacks user or userAppInfo, the exception is logged and the fields not yet
     * read stay "", and the request is still sent with them.
     */
    private void checkLogin() {
        String data_str = "";
        String user_code = "";
        String os = "";
        String regId = "";
        data_str = MyCommon.get_sp(this, "FrontUser", "data_str");
        try {
            JSONObject jsonObj = new JSONObject(data_str);
            JSONObject jsonlogin = jsonObj.getJSONObject("user");
            JSONObject jsonappinfo = jsonObj.getJSONObject("userAppInfo");
            user_code = jsonlogin.getString("userCode");
            os = jsonappinfo.getString("appOs");
            regId = jsonappinfo.getString("regId");
        } catch (Exception e) {
            Log.e("checkLogin", e.getMessage());
        }
        String timeStr = MyCommon.getTimestr();
        // The signature is derived from the same timestamp sent beside it, so both values have to
        // travel together.
        String sign = MyCommon.getSign(timeStr);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr", timeStr);
            jsonObject.put("sign", sign);
            jsonObject.put("userCode", user_code);
            jsonObject.put("os", os);
            jsonObject.put("regId", regId);
        } catch (Exception e) {
            Log.e("checkLogin", e.getMessage());
        }
        // which = 1 sends the reply to the logout branch of receive_data_json.
        com_post_data_json_hidden(MyCommon.getHttpUrl("Serve/CheckLogin"), jsonObject, 1);
    }

    private void checkUpdate() {
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr", timeStr);
            jsonObject.put("sign", sign);
            jsonObject.put("name", "银秋服务端");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // which = 2 sends the reply to the version comparison branch.
        com_post_data_json_hidden(MyCommon.getApiHost + "Version/GetByName", jsonObject, 2);
    }

    /**
     * Posts jsObject to httpurl and passes the reply's "data" field to receive_data_json along
     * with which. Error-code replies and transport failures only show a toast.
     */
    protected void com_post_data_json_hidden(final String httpurl, final JSONObject jsObject,
                                             final int which) {
        Log.e(httpurl, jsObject.toString());
        Response.Listener<JSONObject> responseListener;
        Response.ErrorListener errorListener;
        // rquest请求成功回调响应至此
        responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e(httpurl, "response -> " + response);
                try {
                    // The reply wraps its data: error 0 means success and "data" is passed on; any
                    // other code shows "message". A reply without "error" throws here, is logged,
                    // and shows nothing.
                    int error = response.getInt("error");
                    if (error == 0) {
                        Object data = response.get("data");
                        receive_data_json(data, which);
                    } else {
                        Toast.makeText(BaseTabBusiness5Activity.this, response.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e(httpurl, e.getMessage());
                }
            }
        };
        // rquest请求出现异常回调响应至此
        errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures, timeouts and HTTP errors arrive here after the single retry
                // and are shown as a short toast.
                Log.e(httpurl, error.getMessage(), error);
                Toast.makeText(BaseTabBusiness5Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
        // 创建请求对象
        JsonRequest<JSONObject> jr = new mJsonRequest(Request.Method.POST, httpurl,
                jsObject, responseListener, errorListener);
        // 超时设为500000毫秒，重试1次
        jr.setRetryPolicy(new DefaultRetryPolicy(500000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // 将请求添加到请求队列里面
        mainQueue.add(jr);
    }

    /**
     * Branch 1 handles the login check and branch 2 the version check. Each sits in its own try,
     * so a bad cast or a missing key in one branch is printed and dropped.
     */
    protected void receive_data_json(Object data, int which) {
        try {
            if (which == 1) {
                JSONObject data_json = (JSONObject) data;
                // When loginOut is true, the account is in use on another device. The dialog
                // cannot be cancelled, so the user must confirm it.
                Boolean loginOut = data_json.getBoolean("loginOut");
                if (loginOut) {
                    CustomDialog.Builder customBuilder = new CustomDialog.Builder(BaseTabBusiness5Activity.this);
                    customBuilder.setTitle("提示").setMessage("账户已在其它设备登录，您被迫下线").setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Tracked activities are closed and the stored login is
                                    // cleared before Login starts, so the next screen does not
                                    // find the old session.
                                    xj_AM_Base.getScreenManager().popAllActivity();
                                    MyCommon.clear_sp(BaseTabBusiness5Activity.this, "FrontUser");
                                    Intent intent2 = new Intent(BaseTabBusiness5Activity.this, Login.class);
                                    startActivity(intent2);
                                }
                            });
                    CustomDialog customDialog = customBuilder.CreateOk();
                    customDialog.setCancelable(false);
                    customDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (which == 2) {
            try {
                JSONObject data_json = (JSONObject) data;
                String version = data_json.getString("version");
                String url = data_json.getString("url");
                // Only a result of 1 shows the dialog. The URL is placed in the static apkUrl2
                // first so the download that the dialog starts can read it.
                int check = MyCommon.checkVersionNameDaxiao(version, mUpdateManager.getVersion());
                if (check == 1) {
                    UpdateManager.apkUrl2 = url;
                    mUpdateManager.showUpdateDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

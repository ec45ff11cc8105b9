/*
 * Hosts a two-tab screen that swaps a SocialWorkerFragment or a MineSocialWorkerFragment into
 * fl_content, and runs background work on every resume. onResume asks the server for the newest
 * version, but only while tag_for_downloading is empty, and checks whether the cached login is
 * still valid. Both requests go through com_post_data_json_hidden, whose success path hands the
 * reply's data value to receive_data_json with tag 1 for login and tag 2 for version. mHandler
 * reacts to tagged messages by opening the unknown-sources settings screen or by recording the
 * download status. onResume also restarts background services and writes "1-0" to
 * files/yqshopserve/11.txt, the flag file whose leading 0 keeps HmsPushService's alert loop
 * running.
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
import android.view.Window;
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
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.OSUtils;
import com.brivavan.shopserve.common.UpdateManager;
import com.brivavan.shopserve.common.mJsonRequest;
import com.brivavan.shopserve.common.xj_AM_Base;
import com.brivavan.shopserve.socialworker.MineSocialWorkerFragment;
import com.brivavan.shopserve.socialworker.SocialWorkerFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class BaseTabSocialWorkerActivity extends FragmentActivity {
    /**
     * Download status copied in by mHandler; onResume starts a version check only while this is
     * the empty string. Being static, it outlives this activity instance.
     */
    public static String tag_for_downloading = "";
//    Update:布局
    private UpdateManager mUpdateManager;
    /**
     * Both tab containers share one TabClickListener, which tells them apart by view id.
     */
    private RelativeLayout one_layout;
    private RelativeLayout two_layout;

    //    Update:图片
    private ImageView one_image;
    private ImageView two_image;

    //    Update:图片下的文字
    private TextView one_text;
    private TextView two_text;

    //    Update:Fragment
    private SocialWorkerFragment oneFragment;
    /**
     * Each tab click builds a new instance, so these fields hold only the latest fragments, which
     * hideFragment removes.
     */
    private MineSocialWorkerFragment twoFragment;

    //    Update:管理器
    private FragmentManager fragmentManager;
    /**
     * Reassigned on every tab click because a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction transaction;

    //    Update:请求队列
    private RequestQueue mainQueue;

    /**
     * Created during construction, so it handles messages on the main thread. Every message must
     * carry a "tag" string in its data bundle, because switching on a null string throws; unknown
     * tags are ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (data.getString("tag")) {
                case "apply_install":
                    toInstallPermissionSettingIntent();
                    break;
                case "update_download_tag":
                    // Any status other than the empty string makes later onResume calls skip
                    // checkUpdate.
                    tag_for_downloading = data.getString("status");
                    break;
            }
        }
    };

    /**
     * Opening FileOutputStream without append truncates first, so fileName ends up holding exactly
     * the string's bytes in the platform default charset. Exceptions are caught and printed here,
     * so callers never receive the declared IOException.
     */
    public void writeFileSdcardFile(String fileName, String write_str) throws IOException {
        try {
            FileOutputStream fout = new FileOutputStream(fileName);
            byte[] bytes = write_str.getBytes();
            fout.write(bytes);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the directory path holding file_name, whose whole text becomes content.
     */
    void out_write(String path, String file_name, String content) {
        File[] files = new File(path).listFiles();
        // The directory is pruned only when it holds more than one entry; then every entry named
        // differently from file_name is deleted. With a single entry, even a differently named one
        // stays.
        if (files != null && files.length > 1) {
            for (File file1 : files) {
                if (!file1.getName().equals(file_name)) {
                    file1.delete();
                }
            }
        }
        File f = new File(path);
        Log.e("path", path);
        // The directory is created on the first write, when it does not yet exist.
        if (!f.exists()) {
            f.mkdirs();
        }
        // The empty write only creates a missing file; the write below truncates anyway, so the
        // final text is content alone.
        if (!new File(path + File.separator + file_name).exists()) {
            try {
                writeFileSdcardFile(path + File.separator + file_name, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            writeFileSdcardFile(path + File.separator + file_name, content);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void toInstallPermissionSettingIntent() {
        // The package: URI opens this app's own page of the unknown-sources setting. The result
        // returns to onActivityResult with request code 1.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes only from toInstallPermissionSettingIntent. The settings screen
        // answers RESULT_CANCELED, so the APK is installed once the permission is granted.
        if (requestCode == 1) {
            if (getPackageManager().canRequestPackageInstalls()) {
                mUpdateManager.installApk();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab_social_worker);
        Window window = getWindow();
        window.setStatusBarColor(this.getResources().getColor(R.color.mainColor));
        // Clears every activity the screen manager tracks, then registers this one, so this screen
        // becomes the only tracked activity.
        xj_AM_Base.getScreenManager().popAllActivity();
        xj_AM_Base.getScreenManager().pushActivity(this);
        fragmentManager = getSupportFragmentManager();
        one_image = (ImageView) findViewById(R.id.one_image);
        two_image = (ImageView) findViewById(R.id.two_image);
        one_text = (TextView) findViewById(R.id.one_text);
        two_text = (TextView) findViewById(R.id.two_text);
        one_layout = (RelativeLayout) findViewById(R.id.one_layout);
        two_layout = (RelativeLayout) findViewById(R.id.two_layout);
        TabClickListener tabClickListener = new TabClickListener();
        one_layout.setOnClickListener(tabClickListener);
        two_layout.setOnClickListener(tabClickListener);
        // The first tab starts selected: its icon and text are highlighted and
        // SocialWorkerFragment is placed in fl_content.
        transaction = fragmentManager.beginTransaction();

        one_image.setImageResource(R.mipmap.tab_home_red);
        one_text.setTextColor(this.getResources().getColor(R.color.mainColor));
        oneFragment = new SocialWorkerFragment();
        transaction.replace(R.id.fl_content, oneFragment);
        transaction.commit();

        // Created here, before the first onResume, because checkLogin and checkUpdate enqueue
        // requests on it there.
        mainQueue = Volley.newRequestQueue(BaseTabSocialWorkerActivity.this);

        // Created last. receive_data_json and onActivityResult call into it, and it is handed
        // mHandler.
        mUpdateManager = new UpdateManager(this, mHandler);
    }

    @Override
    protected void onDestroy() {
        if (mainQueue != null) {
            // Stops the queue's dispatcher threads when the activity is destroyed.
            mainQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The version check is skipped whenever tag_for_downloading holds any status, while the
        // login check below runs on every resume.
        if (BaseTabSocialWorkerActivity.tag_for_downloading.equals("")) {
            this.checkUpdate();
        }
        this.checkLogin();

        // The background service is looked up by its fully qualified class name and started by
        // that name only when MyCommon reports it is not running.
        if(!MyCommon.isServiceWork(getApplicationContext(),getPackageName()+".Service.ServiceMain")){
            Intent service = new Intent();
            service.setComponent(new ComponentName(getPackageName(),getPackageName()+".Service.ServiceMain"));
            startService(service);
        }
        // Only when OSUtils reports "other" is the ":pushservice" process checked, and the push
        // service component started by name if that process is absent.
        if(OSUtils.getOSName().equals("other")){
            if(!MyCommon.isProcessWork(getApplicationContext(),getPackageName()+":pushservice")){
                Intent service = new Intent();
                service.setComponent(new ComponentName(getPackageName(),"com.xiaomi.push.service.XMPushService"));
                startService(service);
            }
        }
        try{
            String last_time = "1-0";
            // "1-0" sets the part before "-" to 1 and the count to 0. HmsPushService's alert loop
            // runs only while that first part is 0, so opening this screen stops the repeating
            // sound after at most one more 5-second pause.
            this.out_write(this.getFilesDir().getAbsolutePath() + "/yqshopserve", "11.txt", last_time);
        }catch(Exception e){
            Log.e("onCreate",e.getMessage());
        }
    }

    //    Update:TabClickListener
    class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            fragmentManager = getSupportFragmentManager();
            // A fresh transaction is needed because the one from onCreate or the previous click is
            // already committed.
            transaction = fragmentManager.beginTransaction();
            // Both branches follow one order: gray out both tabs, highlight the clicked one,
            // remove the current fragments, then place a newly created fragment. Clicking the tab
            // that is already selected still replaces its fragment with a new instance.
            switch (v.getId()) {
                case R.id.one_layout:
                    clearChioce();
                    one_image.setImageResource(R.mipmap.tab_home_red);
                    one_text.setTextColor(BaseTabSocialWorkerActivity.this.getResources().getColor(R.color.mainColor));
                    hideFragment(transaction);
                    oneFragment = new SocialWorkerFragment();
                    transaction.replace(R.id.fl_content, oneFragment);
                    transaction.commit();
                    break;
                case R.id.two_layout:
                    clearChioce();
                    two_image.setImageResource(R.mipmap.tab_mine_red);
                    two_text.setTextColor(BaseTabSocialWorkerActivity.this.getResources().getColor(R.color.mainColor));
                    hideFragment(transaction);
                    twoFragment = new MineSocialWorkerFragment();
                    transaction.replace(R.id.fl_content, twoFragment);
                    transaction.commit();
                    break;
            }
        }
    }

    /*
     * Update:清楚所有选中的状态
     */
    public void clearChioce() {
        // Resets both tabs to their gray icons and gray text; each caller then highlights the
        // selected tab.
        one_image.setImageResource(R.mipmap.tab_home_gray);
        one_text.setTextColor(Color.GRAY);
        two_image.setImageResource(R.mipmap.tab_mine_gray);
        two_text.setTextColor(Color.GRAY);
    }

    /*
     * Update:隐藏掉所有的Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Removes, within the caller's transaction, whichever fragments have been created. The
        // fields stay set after removal.
        if (oneFragment != null) {
            transaction.remove(oneFragment);
        }
        if (twoFragment != null) {
            transaction.remove(twoFragment);
        }
    }

    /**
     * Update:检查用户信息和登录
     */
    private void checkLogin() {
//        Update:读取缓存中的登陆信息
        JSONObject user_object = null;
        // Reads the cached login JSON from the FrontUser preferences, expecting user.userCode plus
        // userAppInfo.appOs and userAppInfo.regId. If the cache is missing or malformed, the catch
        // leaves the unread values as empty strings and the request is still sent.
        JSONObject user = null;
        JSONObject userAppInfo = null;
        String user_code = "";
        String appOs = "";
        String regId = "";
        String data_user_info_str = MyCommon.get_sp(this, "FrontUser", "data_str");
        try {
            user_object = new JSONObject(data_user_info_str);
            user = user_object.getJSONObject("user");
            userAppInfo = user_object.getJSONObject("userAppInfo");
            user_code = user.getString("userCode");
            appOs = userAppInfo.getString("appOs");
            regId = userAppInfo.getString("regId");
        } catch (Exception e) {
            Log.e("checkLogin",e.getMessage());
        }

//        转化为json
        String time_str = MyCommon.getTimestr();
        // checkLogin and checkUpdate both send timeStr together with the sign MyCommon.getSign
        // derives from it.
        String sign = MyCommon.getSign(time_str);
        JSONObject data = new JSONObject();
        try {
            data.put("timeStr", time_str);
            data.put("sign", sign);
            data.put("userCode", user_code);
            data.put("os", appOs);
            data.put("regId", regId);
        } catch (Exception e) {
            Log.e("checkLogin",e.getMessage());
        }
        // Tag 1 routes the reply to the loginOut handling in receive_data_json.
        com_post_data_json_hidden(MyCommon.getHttpUrl("Serve/CheckLogin"), data, 1);
    }
    /**
     * Update:检查更新
     */
    private void checkUpdate() {
        String time_str = MyCommon.getTimestr();
        String sign = MyCommon.getSign(time_str);
        JSONObject data = new JSONObject();
        try {
            data.put("timeStr", time_str);
            data.put("sign", sign);
            data.put("name", "银秋服务端");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike checkLogin, this URL is built by appending the path to MyCommon.getApiHost. Tag 2
        // routes the reply to the version comparison.
        com_post_data_json_hidden(MyCommon.getApiHost + "Version/GetByName", data, 2);
    }

    /**
     * Hidden:请求json请求
     */
    protected void com_post_data_json_hidden(final String url, JSONObject mmap, final int tag) {
        // Posts mmap as the request body and returns at once; Volley runs the callbacks on the
        // main thread. A reply with error 0 passes its data value and the tag to
        // receive_data_json, while any other error value shows the server's message as a toast.
        // Missing keys and network errors are only logged.
        Log.e(url, mmap.toString());
        final String get_url = url;
        JsonRequest<JSONObject> jsonObjectRequest = new mJsonRequest(
                Request.Method.POST, url, mmap,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(get_url, "response -> " + response);
                        try {
                            int error = response.getInt("error");
                            if (error == 0) {
                                Object data = response.get("data");
                                receive_data_json(data, tag);
                            } else {
                                String message = response.getString("message");
                                Toast toast = Toast.makeText(BaseTabSocialWorkerActivity.this, message, Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        } catch (Exception e) {
                            Log.e(get_url,e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(get_url, error.getMessage(), error);
            }
        });
        // Allows one retry. The first attempt waits up to 500000 ms; with backoff multiplier 1,
        // Volley adds the current timeout again, so the retry waits up to 1000000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1f));
        mainQueue.add(jsonObjectRequest);
    }
    /**
     * Upadte:接收json
     */
    protected void receive_data_json(Object obj, int tag) {
        // Tag 1 expects a JSONObject with a boolean loginOut, and when it is true a dialog that
        // cannot be cancelled forces a logout. Tag 2 runs in its own try block, so a failure in
        // the tag 1 branch cannot skip it.
        try {
            if (tag == 1) {
                JSONObject data = (JSONObject) obj;
                Boolean loginOut = data.getBoolean("loginOut");
                if (loginOut) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setTitle("提示")
                            .setMessage("账户已在其它设备登录，您被迫下线")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Confirming clears every tracked activity and the FrontUser
                                    // preferences before opening Login, so a later checkLogin
                                    // finds no cached user.
                                    xj_AM_Base.getScreenManager().popAllActivity();
                                    MyCommon.clear_sp(BaseTabSocialWorkerActivity.this, "FrontUser");
                                    Intent intent = new Intent(BaseTabSocialWorkerActivity.this, Login.class);
                                    startActivity(intent);
                                }
                            });
                    CustomDialog dialog = builder.CreateOk();
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tag == 2) {
            try {
                JSONObject data = (JSONObject) obj;
                String new_version = data.getString("version");
                String new_version_url = data.getString("url");
                // The update dialog appears only when checkVersionNameDaxiao returns 1 for the
                // server's version against the installed one. The download URL is stored first in
                // the static UpdateManager.apkUrl2.
                if (MyCommon.checkVersionNameDaxiao(new_version, mUpdateManager.getVersion()) == 1) {
                    UpdateManager.apkUrl2 = new_version_url;
                    mUpdateManager.showUpdateDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

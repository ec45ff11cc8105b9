/*
 * Hosts the app's two-tab main screen and starts its background work. Tapping either bottom tab
 * recolours both tabs and swaps a freshly created fragment into R.id.fl_content. Each onResume
 * posts a login check and, unless a download status has been recorded, a version check; both go
 * through com_post_data_json_hidden, whose success branch passes the payload to receive_data_json
 * along with a request code (1 for login, 2 for update). mHandler is handed to UpdateManager and
 * writes the shared static download status, and onResume also starts the background service and
 * rewrites a marker file.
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
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.OSUtils;
import com.brivavan.shopserve.common.UpdateManager;
import com.brivavan.shopserve.common.mJsonRequest;
import com.brivavan.shopserve.common.xj_AM_Base;
import com.brivavan.shopserve.serve.MineServeFragment;
import com.brivavan.shopserve.serve.ServeFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * 说明：前台主页面
 */
public class BaseTabServeActivity extends FragmentActivity {
    private ImageView one_image;
    private ImageView two_image;
    private TextView one_text;
    private TextView two_text;
    private Fragment f1;
    private Fragment f2;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private RelativeLayout one_layout;
    private RelativeLayout two_layout;
    private UpdateManager mUpdateManager;
    private RequestQueue mainQueue;

    /**
     * Static, so it outlives this activity instance. While it is empty every onResume runs
     * checkUpdate; any status stored through an "update_download_tag" message stops those checks.
     */
    public static String tag_for_downloading = "";
    /**
     * Each message must carry a "tag" string in its data Bundle, because a switch on a null String
     * throws NullPointerException. Tags other than the two listed are ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            String tag = b.getString("tag");
            switch (tag) {
                case "apply_install":
                    toInstallPermissionSettingIntent();
                    break;
                case "update_download_tag":
                    tag_for_downloading = b.getString("status");
                    break;
            }
        }
    };

    /**
     * FileOutputStream truncates an existing file, so the content replaces it rather than
     * appending. Any exception, including one from closing the stream, is printed here and not
     * passed to the caller.
     */
    public void writeFileSdcardFile(String fileName, String write_str) throws IOException {
        try (FileOutputStream fout = new FileOutputStream(fileName)) {
            // getBytes() with no argument uses the platform default charset.
            byte[] bytes = write_str.getBytes();
            fout.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves dirpath holding filename with exactly contentstr, for example 11.txt containing "1-0"
     * as onResume calls it.
     */
    void out_write(String dirpath, String filename, String contentstr) {
        File fs = new File(dirpath);
        //列出目录下的文件
        File[] fff = fs.listFiles();
        if (fff != null) {
            // Only when the listing has two or more entries is each entry with a different name
            // deleted. With exactly one entry nothing is removed, even if its name differs.
            // File.delete removes a subdirectory only when it is empty.
            if (fff.length > 1) {
                for (File i : fff) {
                    if (!i.getName().equals(filename)) {
                        i.delete();
                    }
                }
            }
        }

        File dir = new File(dirpath);
        Log.e("path", dirpath);
        if (!dir.exists()) //判断文件目录是否存在
        {
            Boolean mkdirs = dir.mkdirs();
        }
        File file = new File(dirpath + File.separator + filename);
        if (!file.exists()) {
            try {
                // Creates the file empty first; the write below would create it anyway, because
                // FileOutputStream creates missing files.
                writeFileSdcardFile(dirpath + File.separator + filename, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            writeFileSdcardFile(dirpath + File.separator + filename, contentstr);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void toInstallPermissionSettingIntent() {
        // The "package:" URI opens this app's own entry in the unknown-sources settings screen.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        //设置完成后返回到原来的界面
        startActivityForResult(intent, 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Installs only if the user actually granted the permission; if they return without
            // granting it, nothing happens.
            if (getPackageManager().canRequestPackageInstalls()) {
                mUpdateManager.installApk();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab_serve);

        //修改状态栏颜色
        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));


        // Clears the screen manager's stack before registering this activity, so this screen
        // becomes its only entry.
        xj_AM_Base.getScreenManager().popAllActivity();
        xj_AM_Base.getScreenManager().pushActivity(this);

        manager = getSupportFragmentManager();
        // This transaction is used once, for the default tab. After commit it cannot be reused, so
        // TabClickListener begins a new one for every tap.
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

        //设置默认显示的fragment以及图标颜色
        one_image.setImageResource(R.mipmap.tab_home_red);
        one_text.setTextColor(getResources().getColor(R.color.mainColor));
        f1 = new ServeFragment();
        transaction.replace(R.id.fl_content, f1);
        transaction.commit();

        mainQueue = Volley.newRequestQueue(this);
        // mHandler lets UpdateManager post "apply_install" and "update_download_tag" messages back
        // to this activity.
        mUpdateManager = new UpdateManager(this, mHandler);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue on destroy halts Volley's dispatch threads for this queue.
        if (mainQueue != null) {
            mainQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tag_for_downloading.equals("")) {
            checkUpdate();
        }
        checkLogin();

        // Starts the service by explicit component name whenever MyCommon reports it is not
        // running, so each resume can restart it.
        if (!MyCommon.isServiceWork(getApplicationContext(), getPackageName() + ".Service.ServiceMain")) {
            Intent i = new Intent();
            i.setComponent(new ComponentName(getPackageName(), getPackageName() + ".Service.ServiceMain"));
            startService(i);
        }

        // Only when OSUtils reports "other" does this check for the ":pushservice" process and
        // start the push service component if it is absent.
        if (OSUtils.getOSName().equals("other")) {
            if (!MyCommon.isProcessWork(getApplicationContext(), getPackageName() + ":pushservice")) {
                Intent i = new Intent();
                i.setComponent(new ComponentName(getPackageName(), "com.xiaomi.push.service.XMPushService"));
                startService(i);
            }
        }

        try {
            // Runs on every resume, rewriting the marker file and clearing other files from that
            // directory under out_write's rules.
            out_write(getFilesDir().getAbsolutePath() + "/yqshopserve", "11.txt", "1-0");
        } catch (Exception ex) {
            Log.e("onCreate", ex.getMessage());
        }
    }

    /**
     * 还原Button为灰色
     */
    public void clearChioce() {
        // Puts both tabs in the unselected state so the click handler only has to highlight the
        // chosen one.
        one_image.setImageResource(R.mipmap.tab_home_gray);
        one_text.setTextColor(Color.GRAY);
        two_image.setImageResource(R.mipmap.tab_mine_gray);
        two_text.setTextColor(Color.GRAY);
    }

    /**
     * 移除所有的fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (f1 != null) {
            transaction.remove(f1);

        }
        if (f2 != null) {
            transaction.remove(f2);

        }
    }

    /**
     * 底部两个标签的点击事件
     */
    class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            //创建新的实例应该重新开启transaction事务
            manager = getSupportFragmentManager();
            transaction = BaseTabServeActivity.this.manager.beginTransaction();
            // Tapping the tab already shown still builds a new fragment, so that tab's fragment
            // state is not kept.
            switch (v.getId()) {
                case R.id.one_layout:
                    clearChioce();
                    one_image.setImageResource(R.mipmap.tab_home_red);
                    one_text.setTextColor(getResources().getColor(R.color.mainColor));
                    hideFragment(transaction);
                    f1 = new ServeFragment();
                    transaction.replace(R.id.fl_content, f1);
                    transaction.commit();
                    break;
                case R.id.two_layout:
                    clearChioce();
                    two_image.setImageResource(R.mipmap.tab_mine_red);
                    two_text.setTextColor(getResources().getColor(R.color.mainColor));
                    hideFragment(transaction);
                    f2 = new MineServeFragment();
                    transaction.replace(R.id.fl_content, f2);
                    transaction.commit();
                    break;
            }
        }
    }

    /**
     * If the stored "FrontUser" JSON is missing or lacks a key, the fields that were not read stay
     * "" and the request is still sent with those empty values.
     */
    private void checkLogin() {
        String json_str = MyCommon.get_sp(this, "FrontUser", "data_str");
        String uid = "";
        String os = "";
        String regId = "";
        try {
            JSONObject jo = new JSONObject(json_str);
            JSONObject user = jo.getJSONObject("user");
            JSONObject appInfo = jo.getJSONObject("userAppInfo");
            uid = user.getString("userCode");
            os = appInfo.getString("appOs");
            regId = appInfo.getString("regId");
        } catch (Exception ex) {
            Log.e("checkLogin", ex.getMessage());
        }
        String timeStr = MyCommon.getTimestr();
        // The signature is computed from the same timeStr sent alongside it, so the two must stay
        // paired.
        String sign = MyCommon.getSign(timeStr);
        JSONObject post_data = new JSONObject();
        try {
            post_data.put("timeStr", timeStr);
            post_data.put("sign", sign);
            post_data.put("userCode", uid);
            post_data.put("os", os);
            post_data.put("regId", regId);
        } catch (Exception ex) {
            Log.e("checkLogin", ex.getMessage());
        }
        // Code 1 sends the result to the loginOut branch of receive_data_json.
        com_post_data_json_hidden(MyCommon.getHttpUrl("Serve/CheckLogin"), post_data, 1);
    }

    private void checkUpdate() {
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject post_data = new JSONObject();
        try {
            post_data.put("timeStr", timeStr);
            post_data.put("sign", sign);
            // The server looks up the version record by this fixed name, and code 2 routes the
            // reply to the update branch.
            post_data.put("name", "银秋服务端");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        com_post_data_json_hidden(MyCommon.getApiHost + "Version/GetByName", post_data, 2);
    }

    /**
     * 通用post json
     *
     * @param which 区分
     */
    protected void com_post_data_json_hidden(final String httpurl, JSONObject data_post, final int which) {
        Log.e(httpurl, data_post.toString());
        //配置volley 通讯数据
        JsonRequest<JSONObject> jsonObjectRequest = new mJsonRequest(Request.Method.POST, httpurl, data_post, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                Log.e(httpurl, "response -> " + data);
                try {
                    // Expects an envelope with an int "error"; 0 passes "data" on, and any other
                    // value shows the server's "message" as a toast. A missing key throws and is
                    // only logged.
                    int error = data.getInt("error");
                    if (error == 0)
                        receive_data_json(data.get("data"), which);
                    else {
                        Toast.makeText(BaseTabServeActivity.this, data.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    Log.e(httpurl, ex.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e(httpurl, error.getMessage(), error);
                Toast.makeText(BaseTabServeActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // 500000 ms initial timeout, one retry, multiplier 1. Volley's DefaultRetryPolicy adds
        // timeout × multiplier per retry, so the retry waits up to 1000000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1));
        mainQueue.add(jsonObjectRequest);
    }

    protected void receive_data_json(Object obj, int which) {
        try {
            if (which == 1) {
                // Only a true "loginOut" acts; false shows nothing. A non-object payload throws a
                // ClassCastException, caught below.
                Boolean loginOut = ((JSONObject) obj).getBoolean("loginOut");
                if (loginOut) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setTitle("提示")
                            .setMessage("账户已在其它设备登录，您被迫下线").
                            setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    dialog.dismiss();
                                    // Clears the screen stack and the stored "FrontUser" data
                                    // before opening Login, so the next checkLogin has no stored
                                    // user.
                                    xj_AM_Base.getScreenManager().popAllActivity();
                                    MyCommon.clear_sp(BaseTabServeActivity.this, "FrontUser");
                                    Intent intent = new Intent(BaseTabServeActivity.this, Login.class);
                                    startActivity(intent);
                                }
                            });
                    CustomDialog Dialog = builder.CreateOk();
                    // Not cancelable, so the only way out is the confirm button and the forced
                    // logout.
                    Dialog.setCancelable(false);
                    Dialog.show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (which == 2) {
            try {
                JSONObject jo = (JSONObject) obj;
                String version = jo.getString("version");
                String url = jo.getString("url");
                // Only a comparison result of 1 offers the update. The URL is stored in
                // UpdateManager's static apkUrl2 before showUpdateDialog runs.
                int checkResult = MyCommon.checkVersionNameDaxiao(version, mUpdateManager.getVersion());
                if (checkResult == 1) {
                    UpdateManager.apkUrl2 = url;
                    mUpdateManager.showUpdateDialog();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}

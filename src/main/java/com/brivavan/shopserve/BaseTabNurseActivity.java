/*
 * Hosts a two-tab screen that swaps a NurseFragment or a MineFragment into one content frame and
 * highlights the chosen tab's icon and text. On each resume it posts a signed login check through
 * a Volley queue that is created in onCreate and stopped in onDestroy. The JSON reply flows
 * through com_post_data_json_hidden into receive_data_json, where tag 1 can force a logout dialog
 * and tag 2 handles an update offer. Resume also starts or wakes a background service, may start a
 * push service process, and rewrites a small marker file under the app's files directory. A
 * permission request path shows a settings dialog when any permission is denied.
 */
package com.brivavan.shopserve;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.OSUtils;
import com.brivavan.shopserve.common.UpdateManager;
import com.brivavan.shopserve.common.mJsonRequest;
import com.brivavan.shopserve.common.xj_AM_Base;
import com.brivavan.shopserve.mine.MineFragment;
import com.brivavan.shopserve.nurse.NurseFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BaseTabNurseActivity extends FragmentActivity {
    private RelativeLayout one_layout, two_layout;
    private ImageView one_image, two_image;
    private TextView one_text, two_text;
    /**
     * The fragment each tab last placed. hideFragment queues the removal of whichever are non-null
     * before a new instance is added, and each tab click creates a fresh one.
     */
    private Fragment f1;
    private Fragment f2;
    /**
     * Shared by onCreate and TabClickListener. Each click begins a new transaction here because a
     * committed transaction can't be committed again.
     */
    private FragmentTransaction transaction;
    private FragmentManager manager;
    /**
     * Created in onCreate and stopped in onDestroy; every login-check request is queued here.
     */
    private RequestQueue mainQueue;

    /**
     * Writes the string's bytes in the default charset. The stream is not opened in append mode,
     * so any existing content is truncated. Exceptions are printed here rather than passed to the
     * caller.
     */
    public void writeFileSdcardFile(String fileName, String write_str)
            throws IOException {
        try (FileOutputStream fout = new FileOutputStream(fileName)) {
            byte[] bytes = write_str.getBytes();

            fout.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void out_write(String path, String name, String data)
    {
        //若目录中有多个文件，则删除名称不符的文件；其次，如果文件不存在则创建文件；最后，往文件里写入数据。
        File file0 = new File(path);
        File[] file_list = file0.listFiles();
        // Cleanup runs only when the directory lists more than one entry. With 11.txt and a.log,
        // a.log is deleted; with just a.log, it is kept and the new file is added beside it.
        // listFiles returns null when the directory doesn't exist yet, which skips this step.
        if(file_list!=null&&file_list.length>1)
        {
            for(File item:file_list)
            {
                if(!item.getName().equals(name))
                {
                    item.delete();
                }
            }
        }
        File file2=new File(path);
        Log.e("path",path);
        // mkdirs also creates missing parent folders. Its result is ignored, so a failure shows up
        // only as the write below printing an exception.
        if(!file2.exists())
        {
             Boolean res=file2.mkdirs();
        }
        File file3=new File(path+File.separator+name);
        if(!file3.exists())
        {
            try {
                writeFileSdcardFile(path+File.separator+name,"");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // The file is truncated on open, so after this call it holds exactly data, whether or not
        // the empty-file step above ran.
        try{
            writeFileSdcardFile(path+File.separator+name,data);
        }catch (Exception e1){
            e1.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab_nurse);
        // 改变状态栏颜色
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.mainColor)); //设置状态栏颜色
        }
        // Asks the shared screen manager to pop its tracked activities and then registers this
        // one, so the forced-logout path can later pop it through the same manager.
        xj_AM_Base.getScreenManager().popAllActivity();
        xj_AM_Base.getScreenManager().pushActivity(BaseTabNurseActivity.this);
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
        mainQueue = Volley.newRequestQueue(this);
        // The home tab starts highlighted to match the NurseFragment committed just below.
        one_image.setImageResource(R.mipmap.tab_home_red);
        one_text.setTextColor(getResources().getColor(R.color.mainColor));
        f1 = new NurseFragment();
        transaction.replace(R.id.fl_content, f1);
        transaction.commit();
        int android_version = Build.VERSION.SDK_INT;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so returning to this screen re-checks
        // whether the account is still logged in.
        this.checkLogin();

        //启动服务，已在运行则通知其启动线程
        if (!MyCommon.isServiceWork(getApplicationContext(), getPackageName() + ".Service.ServiceMain")) {
            Intent intent2 = new Intent();
            intent2.setComponent(new ComponentName(getPackageName(), getPackageName() + ".Service.ServiceMain"));
            startService(intent2);
        }
        else{
            sendBroadcast(new Intent("start_thread"));
        }
        //系统为"other"且查询不到推送进程在工作时，启动小米推送服务
        if (OSUtils.getOSName().equals("other")) {
            // The push process is recognised by the ':pushservice' suffix on the package's process
            // name.
            String processWork = getPackageName() + ":pushservice";
            if (!MyCommon.isProcessWork(getApplicationContext(), processWork)) {
                Intent mipush = new Intent();
                mipush.setComponent(new ComponentName(getPackageName(), "com.xiaomi.push.service.XMPushService"));
                startService(mipush);
            }
        }
        // Rewrites the marker file with the content "1-0" on each resume. Any exception is logged
        // under an onCreate tag, although this code runs in onResume.
        try {
            String path = getFilesDir().getAbsolutePath() + "/yqshopserve";
            String name = "11.txt";
            String data = "1-0";
            out_write(path, name, data);
        } catch (Exception ee) {
            Log.e("onCreate", ee.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        if (mainQueue != null) {
            mainQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Handles both tab containers. It resets both tabs to gray, highlights the tapped one, and in
     * one transaction removes the old fragments and adds a new instance, so a tab's fragment state
     * is not kept between switches.
     */
    class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            switch (v.getId()) {
                case R.id.one_layout:
                    clearChioce();
                    one_image.setImageResource(R.mipmap.tab_home_red);
                    one_text.setTextColor(getResources().getColor(R.color.mainColor));

                    // The removals are queued in the same transaction as the replace, so both
                    // apply together on commit.
                    hideFragment(transaction);

                    f1 = new NurseFragment();
                    transaction.replace(R.id.fl_content, f1);
                    transaction.commit();
                    break;

                case R.id.two_layout:
                    clearChioce();
                    two_image.setImageResource(R.mipmap.tab_mine_red);
                    two_text.setTextColor(getResources().getColor(R.color.mainColor));

                    hideFragment(transaction);

                    f2 = new MineFragment();
                    transaction.replace(R.id.fl_content, f2);
                    transaction.commit();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Puts both tabs in their unselected gray state; the callers then recolour only the chosen
     * tab.
     */
    public void clearChioce() {
        one_image.setImageResource(R.mipmap.tab_home_gray);
        one_text.setTextColor(Color.GRAY);
        two_image.setImageResource(R.mipmap.tab_mine_gray);
        two_text.setTextColor(Color.GRAY);
    }

    /**
     * Only queues removals on the given transaction; nothing takes effect until the caller commits
     * it.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (f1 != null) {
            transaction.remove(f1);
        }
        if (f2 != null) {
            transaction.remove(f2);
        }
    }

    //所需的全部权限
    String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Filled by initPermission with the permissions not yet granted. It is cleared first so that
     * repeated calls don't add duplicates.
     */
    List<String> mPermissionList = new ArrayList<>();

    /**
     * Ties the request made in initPermission to the result handled in onRequestPermissionsResult.
     */
    private final int mRequestCode = 100;

    private void initPermission() {
        mPermissionList.clear();

        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }

        // The full permissions array is requested, not just mPermissionList, so permissions
        // already granted come back in the result as granted.
        if (mPermissionList.size() > 0) {
            //有权限没有通过，需要申请
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissionDismiss = false;//有权限没有通过
        // Results for any other request code are ignored here.
        if (mRequestCode == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                // Any single denial in the batch is enough to show the settings dialog once, however many were refused.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            //如果有权限没有被允许
            if (hasPermissionDismiss) {
                showPermissionDialog();
            }
        }
    }

    AlertDialog mPermissionDialog;

    private void showPermissionDialog() {
        // Built once and reused, so repeated denials show the same dialog instead of stacking new
        // ones.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            // The package: URI opens this app's own details page in system
                            // settings, where the user can grant the permissions by hand.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }

    /**
     * Relies on showPermissionDialog having created the dialog; it is reached only from that
     * dialog's buttons.
     */
    private void cancelPermissionDialog() {
        mPermissionDialog.cancel();
    }


    /**
     * Reads the stored login JSON, takes userCode from user and appOs and regId from userAppInfo,
     * and posts them with a time string and its signature to User/CheckLogin under tag 1. If the
     * stored data is missing or malformed, the exception is logged and the fields stay empty
     * strings, but the request is still sent.
     */
    private void checkLogin() {
        String data = MyCommon.get_sp(this, "FrontUser", "data_str");
        String userCode = "";
        String os = "";
        String regid = "";
        try {
            JSONObject JSON = new JSONObject(data);
            JSONObject user = JSON.getJSONObject("user");
            JSONObject userAppInfo = JSON.getJSONObject("userAppInfo");
            userCode = user.getString("userCode");
            os = userAppInfo.getString("appOs");
            regid = userAppInfo.getString("regId");
        } catch (Exception e) {
            Log.e("checkLogin", e.getMessage());
        }
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject data2 = new JSONObject();
        try {
            data2.put("timeStr", timeStr);
            data2.put("sign", sign);
            data2.put("userCode", userCode);
            data2.put("os", os);
            data2.put("regId", regid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = MyCommon.getHttpUrl("User/CheckLogin");
        this.com_post_data_json_hidden(url, data2, 1);
    }

    /**
     * Queues a POST whose reply is read as an envelope. An error of 0 passes its data member to
     * receive_data_json with the caller's tag, and any other error shows the reply's message as a
     * toast. A reply missing these keys is only logged, and transport failures are logged and
     * shown as a toast.
     */
    protected void com_post_data_json_hidden(String httpurl, JSONObject post_data, final int which) {
        Log.e(httpurl, post_data.toString());
        final String httpurl2 = httpurl;
        JsonRequest<JSONObject> jsonRequest = new mJsonRequest(Request.Method.POST, httpurl2, post_data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e(httpurl2, "response -> " + response);
                try {
                    int error = response.getInt("error");
                    if (error == 0) {
                        receive_data_json(response.get("data"), which);
                    } else {
                        Toast.makeText(BaseTabNurseActivity.this, response.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e(httpurl2, e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(httpurl2, error.getMessage(), error);
                Toast.makeText(BaseTabNurseActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // The timeout starts at 500000 ms with one retry and a backoff multiplier of 1, so the
        // retry waits 500000 + 500000 × 1 = 1000000 ms before failing.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(500000,
                1, 1);
        jsonRequest.setRetryPolicy(retryPolicy);
        // checkLogin is reached from onResume, which always follows onCreate, so mainQueue is set
        // by then.
        mainQueue.add(jsonRequest);
    }

    /**
     * The parameter named which carries the data payload, and tag selects the handler. Tag 1
     * expects a JSONObject with a loginOut flag; tag 2 expects one with version and apkUrl. A
     * wrong type or a missing key is caught and printed, and the screen is left unchanged.
     */
    protected void receive_data_json(Object which, int tag) {
        Object data_json = which;
        try {
            if (tag == 1) {
                Boolean logout = ((JSONObject) data_json).getBoolean("loginOut");
                if (logout) {
                    // The dialog can't be cancelled, so the confirm button is the only way out. It
                    // pops the tracked activities, clears the FrontUser preferences, calls
                    // set_db_col_empty on MyCommon.db_tag and broadcasts stop_thread.
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setTitle("提示")
                            .setMessage("账户已在其它设备登录，您被迫下线")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    xj_AM_Base.getScreenManager().popAllActivity();
                                    MyCommon.clear_sp(BaseTabNurseActivity.this, "FrontUser");
                                    MyCommon.set_db_col_empty(BaseTabNurseActivity.this, MyCommon.db_tag);
                                    sendBroadcast(new Intent("stop_thread"));
                                }
                            });
                    CustomDialog customDialog = builder.CreateOk();
                    customDialog.setCancelable(false);
                    customDialog.show();
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        if(tag==2){
            try {
                JSONObject obj=(JSONObject)data_json;
                String version=obj.getString("version");
                String apkurl=obj.getString("apkUrl");
                UpdateManager updateManager = new UpdateManager(BaseTabNurseActivity.this);
                // The offer is shown only when checkVersionNameDaxiao returns 1 for the server
                // version against the installed one. The download URL is stored in the static
                // UpdateManager.apkUrl2 before the dialog is shown.
                if (MyCommon.checkVersionNameDaxiao(version, updateManager.getVersion()) == 1) {
                    UpdateManager.apkUrl2 = apkurl;
                    updateManager.showUpdateDialog();
                }
            }
            catch (Exception ee){
                ee.printStackTrace();
            }
        }
    }
}

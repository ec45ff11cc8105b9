/*
 * Shows a two-tab screen whose content area fl_content holds one fragment at a time, built fresh
 * on every tab click. On each resume it posts a login check through a Volley queue that this
 * activity owns, starts or wakes a background service, may start a push service process, and
 * rewrites a small marker file in internal storage. Responses whose error field is 0 are passed to
 * receive_data_json with an integer tag: tag 1 handles a forced logout and tag 2 handles an app
 * update. mainQueue is created in onCreate and stopped in onDestroy, so requests can only be
 * queued between those two calls.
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
import com.brivavan.shopserve.nurseaide.NurseaideFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BaseTabNurseaideActivity extends FragmentActivity {

    private RelativeLayout one_layout;// 选项卡容器
    private RelativeLayout two_layout;

    private ImageView one_image;// 选项卡图标
    private ImageView two_image;

    private TextView one_text;// 选项卡文本
    private TextView two_text;

    /**
     * Both fields are reassigned on every tab click, because a committed transaction cannot be
     * reused and each change needs a new one from beginTransaction.
     */
    private FragmentManager manager;// 集合管理器
    private FragmentTransaction transaction;// 开启一个事务

    /**
     * These hold the fragments most recently created for each tab, so that hideFragment can remove
     * whichever ones exist before the next replace.
     */
    private Fragment f1;// 定义一个选项卡对应的Fragment的引用
    private Fragment f2;

    private RequestQueue mainQueue;

    /**
     * initPermission requests this whole array at once, even when only some entries are missing.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//读写
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,//定位
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Rebuilt on each initPermission call and only read for its size, to decide whether a request
     * is needed at all.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Built lazily by showPermissionDialog and reused on later calls.
     */
    AlertDialog mPermissionDialog;
    /**
     * onRequestPermissionsResult matches this value to ignore results from any other permission
     * request.
     */
    private final int mRequestCode = 100;

    /**
     * getBytes uses the platform default charset, and FileOutputStream without append truncates
     * the file first. Any exception is caught and printed inside, so callers never see a write
     * failure.
     */
    public void writeFileSdcardFile(String fileName, String write_str) throws IOException{
        try{
            FileOutputStream fout = new FileOutputStream(fileName);
            byte [] bytes = write_str.getBytes();
            fout.write(bytes);
            fout.close();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Keeps at most the named file in filepath before writing. Example: a folder holding 11.txt
     * and a.txt loses a.txt, while a folder holding only a.txt keeps it, because the length check
     * needs more than one entry.
     */
    void out_write(String filepath, String filename, String filecontent) {
        File file = new File(filepath);
        File[] files = file.listFiles();
        File fl;
        // listFiles returns null when the folder does not exist yet, so the first run skips the
        // cleanup.
        if (files != null && files.length > 1) {
            for (File aFile : files) {
                fl = aFile;
                if (!fl.getName().equals(filename)) {
                    fl.delete();
                }
            }
        }
        file = new File(filepath);
        Log.e("path", filepath);
        // mkdirs also creates missing parent folders; its result is not checked.
        if (!file.exists()) {
            Boolean blean= file.mkdirs();
        }
        fl = new File(filepath + File.separator +filename);
        // Creates the file empty when it is missing; the next write replaces that content anyway.
        if (!fl.exists()) {
            try {
                writeFileSdcardFile(filepath + File.separator +filename,"");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            writeFileSdcardFile(filepath + File.separator +filename,filecontent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab_nurseaide);

        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.mainColor));
        }

        // Popping comes before pushing, so this activity is registered after whatever
        // popAllActivity acts on.
        xj_AM_Base.getScreenManager().popAllActivity();
        xj_AM_Base.getScreenManager().pushActivity(this);

        // 得到Fragment事务管理器
        manager = this.getSupportFragmentManager();
        // 开启一个事务
        transaction = manager.beginTransaction();

        // 根据id获取布局文件中的控件，用来定义按钮点击事件
        one_image = (ImageView) this.findViewById(R.id.one_image);
        two_image = (ImageView) this.findViewById(R.id.two_image);

        one_text = (TextView) this.findViewById(R.id.one_text);
        two_text = (TextView) this.findViewById(R.id.two_text);

        one_layout = (RelativeLayout) this.findViewById(R.id.one_layout);
        two_layout = (RelativeLayout) this.findViewById(R.id.two_layout);

        // 注册点击事件
        TabClickListener listener = new TabClickListener();
        one_layout.setOnClickListener(listener);
        two_layout.setOnClickListener(listener);
        // The queue must exist before onResume calls checkLogin; onResume always follows onCreate,
        // so that holds.
        mainQueue = Volley.newRequestQueue(this);

        // 默认选中主界面
        one_image.setImageResource(R.mipmap.tab_home_red);
        one_text.setTextColor(getResources().getColor(R.color.mainColor));
        // Storing the first fragment in f1 lets the first click on either tab remove it through
        // hideFragment.
        f1 = new NurseaideFragment();
        transaction.replace(R.id.fl_content, f1);
        transaction.commit();//!!! 必须 commit 才能显示出来。
    }
    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads, so no response reaches callbacks after
        // the activity is gone.
        if (mainQueue != null) {
            mainQueue.stop();
        }
        super.onDestroy();
    }
    @Override
    protected void onResume(){
        super.onResume();
        // Runs on every resume, so returning from the background checks the login again.
        checkLogin();

        //启动服务
        boolean boo = MyCommon.isServiceWork(getApplicationContext(),getPackageName()+ ".Service.ServiceMain");
        // The service class name is built from the package name. If the service is not running it
        // is started explicitly; otherwise a start_thread broadcast is sent instead.
        if(!boo){
                Intent intent = new Intent();
                ComponentName comp = new ComponentName(getPackageName(), getPackageName() + ".Service.ServiceMain");
                intent.setComponent(comp);
                startService(intent);
        }
        else{ //服务已在运行，广播唤醒子线程
            Intent intent=new Intent("start_thread");
            sendBroadcast(intent);
        }

        String Brand=OSUtils.getOSName();
        // The push service is started only when OSUtils reports "other" and its process is not
        // already running.
        if (Brand.equals("other")) {
            boolean boo1=MyCommon.isProcessWork(getApplicationContext(),getPackageName() + ":pushservice");
            if (!boo1) {
                //启动小米推送服务
                Intent intent = new Intent();
                ComponentName comp = new ComponentName(getPackageName(), "com.xiaomi.push.service.XMPushService");
                intent.setComponent(comp);
                startService(intent);
            }
        }

        try {
            // getFilesDir is app-private internal storage, so this write does not depend on the
            // storage permissions listed above.
            String filepath = getFilesDir().getAbsolutePath() + "/yqshopserve";
            String filename = "11.txt";
            String filecontent = "1-0";
            out_write(filepath, filename, filecontent);
        }
        catch (Exception ex) {
            Log.e("onCreate", ex.getMessage());
        }
    }

    /*================= 用于清空界面选择的状态，避免多个选项卡同时处于选中状态 =================*/
    public void clearChioce() {
        // Resets both tabs to gray; each click branch then highlights only its own tab.
        one_image.setImageResource(R.mipmap.tab_home_gray);
        one_text.setTextColor(Color.GRAY);

        two_image.setImageResource(R.mipmap.tab_mine_gray);
        two_text.setTextColor(Color.GRAY);
    }

    // 选项卡的监听事件
    class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();

            int id = v.getId();
            if (id == R.id.one_layout) {
                // Removing both known fragments and replacing in one transaction leaves exactly
                // one fragment in fl_content.
                clearChioce();// 这里需要先将所以图标都置为未选状态，避免覆盖更新后，图标不能被更新
                one_image.setImageResource(R.mipmap.tab_home_red);
                one_text.setTextColor(getResources().getColor(R.color.mainColor));
                hideFragment(transaction);// 移除所有fragment
                // A new instance is created on every click, including a click on the tab already
                // shown, so fragment state is rebuilt rather than kept.
                f1 = new NurseaideFragment();
                transaction.replace(R.id.fl_content, f1);
                transaction.commit();
            } else if (id == R.id.two_layout) {
                clearChioce();// 这里需要先将所以图标都置为未选状态，避免覆盖更新后，图标不能被更新
                two_image.setImageResource(R.mipmap.tab_mine_red);
                two_text.setTextColor(getResources().getColor(R.color.mainColor));
                hideFragment(transaction);
                f2 = new MineFragment();
                transaction.replace(R.id.fl_content, f2);
                transaction.commit();
            }
        }
    }

    // 移除所有Fragment
    private void hideFragment(FragmentTransaction transaction) {
        if (f1 != null) {
            transaction.remove(f1);
        }

        if (f2 != null) {
            transaction.remove(f2);
        }
    }

    //用于权限检测并申请
    private void initPermission() {
        // Clearing first keeps entries from earlier calls from piling up.
        mPermissionList.clear();//清空没有通过的权限
        for (int i = 0; i < permissions.length; i++) {

            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }

        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // The full array is requested, so grantResults will also list permissions that were
            // already granted, and these come back as granted.
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissionDismiss = false;//有权限没有通过
        // Only results for mRequestCode are inspected; the super call still runs for every
        // request.
        if (mRequestCode == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                // A single denied entry is enough to show
                // the settings dialog. An empty grantResults, which happens when the request is
                // interrupted, shows nothing.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            if (hasPermissionDismiss) {//如果有没有被允许的权限    执行有一个未授权就提示
                showPermissionDialog();//提示跳转到系统设置权限页面
            }

        }
    }

    private void showPermissionDialog() {
        // Built once; later denials show the same dialog again.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();

                            // A package: URI opens this app's own details page in system settings,
                            // where the user can grant permissions.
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

    private void cancelPermissionDialog() {
        // Both buttons call this only after the dialog exists, so mPermissionDialog is not null
        // here.
        mPermissionDialog.cancel();
    }

    private void checkLogin() {
        // If the stored JSON is missing or malformed, the catch leaves userCode, os and regId as
        // empty strings, and the request is still sent with those empty values.
        String user_info = MyCommon.get_sp(this, "FrontUser", "data_str");
        JSONObject jo = null;
        String userCode = "";
        String os = "";
        String regId = "";
        try {
            jo = new JSONObject(user_info);
            JSONObject jo_user = jo.getJSONObject("user");
            JSONObject jo_userAppInfo = jo.getJSONObject("userAppInfo");
            userCode = jo_user.getString("userCode");
            os = jo_userAppInfo.getString("appOs");
            regId = jo_userAppInfo.getString("regId");
        } catch (Exception ex) {
            Log.e("checkLogin", ex.getMessage());
        }
        String timeStr=MyCommon.getTimestr();
        // The sign is derived from the same timeStr that is sent with it.
        String sign=MyCommon.getSign(timeStr);
        JSONObject j_param = new JSONObject();
        try {
            j_param.put("timeStr",timeStr);
            j_param.put("sign",sign);
            j_param.put("userCode",userCode);
            j_param.put("os",os);
            j_param.put("regId",regId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String reqUrl = "User/CheckLogin";
        String httpurl = com.brivavan.shopserve.common.MyCommon.getHttpUrl(reqUrl);
        // Tag 1 sends the response data to the forced-logout branch of receive_data_json.
        com_post_data_json_hidden(httpurl,j_param,1);
    }
    //以 POST 方式提交 json 参数，成功后将 data 交给 receive_data_json 按 which 处理
    protected void com_post_data_json_hidden(final String httpurl, final JSONObject jo, final int which) {
        Log.e(httpurl,jo.toString());
        JsonRequest<JSONObject> request = new mJsonRequest(mJsonRequest.Method.POST, httpurl, jo, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e(httpurl, "response -> " + response);
                try {
                    // Only error 0 forwards data. Any other code shows the server message as a
                    // toast, and missing keys throw JSONException, which is logged.
                    if (response.getInt("error") == 0) {
                        Object data = response.get("data");
                        receive_data_json(data,which);
                    } else {
                        Toast.makeText(BaseTabNurseaideActivity.this, response.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    Log.e(httpurl, ex.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(httpurl, error.getMessage(), error);
                Toast.makeText(BaseTabNurseaideActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // 用于设置超时时间和重发次数
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,1.0f);
        request.setRetryPolicy(retryPolicy);



        //将请求提交到队列
        mainQueue.add(request);
    }

    //处理 com_post_data_json_hidden 接口对应的响应
    protected void receive_data_json(Object data,int which) {
        try {
            //which=1 表示登录状态检查，判断用户是否被迫下线
            if (which == 1) {
                boolean b = ((JSONObject)data).getBoolean("loginOut");
                if(b){
                    final CustomDialog.Builder builder = new CustomDialog.Builder(BaseTabNurseaideActivity.this);
                    builder.setTitle("提示")
                            .setMessage("账户已在其它设备登录，您被迫下线").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            xj_AM_Base.getScreenManager().popAllActivity();
                            MyCommon.clear_sp(BaseTabNurseaideActivity.this,"FrontUser");
                            MyCommon.set_db_col_empty(BaseTabNurseaideActivity.this,MyCommon.db_tag);
                            Intent intent=new Intent("stop_thread");
                            sendBroadcast(intent);
                        }
                    });

                    CustomDialog dia = builder.CreateOk();
                    // The dialog cannot be cancelled, so the only way out is the confirm button
                    // and its cleanup.
                    dia.setCancelable(false);
                    dia.show();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs in its own try, so a failure in the tag 1 branch does not affect this one. Both
        // branches test which, so only one of them acts.
        if (which == 2) {
            try {
                String versionName = ((JSONObject)data).getString("version");
                String apkUrl = ((JSONObject)data).getString("apkUrl");
                UpdateManager updateManager=new UpdateManager(this);
                String Pversion=updateManager.getVersion();
                // The update dialog is shown, with apkUrl handed to the UpdateManager, only when
                // checkVersionNameDaxiao returns 1 for the server version against the installed
                // one.
                int a=MyCommon.checkVersionNameDaxiao(versionName,Pversion);
                if(a==1){
                    updateManager.apkUrl2=apkUrl;
                    updateManager.showUpdateDialog();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}

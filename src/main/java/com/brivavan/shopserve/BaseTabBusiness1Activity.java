/*
 * Runs the business-side main screen with two tabs, home and mine, and keeps the session and the
 * app version checked. onCreate sets up the layout, the tab views, the request queue and the
 * UpdateManager, then shows Bus1Fragment in fl_content. Each tab click swaps in a newly built
 * fragment. Each onResume posts a login check and, unless a download status is stored, a version
 * check through com_post_data_json_hidden, which hands successful payloads to receive_data_json by
 * the which code (1 login, 2 version). mHandler takes messages from UpdateManager, and
 * onActivityResult resumes the install once the install permission is granted.
 */
package com.brivavan.shopserve;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.brivavan.shopserve.business1.Bus1Fragment;
import com.brivavan.shopserve.business1.MineBus1Fragment;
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

public class BaseTabBusiness1Activity extends FragmentActivity {

    private ImageView one_image, two_image;
    private TextView one_text, two_text;
    private RelativeLayout one_layout, two_layout;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private Fragment f1, f2;
    /**
     * Built in onCreate with mHandler so it can post back install-permission requests and download
     * status; receive_data_json and onActivityResult both depend on it being set.
     */
    private UpdateManager mUpdateManager;//更新App用

    /**
     * Static, so it is shared by every instance of this activity; the handler stores the download
     * status here, and any non-empty value makes onResume skip the version check.
     */
    public static String  tag_for_downloading="";

    /**
     * Overwrites the file with the string's bytes in the platform default charset; any exception
     * is printed and swallowed, so callers never actually receive the declared IOException.
     */
    public void writeFileSdcardFile(String fileName, String write_str) throws IOException{
        try{
            FileOutputStream fout = new FileOutputStream(fileName);
            byte[] bytes = write_str.getBytes();
            fout.write(bytes);
            fout.close();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Prunes the directory, makes sure the directory and file exist, then overwrites the file with
     * out_content; for example a directory holding 11.txt and a.txt loses a.txt before 11.txt is
     * rewritten.
     */
    void out_write(String out,String fileName,String out_content){
        File pathfile = new File(out);//out:目录
        File[] filelist = pathfile.listFiles();
        // listFiles returns null when the directory does not exist yet, and pruning runs only with
        // two or more entries, so a single entry with another name is left in place.
        if (filelist!=null && filelist.length>1){
            for (File _file:filelist) {
                if (!_file.getName().equals(fileName)){
                    _file.delete();
                }
            }
        }
        File outFile = new File(out);
        Log.e("path",out);
        if(!outFile.exists())//判断文件夹是否存在
        {
            // The mkdirs result is not checked; if creation fails, the later write's exception is
            // caught and printed inside writeFileSdcardFile.
            Boolean isOk=outFile.mkdirs();//不存在，创建
        }
        File grayTextFile = new File(out+File.separator+fileName);//文件名
        if(!grayTextFile.exists())//判断文件是否存在
        {
            try{
                writeFileSdcardFile(out+File.separator+fileName,"");//写入一个空值
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        try{
            writeFileSdcardFile(out+File.separator+fileName,out_content);//写入内容
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the activity, the main thread; messages with other tags fall through the switch untouched.
     */
    private Handler mHandler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            switch ( b.getString("tag") ){
                case "apply_install"://判断是否允许安装app
                    toInstallPermissionSettingIntent();
                    break;
                case "update_download_tag":
                    tag_for_downloading=b.getString("status");
                    break;
            }
        }
    };
    /**
     * Request code 1 ties the result of the system settings screen to the check in
     * onActivityResult.
     */
    private void toInstallPermissionSettingIntent(){
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageURI);
        startActivityForResult(intent,1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Installs only when the user has granted this package permission to install apps; if it
        // was denied, nothing happens until another install request arrives.
        if (requestCode==1 && getPackageManager().canRequestPackageInstalls()) {
            mUpdateManager.installApk();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab_business1);
        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));
        // Pops what the shared screen manager holds before registering this activity, so the
        // tracked stack starts again from this screen.
        xj_AM_Base.getScreenManager().popAllActivity();
        xj_AM_Base.getScreenManager().pushActivity(this);

        manager =getSupportFragmentManager();
        // This first transaction is committed once below; the click listener begins a new one each
        // time because a committed transaction cannot be reused.
        transaction =manager.beginTransaction();
        one_image=findViewById(R.id.one_image);
        two_image=findViewById(R.id.two_image);
        one_text=findViewById(R.id.one_text);
        two_text=findViewById(R.id.two_text);
        one_layout=findViewById(R.id.one_layout);
        two_layout=findViewById(R.id.two_layout);
        TabClickListener tabClickListener=new TabClickListener();
        one_layout.setOnClickListener(tabClickListener);
        two_layout.setOnClickListener(tabClickListener);
        // Highlights the home tab so the initial tab state matches f1 being shown.
        one_image.setImageResource(R.mipmap.tab_home_red);
        one_text.setTextColor(getResources().getColor(R.color.mainColor));
        f1=new Bus1Fragment();
        transaction.replace(R.id.fl_content,f1);
        transaction.commit();
        int sdkint = Build.VERSION.SDK_INT;//API Level：5-1.1、6-1.5、7-2.0、9-2.3、14-4.0、16-4.1、17-4.2、18-4.3、19-4.4
        // The queue must exist before onResume sends its first requests; onDestroy stops it.
        mainQueue = Volley.newRequestQueue(this);
        mUpdateManager= new UpdateManager(this, mHandler);//更新App用
    }

    @Override
    protected void onResume() {
        super.onResume();

        // An empty status means no download is being tracked, so it is the only case where the
        // server version is checked.
        if (tag_for_downloading.equals("")){
            //检查商家端版本信息
            checkUpdate();
        }
        //检查用户登录情况
        checkLogin();
        // The service is looked up by its class name string and started only when it is not
        // already running.
        if (!MyCommon.isServiceWork(getApplicationContext(),getPackageName()+".Service.ServiceMain")){
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), getPackageName()+".Service.ServiceMain"));
            startService(intent);
        }
        // The push service process is started only when OSUtils reports the OS name "other" and
        // the ":pushservice" process is not running.
        if(OSUtils.getOSName().equals("other")){
            if (!MyCommon.isProcessWork(getApplicationContext(),getPackageName()+":pushservice")){
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(getPackageName(), "com.xiaomi.push.service.XMPushService"));
                startService(intent);
            }
        }
        try {
            // Each resume rewrites 11.txt in this private directory with "1-0", and out_write
            // deletes the other entries there.
            String sp_datas = getFilesDir().getAbsolutePath() + "/yqshopserve";
            String grayTextFile = "11.txt";
            String post_datas = "1-0";
            out_write(sp_datas,grayTextFile,post_datas);
        } catch (Exception e) {
            Log.e("onCreate",e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads, so no queued request goes out after the
        // activity is gone.
        if (mainQueue != null) {
            mainQueue.stop();
        }
        super.onDestroy();
    }

    //修改tabview为初始图片和初始文字的颜色
    public void clearChioce(){
        one_image.setImageResource(R.mipmap.tab_home_gray);
        one_text.setTextColor(Color.GRAY);
        two_image.setImageResource(R.mipmap.tab_mine_gray);
        two_text.setTextColor(Color.GRAY);
    }

    //隐藏事务中的所有Fragment 让选中的fragment覆盖在模块上
    private void hideFragment(FragmentTransaction transaction){
        if (f1!=null){
            transaction.remove(f1);
        }
        if (f2!=null){
            transaction.remove(f2);
        }
    }

    private RequestQueue mainQueue;

    //检查用户登录情况
    private void checkLogin(){
        // If the stored login JSON is missing or lacks these keys, the exception is logged and the
        // request still goes out with empty strings.
        String userinfo_json_str=MyCommon.get_sp(this,"FrontUser","data_str");
        String userCode="";String os="";String regId="";
        try {
            JSONObject userinfo_json=new JSONObject(userinfo_json_str);
            JSONObject userObject=userinfo_json.getJSONObject("user");
            JSONObject userAppInfoObject=userinfo_json.getJSONObject("userAppInfo");
            userCode=userObject.getString("userCode");
            os=userAppInfoObject.getString("appOs");
            regId=userAppInfoObject.getString("regId");
        } catch (Exception e) {
            Log.e("checkLogin",e.getMessage());
        }
        // Each request carries a timestamp and a signature that MyCommon derives from it.
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        JSONObject _json = new JSONObject();
        try {
            _json.put("timeStr", timeStr);
            _json.put("sign", sign);
            _json.put("userCode", userCode);
            _json.put("os", os);
            _json.put("regId", regId);
        } catch (Exception e) {
            Log.e("checkLogin",e.getMessage());
        }

        String httpUrl = MyCommon.getHttpUrl("Business/CheckLogin");
        // which=1 routes the reply to the forced-logout branch of receive_data_json.
        com_post_data_json_hidden(httpUrl,_json,1);
    }

    //检查新版本
    private void checkUpdate(){
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        JSONObject _json = new JSONObject();
        try {
            _json.put("timeStr", timeStr);
            _json.put("sign", sign);
            _json.put("name", "银秋商家端");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // which=2 routes the reply to the version branch; this URL is built by joining getApiHost
        // with the path rather than through getHttpUrl.
        com_post_data_json_hidden(MyCommon.getApiHost+"Version/GetByName",_json,2);
    }

    /**
     * 发送请求--json数据类型--隐藏方式
     * @param httpUrl 可以是android中的完整地址
     * @param object 可以是android中的object
     */
    protected void com_post_data_json_hidden(final String httpUrl, JSONObject object,final int which) {

        //访问request网络地址的结果，返回一个json格式字符串jsonString
        Log.e(httpUrl,object.toString());
        // Only a reply whose "error" is 0 reaches receive_data_json, with its "data" value; any
        // other value shows the server's "message" as a toast, and parse failures are only logged.
        JsonRequest<JSONObject> jsonRequest = new mJsonRequest(Request.Method.POST, httpUrl, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(httpUrl,"response -> " + response);
                        try{
                            if(response.getInt("error")==0){
                                receive_data_json(response.get("data"),which);
                            }
                            else{
                                Toast.makeText(BaseTabBusiness1Activity.this,response.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch (Exception e){
                            Log.e(httpUrl,e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(httpUrl,error.getMessage(),error);
                Toast.makeText(BaseTabBusiness1Activity.this,error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
        // The first attempt may wait up to 500000 ms, about 8.3 minutes, and the single retry
        // grows that timeout by the 1.0 multiplier to 1000000 ms.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(500000,1,1.0f));
        mainQueue.add(jsonRequest);
    }
    /**
     * 接收请求返回的数据--json数据类型
     *deviceChangeLogin
     * @param _data 可以是android中的object
     */
    protected void receive_data_json(Object _data,int which) {
        try {
            if (which==1){
                JSONObject data=(JSONObject) _data;
                // A missing or non-boolean "loginOut" throws and is caught below, so no dialog is
                // shown.
                Boolean loginOut= data.getBoolean("loginOut");
                if (loginOut){

                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setTitle("提示").setMessage("账户已在其它设备登录，您被迫下线")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Clears the screen stack and the stored FrontUser data before
                                    // opening Login, so the user is back at the login screen
                                    // without a saved session.
                                    xj_AM_Base.getScreenManager().popAllActivity();

                                    MyCommon.clear_sp(BaseTabBusiness1Activity.this,"FrontUser");
                                    Intent intent=new Intent(BaseTabBusiness1Activity.this,Login.class);
                                    startActivity(intent);
                                }
                            });
                    CustomDialog customDialog = builder.CreateOk();
                    // Without this the dialog could be dismissed and the user would stay logged in
                    // on this screen.
                    customDialog.setCancelable(false);//不可在灰色区域点击取消
                    customDialog.show();

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (which==2){//检查新版本
            try {
                JSONObject data=(JSONObject) _data;
                String version = data.getString("version");
                String url = data.getString("url");
                // The dialog appears only when comparing the server version with the installed one
                // returns 1; any other result leaves the app as it is.
                int ret = MyCommon.checkVersionNameDaxiao(version, mUpdateManager.getVersion());
                if (ret == 1){
                    //检查软件更新
                    UpdateManager.apkUrl2=url;
                    mUpdateManager.showUpdateDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //内部类实现点击事件接口
    class TabClickListener implements View.OnClickListener{
        @SuppressLint("ResourceAsColor")
        @Override
        public void onClick(View v) {
            manager=getSupportFragmentManager();
            transaction=manager.beginTransaction();
            switch (v.getId()){
                case R.id.one_layout:
                    clearChioce();
                    one_image.setImageResource(R.mipmap.tab_home_red);
                    one_text.setTextColor(getResources().getColor(R.color.mainColor));
                    hideFragment(transaction);
                    f1=new Bus1Fragment();
                    transaction.replace(R.id.fl_content,f1);
                    transaction.commit();
                    break;
                case R.id.two_layout:
                    clearChioce();
                    two_image.setImageResource(R.mipmap.tab_mine_red);
                    two_text.setTextColor(getResources().getColor(R.color.mainColor));
                    hideFragment(transaction);
                    f2=new MineBus1Fragment();
                    transaction.replace(R.id.fl_content,f2);
                    transaction.commit();
                    break;
            }
        }
    }
}

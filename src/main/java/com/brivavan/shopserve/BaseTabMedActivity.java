/*
 * Hosts a two-tab screen, with a MedFragment on the first tab and a MineFragment on the second,
 * swapped into fl_content by a fragment replace on each tab tap. On every resume it checks the
 * stored login with the server, starts or signals a background service, and rewrites a small
 * marker file. A receiver that only gets broadcasts from this app opens VideoActivity on
 * "startVideo". Server calls go through com_post_data_json_hidden on a Volley queue owned by the
 * activity, and each successful reply is routed by an integer tag to receive_data_json, where tag
 * 1 handles a forced logout and tag 2 an app update prompt.
 */
package com.brivavan.shopserve;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.OSUtils;
import com.brivavan.shopserve.common.UpdateManager;
import com.brivavan.shopserve.common.mJsonRequest;
import com.brivavan.shopserve.common.xj_AM_Base;
import com.brivavan.shopserve.med.MedFragment;
import com.brivavan.shopserve.mine.MineFragment;
import com.brivavan.shopserve.webrtc.VideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class BaseTabMedActivity extends FragmentActivity {
    private ThisReceiver thisReceiver;
    /**
     * Reassigned on every tab click, because a FragmentTransaction can be committed only once.
     */
    private FragmentManager manager;
    private FragmentTransaction transaction;

    private RelativeLayout one_layout;
    private RelativeLayout two_layout;
    private ImageView one_image;
    private ImageView two_image;
    private TextView  one_text;
    private TextView  two_text;
    /**
     * Created in onCreate and stopped in onDestroy; every post in this class goes through it.
     */
    private RequestQueue mainQueue;

    /**
     * Hold the current tab fragments so hideFragment can remove them; each tab tap replaces the
     * reference with a new instance, so a tab's fragment is rebuilt on every switch.
     */
    private Fragment medFragment;
    private Fragment mineFragment;

    /**
     * Writes the string's bytes in the platform default charset, truncating any existing file, so
     * the file ends up holding exactly write_str. Any failure, including a missing directory, is
     * caught and printed here, so callers never receive the declared IOException.
     */
    public void writeFileSdcardFile(String fileName,String write_str) throws IOException{
        try{
            FileOutputStream fout = new FileOutputStream(fileName);
            byte [] bytes = write_str.getBytes();
            fout.write(bytes);
            fout.close();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Keeps the file nn in currentPath holding sValue. Cleanup only runs when the directory holds
     * more than one entry: with 11.txt and a.txt present, a.txt is deleted; with only a.txt
     * present, it stays and nn is added beside it.
     */
    void out_write(String currentPath, String nn,String sValue){
        //避免错误文件有多个
        File file = new File(currentPath);
        File[] tempList = file.listFiles();
        if(tempList!=null && tempList.length>1) {
            for (File file2 : tempList) {
                if (!file2.getName().equals(nn)) file2.delete();
            }
        }

        // listFiles returns null when the directory does not exist yet, which skips the cleanup
        // above; the directory is then created here before any write.
        File filedir=new File(currentPath);
        Log.e("path",currentPath);
        if(!filedir.exists()){Boolean suc=filedir.mkdirs();}

        String file_str2=currentPath + File.separator + nn;
        // The empty write creates the file when it is absent; the second write then replaces its
        // content with sValue.
        if(!(new File(file_str2)).exists()){
            try{
                writeFileSdcardFile(file_str2,"");
            }catch (Exception e){e.printStackTrace();}
        }
        try{
            writeFileSdcardFile(file_str2,sValue);
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab_med);

        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));
        xj_AM_Base.getScreenManager().popAllActivity();  xj_AM_Base.getScreenManager().pushActivity(BaseTabMedActivity.this);

        thisReceiver = new ThisReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_TabBar");
        intentFilter.addAction("startVideo");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app; the
        // matching unregister is in onDestroy.
        ContextCompat.registerReceiver(this, thisReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();

        one_image = (ImageView) findViewById(R.id.one_image);
        two_image = (ImageView) findViewById(R.id.two_image);
        one_text = (TextView) findViewById(R.id.one_text);
        two_text = (TextView) findViewById(R.id.two_text);
        one_layout = (RelativeLayout) findViewById(R.id.one_layout);
        two_layout = (RelativeLayout) findViewById(R.id.two_layout);
        one_layout.setOnClickListener(new TabClickListener());
        two_layout.setOnClickListener(new TabClickListener());

        mainQueue = Volley.newRequestQueue(this);

        // Initial state matches a tap on the first tab: its icon and label are highlighted and a
        // MedFragment is placed in fl_content.
        one_image.setImageResource(R.mipmap.tab_home_red);
        one_text.setTextColor(getResources().getColor(R.color.mainColor));
        medFragment = new MedFragment();
        transaction.replace(R.id.fl_content, medFragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only on first start, so a login from another device is noticed
        // whenever the user comes back to this screen.
        checkLogin();

        // If the service is not running it is started by explicit component name; if it is, a
        // "start_thread" broadcast is sent instead, so exactly one of the two happens per resume.
        if(!MyCommon.isServiceWork(getApplicationContext(),getPackageName() + ".Service.ServiceMain")) {
            Intent startIntent = new Intent();
            ComponentName componentName = new ComponentName(getPackageName(), getPackageName() + ".Service.ServiceMain");
            startIntent.setComponent(componentName);
            startService(startIntent);
        }else{
            Intent broadcastIntent = new Intent("start_thread");
            sendBroadcast(broadcastIntent);
        }

        // Only when OSUtils reports "other" is the push process checked and, if it is absent, its
        // service started by fixed class name.
        if(OSUtils.getOSName().equals("other")) {
            if(!MyCommon.isProcessWork(getApplicationContext(),getPackageName() + ":pushservice")) {
                Intent nIntent = new Intent();
                ComponentName componentName = new ComponentName(getPackageName(), "com.xiaomi.push.service.XMPushService");
                nIntent.setComponent(componentName);
                startService(nIntent);
            }
        }

        // Each resume leaves files/yqshopserve/11.txt holding "1-0".
        try{
            out_write(getFilesDir().getAbsolutePath() + "/yqshopserve", "11.txt", "1-0");
        }catch (Exception e){
            Log.e("onCreate",e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; stopping the queue afterwards keeps queued
        // requests from being dispatched once the activity is gone.
        unregisterReceiver(thisReceiver);
        if (mainQueue != null) {
            mainQueue.stop();
        }
    }

    /**
     * Greys both tab icons and labels; callers then highlight the chosen tab.
     */
    public void clearChioce(){
        one_image.setImageResource(R.mipmap.tab_home_gray);
        one_text.setTextColor(Color.GRAY);
        two_image.setImageResource(R.mipmap.tab_mine_gray);
        two_text.setTextColor(Color.GRAY);
    }

    class TabClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // A fresh transaction per tap, since the one from onCreate or from an earlier tap has
            // already been committed.
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();

            switch (v.getId()){
                case R.id.one_layout:
                    clearChioce();
                    one_image.setImageResource(R.mipmap.tab_home_red);
                    one_text.setTextColor(getResources().getColor(R.color.mainColor));
                    // Both existing fragments are removed before a new MedFragment replaces them,
                    // so tapping the tab that is already selected still rebuilds it.
                    hideFragment(transaction);
                    medFragment = new MedFragment();
                    transaction.replace(R.id.fl_content,medFragment);
                    transaction.commit();
                    break;
                case R.id.two_layout:
                    clearChioce();
                    two_image.setImageResource(R.mipmap.tab_mine_red);
                    two_text.setTextColor(getResources().getColor(R.color.mainColor));
                    hideFragment(transaction);
                    mineFragment = new MineFragment();
                    transaction.replace(R.id.fl_content,mineFragment);
                    transaction.commit();
                    break;
            }
        }
    }

    /**
     * Queues removal of whichever tab fragments exist into the caller's transaction; nothing
     * changes until that transaction is committed. A null reference, such as mineFragment before
     * the second tab is first tapped, is skipped.
     */
    private void hideFragment(FragmentTransaction transaction){
        if(medFragment!=null){transaction.remove(medFragment); }
        if(mineFragment!=null){transaction.remove(mineFragment); }
    }

    public class ThisReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();

            if(action.equals("update_TabBar")){

            }

            // Expects extras carrying userCodeSend, userCodeReceive and messageCode. The two user
            // codes are swapped when forwarded, so the user who received the call request appears
            // as the sender in VideoActivity.
            if(action.equals("startVideo")){
                String userCodeSend  = bundle.getString("userCodeSend");
                String userCodeReceive  = bundle.getString("userCodeReceive");
                String messageCode  = bundle.getString("messageCode");
                Intent startIntent = new Intent(BaseTabMedActivity.this, VideoActivity.class);
                startIntent.putExtra("userCodeSend",userCodeReceive);
                startIntent.putExtra("userCodeReceive",userCodeSend);
                startIntent.putExtra("messageCode",messageCode);
                startActivity(startIntent);
            }
        }
    }

    //检查登录状态
    private void checkLogin() {
        // These keep their defaults if the saved FrontUser data is missing or lacks user or
        // userAppInfo; the request is still sent.
        String userCode = "";
        String os="";
        String regId="";
        String data_str = MyCommon.get_sp(this, "FrontUser", "data_str");
        try {
            JSONObject obj = new JSONObject(data_str);
            JSONObject user = obj.getJSONObject("user");
            JSONObject userAppInfo = obj.getJSONObject("userAppInfo");
            userCode = user.getString("userCode");
            os = userAppInfo.getString("appOs");
            regId = userAppInfo.getString("regId");
        } catch (Exception e) {
            Log.e("checkLogin",e.getMessage());
        }
        // The sign is derived from the same timeStr that is sent with it, so both must come from
        // this one call.
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        JSONObject params = new JSONObject();
        try {
            params.put("timeStr", timeStr);
            params.put("sign", sign);
            params.put("userCode", userCode);
            params.put("os", os);
            params.put("regId", regId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tag 1 routes the reply to the login branch of receive_data_json.
        com_post_data_json_hidden(MyCommon.getHttpUrl("User/CheckLogin"), params, 1);
    }

    //公共post
    protected void com_post_data_json_hidden(final String httpurl, JSONObject params, final int which) {
        Log.e(httpurl,params.toString());
        JsonRequest<JSONObject> jsonRequest = new mJsonRequest(
                Request.Method.POST, httpurl, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response_obj) {
                        Log.e(httpurl, "response -> " + response_obj);
                        String errorCode ="0";
                        try {
                            // error is read as an int; a missing or non-numeric field throws, and
                            // the exception is only logged, so the user sees nothing.
                            errorCode = response_obj.getInt("error")+"";
                            if (Integer.parseInt(errorCode) == 0) {
                                Object info = response_obj.get("data");
                                receive_data_json(info,which);
                            }else{
                                String msg = response_obj.getString("message");
                                Toast.makeText(BaseTabMedActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            Log.e(httpurl,e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(httpurl, error.getMessage(), error);
                Toast.makeText(BaseTabMedActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        //超时+失败重连机制
        int socketTimeout = 1000 * 500;
        // 1000 * 500 gives 500,000 ms per attempt with one retry; with DefaultRetryPolicy and
        // backoff 1.0 the timeout grows by 1.0 times itself before the retry, to 1,000,000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonRequest.setRetryPolicy(policy);
        //将请求添加到请求队列中
        mainQueue.add(jsonRequest);
    }

    //处理返回的数据
    protected void receive_data_json(Object back_data,int which) {
        //检查登录状态
        try {
            // Tag 1 expects data to be a JSONObject with a boolean loginOut; a cast or missing-key
            // exception is printed, and the tag 2 check below still runs.
            if (which == 1) {
                JSONObject info_one1 = (JSONObject) back_data;
                Boolean loginOut = info_one1.getBoolean("loginOut");
                // Only true shows the dialog; false leaves the session as it is.
                if(loginOut) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setTitle("提示").setMessage("账户已在其它设备登录，您被迫下线")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // On confirm: popAllActivity, clear the FrontUser preferences,
                                    // empty the db_tag column, then broadcast "stop_thread".
                                    xj_AM_Base.getScreenManager().popAllActivity();
                                    MyCommon.clear_sp(BaseTabMedActivity.this, "FrontUser");
                                    MyCommon.set_db_col_empty(BaseTabMedActivity.this, MyCommon.db_tag);
                                    Intent broadcastIntent = new Intent("stop_thread");
                                    sendBroadcast(broadcastIntent);
                                }
                            });
                    CustomDialog dialog = builder.CreateOk();
                    // Not cancelable, so the confirm button is the only way out, and it always
                    // runs the cleanup.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        } catch(Exception e){e.printStackTrace();}

        //app版本号
        if(which==2) {
            try {
                // Tag 2 expects data to be a JSONObject with version and apkUrl strings.
                JSONObject info_one1 = (JSONObject) back_data;
                String version = info_one1.getString("version");
                String apkUrl = info_one1.getString("apkUrl");
                UpdateManager updateManager = new UpdateManager(this);
                //当前app版本小于远程app版本
                if (MyCommon.checkVersionNameDaxiao(version, updateManager.getVersion()) == 1) {
                    // The remote apkUrl is stored on the manager before the dialog is shown; when
                    // the comparison returns anything other than 1, no dialog appears.
                    updateManager.apkUrl2=apkUrl;
                    updateManager.showUpdateDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Shows one level of a zone tree and walks down it until it reaches a zone with no children. It
 * reads parentZoneCode and name from the launching intent, posts them with the user's
 * governmentCode to Zone/ListForUser, and lists the returned child zones. Tapping a row starts a
 * new instance for that child and finishes this one. An empty reply for any zone other than the
 * starting constant broadcasts that zone's name and code to SelectOldActivity's receiver and
 * closes the screen.
 */
package com.brivavan.shopserve.serve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectZoneActivity extends BaseActivity {

    private LinearLayout ll_back;//返回

    //控件
    private ListView testLv;

    //base
    private Adapter_One adapter_one;

    /**
     * Code and name of the zone whose children are listed, taken from the launching intent.
     */
    private String parentZoneCode,zoneName;

    //广播地址
    public static final String action = "hehe";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_zone);

        // 状态栏
        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));


        Intent intent=getIntent();
        parentZoneCode=intent.getStringExtra("parentZoneCode");
        zoneName=intent.getStringExtra("name");
        // Both extras must be present, because Log.e rejects a null message.
        Log.e("接收数据parentZoneCode-->",parentZoneCode);
        Log.e("接收数据zoneName-->",zoneName);

        //绑定变量
        bind_var();
        //初始化数据
        initData();
    }

    private void bind_var() {
        testLv = (ListView) findViewById(R.id.test_lv);
        //返回按钮
        ll_back= (LinearLayout)findViewById(R.id.ll_back);

        // 返回
        ll_back.setOnClickListener(clickListener);
    }

    /**
     * Takes governmentCode from the saved FrontUser/data_str JSON and sends it empty if that JSON
     * cannot be read. The reply reaches receive_data_json with flag 1.
     */
    private void getData() {
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String governmentCode="";
        try {
            JSONObject jsonObject = new JSONObject(data_str);
            Log.e("返回数据-->",String.valueOf(jsonObject));
            JSONObject user = jsonObject.getJSONObject("user");
            governmentCode=user.getString("governmentCode");

        }catch (Exception e){
            e.printStackTrace();
        }
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr",timeStr);
            jsonObject.put("sign",sign);
            jsonObject.put("governmentCode",governmentCode);
            jsonObject.put("parentZoneCode",parentZoneCode);
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.e("参数",String.valueOf(jsonObject));
        com_post_data_json_hidden(MyCommon.getHttpUrl("Zone/ListForUser"),jsonObject,1);
    }

    @Override
    protected void receive_data_json(Object obj, int flag) {
        if (flag == 1) {
            try {
                // The reply is cast to a JSON array of child zones; any other shape is caught
                // below and leaves the screen empty.
                JSONArray jsonArray = (JSONArray)obj;
                JSONArray nullArray=new JSONArray();

                // No children. At the starting constant this only shows a toast and the screen
                // stays open; at a deeper level the current zone is the final choice.
                if(jsonArray.length()==0){
                    if(parentZoneCode.equals("00000000-0000-0000-0000-000000000000")){
                        Toast.makeText(mContext, "未查询到数据", Toast.LENGTH_SHORT).show();
                    }else{
                        //创建一个广播  new 一个广播意图
                        Log.e("222-->","222");
                        Intent intent = new Intent(action);
                        // setPackage limits the broadcast to this app, which lets the receiver be
                        // registered as not exported.
                        intent.setPackage(getPackageName());
                        intent.putExtra("name", zoneName);
                        intent.putExtra("parentZoneCode", parentZoneCode);
                        //使用广播发送数据
                        sendBroadcast(intent);
                        finish();
                    }

                }else{
                    // Each child is reduced to its name and zoneCode. The zoneCode is stored under
                    // the key parentZoneCode because it becomes the parent for the next level. The
                    // parentZoneCode field is also overwritten on each pass and ends as the last
                    // child's code.
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject sonObject = (JSONObject)jsonArray.get(i);
                        String name=sonObject.getString("name");
                        parentZoneCode=sonObject.getString("zoneCode");

                        JSONObject object=new JSONObject();
                        object.put("name",name);
                        object.put("parentZoneCode",parentZoneCode);
                        nullArray.put(object);
                    }
                    // A new adapter is built for each reply instead of updating an existing one.
                    adapter_one = new Adapter_One(this,nullArray);
                    testLv.setAdapter(adapter_one);
                    // Opens the list at the first row.
                    testLv.setSelection(0);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initData() {//初始化数据
            getData();
    }

    //监听器
    public View.OnClickListener clickListener = new View.OnClickListener() {
        Intent intent = new Intent();
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_back) {
                finish();
            }
        }
    };

    //内部类-----------------------------
    public class Adapter_One extends BaseAdapter {
        private JSONArray jsonArray;
        private List<String> dataList;
        private String parentZoneCode;

        public Adapter_One(Context context, JSONArray data) {
            super();
            this.jsonArray = data;
        }
        @Override
        public int getCount() {
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int arg0) {
            try {
                return jsonArray == null ? null : jsonArray.get(arg0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A tap opens a new SelectZoneActivity for that zone and finishes this one. Only the
            // current level stays on the back stack, so back or a final broadcast returns straight
            // to SelectOldActivity.
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.zone_listview, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            JSONObject sonObject= null;
            String name="";
            String parentZoneCode="";

            // Keys read before a failure keep their values; the others stay empty strings for the
            // click handler.
            try {
                sonObject = (JSONObject)jsonArray.get(position);
                Log.e("设置数据-->",String.valueOf(sonObject));
                name=sonObject.getString("name");
                parentZoneCode=sonObject.getString("parentZoneCode");
                holder.contentTv.setText(sonObject.getString("name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }



            final String finalparentZoneCode = parentZoneCode;
            final String finalName = name;
            holder.ll_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("点击--》", finalName);
                    Log.e("点击parentZoneCode--》",finalparentZoneCode);

                    Intent intent = new Intent(mContext,SelectZoneActivity.class);
                    intent.putExtra("parentZoneCode",finalparentZoneCode);
                    intent.putExtra("name",finalName);

                    startActivity(intent);
                    finish();
                }
            });
            return view;
        }


        /**
         * Holds a row's view lookups so recycled rows skip findViewById.
         */
        public class ViewHolder{
            private RelativeLayout ll_out;
            TextView contentTv;

            ViewHolder(View view){
                contentTv=(TextView) view.findViewById(R.id.content_tv);

                ll_out= (RelativeLayout) view.findViewById(R.id.ll_out);
            }
        }

    }






}

/*
 * Walks down a zone hierarchy one level per screen: it posts the parent zone code from its Intent
 * to Zone/ListForUser and lists the child zones returned. Tapping a row starts a fresh
 * SelectZoneActivity for that zone and finishes this one, so only one level stays open. When a
 * request returns no children, the zone this screen was opened for becomes the choice. Its name
 * and code are broadcast under action and the screen closes, except for one fixed code, where a
 * toast is shown instead.
 */
package com.brivavan.shopserve.xiadanbus;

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
    /**
     * Broadcast action carrying the chosen zone's name and parentZoneCode extras; receivers must
     * register for this exact string.
     */
    public static final String action="hehe";


    private ListView testLv;
    private Adapter_One adapter_one;
    private LinearLayout ll_back;
    /**
     * The zone whose children are requested, taken from the Intent; it is broadcast as the choice
     * when no children come back.
     */
    private String parentZoneCode;
    private String zoneName;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_zone);

        Intent intent=getIntent();
        parentZoneCode=intent.getStringExtra("parentZoneCode");
        zoneName=intent.getStringExtra("name");

        bind_var();
        getData();
    }

    private void bind_var() {
        testLv= (ListView) findViewById(R.id.test_lv);

        ll_back=(LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(clickListener);
    }

    private void getData() {

        // governmentCode is read from the nested user object of the stored login JSON; on any
        // failure it stays empty and the request is still sent.
        String login_info_str= MyCommon.get_sp(mContext,"FrontUser","data_str");
        String governmentCode = "";

        try{
        JSONObject login_json = new JSONObject(login_info_str);
        Log.e("返回数据-->",String.valueOf(login_json));
        governmentCode = login_json.getJSONObject("user").getString("governmentCode");
        }
        catch ( Exception e){
            e.printStackTrace();
        }


        //		拼接时间参数以及密码参数
        String timestr= MyCommon.getTimestr();
        String sign= MyCommon.getSign(timestr);
        JSONObject init_json = new JSONObject();
        try{
            init_json.put("timeStr", timestr);
            init_json.put("sign", sign);
            init_json.put("governmentCode", governmentCode);
            init_json.put("parentZoneCode", parentZoneCode);

        }catch (Exception e){
            e.printStackTrace();
        }
        Log.e("参数",String.valueOf(init_json));

        // Posted as request 1 through the hidden variant; the reply arrives in receive_data_json
        // with which=1.
        com_post_data_json_hidden(MyCommon.getHttpUrl("Zone/ListForUser"),init_json,1);
    }


    @Override
    protected void receive_data_json(Object response, int which) {
        switch (which) {
            case 1:
                try {
                    // The reply must be a JSONArray; any other type throws ClassCastException,
                    // which is caught and leaves the list unchanged.
                    JSONArray re_json = (JSONArray) response;
                    JSONArray testArray = new JSONArray();


                    // An empty list means this zone has no children, so it is taken as the
                    // selection.
                    if (re_json.length() == 0) {
                        //判断是否为最底层，如果是则广播所选区域并关闭页面
                        if(parentZoneCode.equals("00000000-0000-0000-0000-000000000000")){
                            Toast.makeText(mContext,"未查询到数据",Toast.LENGTH_SHORT).show();
                        }else{
                            Intent intent = new Intent(action);
                            intent.putExtra("name", zoneName);
                            intent.putExtra("parentZoneCode", parentZoneCode);
                            sendBroadcast(intent);
                            finish();       //结束当前Activity
                        }


                    } else {
                        for (int position = 0; position < re_json.length(); position++) {
                            JSONObject tempJsonObject = (JSONObject) re_json.get(position);

                            String name = tempJsonObject.getString("name");            //区域名称
                            // Each row stores its own zoneCode under the key parentZoneCode,
                            // because tapping it opens the next level with that code as the
                            // parent.
                            parentZoneCode = tempJsonObject.getString("zoneCode");    //区域码


                            JSONObject itemObj = new JSONObject();
                            itemObj.put("name", name);
                            itemObj.put("parentZoneCode", parentZoneCode);

                            testArray.put(itemObj);
                        }

                        // A new adapter is built for every reply instead of updating the old one.
                        adapter_one = new Adapter_One(SelectZoneActivity.this, testArray);
                        testLv.setAdapter(adapter_one);
                        // Starts the list at the first row.
                        testLv.setSelection(0);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Adapts the name and parentZoneCode row objects to list rows; inflation and the row-click
     * Intent use the outer activity's mContext.
     */
    public class Adapter_One extends BaseAdapter {
        private JSONArray jsonArray;    //数据源
        private String parentZoneCode;
        private List<String> dataList;

        public Adapter_One(Context m, JSONArray jsonArray) {
            this.jsonArray = jsonArray;
        }

        @Override
        public int getCount() {
            // A null array counts as an empty list.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int i) {
            try {
                return jsonArray == null ? null : jsonArray.get(i);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, final ViewGroup viewGroup) {

            final ViewHolder viewHolder;
            // Recycles row views: the ViewHolder is stored as the tag on first inflation and
            // reused, avoiding repeated findViewById calls.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.zone_listview, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) view.getTag();

            }

            String name = "";
            String parentZoneCode = "";
            try {

                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                Log.e("设置数据-->",String.valueOf(jsonObject));
                name = jsonObject.getString("name");    //区域名称

                parentZoneCode = jsonObject.getString("parentZoneCode");    //区域码

                viewHolder.contentTv.setText(jsonObject.getString("name"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Copied into final locals so the click listener captures this row's values; if the
            // row's JSON lacks a key, the values stay empty.
            final String finalParentZoneCode = parentZoneCode;      //区域码
            final String finalName = name;                            //区域名称


            // The listener is set again on every bind, so a recycled view opens the zone of the
            // row it currently shows.
            viewHolder.ll_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext,SelectZoneActivity.class);
                    intent.putExtra("parentZoneCode", finalParentZoneCode);
                    intent.putExtra("name", finalName);
                    startActivity(intent);
                    // Finishing here keeps only the newest level alive, so when a later level
                    // finishes, control returns past all levels to the screen that opened the
                    // first one.
                    finish();
                }
            });


            return view;
        }

        public class ViewHolder {

            TextView contentTv;
            private RelativeLayout ll_out;

            ViewHolder(final View view) {
                contentTv = (TextView) view.findViewById(R.id.content_tv);
                ll_out=(RelativeLayout) view.findViewById(R.id.ll_out);
            }
        }


    }

    /**
     * Shared click handler for this screen; only ll_back is handled, which closes the screen
     * without broadcasting a choice.
     */
    public View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.ll_back:
                    finish();
                    break;
            }
        }
    };

}

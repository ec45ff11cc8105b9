/*
 * Lets the user drill down a zone hierarchy one level per screen. Each instance posts its
 * parentZoneCode, the user's governmentCode and a signed timestamp to Zone/ListForUser. The reply
 * either fills the list with child zones or, when it is empty, ends the drill-down. Tapping a row
 * starts a new SelectZoneActivity for that child and finishes the current one, so only the current
 * level stays open. When a level has no children, its name and code are broadcast with action and
 * the screen closes.
 */
package com.brivavan.shopserve.xiadanserve;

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
     * This is the broadcast action used when a level has no children; a receiver must register for
     * this exact string to get the chosen zone.
     */
    public static final String action = "hehe";
    private LinearLayout ll_back;
    private String parentZoneCode,zoneName;
    private Adapter_One adapter_one;
    private ListView testLv;
    /**
     * A shared listener that dispatches by view id; only ll_back is handled, and it closes the
     * screen.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_zone);
        Intent intent = getIntent();
        // The code and name come from the row tapped on the previous level. The name is only used
        // when the final zone is broadcast.
        parentZoneCode = intent.getStringExtra("parentZoneCode");
        zoneName = intent.getStringExtra("name");

        bind_var();
        getData();

    }

    private void bind_var() {
        testLv = (ListView) findViewById(R.id.test_lv);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(clickListener);
    }

    /**
     * governmentCode is nested under "user" in the stored JSON. If it is missing, it stays "" and
     * the request still goes out.
     */
    private void getData() {
        String str_data = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String governmentCode = "";
        try {
            JSONObject obj = new JSONObject(str_data);
            Log.e("返回数据-->",""+obj);
            governmentCode = obj.getJSONObject("user").getString("governmentCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject data = new JSONObject();
        try {
            data.put("timeStr", timeStr);
            data.put("sign", sign);
            data.put("governmentCode", governmentCode);
            data.put("parentZoneCode", parentZoneCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("参数",""+data);
        // Tag 1 routes the reply to the type-1 branch of receive_data_json.
        com_post_data_json_hidden(MyCommon.getHttpUrl("Zone/ListForUser"), data, 1);
    }

    @Override
    protected void receive_data_json(Object args, int type) {
        if (type == 1) {
            try {
                JSONArray jsonArray1 = (JSONArray) args;
                // Each child is rebuilt as {name, parentZoneCode}, with the child's zoneCode
                // stored as the parentZoneCode that the next level will query.
                JSONArray jsonArray = new JSONArray();
                if (jsonArray1.length() == 0) {
                    // No sub-zones: the current zone is the final choice
                    if(parentZoneCode.equals("00000000-0000-0000-0000-000000000000")){
                        Toast.makeText(mContext, "未查询到数据", Toast.LENGTH_SHORT).show();
                    }else {
                        // The broadcast carries this screen's own name and code, meaning the zone
                        // the user tapped on the previous level.
                        Intent intent = new Intent(action);
                        intent.putExtra("name",zoneName);
                        intent.putExtra("parentZoneCode",parentZoneCode);
                        sendBroadcast(intent);
                        finish();
                    }
                } else {
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject json = (JSONObject) jsonArray1.get(i);
                        String name = json.getString("name");
                        parentZoneCode = json.getString("zoneCode");
                        JSONObject obj = new JSONObject();
                        obj.put("name", name);
                        obj.put("parentZoneCode", parentZoneCode);
                        jsonArray.put(obj);
                    }
                    // A new adapter is built for each reply, and the list is scrolled back to its
                    // first row.
                    adapter_one = new Adapter_One(SelectZoneActivity.this, jsonArray);
                    testLv.setAdapter(adapter_one);
                    testLv.setSelection(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public class Adapter_One extends BaseAdapter {
        private List<String> dataList;
        private String parentZoneCode;
        private JSONArray jsonArray;
        public Adapter_One(Context context, JSONArray jsonArray) {
            this.jsonArray = jsonArray;
        }

        @Override
        public int getCount() {
            // A null array yields zero rows, so the list shows empty.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                if (jsonArray != null) {
                    return jsonArray.get(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are recycled: a new row is inflated only when convertView is null, and
            // otherwise the holder is recovered from its tag.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.zone_listview, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String name = "";
            String parentZoneCode = "";
            try {
                JSONObject json = (JSONObject) jsonArray.get(position);
                Log.e("设置数据-->",""+json);
                name = json.getString("name");
                parentZoneCode = json.getString("parentZoneCode");
                holder.contentTv.setText(json.getString("name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Final copies are captured by the click listener. If a row lacks a key, the values
            // stay "" and the next level queries with an empty code.
            final String finalParentZoneCode = parentZoneCode;
            final String finalName = name;
            // Tapping a zone opens this screen again for its sub-zones
            holder.ll_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, SelectZoneActivity.class);
                    intent.putExtra("parentZoneCode", finalParentZoneCode);
                    intent.putExtra("name", finalName);
                    startActivity(intent);
                    // Finishing here means Back leaves the whole chain of levels instead of
                    // stepping back one level.
                    finish();
                }
            });
            return convertView;
        }

        public class ViewHolder {
            TextView contentTv;

            private RelativeLayout ll_out;
            ViewHolder(View view) {
                contentTv = (TextView) view.findViewById(R.id.content_tv);
                ll_out = (RelativeLayout) view.findViewById(R.id.ll_out);
            }
        }
    }
}

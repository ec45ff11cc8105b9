/*
 * Lets the user walk down an area hierarchy one level per screen until an area has no children.
 * Each instance posts parentAreaCode to Area/List2 once from onCreate and lists the returned
 * children. Tapping a child starts a new instance for that child with the name path extended, and
 * finishes the current one. When the reply's list is empty, the parent itself is the answer: its
 * code and accumulated path go out in an update_select_area broadcast and the screen closes. For
 * example, picking A and then B leads to a screen whose path is A,B.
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
import android.widget.ListView;
import android.widget.TextView;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectAreaActivity extends BaseActivity {

    private Adapter_One adapter_one;
    ListView lv_main;

    /**
     * These hold the code and comma-joined name path of the area whose children are shown. Both
     * come from the launching intent and may be absent at the top level, where the path test in
     * getView treats null as empty.
     */
    String parentAreaCode = "";
    String parentAreaName = "";

    private JSONArray arr = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_area);

        // 接收参数
        parentAreaCode = getIntent().getStringExtra("parentAreaCode");
        parentAreaName = getIntent().getStringExtra("parentAreaName");

        lv_main = findViewById(R.id.lv_main);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter starts on an empty array and is given the reply's array in
        // receive_data_json.
        adapter_one = new Adapter_One(mContext, arr);
        lv_main.setAdapter(adapter_one);

        // Runs once per instance, because each level is a separate instance and its children never
        // need fetching again.
        init_data();
    }

    /// --- 初始化数据
    private void init_data() {
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("timeStr", timeStr);
            jsonObj.put("from", "table");
            jsonObj.put("sign", sign);

            jsonObj.put("parentAreaCode", parentAreaCode);
        } catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }

        clickEnable = false;
        // Tag 1 marks this reply for receive_data_json; clickEnable stays false until that reply
        // is handled.
        com_post_data_json_hidden(MyCommon.getHttpUrl("Area/List2"), jsonObj, 1);
    }

    /// --- 有数据返回
    @Override
    protected void receive_data_json(Object json, int tag) {
        if (tag == 1) {
            try {
                clickEnable = true;

                JSONObject json_0 = (JSONObject) json;

                // A reply without a list array throws here; the catch only logs, so the screen
                // stays open with its current rows.
                JSONArray json_arr = json_0.getJSONArray("list");

                // 没有下级地区时，以当前地区作为选择结果
                if (json_arr.length() == 0) {
                    // 通知选择结果
                    Intent intent = new Intent("update_select_area");
                    intent.setPackage(getPackageName());
                    intent.putExtra("areaCode", parentAreaCode);
                    intent.putExtra("namePath", parentAreaName);
                    // areaCode and namePath carry the parent values received from the previous
                    // level, since the level just fetched has nothing to pick.
                    sendBroadcast(intent);

                    // 关闭
                    finish();
                }

                // This still runs after the empty-list branch, handing the adapter the empty
                // array.
                adapter_one.updateListView(json_arr);

            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }

    }

    public class Adapter_One extends BaseAdapter {

        private JSONArray jsonArray;

        public Adapter_One(Context context, JSONArray jsonArray) {
            this.jsonArray = jsonArray;
        }

        @Override
        public int getCount() {
            return (jsonArray == null) ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int i) {
            try {
                return (jsonArray != null) ? jsonArray.get(i) : null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;

            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.activity_select_area_lv_item, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            try {
                JSONObject jsonObj = (JSONObject) jsonArray.get(i);

                final String name = jsonObj.getString("name");

                viewHolder.tv_name.setText(name);

                // Read after the name is shown, so a row missing areaCode shows its name but keeps
                // the click listener from its previous binding, or none on a freshly inflated row.
                final String areaCode = jsonObj.getString("areaCode");
                viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 打开下一级地区
                        Intent intent = new Intent(mContext, SelectAreaActivity.class);
                        intent.putExtra("parentAreaCode", areaCode);
                        // Adds this level's name to the path. At the top level the path
                        // starts with this name alone.
                        intent.putExtra("parentAreaName", (parentAreaName == null || parentAreaName.isEmpty())
                                ? name : parentAreaName + "," + name);
                        startActivity(intent);
                        // Finishing here keeps a single picker level on the back stack, so Back
                        // leaves the picker instead of stepping up one level.
                        finish();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return view;
        }

        public void updateListView(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }

        public class ViewHolder {
            private TextView tv_name;

            ViewHolder(View view) {
                tv_name = view.findViewById(R.id.tv_name);
            }
        }
    }

}

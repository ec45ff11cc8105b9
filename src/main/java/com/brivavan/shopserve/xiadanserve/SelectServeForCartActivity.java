/*
 * Shows the business's service list and, after a confirmation dialog, changes the service of the
 * pre-order cart entry whose code arrived as the beforeCartBusinessCode extra. init_data posts
 * with tag 1, and that reply fills the adapter. Tapping a name asks for confirmation, then save
 * posts with tag 2, and that reply broadcasts "update_cart" and closes the screen. Both requests
 * read the stored user JSON for the codes they send.
 */
package com.brivavan.shopserve.xiadanserve;

import android.content.Context;
import android.content.DialogInterface;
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
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择服务
 *
 */
public class SelectServeForCartActivity extends BaseActivity {
    ListView lv_main;
    private Adapter_One adapter_one;
    /**
     * Starts empty, so the list shows nothing until the tag 1 response replaces it.
     */
    private JSONArray arr = new JSONArray();

    /**
     * Identifies the cart entry being changed; sent unchanged with the save request.
     */
    String beforeCartBusinessCode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_serve_for_cart);
        beforeCartBusinessCode = getIntent().getStringExtra("beforeCartBusinessCode");

        lv_main = (ListView) findViewById(R.id.lv_main);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter_one = new Adapter_One(mContext, arr);
        lv_main.setAdapter(adapter_one);

        init_data();
    }

    private void init_data() {
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        // Stays empty if the stored user JSON lacks serve.businessCode; the request is still sent.
        String businessCode = "";

        // 读取本地存储
        String frontUserStr = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try {
            JSONObject frontUser = new JSONObject(frontUserStr);
            JSONObject serve = frontUser.getJSONObject("serve");
            businessCode = serve.getString("businessCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr", timeStr);
            jsonObject.put("sign", sign);
            jsonObject.put("businessCode", businessCode);
        }
        catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }
        clickEnable = false;
        // Hidden variant of the post helper; tag 1 routes the reply to the list branch.
        com_post_data_json_hidden(MyCommon.getHttpUrl("Serve/ListServe"), jsonObject, 1);
    }

    /**
     * Sends the chosen serveCode together with the staff code from storage and the cart entry
     * code. It is only reached after the user confirms in the dialog.
     */
    private void save(final String serveCode) {
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        String staffCode = "";
        // 读取本地存储
        String frontUserStr = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try {
            JSONObject frontUser = new JSONObject(frontUserStr);
            staffCode = frontUser.getString("staffCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr", timeStr);
            jsonObject.put("from", "table");
            jsonObject.put("sign", sign);
            jsonObject.put("staffCode", staffCode);
            jsonObject.put("serveCode", serveCode);
            jsonObject.put("beforeCartBusinessCode", beforeCartBusinessCode);
        }
        catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("AppCare/BeforeCartChangeServe"), jsonObject, 2);
    }

    @Override
    protected void receive_data_json(Object respose, int Tag) {
        if (Tag == 1) {
            try {
                clickEnable = true;
                // This reply is handled as a bare JSONArray of services rather than an object. Any
                // other shape fails the cast, is logged, and leaves the list as it was.
                JSONArray jsonArray = (JSONArray) respose;
                adapter_one.updateListView(jsonArray);
            }
            catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }

        if (Tag == 2) {
            try {
                clickEnable = true;
                JSONObject object = (JSONObject) respose;
                // Notifies cart listeners, then closes because the change is done; a failure in
                // this branch only logs and leaves the screen open.
                Intent intent = new Intent("update_cart");
                sendBroadcast(intent);

                finish();
            }
            catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }
    }

    /**
     * Each service row shows its name; tapping the name opens the confirm dialog for that service.
     */
    public class Adapter_One extends BaseAdapter {
        private JSONArray jsonArray;

        public Adapter_One(Context context, JSONArray _jsonArray) {
            jsonArray = _jsonArray;
        }

        /*返回多少个item*/
        @Override
        public int getCount() {
            return jsonArray == null ? 0 : jsonArray.length();
        }

        /*根据item返回object*/
        @Override
        public Object getItem(int i) {
            try {
                return jsonArray != null ? jsonArray.get(i) : null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /*返回当前item*/
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // Inflated once per new row; later binds reuse it through the ViewHolder stored in
                // the tag.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_select_area_lv_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                JSONObject object = (JSONObject) jsonArray.get(position);
                final String name = object.getString("name");
                holder.tv_name.setText(name);

                // name and serveCode are final, so the click and dialog callbacks capture the
                // values from this bind, which matters when rows are recycled.
                final String serveCode = object.getString("serveCode");
                holder.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new CustomDialog.Builder(mContext)
                                .setTitle("提示")
                                .setMessage("确认选择" + name + "吗?")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Dismisses first, then posts the change; cancelling only
                                        // dismisses.
                                        save(serveCode);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Replaces the backing array and redraws the list.
         */
        public void updateListView(JSONArray _jsonArray) {
            jsonArray = _jsonArray;
            notifyDataSetChanged();
        }

        public class ViewHolder {
            private TextView tv_name;

            ViewHolder(View view) {
                tv_name = (TextView) view.findViewById(R.id.tv_name);
            }
        }
    }
}

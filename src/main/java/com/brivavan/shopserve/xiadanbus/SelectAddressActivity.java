/*
 * Shows the saved addresses for one elderly person and returns the chosen one to the caller by
 * broadcast. The elderlyCode extra from the launching intent scopes both the list request and the
 * add-address screen. Every onResume posts a signed request to UserAddress/ListForApp with tag 1,
 * and BaseActivity hands the reply to receive_data_json, which swaps the reply's list array into
 * Adapter_One. Tapping a row or its select button broadcasts update_select_address with the
 * address code, receiver name and address, then closes the screen. The edit button opens
 * AddressEditActivity prefilled with all of the row's fields.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectAddressActivity extends BaseActivity {

    Button btn_add;
    private Adapter_One adapter_one;
    ListView lv_main;

    /**
     * Set from the intent in onCreate, then sent unchanged to the add screen and with every list
     * request.
     */
    String elderlyCode = "";

    /**
     * Starts empty so the list shows no rows until the first reply arrives; updateListView later
     * replaces the adapter's reference rather than filling this array.
     */
    private JSONArray arr = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_address);

        // 接收老人
        elderlyCode = getIntent().getStringExtra("elderlyCode");

        btn_add = findViewById(R.id.btn_add);
        lv_main = findViewById(R.id.lv_main);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 添加老人地址
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddressAddActivity.class);
                intent.putExtra("elderlyCode", elderlyCode);
                startActivity(intent);
            }
        });

        adapter_one = new Adapter_One(mContext, arr);
        lv_main.setAdapter(adapter_one);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetching here rather than in onCreate reloads the list each time the screen comes back
        // into view, so an address added or edited in the screens opened from here appears on
        // return.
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
            // timeStr and the sign that MyCommon.getSign derives from it travel together, with the
            // fixed from value, as the request's signing fields.
            jsonObj.put("sign", sign);

            jsonObj.put("elderlyCode", elderlyCode);
        } catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }

        // Cleared while the request is outstanding; receive_data_json sets it again when the tag 1
        // reply arrives.
        clickEnable = false;
        // Tag 1 is the value receive_data_json matches to recognise this reply.
        com_post_data_json_hidden(MyCommon.getHttpUrl("UserAddress/ListForApp"), jsonObj, 1);
    }

    /// --- 有数据返回
    @Override
    protected void receive_data_json(Object json, int tag) {
        if (tag == 1) {
            try {
                // Set before parsing, so it is restored even when the reply has no list and the
                // catch below runs.
                clickEnable = true;

                JSONObject json_0 = (JSONObject) json;

                JSONArray json_arr = json_0.getJSONArray("list");

                // A reply without a list array throws on the line above, and the adapter then
                // keeps the rows it already had.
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
            // A null array counts as zero rows.
            return (jsonArray == null) ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int i) {
            try {
                // An index outside the array makes JSONArray.get throw, and the catch turns that
                // into a null result.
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

            // A row is inflated only when the ListView has no recycled view to offer; the holder
            // stored as the tag saves repeating the findViewById lookups on reuse.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.activity_select_address_lv_item, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            try {
                JSONObject jsonObj = (JSONObject) jsonArray.get(i);

                // getString throws if any of these seven keys is missing, before any view is set,
                // so such a row keeps whatever text the layout or its previous binding left.
                final String receiveName = jsonObj.getString("receiveName");
                final String receivePhone = jsonObj.getString("receivePhone");
                final String receiveAddress = jsonObj.getString("receiveAddress");
                final String areaNamePath = jsonObj.getString("areaNamePath");
                final String userCode = jsonObj.getString("userCode");
                final String userAddressCode = jsonObj.getString("userAddressCode");
                final String areaCode = jsonObj.getString("areaCode");

                viewHolder.tv_name.setText(receiveName);
                viewHolder.tv_phone.setText(receivePhone);
                // tv_idCard shows the area name path here, prefixed with 地区：.
                viewHolder.tv_idCard.setText("地区：" + areaNamePath);
                viewHolder.tv_address.setText("地址：" + receiveAddress);

                // The whole row and the select button send the same broadcast; setPackage limits
                // delivery to this app, and only userAddressCode, name and address travel with it.
                viewHolder.ll_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 通知已选择地址
                        Intent intent = new Intent("update_select_address");
                        intent.setPackage(getPackageName());
                        intent.putExtra("userAddressCode", userAddressCode);
                        intent.putExtra("name", receiveName);
                        intent.putExtra("address", receiveAddress);
                        sendBroadcast(intent);

                        // 关闭
                        finish();
                    }
                });

                viewHolder.btn_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 通知已选择地址
                        Intent intent = new Intent("update_select_address");
                        intent.setPackage(getPackageName());
                        intent.putExtra("userAddressCode", userAddressCode);
                        intent.putExtra("name", receiveName);
                        intent.putExtra("address", receiveAddress);
                        sendBroadcast(intent);

                        // 关闭
                        finish();
                    }
                });

                viewHolder.btn_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 打开编辑窗口
                        Intent intent = new Intent(mContext, AddressEditActivity.class);
                        // The edit screen gets every field of the row, so it can prefill without
                        // another request; the updated list is fetched by onResume when this
                        // screen returns.
                        intent.putExtra("userAddressCode", userAddressCode);
                        intent.putExtra("userCode", userCode);
                        intent.putExtra("areaCode", areaCode);
                        intent.putExtra("areaNamePath", areaNamePath);
                        intent.putExtra("receiveName", receiveName);
                        intent.putExtra("receivePhone", receivePhone);
                        intent.putExtra("receiveAddress", receiveAddress);
                        startActivity(intent);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return view;
        }

        public void updateListView(JSONArray jsonArray) {
            // Replaces the held array with the new one rather than merging, then makes the
            // ListView redraw from it.
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }

        /**
         * Caches a row's child views, looked up once per inflated row.
         */
        public class ViewHolder {
            private TextView tv_name;
            private TextView tv_phone;

            private TextView tv_idCard;
            private TextView tv_address;

            private RelativeLayout ll_out;

            private Button btn_select;
            private Button btn_edit;

            ViewHolder(View view) {
                tv_name = view.findViewById(R.id.tv_name);
                tv_phone = view.findViewById(R.id.tv_phone);
                tv_idCard = view.findViewById(R.id.tv_idCard);
                tv_address = view.findViewById(R.id.tv_address);
                ll_out = view.findViewById(R.id.ll_out);
                btn_select = view.findViewById(R.id.btn_select);
                btn_edit = view.findViewById(R.id.btn_edit);
            }
        }
    }

}

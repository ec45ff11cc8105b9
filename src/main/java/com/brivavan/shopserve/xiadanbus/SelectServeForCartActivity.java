/*
 * Lists the services returned for the logged-in staff member. Once the user confirms one, it posts
 * that service to AppCare/BeforeCartChangeServe along with the beforeCartBusinessCode received in
 * the intent. onCreate attaches an adapter over an empty array and calls init_data, whose reply,
 * sent with code 1, replaces the adapter's rows. Tapping a service name opens a confirmation
 * dialog whose confirm button calls save. That reply, code 2, sends an "update_cart" broadcast and
 * closes the screen.
 */
package com.brivavan.shopserve.xiadanbus;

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

public class SelectServeForCartActivity extends BaseActivity {
    ListView lv_main;
    private Adapter_One adapter_one;
    /**
     * Empty rather than null, so the list shows zero rows until init_data's reply. The reply hands
     * the adapter a new array, and this one stays empty.
     */
    private JSONArray arr = new JSONArray();

    String beforeCartBusinessCode="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_serve_for_cart);
        // Taken from the launching intent and sent unchanged with every save request.
        beforeCartBusinessCode = getIntent().getStringExtra("beforeCartBusinessCode");
        lv_main = findViewById(R.id.lv_main);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter_one = new Adapter_One(mContext,arr);
        lv_main.setAdapter(adapter_one);
        init_data();
    }

    private void init_data(){
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        // staffCode is read from the top level of the stored user JSON. If that record is missing
        // or malformed, the error is logged and the request still goes out with staffCode left
        // empty.
        String data_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String staffCode = "";
        try {
            // 将字符串形式的JSON转换为JSONObject对象
            JSONObject data_json = new JSONObject(data_str);
            staffCode = data_json.getString("staffCode");
        } catch (Exception e) {
            String msg = e.getMessage();
            Log.e( "pulldown_data", msg);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr",timestr);
            jsonObject.put("from","table");
            jsonObject.put("sign",sign);
            jsonObject.put("staffCode",staffCode);
        } catch (Exception e) {
            String msg = e.getMessage();
            Log.e( "init_data", msg);
        }
        clickEnable = false;
        String url = MyCommon.getHttpUrl("Serve/BusinessDeviceAddServe");
        // Code 1 marks the reply as the service list for receive_data_json.
        com_post_data_json_hidden(url,jsonObject,1);
    }
    /**
     * Called only from the dialog's confirm button. It sends the chosen serveCode together with
     * staffCode and beforeCartBusinessCode, tagged with code 2.
     */
    private void save(String serveCode){
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        String data_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String staffCode = "";
        try {
            // 将字符串形式的JSON转换为JSONObject对象
            JSONObject data_json = new JSONObject(data_str);
            staffCode = data_json.getString("staffCode");
        } catch (Exception e) {
            String msg = e.getMessage();
            Log.e( "pulldown_data", msg);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr",timestr);
            jsonObject.put("from","table");
            jsonObject.put("sign",sign);
            jsonObject.put("staffCode",staffCode);
            jsonObject.put("serveCode",serveCode);
            jsonObject.put("beforeCartBusinessCode",beforeCartBusinessCode);
        } catch (Exception e) {
            String msg = e.getMessage();
            Log.e( "init_data", msg);
        }
        clickEnable = false;
        String url = MyCommon.getHttpUrl("AppCare/BeforeCartChangeServe");
        com_post_data_json(url,jsonObject,2);
    }
    @Override
    protected void receive_data_json(Object data_json, int code) {
        if (code ==1){
            try {
                clickEnable = true;
                // The reply is expected to be a JSON array of services. Anything else fails the
                // cast, is logged, and leaves the current rows in place.
                final JSONArray json_arr = (JSONArray) data_json;
                adapter_one.updateListView(json_arr);
            } catch (Exception e) {
                String msg = e.getMessage();
                Log.e("receive_data_json", msg);
            }
        }
        if (code ==2){
            try {
                clickEnable = true;
                final JSONObject jsonObject = (JSONObject) data_json;
                // The "update_cart" broadcast is sent before finish so receivers can refresh their
                // cart. The reply body is not read beyond the cast.
                Intent intent = new Intent("update_cart");
                sendBroadcast(intent);
                finish();
            } catch (Exception e) {
                String msg = e.getMessage();
                Log.e("receive_data_json", msg);
            }
        }
    }

    public class Adapter_One extends BaseAdapter {
        private JSONArray jsonArray;

        /**
         * The context argument is not kept; getView inflates rows with the activity's mContext.
         */
        public Adapter_One(Context context, JSONArray jsonArray) {
            this.jsonArray = jsonArray;
        }

        @Override
        public int getCount() {
            return jsonArray==null? 0:jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                return jsonArray!=null? jsonArray.get(position):null;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if(convertView == null){
                // Inflates a row and caches its name view in a ViewHolder stored as the tag, so
                // recycled rows skip the lookup.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_select_area_lv_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            try {
                final JSONObject jsonObject = (JSONObject) jsonArray.get(position);
                final String serveName = jsonObject.getString("name");
                viewHolder.tv_name.setText(serveName);

                final String serveCode = jsonObject.getString("serveCode");
                // Only the name text is clickable. The listener is reset on every bind, so a
                // recycled row always confirms the service it now shows.
                viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // serveName and serveCode are final locals captured by the dialog. Confirm
                        // dismisses the dialog before save sends the request, and cancel only
                        // dismisses it.
                        new CustomDialog.Builder(mContext)
                                .setTitle("提示")
                                .setMessage("确认选择"+serveName+"吗?")
                                .setPositiveButton("确认",
                                        new DialogInterface.OnClickListener()
                                        {
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                dialog.dismiss();
                                                save(serveCode);
                                            }
                                        })
                                .setNegativeButton("取消",
                                        new DialogInterface.OnClickListener()
                                        {
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                dialog.dismiss();
                                            }
                                        }).create().show();;
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }

        public void updateListView(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }

        public class ViewHolder {
            private TextView tv_name;
            ViewHolder(View view){
                tv_name = view.findViewById(R.id.tv_name);
            }
        }
    }
}

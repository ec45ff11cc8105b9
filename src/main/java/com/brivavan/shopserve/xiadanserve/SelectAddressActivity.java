/*
 * Shows the delivery addresses of the elder whose code arrives in the "elderlyCode" extra, and
 * lets the user pick, add or edit one. onCreate wires the buttons and attaches an empty adapter.
 * Every onResume calls init_data, which posts a signed request tagged 1, and receive_data_json
 * swaps the returned "list" array into the adapter. Picking a row broadcasts
 * "update_select_address" with the address code, name and address, then closes the screen. Editing
 * opens AddressEditActivity with every field of that row, and the list reloads when this screen
 * comes back to the front.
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

/**
 * 选择地址列表
 *
 */
public class SelectAddressActivity extends BaseActivity {
    ListView lv_main;
    Button btn_add;
    /**
     * Sent with the list request and passed on to the add screen; getStringExtra gives null when
     * the extra is absent, replacing this empty default.
     */
    String elderlyCode = "";//长辈编码
    private Adapter_One adapter_one;
    /**
     * Empty array handed to the adapter before any data arrives; after the first reply the adapter
     * holds the server's array instead.
     */
    private JSONArray arr = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);

        elderlyCode = getIntent().getStringExtra("elderlyCode");

        btn_add=(Button) findViewById(R.id.btn_add);
        lv_main=(ListView) findViewById(R.id.lv_main);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                finish();
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // Passes the same elder code on, so the new address belongs to the elder whose
                // list this is; onResume reloads the list on return.
                Intent i = new Intent(mContext,AddressAddActivity.class);
                i.putExtra("elderlyCode",elderlyCode);
                startActivity(i);
            }
        });

        // The adapter must exist before the first reply, because receive_data_json calls
        // updateListView on it.
        adapter_one = new Adapter_One(mContext,arr);//数据没加载进来，第一次adapter_one也不能为null
        lv_main.setAdapter(adapter_one);
    }

    //每次显示时重新加载地址列表
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume rather than once in onCreate picks up addresses changed in the
        // add and edit screens this one opens.
        init_data();
    }

    //数据初始化代码块
    private void init_data(){

        // The sign is computed from this exact timeStr, so both must be sent together in the same
        // request body.
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject data = new JSONObject();
        try {
            //固定3个参数(认证)
            data.put("timeStr", timeStr);//时间戳
            data.put("from", "table");//数据来源
            data.put("sign", sign);//签名认证

            //实参
            data.put("elderlyCode", elderlyCode);//长辈编码
        }catch(Exception e){
            Log.e("init_data",e.getMessage());
        }

        //然后就是调用post请求
        this.clickEnable = false;

        String url_str = MyCommon.getHttpUrl("UserAddress/ListForApp");
        // Tag 1 is what receive_data_json switches on to recognise this reply.
        this.com_post_data_json_hidden(url_str,data,1);

    }

    //post有响应数据后的处理方法
    @Override
    protected void receive_data_json(Object return_json,int Do_what){
        // Do_what is the tag given with the request; this screen only sends 1, so other values
        // fall through to default and are ignored.
        switch (Do_what){
            case 1:{//1-查询
                try{
                    // Set before parsing, so clicks come back even when the cast or the "list"
                    // lookup below throws and is only logged.
                    clickEnable = true;
                    JSONObject return_json2 = (JSONObject)return_json;

                    //绑定数据
                    JSONArray list = return_json2.getJSONArray("list");

                    // Replaces the adapter's array outright instead of appending, so each resume
                    // shows just the latest server list.
                    adapter_one.updateListView(list);//list需要刷新
                }catch(Exception e){
                    Log.e("receive_data_json",e.getMessage());
                }
            }
            break;

            default:
                break;
        }

    }

    //继承Adapter
    public class Adapter_One extends BaseAdapter{
        /**
         * Starts as the activity's empty arr and is replaced by each updateListView call; null
         * yields a count of zero.
         */
        private JSONArray jsonArray;

        public Adapter_One(Context context,JSONArray arr) {
            super();
            this.jsonArray = arr;
        }

        @Override
        public int getCount() {
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            try{
                // An out-of-range position makes get throw JSONException, which is caught here and
                // turned into null.
                return jsonArray == null ? null : jsonArray.get(position);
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
            ViewHolder holder = null;

            // Rows are recycled: a new row inflates the item layout and stores its ViewHolder as
            // the tag, a reused row gets the holder back from the tag, so the findViewById lookups
            // run once per row view.
            if (convertView == null) {

                    convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_select_address_lv_item,null);
                    holder = new ViewHolder(convertView);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try{

                    // Each key is read with getString, which throws when a key is missing; the
                    // catch below then only logs, and the row keeps whatever text and listeners it
                    // had before.
                    JSONObject now_jb= (JSONObject)jsonArray.get(position);
                    String name = now_jb.getString("receiveName");
                    String phone = now_jb.getString("receivePhone");
                    String address = now_jb.getString("receiveAddress");
                    String areaNamePath = now_jb.getString("areaNamePath");
                    String userCode = now_jb.getString("userCode");
                    String userAddressCode = now_jb.getString("userAddressCode");
                    String areaCode = now_jb.getString("areaCode");
                    holder.tv_name.setText(name);
                    holder.tv_phone.setText(phone);
                    // tv_idCard shows the area name path here, behind a label prefix.
                    holder.tv_idCard.setText("地区："+areaNamePath);
                    holder.tv_address.setText("地址："+address);

                // Listeners are set again on every bind with this position's values, so a recycled
                // row always acts on the address it currently shows.
                final String finalName = name;
                final String finalAddress = address;
                final String path = areaNamePath;
                final String finalUserCode = userCode;
                final String finalUserAddressCode = userAddressCode;
                final String finalAreaCode = areaCode;
                final String finalPhone = phone;
                // Tapping the whole row and tapping the select button do the same thing: broadcast
                // the address code, name and address under the "update_select_address" action to
                // this app's receivers listening for it, then close this screen.
                holder.ll_out.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        Intent mIntent=new Intent("update_select_address");
                        mIntent.setPackage(getPackageName());
                        mIntent.putExtra("userAddressCode",userAddressCode);
                        mIntent.putExtra("name",finalName);
                        mIntent.putExtra("address",finalAddress);
                        sendBroadcast(mIntent);
                        finish();
                    }
                });
                holder.btn_select.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        Intent mIntent=new Intent("update_select_address");
                        mIntent.setPackage(getPackageName());
                        mIntent.putExtra("userAddressCode",userAddressCode);
                        mIntent.putExtra("name",finalName);
                        mIntent.putExtra("address",finalAddress);
                        sendBroadcast(mIntent);
                        finish();
                    }
                });
                // Passes every field of the row so the edit form can be filled without another
                // request.
                holder.btn_edit.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        Intent i = new Intent(mContext,AddressEditActivity.class);
                        i.putExtra("userAddressCode",finalUserAddressCode);
                        i.putExtra("userCode",finalUserCode);
                        i.putExtra("areaCode",finalAreaCode);
                        i.putExtra("areaNamePath",path);
                        i.putExtra("receiveName",finalName);
                        i.putExtra("receivePhone",finalPhone);
                        i.putExtra("receiveAddress",finalAddress);

                        startActivity(i);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return convertView;
        }


        //由Activity调用，更新ListView的内容
        public void updateListView(JSONArray list) {
            // Keeps the given array itself; notifyDataSetChanged makes the ListView ask getCount
            // and getView again.
            this.jsonArray = list;
            notifyDataSetChanged();
        }

        //对应Item的控件
        public class ViewHolder {
            private TextView tv_name;
            private TextView tv_phone;
            private TextView tv_idCard;
            private TextView tv_address;

            private RelativeLayout ll_out;
            private Button btn_select;//选择
            private Button btn_edit;//编辑

            /**
             * Finds each child view once, when the row layout is first inflated.
             */
            ViewHolder(View view) {

                tv_name = (TextView) view.findViewById(R.id.tv_name);
                tv_phone = (TextView) view.findViewById(R.id.tv_phone);
                tv_idCard = (TextView) view.findViewById(R.id.tv_idCard);
                tv_address = (TextView) view.findViewById(R.id.tv_address);

                ll_out = (RelativeLayout) view.findViewById(R.id.ll_out);
                btn_select = (Button) view.findViewById(R.id.btn_select);
                btn_edit = (Button) view.findViewById(R.id.btn_edit);
            }
        }


    }//Adapter_One

}//Class

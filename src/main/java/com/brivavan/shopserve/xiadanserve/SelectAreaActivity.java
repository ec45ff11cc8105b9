/*
 * Lets the user drill down an area hierarchy one level per screen, starting from the
 * "parentAreaCode" and "parentAreaName" extras. onCreate attaches an empty adapter and posts a
 * signed request tagged 1 for the children of that parent, and receive_data_json fills the list.
 * Tapping a child opens a new instance of this activity for it, with the child's name appended to
 * the path, and closes the current one. When a level returns no children, the parent itself is the
 * final choice: its code and accumulated name path are broadcast as "update_select_area" and the
 * screen finishes.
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
import android.widget.ListView;
import android.widget.TextView;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择地区列表
 *
 */
public class SelectAreaActivity extends BaseActivity {
    ListView lv_main;
    String parentAreaCode = "";
    /**
     * Comma-joined names chosen so far: a parent path "A" and a tapped child "B" give "A,B" to the
     * next screen.
     */
    String parentAreaName = "";
    private Adapter_One adapter_one;
    private JSONArray arr = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);

        // Both extras replace the empty defaults and are null when the launcher leaves them out.
        parentAreaCode = getIntent().getStringExtra("parentAreaCode");
        parentAreaName = getIntent().getStringExtra("parentAreaName");

        lv_main=(ListView) findViewById(R.id.lv_main);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                finish();
            }
        });

        // Must exist before init_data below, since receive_data_json calls updateListView on it.
        adapter_one = new Adapter_One(mContext,arr);//数据没加载进来，第一次adapter_one也不能为null
        lv_main.setAdapter(adapter_one);


        //绑定数据
        init_data();
    }

    //数据初始化代码块
    private void init_data(){

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject data = new JSONObject();
        try {
            //固定3个参数(认证)
            data.put("timeStr", timeStr);//时间戳
            data.put("from", "table");//数据来源
            data.put("sign", sign);//签名认证

            //实参
            data.put("parentAreaCode", parentAreaCode);//父地区编码
        }catch(Exception e){
            Log.e("init_data",e.getMessage());
        }

        //然后就是调用post请求
        this.clickEnable = false;

        // The request body carries parentAreaCode, so the reply lists only that area's direct
        // children.
        String url_str = MyCommon.getHttpUrl("Area/List2");
        this.com_post_data_json_hidden(url_str,data,1);

    }

    //post有响应数据后的处理方法
    @Override
    protected void receive_data_json(Object return_json,int Do_what){
        switch (Do_what){
            case 1:{//1-查询
                try{
                    clickEnable = true;
                    JSONObject return_json2 = (JSONObject)return_json;

                    //绑定数据
                    JSONArray list = return_json2.getJSONArray("list");
                    // Example: tapping leaf area "B" under "A" opens a screen whose request
                    // returns an empty list; that screen broadcasts B's code with namePath "A,B"
                    // and finishes.
                    if(list.length()==0){//如果没有下一级的了，就是和自己一样的
                        Intent mIntent=new Intent("update_select_area");
                        mIntent.putExtra("areaCode",parentAreaCode);
                        mIntent.putExtra("namePath",parentAreaName);
                        sendBroadcast(mIntent);
                        finish();
                    }
                    // Also runs after finish() in the empty case; with zero items the list simply
                    // shows nothing.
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

            if (convertView == null) {

                // Reused rows return their ViewHolder from the tag, so tv_name is looked up once
                // per row view.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_select_area_lv_item,null);
                holder = new ViewHolder(convertView);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try{

                JSONObject now_jb= (JSONObject)jsonArray.get(position);
                final String name = now_jb.getString("name");
                holder.tv_name.setText(name);
                final String areaCode = now_jb.getString("areaCode");

                // Only the name text is clickable; the listener is set again on each bind, so a
                // recycled row opens the area it currently shows.
                holder.tv_name.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        Intent i = new Intent(mContext,SelectAreaActivity.class);
                        i.putExtra("parentAreaCode",areaCode);
                        // Extends the path by one level for the next screen.
                        i.putExtra("parentAreaName",parentAreaName+","+name);
                        startActivity(i);
                        // Finishing means each level replaces the one before, so Back from any
                        // level leaves the picker entirely.
                        finish();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return convertView;
        }


        //由Activity调用，更新ListView的内容
        public void updateListView(JSONArray list) {
            // Swaps in the new array and makes the ListView rebuild its rows.
            this.jsonArray = list;
            notifyDataSetChanged();
        }

        //对应Item的控件
        public class ViewHolder {
            private TextView tv_name;

            ViewHolder(View view) {

                tv_name = (TextView) view.findViewById(R.id.tv_name);
            }
        }


    }//Adapter_One

}//Class

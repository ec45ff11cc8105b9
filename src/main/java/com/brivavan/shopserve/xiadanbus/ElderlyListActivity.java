/*
 * Shows a paged, searchable list of elderly people and lets the user pick one. onCreate binds
 * views and listeners, sets up the pull-to-refresh list and requests page 1. pulldown_data and
 * pullup_data post the same query (name, phone, zoneCode, page) and differ only in their which
 * code, so receive_data_json either replaces the list (1) or appends to it (2). The request
 * builders, the refresh listener and the response handler share pageIndex, pageSize and haveornot,
 * which track the next page and whether more rows exist. Tapping a row broadcasts that person's
 * code, name and phone within the app and closes the screen, while NetworkChangeReceiver takes a
 * chosen zone for later searches.
 */
package com.brivavan.shopserve.xiadanbus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*老人列表*/
public class ElderlyListActivity extends BaseActivity {

    private EditText et_name,et_phone;
    private Button btn_search;
    private LinearLayout ll_back;
    private TextView zone;
    /**
     * Sent with every query; NetworkChangeReceiver overwrites it with the parentZoneCode extra of
     * a received broadcast.
     */
    private String zoneCode="00000000-0000-0000-0000-000000000000";
    private RelativeLayout btn_selectZone;
    /*选择地址内部类*/
    private NetworkChangeReceiver networkChangeReceiver;
    /*过滤器*/
    private IntentFilter intentFilter;
    //====================列表============================================
    private PullToRefreshListView mPullRefreshListView;
    //存放给listview用的数据
    private JSONArray oldListArray;
    /**
     * Holds the same JSONArray object as oldListArray once a which 1 response arrives, so
     * appending rows to oldListArray is enough for the adapter to see them.
     */
    private Adapter_One adapter_one;
    /**
     * pageIndex is the page the next request asks for; haveornot drops to 0 when a page comes back
     * shorter than pageSize, after which pull-up sends no more requests.
     */
    private int pageIndex, pageSize, haveornot;//是否有数据，初始化时为1
    /**
     * Must run before bind_event and base_set_mothod, which use the mPullRefreshListView found
     * here; all three buttons share clickListener, which tells them apart by view id.
     */
    private void bind_var(){
        et_name=(EditText)findViewById(R.id.et_name);
        et_phone=(EditText)findViewById(R.id.et_phone);
        btn_search=(Button)findViewById(R.id.btn_search);
        ll_back=(LinearLayout)findViewById(R.id.ll_back);
        zone=(TextView) findViewById(R.id.zone);
        btn_selectZone=(RelativeLayout)findViewById(R.id.btn_selectZone);


        //获取到mPullRefreshListView
        mPullRefreshListView = (PullToRefreshListView) super.findViewById(R.id.pull_refresh_list);

        ll_back.setOnClickListener(clickListener);
        btn_selectZone.setOnClickListener(clickListener);
        btn_search.setOnClickListener(clickListener);
    }

    private void bind_event(){
        //===============================================================
        //=====   这一段是给列表做下拉刷新和上拉加载用的，请忽略 ===========
        //===============================================================
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Shows the current date and time as the last-updated label of the pull header.
                String label = DateUtils.formatDateTime(
                        mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting to page 1 with haveornot 1 makes a pull-down start over, so a list
                // that had reached its end can page again after a refresh.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Once a page has come back short, pull-up makes no request and only ends the
                // refresh state.
                if (haveornot == 1) pullup_data();
                else {
                    //如果此时已经加载不到数据，就不执行加载方法，直接停止刷新状态
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Posted through a Handler instead of called directly, so it runs
                            // after this refresh callback has returned.
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 50);
                }
            }
        });
    }

    private void base_set_mothod(){
        //===============================================================
        //=====   这一段是给列表做下拉刷新和上拉加载用的，请忽略 ===========
        //===============================================================
        this.pageIndex = 1;
        this.pageSize = 10;
        this.haveornot = 1;

        // BOTH enables the pull-down and the pull-up gestures, which reach onPullDownToRefresh and
        // onPullUpToRefresh respectively.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示

        // oldListArray is still null here, so the adapter reports zero rows until the first which
        // 1 response calls updateListView.
        adapter_one = new Adapter_One(mContext, oldListArray);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    /*绑定点击事件*/
    public View.OnClickListener clickListener = new View.OnClickListener() {

        //创建Intent
        Intent intent = new Intent();

        // One Intent instance is reused across clicks; only the zone branch fills it and starts
        // it.
        @Override
        public void onClick(View v) {


            //返回
            if (v.getId() == R.id.ll_back) {
                finish();
            }
            //选择地址
            if(v.getId() == R.id.btn_selectZone) {
                //实例化过滤器并设置要过滤的广播
                intentFilter = new IntentFilter();
                intentFilter.addAction("hehe");
                //实例化广播监听
                networkChangeReceiver = new NetworkChangeReceiver();
                //注册广播
                registerReceiver(networkChangeReceiver,intentFilter);

                // The receiver is registered before the picker starts, so a matching broadcast
                // sent while the picker is open is received.
                intent.setClass(mContext, SelectZoneActivity.class);
                intent.putExtra("parentZoneCode", "00000000-0000-0000-0000-000000000000");
                intent.putExtra("name","");
                startActivity(intent);
            }

            //搜索
            if (v.getId() == R.id.btn_search) {
                //请求接口
                pageIndex = 1;
                // pageSize is left alone here and stays at the 10 set in base_set_mothod.
                haveornot = 1;
                pulldown_data();
            }

        }

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elderly_list);
        bind_var();
        bind_event();
        base_set_mothod();

        // The first load uses the values from base_set_mothod: page 1, size 10, empty name and
        // phone.
        pulldown_data();
    }

    /**
     * Requests a fresh first page. The response arrives in receive_data_json with which 1,
     * which replaces the whole list.
     */
    public void pulldown_data() {
        // Both filters are trimmed, so input made only of spaces is sent as an empty string.
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();


        // userCode comes from the stored JSON at "user"."userCode"; if that value is missing or
        // malformed, the exception is printed and the request still goes out with an empty
        // userCode.
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject json_obj_tmp = new JSONObject(data_str);
            JSONObject json_user = json_obj_tmp.getJSONObject("user");
            userCode = json_user.getString("userCode");
        }catch (Exception e){
            e.printStackTrace();
        }

        // sign is computed from the same timeStr that is sent next to it, so both must come from
        // this one call.
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        //发送请求
        JSONObject json_obj = new JSONObject();
        try {
            json_obj.put("timeStr", timeStr);
            json_obj.put("sign", sign);
            json_obj.put("userCode", userCode);
            json_obj.put("name", name);
            json_obj.put("phone", phone);
            json_obj.put("zoneCode", zoneCode);
            json_obj.put("pageIndex", pageIndex);
            json_obj.put("pageSize", pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }


        // clickEnable is cleared before posting and set back to true when receive_data_json
        // handles the response.
        clickEnable = false;//重置为不可点
        com_post_data_json_hidden(MyCommon.getHttpUrl("Elderly/GetElderlyDTOByApp"), json_obj, 1);
    }

    /*上拉刷新*/
    private void pullup_data() {
        // Builds the same request as pulldown_data with the current pageIndex; only the which code
        // 2 differs, so the response is appended instead of replacing the list.
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();

        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject json_obj_tmp = new JSONObject(data_str);
            JSONObject json_user = json_obj_tmp.getJSONObject("user");
            userCode = json_user.getString("userCode");
        }catch (Exception e){
            e.printStackTrace();
        }

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        //发送请求
        JSONObject json_obj = new JSONObject();
        try {
            json_obj.put("timeStr", timeStr);
            json_obj.put("sign", sign);
            json_obj.put("userCode", userCode);
            json_obj.put("name", name);
            json_obj.put("zoneCode", zoneCode);
            json_obj.put("phone", phone);
            json_obj.put("pageIndex", pageIndex);
            json_obj.put("pageSize", pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }

        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("Elderly/GetElderlyDTOByApp"), json_obj, 2);
    }

    @Override
    protected void receive_data_json(Object obj_json, int which) {
        if(which==1){
            try{
                JSONObject json_obj_tmp = (JSONObject)obj_json;
                clickEnable = true;

                oldListArray = json_obj_tmp.getJSONArray("list");
                // Example: with pageSize 10, a first page of 10 rows moves pageIndex to 2 for the
                // next pull-up, while a page of 7 rows sets haveornot to 0 and leaves pageIndex at
                // 1.
                if(oldListArray.length()<pageSize){
                    haveornot = 0;
                }else{
                    pageIndex++;
                }
                //在这里执行停止刷新和更新数据的操作
                mPullRefreshListView.onRefreshComplete();
                // updateListView hands the adapter this new array object, and later which 2
                // responses append into it.
                adapter_one.updateListView(oldListArray);
            }catch (Exception e){
                e.printStackTrace();
                // Ending the refresh on failure too means a bad response still stops the loading
                // indicator.
                mPullRefreshListView.onRefreshComplete();
            }
        }
        if(which==2){
            try{
                JSONObject json_obj_tmp = (JSONObject)obj_json;
                clickEnable = true;

                JSONArray oldListArray2 = json_obj_tmp.getJSONArray("list");
                // Example: at pageIndex 2, a second page of 10 rows moves it to 3, while a page of
                // 3 rows sets haveornot to 0, so later pull-ups just end the refresh.
                if(oldListArray2.length()<pageSize){
                    haveornot = 0;
                }else{
                    pageIndex++;
                }
                // Rows go one by one into the array the adapter already holds, which is why
                // notifyDataSetChanged below needs no new array.
                for(int i=0;i<oldListArray2.length();i++){
                    // If no which 1 response has succeeded yet, oldListArray is null. The
                    // exception is caught, the page is dropped and the catch ends the refresh.
                    oldListArray.put(oldListArray2.get(i));
                }
                //在这里执行停止刷新和更新数据的操作
                mPullRefreshListView.onRefreshComplete();
                adapter_one.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
    }


    //=============================================
    //============为实现列表适配器而创建的内部类===
    //=============================================
    public class Adapter_One extends BaseAdapter {

        /**
         * The rows shown, one JSONObject per person; null counts as an empty list.
         */
        private JSONArray jsonArray;

        public Adapter_One(Context context, JSONArray jsonArray){
            this.jsonArray=jsonArray;
        }

        @Override
        public int getCount() {
            if(jsonArray==null) return 0;
            else return jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            // Returns null when the array is null or when get throws for a position outside it;
            // that exception is printed.
            try{
                if(jsonArray!=null){
                    return jsonArray.get(position);
                }
            }catch (Exception e){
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
            ViewHolder viewHolder;
            // Rows are recycled: a view is inflated only when none is passed in, and its
            // ViewHolder is stored as the tag, so later binds skip the findViewById lookups.
            if (convertView == null){
                convertView= LayoutInflater.from(mContext).inflate(R.layout.old_listview, null);
                viewHolder = new ViewHolder (convertView);
                convertView.setTag (viewHolder);
            } else{
                viewHolder = (ViewHolder) convertView.getTag ();
            }
            try{
                // A missing idCard or homeAddress shows empty; any other missing field throws
                // JSONException, and the row then keeps whatever text the recycled view last showed.
                JSONObject json_obj_tmp=(JSONObject)jsonArray.get(position);

                final String finalName = json_obj_tmp.getString("name");
                String idCard = json_obj_tmp.optString("idCard");
                final String phone = json_obj_tmp.getString("phone");
                String address = json_obj_tmp.optString("homeAddress");
                // equals(null) is false for any non-null String, so address keeps the value
                // optString returned.
                address=address.equals(null)?"":address;

                viewHolder.tv_name.setText(finalName);
                viewHolder.tv_idCard.setText("身份证："+idCard);
                viewHolder.tv_phone.setText(phone);
                viewHolder.tv_address.setText("地址："+address);
                // elderlyCode, finalName and phone are final so the click listener below can
                // capture them; each bind replaces the listener on the recycled row.
                final String elderlyCode= json_obj_tmp.getString("elderlyCode");
                viewHolder.ll_out.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //通知更新老人
                        Intent intent_broadcast=new Intent("update_select_elderly");
                        // setPackage limits delivery of the update_select_elderly broadcast to
                        // receivers inside this app.
                        intent_broadcast.setPackage(getPackageName());
                        intent_broadcast.putExtra("elderlyCode",elderlyCode);
                        intent_broadcast.putExtra("name",finalName);
                        intent_broadcast.putExtra("phone",phone);
                        sendBroadcast(intent_broadcast);
                        // Finishing right after the broadcast returns the user to the screen that
                        // opened the list.
                        ElderlyListActivity.this.finish();
                    }

                });

            }catch (JSONException e){
                e.printStackTrace();
            }
            return convertView;
        }
        public class ViewHolder {
            private TextView tv_name,tv_phone,tv_idCard,tv_address;
            private RelativeLayout ll_out;

            ViewHolder(View view){
                tv_name=(TextView)view.findViewById(R.id.tv_name);
                tv_phone=(TextView)view.findViewById(R.id.tv_phone);
                tv_idCard=(TextView)view.findViewById(R.id.tv_idCard);
                tv_address=(TextView)view.findViewById(R.id.tv_address);
                ll_out=(RelativeLayout) view.findViewById(R.id.ll_out);
            }
        }

        /**
         * Replaces the array reference rather than copying rows, so later appends to that same
         * array show after notifyDataSetChanged.
         */
        public void updateListView(JSONArray jsonArray){
            this.jsonArray=jsonArray;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Takes the display name and parentZoneCode from the broadcast; the new zoneCode only takes
     * effect on the next search or refresh, since nothing is requested here.
     */
    class NetworkChangeReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String name=intent.getStringExtra("name");
            zoneCode = intent.getStringExtra("parentZoneCode");
            zone.setText(name);
        }
    }
}

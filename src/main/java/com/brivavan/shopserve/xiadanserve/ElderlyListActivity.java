/*
 * Lists elderly records from the server in pages of ten, filtered by the name, phone and zone
 * fields, and lets the user pick one. pulldown_data fetches page 1, and receive_data_json type 1
 * replaces the shown array. pullup_data fetches the next page, and type 2 appends into that same
 * array, which Adapter_One holds by reference. pageIndex, pageSize and haveornot are the shared
 * paging state: a short page clears haveornot, so later pull-ups only end the refresh. A zone is
 * picked through SelectZoneActivity and a broadcast caught by NetworkChangeReceiver, and tapping a
 * row broadcasts the chosen person and closes the screen.
 */
package com.brivavan.shopserve.xiadanserve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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

public class ElderlyListActivity extends BaseActivity {

    private EditText et_name,et_phone;
    private Button btn_search;
    private TextView zone;
    private RelativeLayout btn_selectZone;
    private LinearLayout ll_back;

    private IntentFilter intentFilter;
    private NetworkChangeReceiver networkChangeReceiver;

    private PullToRefreshListView mPullRefreshListView;

    /**
     * pageIndex is the next page to request and pageSize is the number of rows per request.
     * haveornot is 1 while more pages may exist and 0 once a response comes back shorter than
     * pageSize.
     */
    private int pageIndex,pageSize,haveornot;
    /**
     * The array the adapter shows; it is null until the first type-1 response, and type 2 appends
     * into it in place.
     */
    private JSONArray oldListArray;
    private Adapter_One adapter_one;

    /**
     * Sent as zoneCode in every query until NetworkChangeReceiver overwrites it with the picked
     * zone's code.
     */
    private String zoneCode = "00000000-0000-0000-0000-000000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elderly_list);
        bind_var();
        bind_event();
        // base_set_mothod must run before pulldown_data because it sets the paging fields sent in
        // the first request and attaches the adapter that the response updates.
        base_set_mothod();
        pulldown_data();
    }

    @Override
    protected void receive_data_json(Object object, int type) {
        if (type == 1){
            try {
                clickEnable=true;
                JSONObject jsonObject = (JSONObject) object;
                oldListArray = jsonObject.getJSONArray("list");
                // Paging step with pageSize 10: a page of 10 rows moves pageIndex from 1 to 2, so
                // the next pull-up asks for page 2. A page of 7 rows leaves pageIndex alone and
                // sets haveornot to 0.
                if (oldListArray.length()<pageSize){
                    // 已加载全部数据
                    haveornot=0;
                }else {
                    pageIndex++;
                }
                mPullRefreshListView.onRefreshComplete();
                // Hands the new array to the adapter, so a pull-down or search discards earlier
                // pages rather than merging with them.
                adapter_one.updateListView(oldListArray);

            }catch(Exception e){
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
        if (type == 2){
            try {
                clickEnable=true;
                JSONObject jsonObject = (JSONObject) object;
                JSONArray listArray = jsonObject.getJSONArray("list");
                if (listArray.length()<pageSize){
                    // 已加载全部数据
                    haveornot=0;
                }else {
                    pageIndex++;
                }
                for (int i=0;i<listArray.length();i++){
                    // Appends into oldListArray, the same object the adapter holds since the last
                    // type-1 response, which is why notifyDataSetChanged alone refreshes the rows.
                    // If no type-1 response has arrived yet, the array is null and the catch only
                    // ends the refresh.
                    oldListArray.put(listArray.get(i));
                }
                mPullRefreshListView.onRefreshComplete();
                adapter_one.notifyDataSetChanged();

            }catch(Exception e){
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
    }

    private void bind_var(){
        et_name=(EditText)this.findViewById(R.id.et_name);
        et_phone=(EditText)this.findViewById(R.id.et_phone);
        btn_search=(Button)this.findViewById(R.id.btn_search);
        ll_back=(LinearLayout)this.findViewById(R.id.ll_back);
        zone=(TextView) this.findViewById(R.id.zone);
        btn_selectZone=(RelativeLayout)this.findViewById(R.id.btn_selectZone);
        mPullRefreshListView= (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

        ll_back.setOnClickListener(clickListener);
        btn_selectZone.setOnClickListener(clickListener);
        btn_search.setOnClickListener(clickListener);
    }
    private void bind_event(){

        //上下拉刷新监听
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down restarts paging from page 1 and reopens haveornot, so the response
                // from pulldown_data replaces the list.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Fetches the next page only while haveornot is 1; after a short page, no request
                // is sent.
                if (haveornot == 1)
                    pullup_data();
                else {                                                  //没有更多数据时，稍后结束刷新状态
                    // onRefreshComplete is posted 50 ms later on a Handler instead of being called
                    // inside this callback, so the indicator started by the pull is dismissed
                    // after the listener returns.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 50);
                }
            }
        });
    }
    private void base_set_mothod(){
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;

        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);// 上拉和下拉刷新均可用
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);// 得到下拉标签
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);// 得到上拉标签
        endLabels.setPullLabel("正在上拉刷新...");
        endLabels.setRefreshingLabel("正在玩命加载中...");
        endLabels.setReleaseLabel("放开以刷新");

        // oldListArray is still null here; getCount treats null as empty, and updateListView later
        // swaps in the real array.
        adapter_one=new Adapter_One(mContext,oldListArray);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }
    /**
     * Builds the query from the trimmed name and phone fields, the stored user's userCode,
     * zoneCode, the paging fields and a fresh timeStr with its sign, then posts it tagged 1 so the
     * reply replaces the list.
     */
    public void pulldown_data() {
        String name=et_name.getText().toString().trim();
        String phone=et_phone.getText().toString().trim();
        // 当前用户
        String localUserStr=MyCommon.get_sp(mContext,"FrontUser","data_str");
        // Stays empty if the stored FrontUser data is missing or lacks user.userCode; the request
        // is still sent.
        String userCode="";
        try{
            JSONObject jsonObject=new JSONObject(localUserStr);
            jsonObject = jsonObject.getJSONObject("user");
            userCode=jsonObject.getString("userCode");
        }catch(Exception e){
            e.printStackTrace();
        }
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        JSONObject data_json = new JSONObject();
        try {
            data_json.put("timeStr", timeStr);
            data_json.put("sign", sign);
            data_json.put("userCode",userCode);
            data_json.put("name",name);
            data_json.put("phone",phone);
            data_json.put("zoneCode",zoneCode);
            data_json.put("pageIndex",pageIndex);
            data_json.put("pageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // clickEnable is cleared while the request is outstanding and set back to true at the
        // start of either receive_data_json branch.
        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("Elderly/GetElderlyDTOByApp"), data_json,1);
    }
    /**
     * Sends the same query as pulldown_data but tagged 2, so the reply is appended. It uses the
     * current pageIndex, which the last full page advanced.
     */
    private void pullup_data() {
        String name=et_name.getText().toString().trim();
        String phone=et_phone.getText().toString().trim();
        // 当前用户
        String localUserStr=MyCommon.get_sp(mContext,"FrontUser","data_str");
        String userCode="";
        try{
            JSONObject jsonObject=new JSONObject(localUserStr);
            jsonObject = jsonObject.getJSONObject("user");
            userCode=jsonObject.getString("userCode");
        }catch(Exception e){
            e.printStackTrace();
        }
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        JSONObject data_json = new JSONObject();
        try {
            data_json.put("timeStr", timeStr);
            data_json.put("sign", sign);
            data_json.put("userCode",userCode);
            data_json.put("name",name);
            data_json.put("zoneCode",zoneCode);
            data_json.put("phone",phone);
            data_json.put("pageIndex",pageIndex);
            data_json.put("pageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("Elderly/GetElderlyDTOByApp"), data_json,2);
    }
    // 触发监听
    public View.OnClickListener clickListener = new View.OnClickListener() {

        // One Intent is kept across clicks; each zone click overwrites its class and extras before
        // starting SelectZoneActivity.
        Intent intent = new Intent();

        @Override
        public void onClick(View v) {

            if(v.getId()==R.id.ll_back){
                ElderlyListActivity.this.finish();
            }

            if ( v.getId()==R.id.btn_selectZone ) {
                // Registers a new NetworkChangeReceiver for the "hehe" action before opening the
                // zone picker, so a broadcast with that action can update the zone. From API 33
                // (TIRAMISU) it is registered as not exported, so broadcasts from other apps are
                // not delivered to it.
                intentFilter = new IntentFilter();
                intentFilter.addAction("hehe");
                networkChangeReceiver = new NetworkChangeReceiver();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(networkChangeReceiver,intentFilter,Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(networkChangeReceiver,intentFilter);
                }

                intent.setClass(mContext, SelectZoneActivity.class);
                intent.putExtra("parentZoneCode", "00000000-0000-0000-0000-000000000000");// 传一个默认值
                intent.putExtra("name","");
                ElderlyListActivity.this.startActivity(intent);
            }

            if(v.getId()==R.id.btn_search){
                // A new search restarts at page 1 and clears the end-of-list mark.
                pageIndex = 1;
                haveornot = 1;
                pulldown_data();
            }
        }
    };

    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String name = intent.getStringExtra("name");
            // Takes the zone code from the parentZoneCode extra and the label from name. The list
            // is not refetched, so the new zone applies from the next search or pull.
            zoneCode = intent.getStringExtra("parentZoneCode");
            zone.setText(name);

        }

    }

    // 适配器
    public class Adapter_One extends BaseAdapter {
        /**
         * Holds the array by reference: updateListView swaps it, and receive_data_json type 2
         * grows it in place.
         */
        private JSONArray jsonArray;

        // 构造方法
        public Adapter_One(Context c, JSONArray arr) {
            jsonArray = arr;
        }

        @Override
        public int getCount() {
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int i) {
            try {
                return jsonArray != null ? (Object) jsonArray.get(i) : null;
            } catch (Exception E){
                E.printStackTrace();
                return null;
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup){
            View view = null;
            ViewHolder vh = null;
            // A new row is inflated only when no convertView is offered. Its ViewHolder is stored
            // as the tag, so reused rows skip the findViewById lookups.
            if (convertView == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.old_listview, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                view = convertView;
                vh = (ViewHolder) view.getTag();
            }
            try {
                // Each row must carry name, phone and elderlyCode (idCard and homeAddress show empty
                // when missing). If any is missing, the JSONException leaves the recycled view
                // showing the previous row's text.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                final String finalName = jsonObject.getString("name");
                String idCard = jsonObject.optString("idCard");
                final String phone = jsonObject.getString("phone");
                String address = jsonObject.optString("homeAddress");
                if (address.equals(null))
                    address = "";
                vh.tv_name.setText(finalName);
                vh.tv_idCard.setText("身份证："+idCard);
                vh.tv_phone.setText(phone);
                vh.tv_address.setText("地址："+address);
                final String elderlyCode = jsonObject.getString("elderlyCode");
                // The listener is set again on every bind, so a recycled row always sends the
                // codes of the row it now shows.
                vh.ll_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The broadcast is limited to this app's package and carries the
                        // elderlyCode, name and phone of the tapped row; the screen then closes.
                        Intent intent = new Intent("update_select_elderly");
                        intent.setPackage(getPackageName());
                        intent.putExtra("elderlyCode",elderlyCode);
                        intent.putExtra("name",finalName);
                        intent.putExtra("phone",phone);
                        sendBroadcast(intent);
                        //选定老人后关闭当前页面
                        finish();
                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
            }


            return view;
        }

        // 下拉更新数据
        public void updateListView(JSONArray arr) {
            // Replaces the backing array instead of copying rows, so later appends to that same
            // array appear after notifyDataSetChanged.
            jsonArray = arr;
            notifyDataSetChanged();
        }

        // 可复用ViewHolder
        public class ViewHolder {
            private TextView tv_name,tv_phone,tv_idCard,tv_address;
            private RelativeLayout ll_out;

            ViewHolder(View view) {
                this.tv_name=(TextView)view.findViewById(R.id.tv_name);
                this.tv_phone=(TextView)view.findViewById(R.id.tv_phone);
                this.tv_idCard=(TextView)view.findViewById(R.id.tv_idCard);
                this.tv_address=(TextView)view.findViewById(R.id.tv_address);

                this.ll_out=(RelativeLayout)view.findViewById(R.id.ll_out);
            }
        }
    }
}

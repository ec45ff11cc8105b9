/*
 * Lets the user search a paged list of elderly records by name, phone and zone, then pick one to
 * hand back to the calling screen. onCreate binds the views, sets up the pull-to-refresh list and
 * sends the first page request. Pull-down and the search button reset paging and call
 * pulldown_data, while pull-up calls pullup_data; both post the same request body but with
 * different flags. receive_data_json uses that flag to either replace (1) or append to (2)
 * oldListArray, and it advances pageIndex until a short page marks the end. The chosen zone comes
 * back from SelectZoneActivity by broadcast into zoneCode and the zone label.
 */
package com.brivavan.shopserve.serve;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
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

public class SelectOldActivity extends BaseActivity {

    //控件
    private EditText et_name,et_phone;

    private LinearLayout ll_back;//返回

    private Button btn_search;//查询

    private TextView zone;
    private RelativeLayout btn_selectZone;//选择区域


    private PullToRefreshListView mPullRefreshListView;
    private ListView testLv;

    //base
    private String zoneCode="00000000-0000-0000-0000-000000000000";
    private Adapter_One adapter_one;
    /**
     * pageIndex is the next page to request and pageSize the rows per page. haveornot is 1 while
     * more pages may exist and 0 once a reply held fewer than pageSize rows, which turns pull-up
     * into a no-op.
     */
    private int pageIndex, pageSize,haveornot;
    /**
     * Rows shown by the adapter: replaced on a fresh load and appended to on pull-up. It is still
     * null when base_set_mothod builds the adapter, so the list starts with zero rows.
     */
    private JSONArray oldListArray;//全局数据 暂存数据

    /**
     * Created and registered each time the zone button is tapped.
     */
    private NetworkChangeReceiver networkChangeReceiver;
    private IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: base_set_mothod sets pageIndex and pageSize and attaches the adapter
        // before pulldown_data puts them into the first request. Without it, the first request
        // would carry page 0 and size 0.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_old);

        // 状态栏
        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));

        //绑定变量
        bind_var();
        //绑定事件
        bind_event();

        //基础数据
        base_set_mothod();
        //初始化数据
        pulldown_data();
    }

    /**
     * Looks up the views and attaches the shared clickListener to back, zone and search. It has to
     * run before bind_event and pulldown_data, which use these fields.
     */
    private void bind_var() {
        et_name= (EditText) findViewById(R.id.et_name);
        et_phone= (EditText) findViewById(R.id.et_phone);

        btn_search= (Button) findViewById(R.id.btn_search);//查询按钮

        ll_back= (LinearLayout)findViewById(R.id.ll_back);//返回

        zone= (TextView) findViewById(R.id.zone);//选择区域

        btn_selectZone= (RelativeLayout) findViewById(R.id.btn_selectZone);//选择区域按钮

         //listView;
        mPullRefreshListView=(PullToRefreshListView)findViewById(R.id.pull_refresh_list);


        ll_back.setOnClickListener(clickListener);

        btn_selectZone.setOnClickListener(clickListener);

        btn_search.setOnClickListener(clickListener);

    }

    private void bind_event() {
        // OnRefreshListener2 gives separate callbacks for pull-down and pull-up, which matches
        // Mode.BOTH set in base_set_mothod.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新操作
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down starts again from page 1 and turns paging back on, so the flag-1
                // reply replaces the whole list.
                pageIndex=1;
                pageSize=10;
                haveornot=1;
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载操作
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Fetches only when the last reply was a full page; otherwise no request is sent.
                if (haveornot==1){
                    pullup_data();
                }else{
                    // With no request in flight, nothing else will call onRefreshComplete, so it
                    // is scheduled here 50 ms later to close the pull-up indicator.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // Call onRefreshComplete when the list has been refreshed.
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 50);
                }

            }
        });
    }

    /**
     * Resets paging to page 1 of 10 rows, turns on both pull directions with their own labels, and
     * attaches an adapter over oldListArray.
     */
    private void base_set_mothod() {
        pageIndex=1;
        pageSize=10;
        haveornot=1;
        /*-----------------------------------上拉加载下拉结束刷新---------------------------------*/
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // 下拉
        // 这里是设置下拉刷新的时候的提示语
        ILoadingLayout startLabels = mPullRefreshListView
                .getLoadingLayoutProxy(true, false);
        // getLoadingLayoutProxy(true, false) affects only the header (pull-down) layout; the
        // (false, true) call below affects only the footer (pull-up) layout.
        startLabels.setPullLabel("正在下拉刷新...");
        startLabels.setRefreshingLabel("正在玩命加载中...");
        startLabels.setReleaseLabel("放开以刷新");

        // 上拉
        ILoadingLayout endLabels = mPullRefreshListView
                .getLoadingLayoutProxy(false, true);
        // 这里是设置上拉加载的时候的提示语
        endLabels.setPullLabel("正在上拉刷新...");
        endLabels.setRefreshingLabel("正在玩命加载中...");
        endLabels.setReleaseLabel("放开以刷新");

        /*--------------------------------------结束-----------------------------------*/

        adapter_one = new Adapter_One(mContext, oldListArray);
        // The adapter keeps its own array reference, so fresh loads must pass the new array
        // through updateListView.
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);

    }

    /**
     * Builds the list request from the trimmed name and phone fields, the userCode saved under
     * FrontUser/data_str, the chosen zoneCode and the current paging, then posts it with flag 1 so
     * the reply replaces the list. If the stored user JSON is missing or malformed, the exception
     * is only printed and userCode is sent empty.
     */
    public void pulldown_data() {
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode="";
        try {
            JSONObject jsonObject = new JSONObject(data_str);
            JSONObject user = jsonObject.getJSONObject("user");
            userCode=user.getString("userCode");

        }catch (Exception e){
            e.printStackTrace();
        }

        // sign is derived from timeStr by MyCommon.getSign, so a new pair is made for every
        // request.
        String timeStr = MyCommon.getTimestr();String sign = MyCommon.getSign(timeStr);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr",timeStr);
            jsonObject.put("sign",sign);
            jsonObject.put("userCode",userCode);
            jsonObject.put("name",name);
            jsonObject.put("zoneCode",zoneCode);
            jsonObject.put("phone",phone);
            jsonObject.put("pageIndex",pageIndex);
            jsonObject.put("pageSize",pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Cleared here and set back to true at the start of receive_data_json's handling of the
        // reply.
        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("Elderly/GetElderlyDTOByApp"),jsonObject,1);
    }


    /**
     * Sends the same body as pulldown_data but with flag 2, so the reply is appended. pageIndex
     * already points at the next page, because the previous full reply advanced it.
     */
    private void pullup_data() {
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode="";
        try {
            JSONObject jsonObject = new JSONObject(data_str);
            Log.e("返回数据-->",String.valueOf(jsonObject));
            JSONObject user = jsonObject.getJSONObject("user");
            userCode=user.getString("userCode");

        }catch (Exception e){
            e.printStackTrace();
        }

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr",timeStr);
            jsonObject.put("sign",sign);
            jsonObject.put("userCode",userCode);
            jsonObject.put("name",name);
            jsonObject.put("zoneCode",zoneCode);
            jsonObject.put("phone",phone);
            jsonObject.put("pageIndex",pageIndex);
            jsonObject.put("pageSize",pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.e("参数",String.valueOf(jsonObject));
        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("Elderly/GetElderlyDTOByApp"),jsonObject,2);

    }

    //方法
    @Override
    protected void receive_data_json(Object obj, int flag) {
        // Fresh load: the reply's list becomes oldListArray. Example with pageSize 10: 10 rows
        // move pageIndex from 1 to 2, so the next pull-up asks for page 2; 7 rows set haveornot to
        // 0 and leave pageIndex as it was.
        if (flag == 1) {

            try {
                //获取返回的数组
                clickEnable = true;
                JSONObject jsonObject = (JSONObject)obj;
                oldListArray=jsonObject.getJSONArray("list");
                if(oldListArray.length()<pageSize){
                    haveornot=0;
                }else{
                    pageIndex++;
                }
                // The indicator is closed on success and in the catch, so a malformed reply still
                // stops the spinner.
                mPullRefreshListView.onRefreshComplete();
                // The adapter must be pointed at the new array, because oldListArray is now a
                // different object from the one it held.
                adapter_one.updateListView(oldListArray);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
        // Pull-up: new rows are appended one by one to oldListArray, which the adapter already
        // references, so notifyDataSetChanged is enough to show them. The same paging rule as flag
        // 1 decides whether pageIndex advances.
        if (flag == 2) {
            Log.e("刷新--》","2");
            try {
                //获取返回的数组
                clickEnable = true;
                JSONObject jsonObject = (JSONObject)obj;
                JSONArray jsonArray=jsonObject.getJSONArray("list");
                if(jsonArray.length()<pageSize){
                    haveornot=0;
                }else{
                    pageIndex++;
                }
                for (int i=0;i<jsonArray.length();i++){
                    oldListArray.put(jsonArray.get(i));
                }
                adapter_one.notifyDataSetChanged();
                mPullRefreshListView.onRefreshComplete();
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
    }

    //监听器
    public View.OnClickListener clickListener = new View.OnClickListener() {
        // One Intent is created with the listener and reused for every zone tap; setClass and
        // putExtra overwrite the same class and keys each time.
        Intent intent = new Intent();

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_back) {
                finish();
            }
            if (v.getId() == R.id.btn_selectZone) {
                // Listens for the same action string that SelectZoneActivity broadcasts when it
                // reaches a zone with no children.
                intentFilter = new IntentFilter();
                intentFilter.addAction("hehe");
                networkChangeReceiver = new NetworkChangeReceiver();
                // From API 33 the three-argument overload takes an export flag.
                // RECEIVER_NOT_EXPORTED limits delivery to this app, and the broadcast still
                // arrives because the sender sets this package.
                if (Build.VERSION.SDK_INT >= 33) {
                    registerReceiver(networkChangeReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(networkChangeReceiver, intentFilter);
                }
                intent.setClass(mContext, SelectZoneActivity.class);
                // Zone picking starts from the same constant used as the default zoneCode, with an
                // empty name.
                String parentZoneCode = "00000000-0000-0000-0000-000000000000";
                String zoneName="";
                intent.putExtra("parentZoneCode", parentZoneCode);
                intent.putExtra("name", zoneName);
                startActivity(intent);
            }
            // A search restarts at page 1 and turns paging back on; pageSize keeps its current
            // value.
            if (v.getId() == R.id.btn_search) {
                pageIndex=1;
                haveornot=1;
                pulldown_data();
            }
        }
    };
    //内部类
    public class Adapter_One extends BaseAdapter {
        /**
         * Backing rows. When this is null, getCount reports zero rows.
         */
        private JSONArray jsonArray;
        public Adapter_One(Context context, JSONArray data) {
            super();
            this.jsonArray = data;

        }
        @Override
        public int getCount() {
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int arg0) {
            try {
                return jsonArray == null ? null : jsonArray.get(arg0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Reuses the recycled row and its ViewHolder when one is given. A tap on a row returns
            // that row's JSON as a string under the key jsonObject with RESULT_OK and closes this
            // screen; the intent only serves as result data.
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.old_listview, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            JSONObject sonObject= null;
            try {
                // If any of the four keys is missing, getString throws and none of the row's texts
                // are set in this call.
                sonObject = (JSONObject)jsonArray.get(position);
                Log.e("设置数据-->",String.valueOf(sonObject));
                String name=sonObject.getString("name");//姓名
                String idCard=sonObject.getString("idCard");//身份证
                String phone=sonObject.getString("phone");//手机
                String address=sonObject.getString("homeAddress");//地址
                if(address.equals(null)){
                    address="";
                }

                holder.tv_name.setText(name);
                holder.tv_idCard.setText("身份证："+idCard);
                holder.tv_phone.setText(phone);
                holder.tv_address.setText("地址："+address);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Captured as final for the click listener; it stays null if the row could not be
            // read.
            final JSONObject finalSonObject = sonObject;
            holder.ll_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,DakaActivity.class);
                    intent.putExtra("jsonObject",String.valueOf(finalSonObject));
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            });
            return view;
        }

        /**
         * Swaps in a new array and redraws. Fresh loads use this because they replace the whole
         * list.
         */
        public void updateListView(JSONArray data) {
                    jsonArray = data;
                    notifyDataSetChanged();
        }

        /**
         * Holds a row's view lookups so recycled rows skip findViewById.
         */
        public class ViewHolder {
            private TextView tv_name,tv_phone,tv_idCard,tv_address;

            private RelativeLayout ll_out;
            ViewHolder(View view){
                tv_name=(TextView) view.findViewById(R.id.tv_name);
                tv_phone=(TextView) view.findViewById(R.id.tv_phone);
                tv_idCard=(TextView) view.findViewById(R.id.tv_idCard);
                tv_address=(TextView) view.findViewById(R.id.tv_address);

                ll_out= (RelativeLayout) view.findViewById(R.id.ll_out);
            }
        }
    }

    /**
     * Receives the chosen zone from SelectZoneActivity: parentZoneCode becomes zoneCode for later
     * requests and name fills the zone label. The list is not reloaded until the user searches or
     * pulls.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {//广播类
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra("name");
            zoneCode = intent.getStringExtra("parentZoneCode");

            zone.setText(name);

            Log.e("广播接收", name);
            Log.e("广播接收", zoneCode);
        }
    }


}

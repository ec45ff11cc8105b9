/*
 * Shows the nursing services the logged-in user currently has in progress and lets the user open
 * one. onCreate looks up the views, wires the back button and pull listeners, sets the refresh
 * labels and an empty adapter, then posts a signed request carrying the user code read from stored
 * preferences. The reply comes back through receive_data_json under action 1, which replaces the
 * adapter's array and closes the refresh indicator. Each row's button starts MedServeInfoActivity
 * with that row's record code, elderly name and item name.
 */
package com.brivavan.shopserve.med;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedServeActivity extends BaseActivity {

    private PullToRefreshListView mPullRefreshListView;
    private TextView tv_empty;

    /**
     * pageIndex starts at 1 and pageSize at 10; haveornot stays 1 until a reply holds fewer than
     * pageSize rows, then becomes 0. All three are reset together in base_set_mothod and on every
     * pull-down.
     */
    private int pageIndex,pageSize,haveornot;
    /**
     * Holds the most recent reply array; it is still null when the adapter is built, so the
     * adapter starts with zero rows.
     */
    private JSONArray list;
    private Adapter_One adapter_one;

    /**
     * The call order matters: views must be looked up before bind_event and base_set_mothod use
     * them, and the adapter must exist before pulldown_data, because the reply handler calls
     * adapter_one.updateListView.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_serve);

        bind_var();
        bind_event();
        base_set_mothod();
        pulldown_data();
    }

    private void bind_var(){
        mPullRefreshListView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
    }

    private void bind_event(){

        // 回退
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置刷新监听器
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label is the current date and time in abbreviated form, shown as the
                // last-updated text on the pull-down header.
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down restarts from page 1 before fetching again, so a following reply of 10
                // rows moves pageIndex to 2 and one of 7 rows sets haveornot to 0.
                pageIndex = 1;pageSize = 10;haveornot = 1;
                pulldown_data();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Pull-up requests no data; a Handler on the current thread's looper closes the
                // footer indicator 50 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 50);

            }
        });

    }

    /**
     * 基础方法设置
     */
    private void base_set_mothod(){

        pageIndex = 1;pageSize = 10;haveornot = 1;

        //可以设置为上下都出现刷新提醒
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        //设置空视图
        mPullRefreshListView.setEmptyView(tv_empty);

        //设置下拉刷新的model文字、状态
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);// 顶部拉提示
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

        //设置上拉刷新model文字、状态
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);// 底部上拉的提示
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示

        //设置适配器
        adapter_one = new Adapter_One(mContext, list);
        // The adapter is attached to the inner ListView, not the pull-to-refresh wrapper.
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);

    }

    private void pulldown_data(){

        //获取存储的对象FrontUser中的user中的userCode
        String data_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        // If the stored string is missing or lacks user.userCode, the exception is logged and the
        // request still goes out with an empty userCode.
        String user_code = "";
        try{
            JSONObject jo = new JSONObject(data_str);
            JSONObject user_obj = jo.getJSONObject("user");
            user_code = user_obj.getString("userCode");
        }catch (Exception e){
            Log.e("pulldown_data",e.getMessage());
        }

        String timeStr = MyCommon.getTimestr();
        // The sign is computed from this same timeStr, and both are sent together in the body.
        String sign = MyCommon.getSign(timeStr);
        JSONObject jo=new JSONObject();
        try {
            jo.put("timeStr",timeStr);
            jo.put("sign",sign);
            jo.put("userCode",user_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // clickEnable is cleared before the request and set back only when the action 1 reply
        // arrives.
        clickEnable=false;
        // The last argument 1 is the action tag that receive_data_json switches on.
        com_post_data_json(MyCommon.getHttpUrl("NursingRecord/ServeListDoing"),jo,1);

    }

    //字符请求返回
    @Override
    protected void receive_data_json(Object data, int action) {

        switch (action){
            case 1:
                try {
                    clickEnable=true;
                    // The reply is expected to be the array itself; any other type throws
                    // ClassCastException and lands in the catch, which still closes the refresh
                    // indicator but leaves the rows unchanged.
                    list = (JSONArray)data;
                    // With pageSize 10, a reply of 4 rows sets haveornot to 0, while a full 10
                    // advances pageIndex by one.
                    if(list.length()<pageSize){
                        haveornot = 0;
                    }else{
                        pageIndex+=1;
                    }
                    mPullRefreshListView.onRefreshComplete();
                    // The whole array replaces the previous one rather than being appended to it.
                    adapter_one.updateListView(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    mPullRefreshListView.onRefreshComplete();
                }
                break;
        }

    }

    /**
     * Binds each JSON object of the array to one row; updateListView swaps the array reference and
     * triggers the redraw.
     */
    public class Adapter_One extends BaseAdapter {

        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        public Adapter_One(Context c, JSONArray jsonArray) {
            this.mInflater = LayoutInflater.from(c);
            this.jsonArray = jsonArray;
        }

        /**
         * Two view types are declared, while getItemViewType returns TYPE_1 for every position.
         */
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        public int getItemViewType(int position) {
            return TYPE_1;
        }

        public int getCount() {
            // A null array counts as zero rows, which lets the list show the empty view before the
            // first reply.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        public Object getItem(int position) {
            try{
                // A null array or an index the array rejects returns null instead of throwing.
                return jsonArray == null ? null : jsonArray.get(position);
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }

        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder {
            public LinearLayout ll_out;

            public TextView tv_userName;
            public TextView tv_status;
            public TextView tv_nursingItemName;
            public Button btn_goInfo;
            public TextView tv_startTime;
        }

        public class ViewHolder_right {

        }


        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            ViewHolder_right holder_right;
            int type = getItemViewType(position);
            if (convertView == null) {

                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_med_serve_lv_item, null);
                        holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);

                        holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_userName);
                        holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                        holder.tv_nursingItemName = (TextView) convertView.findViewById(R.id.tv_nursingItemName);
                        holder.btn_goInfo = (Button) convertView.findViewById(R.id.btn_goInfo);
                        holder.tv_startTime = (TextView) convertView.findViewById(R.id.tv_startTime);

                        // The holder is stored as the row's tag so a recycled row reuses its
                        // looked-up views instead of calling findViewById again.
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_med_serve_lv_item, null);
                        convertView.setTag(holder_right);
                        break;
                }

            } else {
                switch (type) {
                    case TYPE_1:
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder_right = (ViewHolder_right) convertView.getTag();
                        break;
                }
            }

            // holder is non-null here because every position has type TYPE_1, which fills it in
            // one of the switches above.
            switch (type) {
                case TYPE_1:
                    try{
                        // Each row must hold elderlyName, status, nursingItemName, startTime and
                        // nursingRecordCode; a missing key throws, the trace is printed, and the
                        // row keeps whatever was set before that point.
                        JSONObject jo = (JSONObject) jsonArray.get(position);

                        final String userName = jo.getString("elderlyName");
                        final int status = jo.getInt("status");
                        final String nursingItemName = jo.getString("nursingItemName");
                        final String startTime = jo.getString("startTime");

                        holder.tv_userName.setText(userName);
                        holder.tv_nursingItemName.setText(nursingItemName);
                        holder.tv_startTime.setText("开始时间：" + MyCommon.dealDateFormat(startTime));
                        // Only status 1 writes a label (服务中); for other values this method leaves
                        // tv_status as it was.
                        if(status==1){
                            holder.tv_status.setText("服务中");
                        }

                        final String nursingRecordCode = jo.getString("nursingRecordCode");
                        // The listener is replaced on every bind so a recycled row opens the
                        // record at its current position; the values it sends are captured as
                        // final locals.
                        holder.btn_goInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext,MedServeInfoActivity.class);
                                intent.putExtra("nursingRecordCode", nursingRecordCode);
                                intent.putExtra("elderlyName", userName);
                                intent.putExtra("nursingItemName", nursingItemName);
                                startActivity(intent);
                            }
                        });

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case TYPE_2:
                    break;
            }

            return convertView;
        }

        public void updateListView(JSONArray jsonArray) {
            // 更新Adapter并且更新UI(传入新数据)
            this.jsonArray = jsonArray;
            // notifyDataSetChanged makes the ListView requery getCount and rebind the rows it
            // shows.
            notifyDataSetChanged();
        }
    }

}

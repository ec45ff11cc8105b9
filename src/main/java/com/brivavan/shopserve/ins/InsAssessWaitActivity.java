/*
 * Shows a paged list of pending assessment records fetched from the
 * ElderlyCheckinAssessWait/InsPageApp endpoint, with pull-down to reload from page one and pull-up
 * to append the next page. onCreate wires the views and listeners, sets the paging state and an
 * empty adapter, then fetches the first page. Both fetch methods post the same signed JSON body
 * carrying the user code, tagged 1 or 2, and receive_data_json either replaces or extends the
 * shared list array and hands it to the adapter. The fields pageIndex, pageSize and haveornot
 * carry paging state from each response to the next request.
 */
package com.brivavan.shopserve.ins;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class InsAssessWaitActivity extends BaseActivity {

    private PullToRefreshListView mPullRefreshListView;
    private Adapter_One adapter_one;
    /**
     * pageIndex is the next page to ask for, starting at 1; pageSize is the page length, 10, and
     * is also used to detect the last page.
     */
    private int pageIndex, pageSize;
    /**
     * Holds 1 while more pages may exist and 0 once a response returned fewer than pageSize rows;
     * pull-ups send nothing while it is 0.
     */
    private int haveornot;
    /**
     * Rows currently shown; the adapter is given this same array, so a pull-up appends into the
     * array it displays.
     */
    private JSONArray list;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_assess_wait);
        bind_var();
        bind_event();
        // Must run before pulldown_data so that the paging fields and the adapter exist when the
        // first response arrives.
        base_set_mothod();
        pulldown_data();
    }



    private void bind_var() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
    }



    private void bind_event() {

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // OnRefreshListener2 gives separate callbacks for the top (pull-down) and bottom (pull-up)
        // gestures that Mode.BOTH enables.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting all three fields means a reload always restarts at page 1, even after
                // haveornot has dropped to 0.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;

                pulldown_data();//下拉，刷新
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Example: with pageSize 10, a first page of 10 rows moves pageIndex to 2 and
                // keeps haveornot at 1, so this pull-up asks for page 2; if that returns 7 rows,
                // haveornot becomes 0 and later pull-ups take the else branch.
                if (haveornot==1){
                    pullup_data();//上拉，刷新
                }else {
                    // No request is sent, but the footer is already in its refreshing state, so
                    // onRefreshComplete is posted 50 ms later on this thread's looper to close it.
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    },50);
                }

            }
        });
    }



    private void base_set_mothod(){

        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;

        // BOTH enables the top and bottom gestures; with a single-direction mode only one of the
        // two listener callbacks would fire.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // With (true, false) the proxy covers only the start (top) layout, so these labels are the
        // pull-down texts; the (false, true) proxy below covers the bottom pull-up layout.
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        endLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 下拉达到一定距离时，显示的提示
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        startLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示

        // list is still null here, so the adapter starts with zero rows until the first response
        // arrives.
        adapter_one = new Adapter_One(mContext,list);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }



    private void pulldown_data(){
        // The logged-in user is read from a JSON string stored under FrontUser/data_str; if it is
        // absent or malformed, the catch leaves userCode empty and the request is still sent.
        String  data_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String userCode="";
        try {
            JSONObject obj = new JSONObject(data_str);
            JSONObject user = obj.getJSONObject("user");
            userCode = user.getString("userCode");
        }catch (Exception e){
            Log.e("pulldown_data", e.getMessage());
        }
        //接口参数
        String timeStr = MyCommon.getTimestr();
        // The sign is derived by MyCommon from the same timeStr, and both travel together in the
        // body.
        String sign = MyCommon.getSign(timeStr);
        JSONObject obj_net = new JSONObject();
        try {
            obj_net.put("timeStr",timeStr);
            obj_net.put("sign",sign);
            obj_net.put("userCode",userCode);
            obj_net.put("pageIndex",pageIndex);
            obj_net.put("pageSize",pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        // clickEnable is cleared for the duration of the request and set again in
        // receive_data_json.
        clickEnable = false;
        // Request code 1 marks this as a reload, so its response replaces the list.
        com_post_data_json(MyCommon.getHttpUrl("ElderlyCheckinAssessWait/InsPageApp"), obj_net, 1);
    }



    /**
     * Sends the same request as pulldown_data with an added "from": "table" entry, tagged 2 so
     * that the response is appended.
     */
    private void pullup_data() {
        String  data_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String userCode="";
        try {
            JSONObject obj = new JSONObject(data_str);
            JSONObject user = obj.getJSONObject("user");
            userCode = user.getString("userCode");
        }catch (Exception e){
            Log.e("pulldown_data", e.getMessage());
        }
        //接口参数
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject obj_net = new JSONObject();
        try {
            obj_net.put("timeStr",timeStr);
            obj_net.put("from","table");
            obj_net.put("sign",sign);
            obj_net.put("userCode",userCode);
            obj_net.put("pageIndex",pageIndex);
            obj_net.put("pageSize",pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("ElderlyCheckinAssessWait/InsPageApp"), obj_net, 2);
    }



    @Override
    protected void receive_data_json(Object response, int what) {
        if (what == 1) {

            try {
                clickEnable = true;
                JSONObject json = (JSONObject) response;
                // The rows are expected directly under "list"; a missing key throws into the
                // catch, which still closes the refresh indicator.
                list = json.getJSONArray("list");
                // A short page marks the end; only a full page advances pageIndex, so the next
                // pull-up requests the page that follows.
                if (list.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }
                // Closing the indicator in both the try and the catch keeps the spinner from
                // staying on after a failed or malformed response.
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }

        if (what == 2) {
            try {
                clickEnable = true;
                JSONObject json = (JSONObject) response;
                JSONArray list1 = json.getJSONArray("list");
                if (list1.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }
                if (list == null) {
                    list = new JSONArray();
                }
                for (int xx = 0; xx < list1.length(); xx++) {
                    // Later pages are appended onto the array from the last pull-down; if no what 1
                    // response has set it yet, an empty array is started first.
                    list.put(list1.get(xx));
                }
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
    }



    /**
     * Binds each JSONObject of the array to one row of activity_ins_assess_wait_lv_item, reusing
     * rows through a holder kept in each row's tag.
     */
    public class Adapter_One extends BaseAdapter {
        private LayoutInflater mInflater;
        private JSONArray jsonArray;
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;


        public Adapter_One(Context context, JSONArray jsonArray) {
            mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }


        @Override
        public int getCount() {
            // A null array, as before the first response, yields an empty list.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                // JSONArray.get throws for an out-of-range index; the catch turns that into null.
                return jsonArray != null ? jsonArray.get(position) : null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position reports TYPE_1, so rows are always built and bound through
            // ViewHolder.
            return TYPE_1;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder holder1 = null;
            ViewHolder_right holder2 = null;
            // A new row is inflated and its views are looked up once, then stored as the tag;
            // recycled rows read the holder back from the tag instead.
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder1 = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_ins_assess_wait_lv_item, null);
                        holder1.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                        holder1.tv_userName = (TextView) convertView.findViewById(R.id.tv_userName);
                        holder1.tv_idCard = (TextView) convertView.findViewById(R.id.tv_idCard);
                        holder1.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
                        convertView.setTag(holder1);
                        break;
                    case TYPE_2:
                        holder2 = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_ins_assess_wait_lv_item, null);
                        convertView.setTag(holder2);
                        break;
                    default:
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        holder1 = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder2 = (ViewHolder_right) convertView.getTag();
                        break;
                    default:
                        break;
                }
            }


            if (type == TYPE_1) {
                try {
                    // If a key is missing, getString throws, the catch logs it, and a recycled row
                    // keeps the text it showed before.
                    JSONObject object = (JSONObject) jsonArray.get(position);
                    String elderlyName = object.getString("elderlyName");
                    String createTime = object.getString("createTime");
                    holder1.tv_userName.setText(elderlyName);
                    // The address line is blanked on every bind so that a recycled row shows
                    // nothing there.
                    holder1.tv_address.setText("");
                    // The idCard view shows the record's createTime after MyCommon.dealDateFormat,
                    // not an ID number.
                    holder1.tv_idCard.setText(MyCommon.dealDateFormat(createTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return convertView;
        }



        /**
         * Swaps in the given array and asks the list to redraw; callers pass the activity's list,
         * so the adapter and the activity share one array.
         */
        public void updateListView(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }


        public class ViewHolder {
            public LinearLayout ll_out;
            public TextView tv_userName;
            public TextView tv_idCard;
            public TextView tv_address;
        }


        public class ViewHolder_right {

        }


    }




}

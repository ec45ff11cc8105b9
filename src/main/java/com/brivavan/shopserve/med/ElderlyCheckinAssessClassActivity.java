/*
 * Shows the assessment results for one elderly check-in. onCreate takes the check-in assessment
 * code from the launching Intent, sets up a pull-to-refresh list, and posts one signed request
 * whose flag 1 reply fills the list. Each reply row is a class with a name and a total score, and
 * Adapter_One draws one sub-row for each nested assessment item beneath it. Pulling down repeats
 * the request with the paging counters reset, while pulling up only closes the footer after a
 * short delay. clickEnable is cleared when a request is posted and set again when its reply is
 * handled.
 */
package com.brivavan.shopserve.med;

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

public class ElderlyCheckinAssessClassActivity extends BaseActivity {

    /**
     * Check-in assessment code sent with each class-list request; onCreate replaces this empty
     * default with the Intent extra, which is null when the launching Intent did not carry it.
     */
    private String elderlyCheckinAssessCode = "";

    private PullToRefreshListView mPullRefreshListView;
    /**
     * Rows of the latest reply. It is null until the first flag 1 reply arrives, and afterwards it
     * is the same array object the adapter was handed through updateListView.
     */
    private JSONArray list;
    /**
     * Paging state: pageSize is the page length used to judge whether a reply was a full page,
     * pageIndex goes up by one after each full page, and haveornot drops to 0 once a short page
     * shows there is nothing more.
     */
    private int pageSize;
    private int pageIndex;
    private int haveornot;

    private Adapter_One adapter_one;

    /**
     * The call order matters. bind_var must fill mPullRefreshListView before bind_event attaches
     * listeners to it, and base_set_mothod must create adapter_one before pulldown_data, whose
     * reply handler calls adapter_one.updateListView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elderly_checkin_assess_class);
        elderlyCheckinAssessCode = getIntent().getStringExtra("elderlyCheckinAssessCode");
        bind_var();
        bind_event();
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
        // Mode.BOTH, set in base_set_mothod, lets the list fire both callbacks of this listener:
        // pull-down from the header and pull-up from the footer.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Restores the same starting values that base_set_mothod sets, so the refreshed
                // reply is judged exactly like the first load.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Nothing is fetched on pull-up. The footer is closed by a Runnable posted 50 ms
                // later on the current thread's Looper, so the close runs after this callback has
                // returned rather than inside it.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 50);
            }
        });
    }

    /**
     * Sets the starting paging values and the header and footer labels, then attaches adapter_one.
     * Because list is still null at this point, the adapter reports zero rows until updateListView
     * hands it the first reply.
     */
    private void base_set_mothod() {
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;

        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        // The proxy for (true, false) changes only the header (pull-down) labels; the one below,
        // with (false, true), changes only the footer (pull-up) labels.
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示

        adapter_one = new Adapter_One(mContext, list);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    /**
     * Builds the class-list request. The sign is computed by MyCommon.getSign from the same
     * timeStr value that is sent with it, and the reply comes back to receive_data_json with flag
     * 1.
     */
    private void pulldown_data() {
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject dataObj = new JSONObject(data_str);
            JSONObject user = dataObj.getJSONObject("user");
            userCode = user.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject params = new JSONObject();
        try {
            params.put("timeStr", timeStr);
            params.put("sign", sign);
            params.put("elderlyCheckinAssessCode", elderlyCheckinAssessCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set to false here and back to true at the start of the matching branch in
        // receive_data_json, so it stays false from the post until the reply is handled.
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("ElderlyCheckinAssess/ElderlyServePageAppClass"), params, 1);
    }

    private void pullup_data() {
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject dataObj = new JSONObject(data_str);
            JSONObject user = dataObj.getJSONObject("user");
            userCode = user.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject params = new JSONObject();
        try {
            params.put("timeStr", timeStr);
            params.put("from", "table");
            params.put("sign", sign);
            params.put("userCode", userCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("NursingItem/ListByCheckin"), params, 2);
    }

    @Override
    protected void receive_data_json(Object response, int flag) {
        if (flag == 1) {
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject) response;
                list = jsonObject.getJSONArray("list");
                if (list.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
        // Flag 2 reads its rows one level deeper, under pageInfo.list, and appends them to the
        // existing list instead of replacing it.
        if (flag == 2) {
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject) response;
                JSONObject pageInfo = jsonObject.getJSONObject("pageInfo");
                JSONArray jsonArray = pageInfo.getJSONArray("list");
                if (jsonArray.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }
                for(int i=0;i<jsonArray.length();i++){
                    list.put(jsonArray.get(i));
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
     * Backs the list view with a JSONArray held by reference. getCount treats a null array as
     * empty, and getItem returns null instead of throwing when the array is null or the position
     * is out of range.
     */
    public class Adapter_One extends BaseAdapter {

        private JSONArray jsonArray;
        private LayoutInflater mInflater;

        public Adapter_One(Context context, JSONArray jsonArray) {
            this.mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }

        @Override
        public int getCount() {
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            Object ret = null;
            try {
                ret = jsonArray == null ? null : jsonArray.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        /**
         * Two view types are declared, but every position maps to TYPE_1, so getView only ever
         * takes the TYPE_1 branches.
         */
        @Override
        public int getItemViewType(int position) {
            return TYPE_1;
        }

        /**
         * Reuses a recycled row through the ViewHolder stored as its tag, or inflates a new row
         * and caches its child views. It then fills in the class name and total score and rebuilds
         * the nested item rows from the row's listElderlyCheckinAssessItem array.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int type = getItemViewType(position);

            ViewHolder holder = null;
            ViewHolder_right holder_right = null;

            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_elderly_checkin_assess_class_lv_item, null);
                        holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                        holder.tv_className = (TextView) convertView.findViewById(R.id.tv_className);
                        holder.tv_fen = (TextView)convertView.findViewById(R.id.tv_fen);
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_elderly_checkin_assess_class_lv_item, null);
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
            switch (type) {
                case TYPE_1:{
                    try {
                        JSONObject aNews = (JSONObject) jsonArray.get(position);
                        String className = aNews.getString("name");
                        String sumScore = aNews.getString("sumScore");
                        JSONArray listElderlyCheckinAssessItem = aNews.getJSONArray("listElderlyCheckinAssessItem");
                        holder.tv_className.setText(className);
                        holder.tv_fen.setText(sumScore);
                        // Emptied first because a recycled row still holds the sub-rows of the
                        // class it showed before; without this, items from different classes would
                        // pile up in one row.
                        holder.ll_out.removeAllViews();
                        for(int j=0;j<listElderlyCheckinAssessItem.length();j++){
                            JSONObject job = listElderlyCheckinAssessItem.getJSONObject(j);
                            String fraction = job.getString("fraction");
                            String checkinAssessGroupName = job.getString("checkinAssessGroupName");
                            String checkinAssessItemName = job.getString("checkinAssessItemName");

                            View subView = mInflater.inflate(R.layout.activity_elderly_checkin_assess_class_lv_item_sub, null);
                            TextView tv_groupName = (TextView)subView.findViewById(R.id.tv_groupName);
                            TextView tv_itemName = (TextView)subView.findViewById(R.id.tv_itemName);
                            tv_groupName.setText(checkinAssessGroupName);
                            // The item name and its score share one line; for example, an item
                            // named A with fraction 2 shows as A(2).
                            tv_itemName.setText(checkinAssessItemName+"("+fraction+")");

                            holder.ll_out.addView(subView);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
                case TYPE_2:
                    break;
            }
            return convertView;
        }

        /**
         * Swaps in the new array and redraws. receive_data_json passes the activity's own list
         * field, so the adapter and the activity share one JSONArray.
         */
        public void updateListView(JSONArray value) {
            this.jsonArray = value;
            notifyDataSetChanged();
        }

        /**
         * Cached child views of one TYPE_1 row, kept as the row's tag so that recycled rows skip
         * findViewById.
         */
        public class ViewHolder {
            public LinearLayout ll_out;
            public TextView tv_className;
            public TextView tv_fen;
        }

        public class ViewHolder_right {
        }
    }
}

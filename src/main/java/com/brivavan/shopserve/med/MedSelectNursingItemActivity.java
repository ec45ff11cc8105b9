/*
 * Shows the nursing items for one elderly person, fetched from the server, and hands the tapped
 * item back to the screen that opened this one. onCreate reads elderlyCode from the intent, wires
 * the back button and pull listeners, sets paging defaults and an empty adapter, then posts a
 * signed request. receive_data_json puts the reply's rows into the adapter. Pulling down resets
 * paging and fetches again; pulling up only closes the footer animation after 50 ms. Tapping a row
 * sets RESULT_OK with the item's code and name as a JSON string extra and finishes.
 */
package com.brivavan.shopserve.med;

import android.app.Activity;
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

public class MedSelectNursingItemActivity extends BaseActivity{

    private PullToRefreshListView mPullRefreshListView;
    /**
     * Rows the adapter currently shows; null until the first reply arrives, which getCount treats
     * as zero rows.
     */
    private JSONArray list;
    /**
     * Paging state: pageIndex starts at 1 and advances by one only when a reply holds at least
     * pageSize rows, while haveornot drops to 0 when a reply holds fewer.
     */
    private int pageIndex;
    private int pageSize;
    private int haveornot;
    private Adapter_One adapter_one;

    /**
     * Replaced in onCreate by the intent extra and sent as elderlyCode in every request.
     */
    private String elderlyCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_select_nursing_item);

        elderlyCode = getIntent().getStringExtra("elderlyCode");

        // Order matters: bind_event needs the list view found by bind_var, and base_set_mothod
        // must attach adapter_one before pulldown_data's reply calls adapter_one.updateListView.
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
            public void onClick(View view) {
                finish();
            }
        });

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The current date and time, abbreviated, become the header's last-updated text.
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Reset paging so a pull-down reloads from the first page.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // No page is fetched on pull-up; a Handler on the current thread's looper ends the
                // footer's loading state 50 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 50);
            }
        });
    }

    private void base_set_mothod() {
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;
        // BOTH enables pull-down and pull-up; the proxy with (true, false) is the header and
        // (false, true) the footer.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下拉达到一定距离时，显示的提示
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示

        // list is still null here, so the adapter starts with zero rows until updateListView swaps
        // in a reply array.
        adapter_one = new Adapter_One(mContext, list);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    private void pulldown_data() {
        // userCode comes from the stored login JSON at user.userCode; if that text is missing or
        // malformed, the exception is logged and userCode stays empty while the request is still
        // sent.
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject jsonObject = new JSONObject(data_str);
            JSONObject user = jsonObject.getJSONObject("user");
            userCode = user.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        String timestr = MyCommon.getTimestr();
        // The sign is derived from the same timestr that is sent alongside it.
        String sign = MyCommon.getSign(timestr);
        JSONObject postData = new JSONObject();
        try {
            postData.put("timeStr", timestr);
            postData.put("sign", sign);
            postData.put("userCode", userCode);
            postData.put("elderlyCode", elderlyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // clickEnable is cleared before the post and set back to true at the start of each receive
        // branch.
        clickEnable = false;
        // ResultWhat 1 makes receive_data_json replace the rows rather than append.
        com_post_data_json(MyCommon.getHttpUrl("NursingItem/ListByCheckin"), postData, 1);
    }

    /**
     * Same body as pulldown_data plus from=table, posted with ResultWhat 2 so the reply is
     * appended to list.
     */
    private void pullup_data() {
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject jsonObject = new JSONObject(data_str);
            JSONObject user = jsonObject.getJSONObject("user");
            userCode = user.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        JSONObject postData = new JSONObject();
        try {
            postData.put("timeStr", timestr);
            postData.put("from", "table");
            postData.put("sign", sign);
            postData.put("userCode", userCode);
            postData.put("elderlyCode", elderlyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("NursingItem/ListByCheckin"), postData, 2);
    }

    @Override
    protected void receive_data_json(Object data, int ResultWhat) {
        if (ResultWhat == 1) {
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject) data;

                JSONArray allList = jsonObject.getJSONArray("list");
                // Fewer rows than pageSize marks the last page: with pageSize 10, a reply of 7
                // rows sets haveornot to 0, while 10 rows move pageIndex from 1 to 2.
                if (allList.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex += 1;
                }
                // The reply array replaces list outright, so earlier rows are dropped.
                list = allList;
                mPullRefreshListView.onRefreshComplete();
                // If the response does not have the expected shape, the exception skips this line
                // and the catch block closes the refresh animation.
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }

        if (ResultWhat == 2) {
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject) data;

                JSONObject pageInfo = jsonObject.getJSONObject("pageInfo");
                JSONArray allList = pageInfo.getJSONArray("list");

                if (allList.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex += 1;
                }
                for (int n = 0; n < allList.length(); n++) {
                    // Appends into the same array instance the adapter holds; list must already be
                    // non-null from a ResultWhat 1 reply, otherwise the NullPointerException is
                    // caught below.
                    list.put(allList.get(n));
                }
                mPullRefreshListView.onRefreshComplete();
                // Passing the same instance just triggers notifyDataSetChanged so the new rows
                // appear.
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
    }

    /**
     * 护理项目列表的ListView适配器，点击某项后将其返回给调用页面。
     */
    public class Adapter_One extends BaseAdapter{

        /**
         * getViewTypeCount reports 2 types, but getItemViewType returns TYPE_1 for every position,
         * so each row is built and bound through ViewHolder.
         */
        final int VIEW_TYPE = 2 ;
        final int TYPE_1 = 0 ;
        final int TYPE_2 = 1 ;

        private LayoutInflater mInflater ;

        private JSONArray jsonArray;

        public Adapter_One(Context context, JSONArray jsonArray){
            //根据context上下文加载布局
            this.mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray ;
        }

        @Override
        public int getCount() {
            int count = 0;

            // A null array counts as an empty list, so the ListView can be bound before any reply
            // arrives.
            if (jsonArray == null){
                count =0;
            }else {
                count = jsonArray.length();
            }
            return count;
        }

        @Override
        public Object getItem(int i) {
            // Returns null when the array is null or the index is out of range, since the
            // JSONException is caught.
            Object object = null ;
            try {
                if (jsonArray != null){
                    object = jsonArray.get(i) ;
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return object;
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as its id.
            return i;
        }

        @Override
        public int getViewTypeCount()
        {
            return 2;
        }

        @Override
        public int getItemViewType(int position)
        {
            return TYPE_1;
        }


        @Override
        public View getView(int pos, View convertView, ViewGroup viewGroup) {
            int type = getItemViewType(pos);

            Adapter_One.ViewHolder viewHolder = null ;

            Adapter_One.ViewHolder_right viewHolder_right = null ;

            //根据TYPE_1，或者Type_2来判断
            if (convertView == null) {
                switch (type){
                    case TYPE_1:
                        viewHolder = new Adapter_One.ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_med_select_nursing_item_lv_item, null);
                        //设置holder
                        viewHolder.ll_out = (LinearLayout)convertView.findViewById(R.id.ll_out) ;
                        viewHolder.tv_nursingItemName = (TextView)convertView.findViewById(R.id.tv_nursingItemName);
                        // The holder is kept as the view's tag so a recycled row reuses its
                        // looked-up child views.
                        convertView.setTag(viewHolder);
                        break;
                    case TYPE_2:
                        viewHolder_right = new Adapter_One.ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_med_select_nursing_item_lv_item, null);
                        //设置holder

                        convertView.setTag(viewHolder_right);
                        break;
                }
            } else {
                switch (type){
                    case TYPE_1:
                        viewHolder = (Adapter_One.ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        viewHolder_right = (Adapter_One.ViewHolder_right) convertView.getTag();
                        break;
                }
            }

            // 本页面只需要填充第一类
            if (type == TYPE_1) {
                try{
                    //获取json对象
                    JSONObject jsonObject = (JSONObject) jsonArray.get(pos);

                    String nursingItemName = jsonObject.getString("nursingItemName");
                    viewHolder.tv_nursingItemName.setText(nursingItemName);

                    final String nursingItemCode = jsonObject.getString("nursingItemCode");
                    // The returned JSON holds only two keys, nursingItemCode and name, e.g. the
                    // item's code and its display name.
                    final JSONObject itemJson = new JSONObject();
                    itemJson.put("nursingItemCode",nursingItemCode);
                    itemJson.put("name", nursingItemName);

                    // The listener is set again on every bind, so a recycled row always returns
                    // the item now at its position.
                    viewHolder.ll_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, MedNursingStartActivity.class);
                            // The caller receiving RESULT_OK reads the item from the "jsonObject"
                            // extra as JSON text.
                            intent.putExtra("jsonObject", String.valueOf(itemJson));

                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            return convertView;
        }

        public void updateListView(JSONArray jsonArray){
            // Swaps in the new array reference; notifyDataSetChanged makes the ListView call
            // getCount and getView again.
            this.jsonArray = jsonArray;
            //通知listView刷新
            notifyDataSetChanged();
        }

        public class ViewHolder {
            public LinearLayout ll_out;
            public TextView tv_nursingItemName;
        }

        public class ViewHolder_right{

        }
    }
}

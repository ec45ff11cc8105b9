/*
 * Shows a paged list of one elderly person's nursing service records, loaded from
 * NursingRecord/ElderlyMonthServeRecord into a pull-to-refresh list. The person's userCode arrives
 * in the launching Intent. onCreate sets paging to page 1 of 10 and sends the first load;
 * pull-down resets the paging and reloads, and pull-up asks for the next page while haveornot is
 * 1. receive_data_json replaces (id 1) or appends to (id 2) the shared JSONArray before passing it
 * to Adapter_One. Each row shows the person's name, the nursing item and the start-to-end time.
 */
package com.brivavan.shopserve.med;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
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

public class MedMonthRecordActivity extends BaseActivity {

    private PullToRefreshListView mPullRefreshListView;
    private Adapter_One adapter_one;
    /**
     * Rows shown so far. It is null until the first successful response, replaced by a pull-down
     * load and extended in place by a pull-up load.
     */
    private JSONArray list;
    private int pageIndex;
    private int pageSize;
    /**
     * 1 while more pages may exist, 0 once a response returned fewer than pageSize rows.
     */
    private int haveornot;

    /**
     * Read once in onCreate and sent unchanged with every page request.
     */
    private String userCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_med_month_record);

        Intent intent = getIntent();
        // If the extra is absent this is null, and JSONObject.put with a null value leaves
        // userCode out of the request.
        userCode = intent.getStringExtra("userCode");

        // bind_var must run before bind_event and base_set_mothod, which use the list view it
        // finds. base_set_mothod sets the paging fields before pulldown_data sends them.
        bind_var();
        bind_event();
        base_set_mothod();
        pulldown_data();
    }

    private void bind_var() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
    }

    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        //监听下拉上拉列表
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        mContext,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // The paging is reset before reloading, so a pull-down after the last page turns
                // pull-up loading back on.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        mContext,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // With haveornot at 0 no request is sent. The spinner is ended by a runnable
                // posted 50 ms later, rather than from inside this callback.
                if (haveornot == 1) {
                    pullup_data();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 50);
                }

            }
        });

    }

    private void base_set_mothod() {
        pageIndex=1;
        pageSize=10;
        haveornot=1;
        // Mode BOTH turns on both gestures handled in bind_event.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabe = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabe.setPullLabel("正在下拉刷新...");
        startLabe.setRefreshingLabel("正在玩命加载中...");
        startLabe.setReleaseLabel("放开以刷新");

        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");
        endLabels.setRefreshingLabel("正在玩命加载中...");
        endLabels.setReleaseLabel("放开以刷新");

        // list is still null here, so the adapter counts 0 rows until the first updateListView
        // call.
        adapter_one = new Adapter_One(this.mContext, list);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    //下拉刷新
    private void pulldown_data() {
        String timestr = MyCommon.getTimestr();
        // The sign is computed from the same timestamp that is sent as timeStr.
        String sign = MyCommon.getSign(timestr);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr", timestr);
            jsonObject.put("sign", sign);

            jsonObject.put("userCode", userCode);

            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // clickEnable stays false until receive_data_json handles the response.
        clickEnable = false;
        // Request id 1 selects the branch of receive_data_json that replaces the whole list.
        com_post_data_json(MyCommon.getHttpUrl("NursingRecord/ElderlyMonthServeRecord"), jsonObject, 1);
    }

    //上拉加载
    private void pullup_data() {
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr", timestr);
            // Only the pull-up request adds from=table; otherwise it carries the same fields as
            // pulldown_data.
            jsonObject.put("from", "table");
            jsonObject.put("sign", sign);

            jsonObject.put("userCode", userCode);

            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        clickEnable = false;
        // Request id 2 appends. If the first load failed, list is null and the append starts a new
        // list.
        com_post_data_json(MyCommon.getHttpUrl("NursingRecord/ElderlyMonthServeRecord"), jsonObject, 2);
    }

    @Override
    protected void receive_data_json(Object response, int requestId) {
        // Example with pageSize 10: 10 rows move pageIndex from 1 to 2 and keep pull-up enabled,
        // while 3 rows set haveornot to 0 and leave pageIndex at 1.
        if (requestId == 1) {
            try {
                clickEnable = true;

                JSONObject object = (JSONObject) response;
                // If the response has no pageInfo or list, the catch still ends the refresh.
                JSONObject dataList = object.getJSONObject("pageInfo");
                list = dataList.getJSONArray("list");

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


        // In the append branch, a full page moves pageIndex on and a shorter page stops further
        // pull-up requests. The new rows are copied onto the existing array, which is then passed
        // to the adapter again.
        if (requestId == 2) {
            try {
                clickEnable = true;
                JSONObject object = (JSONObject) response;
                JSONObject dataList = object.getJSONObject("pageInfo");
                JSONArray data1=dataList.getJSONArray("list");

                if (data1.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }

                if (list == null) {
                    list = new JSONArray();
                }
                for (int i = 0; i < data1.length(); i++) {
                    list.put(data1.get(i));
                }

                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(list);

            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }

    }

    public class Adapter_One extends BaseAdapter {
        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        /**
         * getViewTypeCount returns 2, so every value getItemViewType returns must lie in 0..1,
         * which TYPE_1 and TYPE_2 do.
         */
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        public class ViewHolder {
            public TextView tv_title;
            public TextView tv_desc;
            public TextView tv_time;
            public LinearLayout ll_out;
        }
        public class ViewHolder_right {

        }

        public Adapter_One(Context context, JSONArray jsonArray) {
            this.mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }

        @Override
        public int getCount() {
            // A null array, as at construction, counts as empty.
            return (jsonArray == null) ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int position) {

            // Returns null for a null array or for a position the array rejects.
            try {
                if (jsonArray != null) {
                    return jsonArray.get(position);
                }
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
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the TYPE_1 layout and holder.
            return TYPE_1;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            int type = getItemViewType(position);

            ViewHolder holder1 = null;
            ViewHolder_right holder2 = null;

            // A new view is inflated with a null parent, and its holder is stored as the tag. A
            // recycled view brings back the holder that was set when it was created.
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder1 = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_med_article_lv_item, null);
                        holder1.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                        holder1.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                        holder1.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
                        holder1.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                        convertView.setTag(holder1);
                        break;
                    case TYPE_2:
                        holder2 = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_med_article_lv_item, null);
                        convertView.setTag(holder2);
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
                }
            }

            switch (type) {
                case TYPE_1:
                    try {
                        // All four keys are read before any view is set, so a row missing one of
                        // them sets none of the three texts.
                        JSONObject obj = (JSONObject) jsonArray.get(position);

                        String elderlyName = obj.getString("elderlyName");
                        String nursingItemName = obj.getString("nursingItemName");

                        String startTime = obj.getString("startTime");
                        String endTime = obj.getString("endTime");

                        holder1.tv_title.setText(elderlyName);
                        holder1.tv_desc.setText(nursingItemName);

                        // Example: start time A and end time B, after MyCommon.dealDateFormat,
                        // give 起止时间：A～B.
                        String time1="起止时间：";

                        startTime=MyCommon.dealDateFormat(startTime);
                        endTime=MyCommon.dealDateFormat(endTime);

                        time1+=startTime;
                        time1+="～";
                        time1+=endTime;

                        holder1.tv_time.setText(time1);

                        holder1.ll_out.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, MedArticleInfoActivity.class);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;

                case TYPE_2:
                    break;
            }
            return convertView;
        }

        /**
         * Stores the given array reference, not a copy, and redraws. The activity passes its own
         * list field, so rows appended in place show up on this call.
         */
        public void updateListView(JSONArray List) {
            this.jsonArray = List;
            notifyDataSetChanged();
        }
    }

}

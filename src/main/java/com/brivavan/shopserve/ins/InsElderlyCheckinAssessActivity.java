/*
 * Shows a paged list of elderly check-in assessment records, fetched from the
 * ElderlyCheckinAssess/InsPageApp endpoint, in a pull-to-refresh list. onCreate wires the views,
 * resets paging in base_set_mothod and then loads page one. Pulling down resets to page one and
 * reloads; pulling up asks for the next page only while haveornot is 1. Both requests go out
 * through com_post_data_json and come back in receive_data_json, tagged 1 to replace the rows or 2
 * to append to them. pageIndex, pageSize, haveornot and list are shared by all these steps, and
 * the adapter draws whatever array it was last handed.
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

public class InsElderlyCheckinAssessActivity extends BaseActivity {

    /**
     * Built once while list is still null, so it shows zero rows until the first reply calls
     * updateListView.
     */
    private Adapter_One adapter_one;

    /**
     * Set to 0 when a reply holds fewer than pageSize rows; while it is 0, a pull-up only ends the
     * refresh animation and sends no request.
     */
    private int haveornot;//1有需要去拉去数据 0没有

    /**
     * The page the next request will ask for; it advances only when a full page comes back, so a
     * short last page is asked for again rather than skipped.
     */
    private int pageIndex;//从1开始
    private int pageSize;//默认10

    private PullToRefreshListView mPullRefreshListView;

    /**
     * Rows shown so far: replaced by a page-one reply, grown in place by each next-page reply, and
     * then handed to the adapter by reference.
     */
    private JSONArray list;//全局传参

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_elderly_checkin_assess);

        // The order matters: the views are looked up before listeners attach to them, and
        // base_set_mothod sets pageIndex to 1 and installs the adapter before pulldown_data reads
        // the page and its reply updates the adapter.
        bind_var();
        bind_event();
        base_set_mothod();

        pulldown_data();
    }

    private void bind_var() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
    }

    private void bind_event() {
        //返回事件
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // OnRefreshListener2 gives separate callbacks for the header pull and the footer pull,
        // which Mode.BOTH in base_set_mothod turns on together.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting all three paging fields makes a pull-down start over even after the
                // end was reached, so later pull-ups fetch again.
                pageIndex = 1; //从1开始
                pageSize = 10;
                haveornot = 1; //有更多数据

                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                if (haveornot == 1) {
                    pullup_data();
                } else {
                    // With nothing more to fetch, no reply will come back to end the footer
                    // refresh, so it is ended here, posted 50 ms later on the main thread rather
                    // than called inside the callback.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 50);
                }

            }
        });
    }

    private void base_set_mothod() {
        pageIndex = 1; //从1开始
        pageSize = 10;
        haveornot = 1;//有更多数据

        // BOTH lets the list refresh from the top and load more from the bottom; the two proxies
        // below set the labels for each end separately.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示


        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示


        // list is still null here; Adapter_One.getCount treats null as zero rows.
        adapter_one = new InsElderlyCheckinAssessActivity.Adapter_One(mContext, list);

        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    private void pulldown_data() {
        String str_key = "FrontUser";
        // The user code is read from the stored JSON under key FrontUser, field data_str, at
        // user.userCode; if that is absent or unreadable, userCode stays empty and the request is
        // still sent.
        String retuStr = MyCommon.get_sp(mContext, str_key, "data_str");

        String userCode = "";
        try {
            JSONObject jsonpp = new JSONObject(retuStr);
            userCode = jsonpp.getJSONObject("user").getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        String timestr = MyCommon.getTimestr();
        // The sign is derived from the same timestr that is sent with it, so both are taken fresh
        // together for each request.
        String sign = MyCommon.getSign(timestr);

        JSONObject json = new JSONObject();
        try {
            json.put("timeStr", timestr);
            json.put("sign", sign);
            json.put("userCode", userCode);

            json.put("pageIndex", pageIndex);
            json.put("pageSize", pageSize);


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared while the request is outstanding; receive_data_json sets it back when it handles
        // the reply.
        clickEnable = false;

        String url = MyCommon.getHttpUrl("ElderlyCheckinAssess/InsPageApp");
        // Tag 1 makes receive_data_json replace the rows with this page.
        com_post_data_json(url, json, 1);

    }


    private void pullup_data() {
        String str_key = "FrontUser";
        String retuStr = MyCommon.get_sp(mContext, str_key, "data_str");

        String userCode = "";
        try {
            JSONObject jsonpp = new JSONObject(retuStr);
            userCode = jsonpp.getJSONObject("user").getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);

        JSONObject json = new JSONObject();
        try {
            json.put("timeStr", timestr);

            // Only the next-page request carries from=table; otherwise it matches the page-one
            // request.
            json.put("from", "table");


            json.put("sign", sign);
            json.put("userCode", userCode);

            json.put("pageIndex", pageIndex);
            json.put("pageSize", pageSize);


        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable = false;

        String url = MyCommon.getHttpUrl("ElderlyCheckinAssess/InsPageApp");
        // Tag 2 makes receive_data_json append this page to the rows already shown.
        com_post_data_json(url, json, 2);

    }


    /*
              请求json数据-返回

              */
    @Override
    protected void receive_data_json(Object result, int type) {
        // Example with pageSize 10: a reply of 10 rows moves pageIndex from 1 to 2, so the next
        // pull-up asks for page 2; a reply of 4 rows sets haveornot to 0 and leaves pageIndex
        // where it is.
        if (type == 1) {
            try {
                clickEnable = true;

                // A missing pageInfo or list throws into the catch, which still ends the refresh
                // so the header stops spinning; list then keeps its old rows.
                JSONObject retuObj = (JSONObject) result;
                JSONObject pageinfoObj = retuObj.getJSONObject("pageInfo");
                list = pageinfoObj.getJSONArray("list");

                if (list.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }

                //结束刷新显示
                mPullRefreshListView.onRefreshComplete();

                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }

        if (type == 2) {
            try {
                clickEnable = true;

                JSONObject retuObj = (JSONObject) result;
                JSONObject pageinfoObj = retuObj.getJSONObject("pageInfo");
                JSONArray list_a = pageinfoObj.getJSONArray("list");

                if (list_a.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }

                //list合并加载
                if (list == null) {
                    list = new JSONArray();
                }


                // Rows are copied one by one into the existing array; for example, 10 rows shown
                // plus 4 new ones gives 14, all passed back to the adapter.
                for (int i = 0; i < list_a.length(); i++) {
                    list.put(list_a.get(i));
                }


                //结束刷新显示
                mPullRefreshListView.onRefreshComplete();

                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }

    }


    /**
     * Draws one row per element of the JSON array it holds; that array is shared with the activity
     * and swapped in through updateListView.
     */
    public class Adapter_One extends BaseAdapter {
        private JSONArray jsonArray;
        private LayoutInflater mInflater;

        /**
         * Two view types are declared, but getItemViewType returns TYPE_1 for every position, so
         * each row goes through the TYPE_1 branches.
         */
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;


        public Adapter_One(Context context, JSONArray jarr) {
            this.mInflater = LayoutInflater.from(context);

            this.jsonArray = jarr;
        }

        @Override
        public int getCount() {
            // A null array counts as empty, which covers the time before the first reply arrives.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int position) {

            try {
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
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            int type = getItemViewType(position);

            ViewHolder holder = null;

            // A new row inflates the item layout and caches its views in a ViewHolder stored as
            // the tag; a recycled row reuses that holder, so the view lookups run once per
            // inflated row.
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_ins_elderly_checkin_assess_lv_item, null);

                        holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                        holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_userName);
                        holder.tv_fen = (TextView) convertView.findViewById(R.id.tv_fen);
                        holder.tv_createTime = (TextView) convertView.findViewById(R.id.tv_createTime);

                        convertView.setTag(holder);
                        break;

                    case TYPE_2:
                        ViewHolder_right holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_ins_elderly_checkin_assess_lv_item, null);

                        convertView.setTag(holder_right);
                        break;
                }

            } else {
                switch (type) {
                    case TYPE_1:
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        ViewHolder_right holder_right = (ViewHolder_right) convertView.getTag();
                }
            }
            if (type == TYPE_1) {
                try {
                    // Each element must be an object with elderlyName, fraction and createTime;
                    // the score and the time are shown after fixed labels, and the time is passed
                    // through MyCommon.dealDateFormat.
                    JSONObject obj = (JSONObject) jsonArray.get(position);

                    String userName = obj.getString("elderlyName");
                    String fen = obj.getString("fraction");
                    String createTime = obj.getString("createTime");

                    holder.tv_userName.setText(userName);
                    holder.tv_fen.setText("得分：" + fen);
                    holder.tv_createTime.setText("时间：" + MyCommon.dealDateFormat(createTime));

                    String elderlyCheckinAssessCode = obj.getString("elderlyCheckinAssessCode");

                    holder.ll_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return convertView;
        }

        /**
         * Call this after changing the rows so the list redraws; passing the same array again
         * still refreshes, because notifyDataSetChanged makes the list read getCount and getView
         * again.
         */
        public void updateListView(JSONArray jarr) {
            this.jsonArray = jarr;
            this.notifyDataSetChanged();
        }


        public class ViewHolder {
            public LinearLayout ll_out;
            public TextView tv_userName;
            public TextView tv_fen;
            public TextView tv_createTime;

        }

        public class ViewHolder_right {
        }
    }


}

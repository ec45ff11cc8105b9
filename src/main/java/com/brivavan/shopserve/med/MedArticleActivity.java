/*
 * Lists articles from the Article/GovPageApp endpoint in pages of 10 and opens a tapped article in
 * MedArticleInfoActivity. onCreate sets up the pull-to-refresh list and loads page 1 with flag 1.
 * Pulling down resets the paging counters and reloads, and pulling up asks for the page at
 * pageIndex with flag 2 while haveornot is 1. receive_data_json replaces the list on flag 1 and
 * appends to it on flag 2, advancing pageIndex after each full page, and hands the shared
 * JSONArray to Adapter_One. clickEnable is false from each post until its reply is handled.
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

public class MedArticleActivity extends BaseActivity {

    private PullToRefreshListView mPullRefreshListView;
    /**
     * All rows loaded so far. After each update the adapter holds this same array, so appending to
     * it in receive_data_json changes what the adapter shows.
     */
    private JSONArray list;
    /**
     * pageIndex is the next page to ask for and is sent with both requests. haveornot turns 0 once
     * a reply has fewer than pageSize rows, which stops further pull-up loads until a pull-down
     * resets it.
     */
    private int pageSize;
    private int pageIndex;
    private int haveornot;

    private Adapter_One adapter_one;

    /**
     * bind_var must fill mPullRefreshListView before bind_event uses it, and base_set_mothod must
     * create adapter_one before pulldown_data, whose reply handler calls
     * adapter_one.updateListView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_article);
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
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        mContext,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL
                );
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down starts paging over from page 1; its flag 1 reply replaces the list
                // rather than adding to it.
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
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL
                );
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Load the next page only while more data is available
                if (haveornot == 1) {
                    pullup_data();
                } else {
                    // With no more pages, the footer is closed by a Runnable posted 50 ms later on
                    // the current thread's Looper, so the close runs after this callback has
                    // returned.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 50);
                }
            }
        });
    }

    /**
     * Sets the starting paging values and the header and footer labels, then attaches adapter_one.
     * list is still null here, so the adapter shows zero rows until the first reply arrives.
     */
    private void base_set_mothod() {
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;

        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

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
     * Requests the page at pageIndex, which is 1 on the first load and after a pull-down. userCode
     * comes from the stored "FrontUser" data and stays empty if that cannot be read. The sign is
     * computed from the timeStr sent with it, and the reply comes back with flag 1.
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
            params.put("userCode", userCode);
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set to false here and back to true at the start of the matching branch in
        // receive_data_json.
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("Article/GovPageApp"), params, 1);
    }

    /**
     * Sends the same fields as pulldown_data plus "from":"table", tagged flag 2 so that its reply
     * is appended. pageIndex already points past the last full page received: after a full first
     * page it is 2.
     */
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
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("Article/GovPageApp"), params, 2);
    }

    /**
     * Flag 1 replaces list with the reply's "list" array, and flag 2 appends its rows. In both
     * cases a full page advances pageIndex and a short page sets haveornot to 0. For example, page
     * 1 returns 10 rows, so pageIndex becomes 2; a pull-up fetches page 2, which returns 4 rows,
     * so haveornot becomes 0 and list holds 14 rows; the next pull-up then only closes the footer.
     * A parse failure is caught and still ends the refresh.
     */
    @Override
    protected void receive_data_json(Object paramObject, int flag) {
        if (flag == 1) {
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject) paramObject;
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
        if (flag == 2) {
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject) paramObject;
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                if (jsonArray.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }
                if (list == null) {
                    list = new JSONArray();
                }
                for(int i=0;i<jsonArray.length();i++){
                    // Appends the new page to the earlier pages, starting a new list when no
                    // flag 1 response has set one yet.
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
     * Backs the list view with a JSONArray held by reference. A null array counts as empty, and
     * getItem returns null instead of throwing when the array is null or the position is out of
     * range.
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
         * Every position maps to TYPE_1, so the TYPE_2 branches in getView are not taken.
         */
        @Override
        public int getItemViewType(int position) {
            return TYPE_1;
        }

        /**
         * Reuses a recycled row through its ViewHolder tag, or inflates a new row and caches its
         * child views. Each row shows the title, the creation time formatted by
         * MyCommon.dealDateFormat, and the description, and tapping ll_out opens the article's
         * detail screen.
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
                        convertView = mInflater.inflate(R.layout.activity_med_article_lv_item, null);
                        holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                        holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                        holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
                        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_med_article_lv_item, null);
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
                    holder.tv_title.setText("");
                    holder.tv_time.setText("");
                    holder.tv_desc.setText("");
                    holder.ll_out.setOnClickListener(null);
                    try {
                        // A missing field throws into the catch; the row was cleared above, so a
                        // recycled row does not keep what it showed before.
                        JSONObject aNews = (JSONObject) jsonArray.get(position);
                        // title, description, createTime and articleCode are all required, because
                        // getString throws if any of them is absent; such a row stays blank and
                        // has no click listener.
                        String title = aNews.getString("title");
                        String description = aNews.getString("description");
                        String createTime = aNews.getString("createTime");
                        final String articleCode = aNews.getString("articleCode");
                        holder.tv_title.setText(title);
                        holder.tv_time.setText(MyCommon.dealDateFormat(createTime));
                        holder.tv_desc.setText(description);
                        holder.ll_out.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, MedArticleInfoActivity.class);
                                // optString gives an empty string when the row has no href, so the
                                // detail screen still starts, with an empty address.
                                intent.putExtra("href", aNews.optString("href"));
                                startActivity(intent);
                            }
                        });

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
         * Swaps in the new array and redraws. receive_data_json always passes the activity's own
         * list field, so later appends to that array reach the adapter on the next notify.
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
            public TextView tv_title;
            public TextView tv_desc;
            public TextView tv_time;
        }

        public class ViewHolder_right {
        }
    }
}

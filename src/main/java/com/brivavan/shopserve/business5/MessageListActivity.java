/*
 * Shows the signed-in user's messages in a pull-to-refresh list that loads ten items per page from
 * the News/AppPage endpoint. onCreate sets the paging state and labels, then fetches page 1. A
 * pull-down resets paging and fetches again, while a pull-up asks for the next page only while
 * haveornot is 1. Both replies come back through receive_data_json, where order_flag 1 replaces
 * listOrderSellerDTO and 2 appends to it; the shared pageIndex and haveornot fields then decide
 * what the next pull-up does. Adapter_One draws each JSON message as a row and opens
 * MessageDetailActivity with its newsCode on tap.
 */
package com.brivavan.shopserve.business5;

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

public class MessageListActivity extends BaseActivity {

    private PullToRefreshListView mPullRefreshListView;
    private Adapter_One adapter_one;
    /**
     * Message objects currently shown; null until the first page arrives, replaced on pull-down
     * and extended in place on pull-up, and handed to Adapter_One after every reply.
     */
    private JSONArray listOrderSellerDTO;
    /**
     * Next page to request, sent with pageSize in every request; it advances only after a full
     * page comes back, so a short page leaves it on that page.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * 1 while more pages may exist; set to 0 once a reply holds fewer than pageSize items, after
     * which pull-up only closes its spinner; pull-down sets it back to 1.
     */
    private int haveornot;
    private TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        bind_var();
        bind_event();
        // base_set_mothod must run before pulldown_data so the first request carries pageIndex 1
        // and pageSize 10 and the adapter exists before the reply reaches updateListView.
        base_set_mothod();
        pulldown_data();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void bind_var() {
        mPullRefreshListView = findViewById(R.id.pull_refresh_list);
        tv_empty = findViewById(R.id.tv_empty);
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
                // 更新上一次刷新的时间
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // A pull-down always restarts from page 1 and turns paging back on, so a list that
                // had run out (haveornot 0) can load more pages again once the reply replaces the
                // list.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 刷新数据
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 更新上一次刷新的时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Example: the first reply held 10 items, so pageIndex became 2 and haveornot
                // stayed 1, and this pull-up asks for page 2; had it held 7, haveornot would be 0
                // and the else branch runs.
                if (haveornot == 1) {
                    pullup_data();
                } else {
                    // 没有更多数据，短暂延迟后结束刷新状态
                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 50);
                }
            }
        });
    }

    private void base_set_mothod() {

        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;

        // BOTH turns on pull-down (reload) at the top and pull-up (next page) at the bottom; the
        // two label proxies below set the text for each end separately.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // tv_empty is shown while the adapter count is 0, including before the first reply.
        mPullRefreshListView.setEmptyView(tv_empty);

        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示

        // listOrderSellerDTO is still null here, so the adapter starts with a count of 0; replies
        // swap the array in through updateListView.
        adapter_one = new Adapter_One(mContext, listOrderSellerDTO);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    /**
     * Builds the first-page request. userCode comes from user.userCode in the stored FrontUser
     * data_str JSON; if that JSON is missing or malformed it stays empty and the request is still
     * sent. The timeStr and its sign go with the current pageIndex and pageSize, and the reply
     * arrives as order_flag 1.
     */
    private void pulldown_data() {
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject jb_data_str = new JSONObject(data_str);
            JSONObject jb_user = jb_data_str.getJSONObject("user");
            userCode = jb_user.getString("userCode");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        JSONObject jb_request = new JSONObject();
        try {
            jb_request.put("timeStr", timeStr);
            jb_request.put("sign", sign);
            jb_request.put("userCode", userCode);
            jb_request.put("pageIndex", pageIndex);
            jb_request.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // clickEnable stays false until receive_data_json sets it back when the reply arrives.
        clickEnable = false;

        String url = MyCommon.getHttpUrl("News/AppPage");
        com_post_data_json(url, jb_request, 1);
    }

    /**
     * Same request as pulldown_data plus from=table, sent through com_post_data_json_hidden with
     * order_flag 2 so the reply is appended instead of replacing the list.
     */
    private void pullup_data() {
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject jb_data_str = new JSONObject(data_str);
            JSONObject jb_user = jb_data_str.getJSONObject("user");
            userCode = jb_user.getString("userCode");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject jb_request = new JSONObject();
        try {
            jb_request.put("timeStr", timeStr);
            jb_request.put("from", "table");
            jb_request.put("sign", sign);
            jb_request.put("userCode", userCode);
            jb_request.put("pageIndex", pageIndex);
            jb_request.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        clickEnable = false;

        String url = MyCommon.getHttpUrl("News/AppPage");
        com_post_data_json_hidden(url, jb_request, 2);
    }

    /**
     * Both branches expect data to be a JSONObject holding pageInfo.list. A missing key or wrong
     * type throws into the catch, which only ends the refresh. clickEnable is restored first, so
     * it is true again even when parsing fails.
     */
    @Override
    protected void receive_data_json(Object data, int order_flag) {
        if (order_flag == 1) {
            try {
                clickEnable = true;

                JSONObject jb_tmp = (JSONObject) data;
                JSONObject jb_pageInfo = jb_tmp.getJSONObject("pageInfo");
                listOrderSellerDTO = jb_pageInfo.getJSONArray("list");

                // Example with pageSize 10: a first page of 10 items moves pageIndex from 1 to 2,
                // while a page of 4 sets haveornot to 0 and keeps pageIndex at 1.
                if (listOrderSellerDTO.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }

                // If parsing throws, the catch below still ends the refreshing state.
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
        if (order_flag == 2) {
            try {
                clickEnable = true;

                JSONObject jb_tmp = (JSONObject) data;
                JSONObject jb_pageInfo = jb_tmp.getJSONObject("pageInfo");
                JSONArray tpm_listOrderSellerDTO = jb_pageInfo.getJSONArray("list");

                if (tpm_listOrderSellerDTO.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }

                // Appends into the same JSONArray the adapter already holds, so earlier rows keep
                // their positions; e.g. 10 shown plus a reply of 3 gives 13 rows and haveornot 0.
                for (int i = 0; i < tpm_listOrderSellerDTO.length(); i++) {
                    listOrderSellerDTO.put(tpm_listOrderSellerDTO.get(i));
                }

                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
    }

    /**
     * Draws a JSONArray of message objects and keeps a reference to the array it is given, so
     * later in-place appends are seen after notifyDataSetChanged.
     */
    public class Adapter_One extends BaseAdapter {
        private LayoutInflater mInflater;
        private JSONArray jsonArray;
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        public Adapter_One(Context context, JSONArray data) {
            this.mInflater = LayoutInflater.from(context);
            this.jsonArray = data;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        /**
         * Every position reports TYPE_1, so each row is built and bound through the ViewHolder
         * path.
         */
        public int getItemViewType(int position) {
            return TYPE_1;
        }

        /**
         * A null array, as before the first reply, counts as empty, so the list shows tv_empty.
         */
        public int getCount() {
            if (jsonArray == null) {
                return 0;
            } else {
                return jsonArray.length();
            }
        }

        public Object getItem(int position) {
            try {
                if (jsonArray != null) {
                    return jsonArray.get(position);
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row only when no recycled view is given and caches its child views in a
         * ViewHolder stored as the tag; a recycled row reuses that tag, and the fields are then
         * filled again from the JSON at position.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            ViewHolder_right right = null;
            int type = getItemViewType(position);

            if (convertView == null) {
                switch (type) {
                    case TYPE_1: {
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.fragment_message_lv_item, null);

                        holder.ll_item = convertView.findViewById(R.id.ll_item);
                        holder.tv_name = convertView.findViewById(R.id.tv_name);
                        holder.tv_content = convertView.findViewById(R.id.tv_content);
                        holder.tv_time = convertView.findViewById(R.id.tv_time);

                        convertView.setTag(holder);
                    }
                    break;
                    case TYPE_2: {
                        right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.fragment_message_lv_item, null);

                        convertView.setTag(right);
                    }
                    break;
                    default:
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        right = (ViewHolder_right) convertView.getTag();
                        break;
                    default:
                        break;
                }
            }

            switch (type) {
                case TYPE_1:
                    try {
                        // Each item needs the contentType, content, createTime and newsCode
                        // strings; if any is missing, getString throws and the catch leaves the
                        // row with whatever a recycled view already showed.
                        JSONObject content = (JSONObject) jsonArray.get(position);
                        String contentType = content.getString("contentType");
                        String contentx = content.getString("content");
                        String createTime = content.getString("createTime");
                        final String newsCode = content.getString("newsCode");

                        // The title is a fixed label for contentType balance or device; any other
                        // type leaves it empty.
                        String name = "";
                        if (contentType.equals("balance")) {
                            name = "余额变动";
                        }
                        if (contentType.equals("device")) {
                            name = "设备报警";
                        }
                        holder.tv_name.setText(name);
                        holder.tv_content.setText(contentx);
                        holder.tv_time.setText(MyCommon.dealDateFormatMin(createTime));

                        // The listener is replaced on every bind so a recycled row opens the
                        // detail for its current newsCode, not the one it showed before.
                        holder.ll_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent inte_message_local = new Intent(mContext, MessageDetailActivity.class);
                                inte_message_local.putExtra("newsCode", newsCode);
                                startActivity(inte_message_local);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TYPE_2:
                    break;
                default:
                    break;
            }

            return convertView;
        }

        public class ViewHolder {
            public LinearLayout ll_item;
            public TextView tv_name;
            public TextView tv_content;
            public TextView tv_time;
        }

        public class ViewHolder_right {
        }

        /**
         * Swaps in the array and redraws; passing the same array after an append also works
         * because notifyDataSetChanged makes the list ask again for getCount and getView.
         */
        public void updateListView(JSONArray data) {
            jsonArray = data;
            notifyDataSetChanged();
        }
    }
}

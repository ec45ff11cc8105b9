/*
 * Lists elderly people page by page from an endpoint given by the launching intent and returns the
 * tapped person to the caller as an activity result. onCreate sets up the views, the paging values
 * and the adapter, then loads the first page. Pull-down restarts at page 1 and replaces the list;
 * pull-up requests the next page and appends it. Replies reach receive_data_json under transfer
 * codes 1 and 2, which move pageIndex forward or stop paging when a short page arrives. A row tap
 * sets an OK result holding that row's codes, name and ID card number and closes the screen.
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

/**
 * 照护 - 护理开始 - 人员选择
 * （简版）
 */
public class MedSelectElderlyCommonActivity extends BaseActivity {

    /**
     * Assigned in bind_var, which must run before bind_event and base_set_mothod because both use
     * it.
     */
    private PullToRefreshListView mPullRefreshListView; // 下拉刷新
    /**
     * 下拉刷新 - 当前第几页
     */
    private int pageIndex;
    /**
     * 下拉刷新 - 显示页数
     */
    private int pageSize;
    /**
     * haveornot 1:有 0:无
     */
    private int haveornot;
    /**
     * 上拉下拉 数据元
     */
    private JSONArray list;
    /**
     * Made once in base_set_mothod with a null array; after that, it is fed only through
     * updateListView.
     */
    private Adapter_One adapter_one;// lv_item

    // 来源页面：assessNew 返回评估页，其他返回护理开始页；url 为列表接口地址
    private String comeFrom = "";
    /**
     * Both page requests post to this address, so the launching intent has to supply it.
     */
    private String url = "";

    /**
     * Remains -1 if the stored user record can't be read; getItemViewType is its only reader.
     */
    private int userType = -1;

    /**
     * Steps run in a fixed order: views, listeners, paging values and adapter, then the first
     * request, so the reply always finds an adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_med_select_elderly_common);

        // Picks which activity class the result intent names when a row is tapped.
        comeFrom = getIntent().getStringExtra("comeFrom");
        url = getIntent().getStringExtra("url");

        bind_var();
        bind_event();
        base_set_mothod();

        // The first page is requested immediately, without waiting for a gesture.
        pulldown_data();// 进入页面默认执行下拉刷新
    }

    private void bind_var() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
    }

    private void bind_event() {
        // 返回
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 下拉刷新
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {// 手指下拉事件
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);// 说明標題（下拉可以选择刷新）
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);// 显示當前的数据状态

                // Paging restarts at page 1. Without this reset, a reload after two pull-ups would
                // request page 3 and replace the list with it.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 手指上拉事件
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Once a short page has set haveornot to 0, no request is sent and the footer
                // spinner is simply closed.
                if (haveornot == 1) {
                    pullup_data();
                } else {
                    // The close is posted 50 ms later rather than run inside the listener, so it
                    // happens after this callback returns.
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
        // 初始化 分页变量
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;

        // BOTH enables the header and the footer; without it, one of the two listener methods
        // would never be called.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新..."); // 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中..."); // 刷新时
        startLabels.setReleaseLabel("放开以刷新"); // 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新..."); // 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中..."); // 刷新时
        endLabels.setReleaseLabel("放开以刷新"); // 上拉达到一定距离时，显示的提示

        list = null;
        adapter_one = new Adapter_One(mContext, list);
        // The adapter starts with a null array, so the list shows zero rows until a reply arrives.
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);

        // 读取用户类型
        String sp_data = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try {
            JSONObject jo = new JSONObject(sp_data);
            JSONObject userJo = jo.getJSONObject("user");
            userType = userJo.getInt("userType");
        } catch (Exception error) {
            error.printStackTrace();
        }

    }

    /**
     * 下拉刷新
     */
    private void pulldown_data() {
        // userCode is re-read from preferences on every call; if parsing fails it stays empty and
        // the request is still sent.
        String userCode = "";
        String sp_data = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try {
            JSONObject jo = new JSONObject(sp_data);
            JSONObject userJo = jo.getJSONObject("user");
            userCode = userJo.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        String sign = "";
        // The sign is derived from this same timeStr, and both are sent together.
        String timeStr = MyCommon.getTimestr();
        sign = MyCommon.getSign(timeStr);


        JSONObject map_user = new JSONObject();
        try {
            map_user.put("timeStr", timeStr);
            map_user.put("sign", sign);

            map_user.put("userCode", userCode);
            map_user.put("pageIndex", pageIndex);
            map_user.put("pageSize", pageSize);
            // The name and phone filters are sent empty.
            map_user.put("name", "");
            map_user.put("phone", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared until a reply comes in; both receive branches set it back to true first.
        clickEnable = false;
        // Transfer code 1 sends the reply to the branch that replaces the list.
        com_post_data_json(url, map_user, 1);
    }

    /**
     * 上拉刷新
     */
    private void pullup_data() {
        // Same request as pulldown_data plus from=table, sent at the pageIndex advanced by the
        // previous reply.
        String userCode = "";
        String sp_data = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try {
            JSONObject jo = new JSONObject(sp_data);
            JSONObject userJo = jo.getJSONObject("user");
            userCode = userJo.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        String sign = "";
        String timeStr = MyCommon.getTimestr();
        sign = MyCommon.getSign(timeStr);

        JSONObject map_user = new JSONObject();
        try {
            map_user.put("timeStr", timeStr);
            map_user.put("from", "table");
            map_user.put("sign", sign);

            map_user.put("userCode", userCode);
            map_user.put("pageIndex", pageIndex);
            map_user.put("pageSize", pageSize);
            map_user.put("name", "");
            map_user.put("phone", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable = false;
        // Transfer code 2 sends the reply to the branch that appends.
        com_post_data_json(url, map_user, 2);
    }

    /**
     * Handles both replies; on any parse error the catch only closes the spinner, so the paging
     * values keep their previous state.
     */
    @Override
    protected void receive_data_json(Object data, int transfer_code) {

        // 下拉刷新 执行项
        if (transfer_code == 1) {
            try {
                clickEnable = true;

                JSONObject jo = (JSONObject) data;
                // This array becomes both the activity's list and the adapter's data, so later
                // pages are appended into the same object.
                list = jo.getJSONObject("pageInfo").getJSONArray("list");
                // With pageSize 10, 10 rows move pageIndex from 1 to 2, while 4 rows set haveornot
                // to 0. A last page of exactly 10 rows leaves haveornot at 1, so one more, empty
                // reply is needed to stop paging.
                if (list.length() < pageSize) {
                    // 没有更多数据
                    haveornot = 0;
                } else {
                    pageIndex++; // 下一页
                }
                // Runs on both the success and error paths so the spinner always closes.
                mPullRefreshListView.onRefreshComplete(); // 刷新完成

                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
        // 上拉刷新 执行项
        if (transfer_code == 2) {
            try {
                clickEnable = true;

                JSONObject jo = (JSONObject) data;
                JSONArray tmp = jo.getJSONObject("pageInfo").getJSONArray("list");

                if (tmp.length() < pageSize) {
                    // 没有更多数据
                    haveornot = 0;
                } else {
                    pageIndex++;
                }

                // Appends in place into the array the adapter already holds. If no pull-down reply
                // has set list yet, put throws and only the refresh is closed.
                for (int i = 0; i < tmp.length(); i++) {
                    list.put(tmp.get(i));
                }
                mPullRefreshListView.onRefreshComplete(); // 刷新完成

                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }

    }

    /*************************** setAdapter_One *******************************/
    public class Adapter_One extends BaseAdapter {
        /**
         * Declares two view types, so the ListView keeps a recycling pool for each.
         */
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        private LayoutInflater mInflater;
        /**
         * After each updateListView call, this is the same object as the activity's list.
         */
        private JSONArray jsonArray;

        public Adapter_One(Context context, JSONArray jsonArray) {
            mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }

        @Override
        public int getCount() {
            // A null array, as at startup, gives zero rows.
            if (jsonArray == null) return 0;
            return jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            // A bad position raises JSONException, which is caught, and null is returned.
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
            // The position doubles as the id.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            // Both branches return TYPE_1, so each row takes the ViewHolder path in getView.
            if (userType == 1) {

                return TYPE_1;

            } else {
                return TYPE_1;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row inflates the layout and stores its child views in the tag; a recycled
            // row takes the holder back from the tag.
            int p = getItemViewType(position);

            ViewHolder holder = null;
            if (convertView == null) {
                switch (p) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_med_select_elderly_common_lv_item, null);

                        holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                        holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_userName);
                        holder.tv_idCard = (TextView) convertView.findViewById(R.id.tv_idCard);
                        holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);

                        convertView.setTag(holder);

                        break;
                    case TYPE_2:
                        ViewHolder_right holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_med_select_elderly_common_lv_item, null);
                        convertView.setTag(holder_right);

                        break;
                    default:
                        break;
                }
            } else {
                switch (p) {
                    case TYPE_1:
                        holder = (ViewHolder) convertView.getTag();

                        break;
                    case TYPE_2:
                        ViewHolder_right holder_right = (ViewHolder_right) convertView.getTag();

                        break;
                    default:
                        break;
                }
            }

            if (p == TYPE_1) {
                try {
                    // A missing key throws inside this try, and the row keeps its inflated or
                    // recycled texts.
                    JSONObject jo = (JSONObject) jsonArray.get(position);

                    String userName = jo.getString("name");
                    String idCard = jo.getString("idCard");
                    String homeAddress = jo.getString("homeAddress");

                    holder.tv_userName.setText(userName);
                    holder.tv_idCard.setText("身份证号：" + idCard);
                    holder.tv_address.setText("地址：" + homeAddress);
                    // The previous listener is dropped first, so if reading the codes below
                    // throws, a recycled row doesn't return the person it showed before.
                    holder.ll_out.setOnClickListener(null);
                    final String userCode = jo.getString("userCode");
                    final String elderlyCode = jo.getString("elderlyCode");

                    // Rebuilt on each bind so the listener captures only the current row's fields.
                    final JSONObject params = new JSONObject();
                    params.put("userCode", userCode);
                    params.put("elderlyCode", elderlyCode);
                    params.put("name", userName);
                    params.put("idCard", idCard);

                    holder.ll_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = null;
                            // The chosen class only fills the intent's component; the intent goes
                            // back as result data and is not started.
                            if (comeFrom.equals("assessNew")) {
                                intent = new Intent(mContext, MedAssessNewActivity.class);
                            } else {
                                intent = new Intent(mContext, MedNursingStartMulActivity.class);
                            }
                            // The four fields reach the caller as one JSON string under the key
                            // jsonObject.
                            intent.putExtra("jsonObject", String.valueOf(params));
                            // The result is set before finish so the caller receives it with
                            // RESULT_OK.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return convertView;
        }

        /**
         * Caches the row's views so each inflated row runs its lookups only once.
         */
        public class ViewHolder {
            public LinearLayout ll_out;
            public TextView tv_userName;
            public TextView tv_idCard;
            public TextView tv_address;

        }

        /**
         * Has no fields; it only occupies the tag in the TYPE_2 branch.
         */
        public class ViewHolder_right {

        }

        /**
         * 更新
         * @param jsonArray
         */
        public void updateListView(JSONArray jsonArray) {
            // Stores the new reference and redraws; re-passing the same appended array still
            // works, because the notify makes the list read getCount and getView again.
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }
    }
}

/*
 * Shows the logged-in user's nursing schedule for the next 30 days in a pull-to-refresh list.
 * onCreate binds the views, wires the handlers, sets the paging state and loading labels, and
 * attaches an adapter. It then calls pulldown_data, which posts a signed request built from the
 * saved user data. The reply arrives in receive_data_json with request code 1, which replaces the
 * shared list and hands it to Adapter_One; code 2 appends to that list instead. Each row is
 * labelled as a two-shift or three-shift plan and lists the shifts that have entries, using the
 * user's name from saved data.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工作计划
 */
public class MedWorkPlanActivity extends BaseActivity {
    /**
     * Next page number. It starts at 1, and receive_data_json advances it by one whenever a reply
     * holds a full page.
     */
    private int pageIndex;
    /**
     * Page length that each reply's row count is compared against; both base_set_mothod and the
     * pull-down handler set it to 10.
     */
    private int pageSize;
    /**
     * More-pages flag: 1 means more may follow. It is set to 0 when a reply returns fewer rows
     * than pageSize, and reset to 1 on pull-down.
     */
    private int haveornot;
    /**
     * Rows last received or merged. It is null until the first reply, so until then the adapter
     * shows zero rows and the empty view appears.
     */
    private JSONArray list;
    private Adapter_One adapter_one;
    private PullToRefreshListView mPullRefreshListView;
    private TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_work_plan);
        bind_var();
        bind_event();
        base_set_mothod();
        // The first load runs after base_set_mothod so the adapter already exists when
        // receive_data_json calls updateListView on it.
        pulldown_data();
    }
    private void bind_var() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
    }

    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // 下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The refresh time becomes the last-updated label, with date and time abbreviated
                // for the current locale.
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis()
                        , DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Paging state is reset before the reload so the row-count check in
                // receive_data_json starts again from page 1.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }
            // 上拉只结束刷新状态
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis()
                        , DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                    // No data is requested on pull-up; the indicator is closed 50 ms later by a
                    // Handler created on the thread running this callback.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, Long.valueOf("50"));
            }
        });
    }

    private void base_set_mothod() {
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;
        // Only the pull-down gesture is enabled, and tv_empty is shown whenever the adapter
        // reports no rows.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshListView.setEmptyView(tv_empty);

        // The boolean pair selects the header labels (true, false); the later call with (false,
        // true) selects the footer labels.
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示

        // list is still null here, which getCount turns into zero rows.
        adapter_one = new Adapter_One(mContext, list);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    private void pulldown_data() {
        // The saved login JSON is expected to hold a "user" object with "userCode". If parsing
        // fails, the error is logged and the request still goes out with an empty userCode.
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String user_code = "";
        try {
            JSONObject object = new JSONObject(data_str);
            JSONObject user = object.getJSONObject("user");
            user_code = user.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        // The time string and its signature from MyCommon are sent together as timeStr and sign.
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        // startTime is today and endTime is 30 days later, both as yyyy-MM-dd. Calendar.add rolls
        // over month and year ends, so a start on the last day of a month gives an end date in a
        // later month.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal_now = Calendar.getInstance();
        String startTime = df.format(cal_now.getTime());
        cal_now.add(Calendar.DATE, 30);
        String endTime = df.format(cal_now.getTime());
        JSONObject params = new JSONObject();
        try {
            params.put("timeStr", timestr);
            params.put("sign", sign);
            params.put("userCode", user_code);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // clickEnable is cleared while the request is pending; receive_data_json sets it back when
        // it handles the reply.
        clickEnable = false;
        String url = MyCommon.getHttpUrl("NursingScheduling/UserPage");
        // Request code 1 routes the reply to the replace branch of receive_data_json.
        com_post_data_json(url, params, 1);
    }


    @Override
    protected void receive_data_json(Object obj, int what) {
        // Code 1 replaces the list field with the reply's "list" array.
        if(what == 1) {
            try {
                clickEnable = true;
                JSONObject json = (JSONObject)obj;
                list = json.getJSONArray("list");
                // With pageSize 10, a reply of 7 rows sets haveornot to 0 and leaves pageIndex
                // alone. A reply of 10 rows moves pageIndex from 1 to 2.
                if (list.length() < pageSize) haveornot = 0;
                else pageIndex++;
                // The indicator is cleared here on success; if "list" is missing, the catch
                // below clears it instead.
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }

        // Code 2 appends the reply's rows to the existing list, then applies the same page check
        // as code 1.
        if(what == 2) {
            try {
                clickEnable = true;
                JSONObject json = (JSONObject)obj;
                // This local list shadows the field. The loop below copies its rows into
                // this.list, which is the array the adapter is given.
                JSONArray list = json.getJSONArray("list");
                if (list.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }
                for(int i=0; i<list.length(); i++) {
                    this.list.put(list.get(i));
                }
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(this.list);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
    }

    /**
     * Adapter over the JSONArray of schedule entries. Each entry is read as a JSON object with
     * "type", "time" and per-shift schedule objects.
     */
    public class Adapter_One extends BaseAdapter {
        /**
         * Two view types are declared, TYPE_1 and TYPE_2. The count must cover every value
         * getItemViewType can return.
         */
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        private LayoutInflater mInflater;
        private JSONArray jsonArray;


        public Adapter_One(Context context, JSONArray jsonArray) {
            mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }

        @Override
        public int getCount() {
            // A null array counts as empty.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for a null array, or when get throws for an out-of-range index.
            try {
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
            // Returns TYPE_1 for every position, so every row goes through the ViewHolder branches
            // of getView.
            return TYPE_1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder viewHolder = null;
            ViewHolder_right viewHolder_right = null;
            // A new row is inflated and its views are cached in a holder stored as the tag. A
            // recycled row reuses the holder from its tag, so the tag's type must match the row's
            // view type.
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        viewHolder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_med_article_lv_item, null);
                        viewHolder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                        viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                        viewHolder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
                        viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                        convertView.setTag(viewHolder);
                        break;
                    case TYPE_2:
                        viewHolder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_med_article_lv_item, null);
                        convertView.setTag(viewHolder_right);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        viewHolder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        viewHolder_right = (ViewHolder_right) convertView.getTag();
                        break;
                }
            }

            switch (type) {
                case TYPE_1:
                    try {
                        // A missing "type" or "time", or an entry that is not an object, throws
                        // and is caught at the end of this case. The row then keeps whatever text
                        // was set before the failing step.
                        JSONObject object = (JSONObject)jsonArray.get(position);
                        int type2 = object.getInt("type");
                        String publishTime = object.getString("time");
                        String title = null;
                        String userName = "";
                        // Type 3 is labelled three-shift; every other value, including 2, is
                        // labelled two-shift.
                        if(type2 == 3)
                            title = "三班制";
                        else title = "两班制";
                        viewHolder.tv_title.setText(title);
                        viewHolder.tv_time.setText(MyCommon.dealDateFormat(publishTime));
                        // Clearing the description first keeps a recycled row from showing the
                        // previous row's shifts.
                        viewHolder.tv_desc.setText("");
                        // userName comes from the saved login data, not from the entry. It stays
                        // empty if that data cannot be parsed, and the labels then read like
                        // "白班：[]".
                        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                        try {
                            JSONObject jsonObject = new JSONObject(data_str);
                            JSONObject user = jsonObject.getJSONObject("user");
                            String phone = user.getString("phone");
                            String login_name = user.getString("loginName");
                            userName = user.getString("name");
                            int userType = user.getInt("userType");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // For example, a non-empty day list and an empty night list give
                        // "白班：[name]，", keeping the trailing separator.
                        if(type2 == 2) {
                            String desc = "";
                            JSONObject daytime = object.getJSONObject("nursingSchedulingDaytime");
                            JSONObject nighttime = object.getJSONObject("nursingSchedulingNighttime");
                            JSONArray daytimeItemList = daytime.getJSONArray("nursingSchedulingDaytimeItemList");
                            JSONArray nighttimeItemList = nighttime.getJSONArray("nursingSchedulingNighttimeItemList");
                            if(daytimeItemList.length() > 0) {
                                desc = desc + "白班：[" + userName + "]，";
                            }
                            if(nighttimeItemList.length() > 0) {
                                desc = desc + "夜班：[" + userName + "]";
                            }
                            // tv_desc is filled only for types 2 and 3. For any other type it stays
                            // cleared.
                            viewHolder.tv_desc.setText(desc);

                        }
                        // Each of the three shift lists that has entries adds its label. With only
                        // morning and night filled, the result is "早班：[name]，晚班：[name]".
                        if(type2 == 3) {
                            String desc = "";
                            JSONObject morning = object.getJSONObject("nursingSchedulingMorning");
                            JSONObject noon = object.getJSONObject("nursingSchedulingNoon");
                            JSONObject night = object.getJSONObject("nursingSchedulingNight");
                            JSONArray morningItemList = morning.getJSONArray("nursingSchedulingMorningItemList");
                            JSONArray noonItemList = noon.getJSONArray("nursingSchedulingNoonItemList");
                            JSONArray nightItemList = night.getJSONArray("nursingSchedulingNightItemList");
                            if(morningItemList.length() > 0) {
                                desc = desc + "早班：[" + userName + "]，";
                            }
                            if(noonItemList.length() > 0) {
                                desc = desc + "中班：[" + userName + "]，";
                            }
                            if(nightItemList.length() > 0) {
                                desc = desc + "晚班：[" + userName + "]";
                            }
                            viewHolder.tv_desc.setText(desc);

                        }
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
         * Swaps in the given array and redraws; receive_data_json passes its list field here.
         */
        public void updateListView(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }
        /**
         * Holder for TYPE_2 rows; it caches no views.
         */
        public class ViewHolder_right {
        }

        /**
         * Views of one TYPE_1 row, looked up once when the row is inflated.
         */
        public  class ViewHolder {
            public LinearLayout ll_out;
            public TextView tv_title;
            public TextView tv_desc;
            public TextView tv_time;
        }
    }

}

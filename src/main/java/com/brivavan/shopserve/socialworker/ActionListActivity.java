/*
 * Shows a paged, pull-to-refresh list of the current user's activity records, each with its start
 * time, end time and a computed service duration. onCreate binds the list view, wires the back
 * button and both pull directions, resets the paging state, attaches an empty adapter and requests
 * the first page. Both request builders post the cached user code and paging fields to the same
 * endpoint. The reply returns through receive_data_json with flag 1, which replaces the rows, or
 * flag 2, which appends them. pageIndex, pageSize and haveornot are shared by the pull handlers,
 * the request builders and the reply handler, and decide which page is requested next and whether
 * a pull-up sends a request at all.
 */
package com.brivavan.shopserve.socialworker;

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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionListActivity extends BaseActivity {

    private PullToRefreshListView mPullRefreshListView;
    /**
     * Rows currently shown. It is null until the first reply, replaced by a pull-down reply and
     * extended in place by a pull-up reply, and the adapter is handed this same array.
     */
    private JSONArray list;
    /**
     * 1 while more pages may exist, 0 once a reply returned fewer than pageSize rows; a pull-up
     * sends a request only while this is 1.
     */
    private int haveornot;
    /**
     * Page to request next, starting at 1 and raised by one after each full page.
     */
    private int pageIndex;
    private int pageSize;
    private Adapter_One adapter_one;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_list);
        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));
        // The steps run in this order because bind_event needs the list view found by bind_var,
        // and the reply to pulldown_data needs the adapter and paging values set by
        // base_set_mothod.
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



        // OnRefreshListener2 gives separate callbacks for pulling down at the top and pulling up
        // at the bottom; both stamp the current date and time as the last-updated label.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down starts over from page 1 and re-enables pull-up, so its flag 1 reply
                // replaces everything loaded before.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // When no more pages exist no request is sent, but the refresh state is still
                // ended, posted 50 ms later rather than called inside this callback.
                if (haveornot == 1) pullup_data();
                else {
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
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;
        // BOTH enables pulling down from the top and pulling up from the bottom; the two proxies
        // below set the header labels and the footer labels separately.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);

        startLabels.setPullLabel("正在下拉刷新...");
        startLabels.setRefreshingLabel("正在玩命加载中...");
        startLabels.setReleaseLabel("放开以刷新");

        ILoadingLayout endlabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endlabels.setPullLabel("正在上拉刷新...");
        endlabels.setRefreshingLabel("正在玩命加载中...");
        endlabels.setReleaseLabel("放开以刷新");
        // list is still null here, so the adapter reports a count of 0 until the first reply
        // arrives.
        adapter_one = new Adapter_One(mContext,list);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    private void pulldown_data() {

        // The user code comes from the cached login JSON at user.userCode; if that cache is
        // missing or malformed, the error is logged and an empty user code is sent.
        String lv_cache_data =  MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String strUserCode = "";
        try{
            JSONObject lv_json_dec = new JSONObject(lv_cache_data);
            strUserCode = lv_json_dec.getJSONObject("user").getString("userCode");
        }catch(Exception ex){
            Log.e("handleDecode", ex.getMessage());
        }

        // The sign is derived from the same time string that is sent as timeStr.
        String lv_timestr = MyCommon.getTimestr();
        String lv_sign = MyCommon.getSign(lv_timestr);

        JSONObject lv_json = new JSONObject();
        try {
            lv_json.put("timeStr",lv_timestr);
            lv_json.put("from","table");
            lv_json.put("sign",lv_sign);
            lv_json.put("userCode",strUserCode);
            lv_json.put("pageIndex",pageIndex);
            lv_json.put("pageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // clickEnable stays false until receive_data_json handles the reply, and flag 1 routes
        // that reply to the branch that replaces the list.
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("/ActivityUser/UserPage"),lv_json,1);
    }

    /**
     * Builds the same request as pulldown_data with the current pageIndex, but posts through
     * com_post_data_json_hidden with flag 2 so that the reply is appended.
     */
    private void pullup_data() {

        String lv_cache_data =  MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String strUserCode = "";
        try{
            JSONObject lv_json_dec = new JSONObject(lv_cache_data);
            strUserCode = lv_json_dec.getJSONObject("user").getString("userCode");
        }catch(Exception ex){
            Log.e("handleDecode", ex.getMessage());
        }

        String lv_timestr = MyCommon.getTimestr();

        String lv_sign = MyCommon.getSign(lv_timestr);

        JSONObject lv_json = new JSONObject();
        try {
            lv_json.put("timeStr",lv_timestr);
            lv_json.put("from","table");
            lv_json.put("sign",lv_sign);
            lv_json.put("userCode",strUserCode);
            lv_json.put("pageIndex",pageIndex);
            lv_json.put("pageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("/ActivityUser/UserPage"), lv_json, 2);
    }


    @Override
    protected void receive_data_json(Object obj_json, int data_flag_id) {
        // Example with pageSize 10: a reply of 10 rows moves pageIndex from 1 to 2; a later reply
        // of 4 rows leaves pageIndex unchanged and sets haveornot to 0, so further pull-ups only
        // close the footer.
        if (data_flag_id == 1) {
            try {
                clickEnable = true;
                list = ((JSONObject) obj_json).getJSONObject("pageInfo").getJSONArray("list");
                if(list.length()<pageSize) haveornot = 0;
                else pageIndex = pageIndex + 1;
                mPullRefreshListView.onRefreshComplete();//刷新完成
                adapter_one.updateListView(list);
            } catch (Exception ex) {
                // A reply without pageInfo.list keeps the old rows, but the refresh is still
                // completed so that the pull state ends.
                ex.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }

        }


        // Pull-up results are appended to the current list, which starts empty if no pull-down
        // has filled it yet.
        if (data_flag_id == 2) {
            try {
                clickEnable = true;
                JSONArray arr = ((JSONObject) obj_json).getJSONObject("pageInfo").getJSONArray("list");
                if(arr.length()<pageSize) haveornot = 0;
                else pageIndex = pageIndex + 1;
                if (list == null) list = new JSONArray();
                // The adapter holds this same array object, so it is extended here, and
                // updateListView then hands it back and calls notifyDataSetChanged.
                for (int i = 0; i < arr.length(); i++) {
                    list.put(arr.get(i));
                }
                mPullRefreshListView.onRefreshComplete();//刷新完成
                adapter_one.updateListView(list);
            } catch (Exception ex) {
                ex.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
    }

    /**
     * Adapter over a JSONArray of activity records; getCount and getItem treat a null array as
     * empty.
     */
    public class Adapter_One extends BaseAdapter {
        private LayoutInflater mInflater;
        private JSONArray jsonArray;
        final int VIEW_TYPE = 2;//这里是type的数量  默认是1
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        public Adapter_One(Context context,JSONArray jsonArray) {
            mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }
        @Override
        public int getCount() {
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int arg0) {
            try {
                if (jsonArray != null) return jsonArray.get(arg0);
                else return null;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets TYPE_1, so getView always builds or reuses the ViewHolder
            // layout.
            return TYPE_1;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public View getView(final int arg0, View arg1, ViewGroup arg2) {
            ViewHolder holder_left = null;
            ViewHolder_right holder_right = null;
            int type = getItemViewType(arg0);
            // A null convertView means a new row, which is inflated and stores its holder in the
            // tag; otherwise the holder is read back from the recycled view's tag.
            if (arg1 == null) {
                switch (type) {
                    //第一种布局
                    case TYPE_1:
                        holder_left = new ViewHolder();
                        arg1 = mInflater.inflate(R.layout.activity_action_list_lv_item, null);
                        holder_left.tv_name = (TextView) arg1.findViewById(R.id.tv_name);
                        holder_left.tv_start_time = (TextView) arg1.findViewById(R.id.tv_start_time);
                        holder_left.tv_end_time = (TextView) arg1.findViewById(R.id.tv_end_time);
                        holder_left.tv_serve_time = (TextView) arg1.findViewById(R.id.tv_serve_time);
                        holder_left.ll_out = (LinearLayout) arg1.findViewById(R.id.ll_out);
                        arg1.setTag(holder_left);
                        break;
                    //第二种布局
                    case TYPE_2:
                        holder_right = new ViewHolder_right();
                        arg1 = mInflater.inflate(R.layout.activity_action_list_lv_item, null);
                        arg1.setTag(holder_right);
                        break;
                    default:
                        break;
                }
            }
            //根据postion用getTag()来获取holder_left、holder_right返回的具体实例
            else {
                switch (type) {
                    case TYPE_1:
                        holder_left = (ViewHolder) arg1.getTag();
                        break;
                    case TYPE_2:
                        holder_right = (ViewHolder_right) arg1.getTag();
                        break;
                    default:
                        break;
                }
            }
            if (type == 0) {
                try {
                    JSONObject obj = (JSONObject) jsonArray.get(arg0);
                    JSONObject activityOrderDTO = obj.getJSONObject("activityOrderDTO");
                    obj.getString("activityOrderCode");
                    String strStartTime = obj.getString("startTime");
                    String strEndTime = obj.getString("endTime");
                    String strName = activityOrderDTO.getString("activityContentName");
                    holder_left.tv_name.setText(strName);
                    // getString yields the text "null" for a JSON null value, so a missing time
                    // shows the label with nothing after it.
                    if(!strStartTime.equals("null")){
                        holder_left.tv_start_time.setText("开始时间:"+ MyCommon.dealDateFormatMin(strStartTime));
                    }else{
                        holder_left.tv_start_time.setText("开始时间:");
                    }
                    if(!strEndTime.equals("null")){
                        holder_left.tv_end_time.setText("结束时间:"+ MyCommon.dealDateFormatMin(strEndTime));
                        // The duration reformats both times to yyyy-MM-dd HH:mm and parses them,
                        // so it relies on startTime being set as well. Any parse failure falls to
                        // the catch below, which only logs, so views not yet set keep whatever
                        // text the recycled row showed.
                        String lv_dealStartTime = MyCommon.dealDateFormatMin(strStartTime);
                        String lv_dealEndTime = MyCommon.dealDateFormatMin(strEndTime);
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date startDate = null;
                        Date endDate = null;
                        startDate = format.parse(lv_dealStartTime);
                        endDate = format.parse(lv_dealEndTime);
                        long diff = endDate.getTime() - startDate.getTime();
                        // 计算差多少小时

                        long allMin = diff/1000/60;

                        double hours = Math.floor(allMin / (double) 60);
                        double minutes = allMin % (double) 60;

                        holder_left.tv_serve_time.setText("服务时长:"+ (int)hours+"小时"+(int)minutes+"分");

                    }else{
                        holder_left.tv_end_time.setText("结束时间:");
                        holder_left.tv_serve_time.setText("服务时长:");
                    }

                    holder_left.ll_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickEnable) {
                            }
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return arg1;
        }

        /*
         * 更新列表数据
         */
        public void updateListView(JSONArray jsonarray) {
            // The adapter keeps the reference passed in, so later appends to that array appear
            // after the next notifyDataSetChanged.
            this.jsonArray = jsonarray;
            notifyDataSetChanged();
        }

        /**
         * Caches one row's views so that a recycled row skips the findViewById lookups.
         */
        public class ViewHolder {
            public TextView tv_name;
            public TextView tv_start_time;
            public TextView tv_end_time;
            public TextView tv_serve_time;
            public LinearLayout ll_out;
        }

        public class ViewHolder_right{
        }
    }
}

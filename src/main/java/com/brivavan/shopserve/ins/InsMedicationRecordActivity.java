/*
 * Shows a paged, pull-to-refresh list of medication records for the signed-in user. Both pull
 * directions build a JSON request holding timeStr, the sign derived from it, the userCode read
 * from the FrontUser data, pageIndex and pageSize. The request is posted to
 * MedicationRecord/InsPageAPP and tagged 1 for a pull down or 2 for a pull up. receive_data_json
 * uses that tag to replace or extend the shared list and hands it to Adapter_One. pageIndex,
 * pageSize and haveornot are the shared paging state: a pull down resets them, and each response
 * either advances the page or marks the end.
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

/**
 * Relies on BaseActivity for mContext, clickEnable, com_post_data_json and the receive_data_json
 * callback that delivers each response with its mark.
 */
public class InsMedicationRecordActivity extends BaseActivity {
        //下拉刷新控件
    private PullToRefreshListView mPullRefreshListView;
    private Adapter_One adapter_one;        //adapter
    /**
     * Rows shown by the adapter. It is null until the first pull-down response, replaced on every
     * pull down and appended to in place on every pull up.
     */
    private JSONArray list;                 //信息列表
    private TextView tv_empty;
    /**
     * 1-based page number sent with the next request; it advances only after a response comes back
     * full.
     */
    private int pageIndex;          //分页查询页面
    private int pageSize;          //分页查询页面大小
    /**
     * Set to 1 while more pages may exist and to 0 once a response holds fewer than pageSize rows.
     * A pull down sets it back to 1.
     */
    private int haveornot;          //是否加载完所有信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_medication_record);
        // Order matters: the listeners need the views from bind_var, and pulldown_data needs the
        // paging values and the adapter that base_set_mothod creates.
        bind_var();
        bind_event();
        base_set_mothod();//设置基本的方法
        pulldown_data();//查询数据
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
                // The time of this refresh becomes the header's last-updated label.
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull down always restarts from page 1 and re-enables loading more, even after
                // the end was reached.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Fetches the next page only if the last response was full.
                if (haveornot == 1) {
                    pullup_data();
                } else {
                    // With nothing more to load, no request is sent. onRefreshComplete is posted
                    // 50 ms later through a Handler on this thread so the footer indicator still
                    // closes.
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
        //下拉 正在加载
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;
        // BOTH enables the header (pull down) and footer (pull up) gestures. tv_empty is shown
        // whenever the adapter count is 0, including before the first response.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setEmptyView(tv_empty);
        // The (true, false) proxy sets only the header labels; the (false, true) call below sets
        // only the footer labels.
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

        // 上拉 正在加载
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示

        // list is still null here; the adapter counts a null array as empty until
        // receive_data_json passes the real array through updateListView.
        adapter_one = new Adapter_One(mContext, list);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    /***
     * 下拉加载 方法
     */
    private void pulldown_data(){
        // userCode comes from the user object inside the FrontUser JSON. If the string is missing
        // or malformed, the error is logged and an empty userCode is sent.
        String sp_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String uc = "";
        try {
            JSONObject json = new JSONObject(sp_str);
            JSONObject u = json.getJSONObject("user");
            uc = u.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        // sign is computed from the same timeStr that is sent with it.
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject client = new JSONObject();
        try {
            client.put("timeStr", timeStr);
            client.put("sign", sign);
            client.put("userCode", uc);
            client.put("pageIndex", pageIndex);
            client.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // clickEnable is cleared while the request is in flight and set back when a response
        // branch runs. Mark 1 routes the reply to the replacing branch of receive_data_json.
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("MedicationRecord/InsPageAPP"), client, 1);
    }

    /***
     * 上拉加载 方法
     */
    private void pullup_data(){
        // Same userCode lookup as pulldown_data; failures are logged under the pulldown_data tag
        // here too.
        String sp_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String uc = "";
        try {
            JSONObject json = new JSONObject(sp_str);
            JSONObject u = json.getJSONObject("user");
            uc = u.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject client = new JSONObject();
        try {
            client.put("timeStr", timeStr);
            // Unlike the pull-down request, this one also sends from=table.
            client.put("from", "table");
            client.put("sign", sign);
            client.put("userCode", uc);
            client.put("pageIndex", pageIndex);
            client.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable = false;
        // Mark 2 routes the reply to the appending branch. pageIndex here is the value the
        // previous full response advanced.
        com_post_data_json(MyCommon.getHttpUrl("MedicationRecord/InsPageAPP"), client, 2);
    }

    @Override
    protected void receive_data_json(Object j, int mark) {
        //这里收到信息的时候执行，查询全部
        if (mark == 1) {
            try {
                clickEnable = true;
                JSONObject json = (JSONObject) j;
                // Replaces list outright. With pageSize 10: a response of 10 rows moves pageIndex
                // from 1 to 2, so a pull up asks for page 2; a response of 7 rows sets haveornot
                // to 0 and leaves pageIndex at 1.
                list = json.getJSONObject("pageInfo").getJSONArray("list");
                if(list.length()<pageSize){
                    haveornot = 0;
                }else {
                    pageIndex = pageIndex + 1;
                }
                // If parsing above throws, neither this call nor the adapter update runs.
                mPullRefreshListView.onRefreshComplete();//下拉更新，
                // 只有用adapter.notifyDataSetChanged()方法才能实时更新
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }

        //这里收到信息的时候执行，上拉加载更多
        if (mark == 2) {
            try {
                clickEnable = true;
                JSONObject json = (JSONObject) j;
                JSONArray listnew = json.getJSONObject("pageInfo").getJSONArray("list");
                // Same end-of-data test, applied to the new page alone. For example, 3 new rows
                // after a first page of 10 mark the end, while 10 new rows move pageIndex on to 3.
                if(listnew.length()<pageSize){
                    haveornot = 0;
                }else {
                    pageIndex = pageIndex + 1;
                }
                // New rows go into the existing list object, which is the same array the adapter
                // already holds; updateListView then redraws the view.
                if (list == null) {
                    list = new JSONArray();
                }
                for(int i = 0;i<listnew.length();i++){
                    list.put(listnew.get(i));
                }
                mPullRefreshListView.onRefreshComplete();//上拉更新，
                // 只有用adapter.notifyDataSetChanged()方法才能实时更新
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
    }

    /*********************************adapter*************************************************/
    public class Adapter_One extends BaseAdapter {
        /**
         * jsonArray holds a reference to the activity's list, and updateListView swaps that
         * reference.
         */
        private LayoutInflater mInflater;
        private JSONArray jsonArray;
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        public Adapter_One(Context context, JSONArray jsonArray) {
            this.mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }

        @Override
        public int getCount() {
            // A null array counts as zero rows, which keeps the list empty and tv_empty visible
            // before the first response.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int i) {
            try {
                // Null data or an out-of-range index yields null instead of throwing.
                return jsonArray != null ? jsonArray.get(i) : null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id.
            return i;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position reports type 0 (TYPE_1), so getView always builds the title, time and
            // description row.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder holder = null;
            ViewHolder_right holder1 = null;
            // A new row is inflated and its views are looked up once, with the holder stored as
            // the view's tag. Recycled rows read the holder back from the tag.
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        // Inflated with a null parent, so the item's root layout params are not
                        // applied from the ListView.
                        convertView = mInflater.inflate(R.layout.activity_med_article_lv_item,null);
                        holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                        holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                        holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
                        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                        convertView.setTag(holder);//保存控件操作
                        break;
                    case TYPE_2:
                        holder1 = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_med_article_lv_item, null);
                        convertView.setTag(holder1);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder1 = (ViewHolder_right) convertView.getTag();
                        break;
                    default:
                }
            }

            switch (type) {
                case TYPE_1:
                    try {
                        // Each element must be a JSONObject with timeType, createTime and
                        // elderlyName. A missing key throws, the exception is printed, and the
                        // fields after that point in this row are not set.
                        JSONObject json = (JSONObject) jsonArray.get(position);
                        String timeType = json.getString("timeType");
                        String createTime = json.getString("createTime");
                        String elderlyName = json.getString("elderlyName");
                        // Title example: elderlyName A with timeType 早晚 gives A[早晚].
                        holder.tv_title.setText(elderlyName+"["+timeType+"]");
                        // createTime is passed through MyCommon.dealDateFormat before display.
                        holder.tv_time.setText("用药时间："+MyCommon.dealDateFormat(createTime));
                        String str = "";
                        // timeType is checked for 早, 中 and 晚 separately, so one record can list
                        // several sections, always in morning, noon, night order. For example,
                        // timeType 早晚 with a morning group A holding x and y and a night group B
                        // holding z gives A[x,y,]，B[z,]，, with the trailing separators kept.
                        if(timeType.indexOf("早")!=-1){
                            JSONArray listMedicationSchedulingMorningItemDTO
                                    = json.getJSONArray("listMedicationSchedulingMorningItemDTO");
                            for(int i=0;i<listMedicationSchedulingMorningItemDTO.length();i++){
                                str += listMedicationSchedulingMorningItemDTO.getJSONObject(i)
                                        .getString("medicationGroupName");
                                str += "[";
                                JSONArray listMedicationItem = listMedicationSchedulingMorningItemDTO
                                        .getJSONObject(i).getJSONArray("listMedicationItem");
                                for(int j=0;j<listMedicationItem.length();j++){
                                    str += listMedicationItem.getJSONObject(j).getString("name");
                                    str+=",";
                                }
                                str += "]，";
                            }
                        }
                        // Noon section, built the same way from
                        // listMedicationSchedulingNoonItemDTO.
                        if(timeType.indexOf("中")!=-1){
                            JSONArray listMedicationSchedulingNoonItemDTO
                                    = json.getJSONArray("listMedicationSchedulingNoonItemDTO");
                            for(int i=0;i<listMedicationSchedulingNoonItemDTO.length();i++){
                                str += listMedicationSchedulingNoonItemDTO.getJSONObject(i)
                                        .getString("medicationGroupName");
                                str += "[";
                                JSONArray listMedicationItem = listMedicationSchedulingNoonItemDTO
                                        .getJSONObject(i).getJSONArray("listMedicationItem");
                                for(int j=0;j<listMedicationItem.length();j++){
                                    str += listMedicationItem.getJSONObject(j).getString("name");
                                    str+=",";
                                }
                                str += "]，";
                            }
                        }
                        // Night section, built the same way from
                        // listMedicationSchedulingNightItemDTO.
                        if(timeType.indexOf("晚")!=-1){
                            JSONArray listMedicationSchedulingNightItemDTO
                                    = json.getJSONArray("listMedicationSchedulingNightItemDTO");
                            for(int i=0;i<listMedicationSchedulingNightItemDTO.length();i++){
                                str += listMedicationSchedulingNightItemDTO.getJSONObject(i)
                                        .getString("medicationGroupName");
                                str += "[";
                                JSONArray listMedicationItem = listMedicationSchedulingNightItemDTO
                                        .getJSONObject(i).getJSONArray("listMedicationItem");
                                for(int j=0;j<listMedicationItem.length();j++){
                                    str += listMedicationItem.getJSONObject(j).getString("name");
                                    str+=",";
                                }
                                str += "]，";
                            }
                        }
                        // The description is an empty string when timeType contains none of the
                        // three markers.
                        holder.tv_desc.setText(str);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TYPE_2:
                    break;
            }
            return convertView;//这里实际上复用了convertView，convertView型为ListView项的缓存
        }
        public class ViewHolder {
            public LinearLayout ll_out;
            public TextView tv_title;
            public TextView tv_desc;
            public TextView tv_time;
        }

        public class ViewHolder_right {
        }

        /**
         * Swaps the backing array and triggers a redraw. Passing the same, appended array still
         * refreshes, because notifyDataSetChanged makes the list read getCount and getView again.
         */
        public void updateListView(JSONArray data) {
            this.jsonArray = data;
            notifyDataSetChanged();
        }
    }

}

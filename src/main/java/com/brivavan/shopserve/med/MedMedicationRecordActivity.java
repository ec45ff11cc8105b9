/*
 * Shows a paged list of medication records for the signed-in user, loaded from the
 * MedicationRecord/ServePage endpoint into a pull-to-refresh list. onCreate wires the views, sets
 * paging to page 1 of 10 rows and sends the first load. Pulling down resets that paging and
 * reloads; pulling up asks for the next page only while haveornot is 1. Both requests go through
 * com_post_data_json, and receive_data_json uses the request id either to replace the list (1) or
 * to append to it (2), then hands the shared JSONArray to Adapter_One. Each row's text is built
 * from the record's name, its time slot and the medication groups of every slot the time slot
 * names.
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

public class MedMedicationRecordActivity extends BaseActivity {

    private PullToRefreshListView mPullRefreshListView;
    private Adapter_One adapter_one;
    /**
     * Rows shown so far. It is null until the first successful response, replaced by a pull-down
     * load and extended in place by a pull-up load. After each update the adapter holds this same
     * array.
     */
    private JSONArray list;
    private TextView tv_empty;
    /**
     * 1-based page number sent with the next request. It moves on only when a full page comes
     * back, so after a response it points at the page following the last full one.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * 1 while more pages may exist, 0 once a response returned fewer than pageSize rows. The
     * pull-up handler checks it before sending anything.
     */
    private int haveornot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_med_medication_record);

        // bind_var must run first because bind_event and base_set_mothod use the list view it
        // finds. base_set_mothod sets pageIndex and pageSize before pulldown_data puts them into
        // the request.
        bind_var();
        bind_event();
        base_set_mothod();
        pulldown_data();
    }

    private void bind_var() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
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

                // The paging is reset before reloading, so a pull-down after the last page was
                // reached turns pull-up loading back on.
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
        // These are the same starting values that the pull-down handler restores.
        pageIndex=1;
        pageSize=10;
        haveornot=1;
        // Mode BOTH turns on both the pull-down and the pull-up gestures handled in bind_event.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // tv_empty is shown while the adapter reports zero rows, which includes the time before
        // the first response arrives.
        mPullRefreshListView.setEmptyView(tv_empty);
        ILoadingLayout startLabe = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabe.setPullLabel("正在下拉刷新...");
        startLabe.setRefreshingLabel("正在玩命加载中...");
        startLabe.setReleaseLabel("放开以刷新");

        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");
        endLabels.setRefreshingLabel("正在玩命加载中...");
        endLabels.setReleaseLabel("放开以刷新");

        // list is still null here, so the adapter counts 0 rows until updateListView gives it
        // data.
        adapter_one = new Adapter_One(this.mContext, list);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    //下拉刷新
    private void pulldown_data() {

        //操作缓存
        String data_str_frontuser = MyCommon.get_sp(mContext, "FrontUser","data_str");
        String userCode = "";
        // The stored user data is read as JSON holding a user object with a userCode. If it is
        // missing or malformed, the error is logged and the request still goes out with an empty
        // userCode.
        try {
            JSONObject obj1 = new JSONObject(data_str_frontuser);
            JSONObject obj2 = obj1.getJSONObject("user");
            userCode = obj2.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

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
        com_post_data_json(MyCommon.getHttpUrl("MedicationRecord/ServePage"), jsonObject, 1);
    }

    //上拉加载
    private void pullup_data() {

        //操作缓存
        String data_str_frontuser = MyCommon.get_sp(mContext,
                "FrontUser","data_str");
        String userCode = "";
        try {
            JSONObject obj1 = new JSONObject(data_str_frontuser);
            JSONObject obj2 = obj1.getJSONObject("user");
            userCode = obj2.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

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
        // Request id 2 means append. If list holds no page from request 1 yet, the appended rows
        // start a new list.
        com_post_data_json(MyCommon.getHttpUrl("MedicationRecord/ServePage"), jsonObject, 2);
    }

    @Override
    protected void receive_data_json(Object response, int requestId) {
        // Example with pageSize 10: a first response of 10 rows sets pageIndex to 2 and keeps
        // pull-up enabled, while a response of 7 rows sets haveornot to 0 and leaves pageIndex at
        // 1.
        if (requestId == 1) {
            try {
                clickEnable = true;

                JSONObject object = (JSONObject) response;
                JSONObject dataList = object.getJSONObject("pageInfo");
                // If pageInfo or list is absent, the catch still clears the spinner.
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


        // In the append branch, a full page of 10 rows moves pageIndex on, e.g. from 2 to 3, and a
        // shorter page stops further pull-up requests. The new rows are copied onto the existing
        // array one by one. notifyDataSetChanged then redraws the list from that array.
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

    /**
     * Maps a JSONArray of record objects onto list rows. It keeps its own reference to the array,
     * which updateListView replaces.
     */
    public class Adapter_One extends BaseAdapter {
        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        /**
         * getViewTypeCount returns 2, so every value getItemViewType returns must lie in 0..1,
         * which TYPE_1 and TYPE_2 do. This lets recycled views keep to one holder class each.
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
                    // Clearing first keeps a recycled view from showing the previous row's text if
                    // parsing this row fails part way.
                    holder1.tv_title.setText("");
                    holder1.tv_desc.setText("");
                    holder1.tv_time.setText("");
                    try {
                        // Any missing key in the row throws, and the catch leaves the fields not yet
                        // bound blank.
                        JSONObject obj = (JSONObject) jsonArray.get(position);

                        String elderlyName = obj.getString("elderlyName");
                        String timeType = obj.getString("timeType");
                        String createTime = obj.getString("createTime");

                        // Title example: elderlyName N and timeType 早 give N[早].
                        holder1.tv_title.setText(elderlyName+"["+timeType+"]");

                        // str collects the medication text across all the time slots that timeType
                        // names.
                        String str="";

                        String time1="用药时间：";
                        createTime=MyCommon.dealDateFormat(createTime);
                        time1+=createTime;
                        holder1.tv_time.setText(time1);

                        // timeType is matched by substring, so a value containing more than one of
                        // 早, 中 and 晚 appends each matching slot's groups, in morning, noon, night
                        // order. Each group adds name[item,item,]， so a group A with items x and y
                        // gives A[x,y,]，.
                        if (timeType.indexOf("早") != -1) {
                            JSONArray listMedicationSchedulingMorningItemDTO=obj.getJSONArray("listMedicationSchedulingMorningItemDTO");
                            for (int i=0;i<listMedicationSchedulingMorningItemDTO.length();i++){
                                JSONObject obj1=listMedicationSchedulingMorningItemDTO.getJSONObject(i);
                                String medicationGroupName=obj1.getString("medicationGroupName");
                                str+=medicationGroupName;
                                str+="[";

                                JSONArray listMedicationItem=obj1.getJSONArray("listMedicationItem");
                                for (int j=0;j<listMedicationItem.length();j++){
                                    JSONObject obj2=listMedicationItem.getJSONObject(j);
                                    String name=obj2.getString("name");
                                    str+=name;
                                    str+=",";
                                }
                                str+="]，";
                            }
                        }

                        // Noon slot, in the same format as the morning block.
                        if (timeType.indexOf("中") != -1) {
                            JSONArray listMedicationSchedulingNoonItemDTO=obj.getJSONArray("listMedicationSchedulingNoonItemDTO");
                            for (int i=0;i<listMedicationSchedulingNoonItemDTO.length();i++){
                                JSONObject obj1=listMedicationSchedulingNoonItemDTO.getJSONObject(i);
                                String medicationGroupName=obj1.getString("medicationGroupName");
                                str+=medicationGroupName;
                                str+="[";

                                JSONArray listMedicationItem=obj1.getJSONArray("listMedicationItem");
                                for (int j=0;j<listMedicationItem.length();j++){
                                    JSONObject obj2=listMedicationItem.getJSONObject(j);
                                    String name=obj2.getString("name");
                                    str+=name;
                                    str+=",";
                                }
                                str+="]，";
                            }
                        }

                        // Night slot, in the same format as the morning block.
                        if (timeType.indexOf("晚") != -1) {
                            JSONArray listMedicationSchedulingNightItemDTO=obj.getJSONArray("listMedicationSchedulingNightItemDTO");
                            for (int i=0;i<listMedicationSchedulingNightItemDTO.length();i++){
                                JSONObject obj1=listMedicationSchedulingNightItemDTO.getJSONObject(i);
                                String medicationGroupName=obj1.getString("medicationGroupName");
                                str+=medicationGroupName;
                                str+="[";

                                JSONArray listMedicationItem=obj1.getJSONArray("listMedicationItem");
                                for (int j=0;j<listMedicationItem.length();j++){
                                    JSONObject obj2=listMedicationItem.getJSONObject(j);
                                    String name=obj2.getString("name");
                                    str+=name;
                                    str+=",";
                                }
                                str+="]，";
                            }
                        }

                        // This is reached only if every matching slot parsed. If any slot throws,
                        // tv_desc keeps the empty text set above.
                        holder1.tv_desc.setText(str);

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
         * list field here.
         */
        public void updateListView(JSONArray List) {
            this.jsonArray = List;
            notifyDataSetChanged();
        }
    }

}

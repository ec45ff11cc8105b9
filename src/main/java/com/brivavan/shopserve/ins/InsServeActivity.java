/*
 * Lists the nursing records currently in service for the signed-in user, loaded page by page from
 * "NursingRecord/InsPageDongApp" into a pull-to-refresh list. Startup binds views, installs the
 * pull listeners, sets paging to page 1 of 10 rows, and requests the first page. A pull-down
 * resets paging and replaces the list; a pull-up appends the next page while haveornot is 1.
 * Replies come back to receive_data_json under the tag the request used. Tapping a row opens
 * MedNursingEndActivity with that record's nursingRecordCode.
 */
package com.brivavan.shopserve.ins;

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
import com.brivavan.shopserve.med.MedNursingEndActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class InsServeActivity extends BaseActivity {
    private PullToRefreshListView mPullRefreshListView;
    private TextView tv_empty;
    /**
     * 1-based page number for the next request; it grows by one only when a reply contains a full
     * page.
     */
    private int pageIndex;
    /**
     * Page size of 10 rows, also the limit below which a reply is treated as the last page.
     */
    private int pageSize;
    /**
     * Set to 0 on a short page, which turns later pull-ups into a timed close of the indicator; a
     * pull-down sets it back to 1.
     */
    private int haveornot;
    /**
     * Accumulated rows; null before any reply, and the same object the adapter later holds.
     */
    private JSONArray list;
    private Adapter_One adapter_one;

    /**
     * Views must be bound before listeners and list setup use them, and paging must be set before
     * the first pulldown_data call reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_serve);
        bind_var();
        bind_event();
        base_set_mothod();

        pulldown_data();
    }

    private void bind_var(){
        mPullRefreshListView = findViewById(R.id.pull_refresh_list);
        tv_empty = findViewById(R.id.tv_empty);
    }
    private void bind_event(){
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The two callbacks fire for pulls from the top and from the bottom respectively, since
        // Mode.BOTH is set in base_set_mothod.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL
                );

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Going back to page 1 means the tag-1 reply overwrites list rather than adding to
                // it.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL
                );
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // With no more pages, no request is made; the footer is closed after 50 ms so the
                // pull still ends.
                if(haveornot == 1){
                    pullup_data();
                }else{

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
    private void base_set_mothod(){
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;
        // Both pull directions are enabled, and tv_empty appears whenever the adapter reports 0
        // rows.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setEmptyView(tv_empty);
        // The header proxy (true, false) and the footer proxy (false, true) get their own pull,
        // refreshing and release labels.
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");
        startLabels.setRefreshingLabel("正在玩命加载中...");
        startLabels.setReleaseLabel("放开以刷新");
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");
        endLabels.setRefreshingLabel("正在玩命加载中...");
        endLabels.setReleaseLabel("放开以刷新");

        // The adapter starts with the still-null list and shows nothing until a reply arrives.
        adapter_one = new Adapter_One(mContext, list);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    /**
     * userCode comes from the stored "FrontUser"/"data_str" JSON; if parsing fails, it stays empty
     * and the request goes out anyway.
     */
    private void pulldown_data(){
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try{
            JSONObject data_json = new JSONObject(data_str);
            JSONObject user = data_json.getJSONObject("user");
            userCode = user.getString("userCode");
        }catch (Exception e){
            Log.e("pulldown_data",e.getMessage());
        }
        // sign is derived from timeStr by MyCommon, and both go in the body together.
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject data = new JSONObject();
        try {
            data.put("timeStr",timeStr);
            data.put("sign",sign);
            data.put("userCode",userCode);

            data.put("pageIndex",pageIndex);
            data.put("pageSize",pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        // clickEnable stays false until receive_data_json sets it back.
        clickEnable = false;
        String httpUrl = MyCommon.getHttpUrl("NursingRecord/InsPageDongApp");
        // Tag 1 marks this as a replacing load.
        com_post_data_json(httpUrl, data, 1);
    }
    /**
     * Same body as pulldown_data plus "from":"table", sent with tag 2 so the reply is appended at
     * the current pageIndex.
     */
    private void pullup_data(){
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try{
            JSONObject data_json = new JSONObject(data_str);
            JSONObject user = data_json.getJSONObject("user");
            userCode = user.getString("userCode");
        }catch (Exception e){
            Log.e("pulldown_data",e.getMessage());
        }
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject data = new JSONObject();
        try {
            data.put("timeStr",timeStr);
            data.put("from","table");
            data.put("sign",sign);
            data.put("userCode",userCode);

            data.put("pageIndex",pageIndex);
            data.put("pageSize",pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        clickEnable = false;
        String httpUrl = MyCommon.getHttpUrl("NursingRecord/InsPageDongApp");
        com_post_data_json(httpUrl, data, 2);
    }
    /**
     * Both branches end the refresh indicator in the normal path and in the catch, so a malformed
     * reply without "pageInfo" or "list" does not leave it spinning.
     */
    @Override
    protected void receive_data_json(Object obj, int which) {
        if(which == 1){
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject)obj;
                JSONObject page = jsonObject.getJSONObject("pageInfo");
                list = page.getJSONArray("list");
                // Example: with pageSize 10, a reply of 7 rows sets haveornot to 0 and leaves
                // pageIndex unchanged, while 10 rows moves pageIndex from 1 to 2.
                if(list.length() < pageSize){
                    haveornot = 0;
                }else{
                    pageIndex++;
                }
                mPullRefreshListView.onRefreshComplete();
                // The adapter switches to the freshly parsed array.
                adapter_one.updateListView(list);
            }catch (Exception e){
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
        // Append path; if no page has been loaded yet, list starts as an empty array.
        if(which==2){
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject)obj;
                JSONObject page = jsonObject.getJSONObject("pageInfo");
                // The short-page test here uses only the new rows, not the accumulated total.
                JSONArray list1 = page.getJSONArray("list");
                if(list1.length() < pageSize){
                    haveornot = 0;
                }else{
                    pageIndex++;
                }
                if(list == null){
                    list = new JSONArray();
                }
                // Rows are copied one by one into list, because JSONArray offers no bulk append.
                for(int i=0;i<list1.length();i++){
                    list.put(list1.get(i));
                }
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(list);
            }catch (Exception e){
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
    }

    /**
     * Binds each JSON record in jsonArray to a row; a null array counts as 0 rows.
     */
    public class Adapter_One extends BaseAdapter {
        private JSONArray jsonArray;
        private LayoutInflater mInflater;
        /**
         * Two view types are declared for recycling, but getItemViewType returns TYPE_1 for every
         * position.
         */
        final int VIEW_TYPE = 2 ;
        final int TYPE_1 = 0 ;
        final int TYPE_2 = 1 ;

        public Adapter_One(Context context, JSONArray list) {
            mInflater = LayoutInflater.from(context);
            jsonArray = list;
        }

        @Override
        public int getCount() {
            return jsonArray == null ? 0 :jsonArray.length();
        }
        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE ;
        }
        @Override
        public int getItemViewType(int position) {
            int p ;
            p=TYPE_1;
            return p ;
        }

        @Override
        public Object getItem(int position) {
            try{
                return jsonArray !=null? jsonArray.get(position) :null ;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            ViewHolder_right holder_right = null;
            int type = getItemViewType(position);
            // Inflates a row only when there is no recycled view; otherwise the cached ViewHolder
            // is read back from the tag.
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_ins_serve_lv_item, null);
                        holder.ll_out = convertView.findViewById(R.id.ll_out);
                        holder.tv_userName = convertView.findViewById(R.id.tv_userName);
                        holder.tv_status = convertView.findViewById(R.id.tv_status);
                        holder.tv_nursingItemName = convertView.findViewById(R.id.tv_nursingItemName);
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_ins_serve_lv_item, null);
                        convertView.setTag(holder_right);
                        break;
                }
            }else {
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
                case TYPE_1:
                    try{
                        // A missing elderlyName, status or nursingItemName throws into the catch
                        // and leaves the row partly bound.
                        JSONObject ob = (JSONObject) jsonArray.get(position);
                        String elderlyName = ob.getString("elderlyName");
                        int status = ob.getInt("status");
                        String nursingItemName = ob.getString("nursingItemName");

                        holder.tv_userName.setText(elderlyName);

                        holder.tv_nursingItemName.setText(nursingItemName);

                        // Only status 1 writes a label; any other value leaves tv_status
                        // untouched.
                        if(status == 1){
                            holder.tv_status.setText("服务中");
                        }
                        // Captured in the click listener so the tapped row's code is passed on;
                        // for example, a code read here is the extra MedNursingEndActivity
                        // receives.
                        String nursingRecordCode = ob.getString("nursingRecordCode");
                        holder.ll_out.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext,MedNursingEndActivity.class);
                                intent.putExtra("nursingRecordCode",nursingRecordCode);
                                startActivity(intent);
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case TYPE_2:
                    break;
            }
            return convertView;
        }
        /**
         * Stores the array reference and asks the ListView to rebuild its rows.
         */
        public void updateListView(JSONArray ss) {
            jsonArray = ss;
            notifyDataSetChanged();
        }
        /**
         * Child views of one row, cached as the row's tag.
         */
        public class ViewHolder {
            public LinearLayout ll_out;
            public TextView tv_userName;
            public TextView tv_status;
            public TextView tv_nursingItemName;
        }

        public class ViewHolder_right {

        }
    }
}

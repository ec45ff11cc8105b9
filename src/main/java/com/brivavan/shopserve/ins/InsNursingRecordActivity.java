/*
 * Shows a paged, pull-to-refresh list of nursing records for the signed-in user, fetched from the
 * "NursingRecord/InsPageApp" endpoint. onCreate binds views and listeners, sets the paging state
 * (pageIndex, pageSize, haveornot) and asks for page 1. Pulling down resets that state and reloads
 * page 1; pulling up asks for the next page only while haveornot is 1. Both requests go through
 * BaseActivity's com_post_data_json with a tag, and receive_data_json uses that tag to either
 * replace the shared list (tag 1) or append to it (tag 2). Adapter_One turns each JSON record into
 * a row and gets each new array through updateListView.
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
import com.brivavan.shopserve.med.MedNursingStartActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class InsNursingRecordActivity extends BaseActivity {
    private PullToRefreshListView mPullRefreshListView;
    private TextView tv_empty;
    /**
     * Page number sent with the next request, starting at 1; it moves forward only after a page
     * comes back full.
     */
    private int pageIndex;
    /**
     * Fixed at 10 wherever the paging state is reset, and also the limit used to detect the last
     * page.
     */
    private int pageSize;
    /**
     * 1 while more pages may exist; set to 0 when a reply has fewer than pageSize rows, which
     * stops pull-up requests until a pull-down resets it.
     */
    private int haveornot;
    /**
     * Rows gathered across pages; null until the first reply arrives, then handed to the adapter
     * by reference.
     */
    private JSONArray list;
    private Adapter_One adapter_one;

    /**
     * bind_var must run before bind_event and base_set_mothod, because both use
     * mPullRefreshListView; base_set_mothod sets pageIndex and pageSize before pulldown_data reads
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_nursing_record);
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
        // OnRefreshListener2 gives separate callbacks for a pull from the top and from the bottom,
        // matching the Mode.BOTH set in base_set_mothod.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Builds an abbreviated date-and-time label and shows it as the last-updated text
                // on the loading layout.
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL
                );

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Resets paging so the reply replaces the list from the start; for example, after
                // three full pages pageIndex is 4, and a pull-down sends 1 again.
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

                // Once the last page has been seen, no request is sent and the footer indicator is
                // closed after a 50 ms delay instead of after a reply.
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
        // Mode.BOTH enables both pull directions; the empty view shows tv_empty whenever the
        // adapter count is 0, which includes the time before the first reply.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setEmptyView(tv_empty);
        // (true, false) addresses only the header layout used for pull-down; the (false, true)
        // proxy below addresses only the footer.
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");
        startLabels.setRefreshingLabel("正在玩命加载中...");
        startLabels.setReleaseLabel("放开以刷新");
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");
        endLabels.setRefreshingLabel("正在玩命加载中...");
        endLabels.setReleaseLabel("放开以刷新");

        // list is still null here, so the adapter reports 0 rows until updateListView gives it an
        // array.
        adapter_one = new Adapter_One(mContext, list);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    /**
     * Reads the stored login JSON from preferences "FrontUser"/"data_str"; if it is missing or has
     * no user.userCode, the error is logged and the request is still sent with an empty userCode.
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
        // The sign is computed from timeStr, so the two are put into the same request.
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
        // clickEnable, inherited from BaseActivity, stays false while the request is pending; both
        // branches of receive_data_json set it back to true.
        clickEnable = false;
        String httpUrl = MyCommon.getHttpUrl("NursingRecord/InsPageApp");
        // Tag 1 sends the reply to the replace branch of receive_data_json.
        com_post_data_json(httpUrl, data, 1);
    }
    /**
     * Builds the same request as pulldown_data plus "from":"table" and sends it with tag 2, so the
     * reply is appended; pageIndex has already been advanced by the previous full page.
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
        String httpUrl = MyCommon.getHttpUrl("NursingRecord/InsPageApp");
        com_post_data_json(httpUrl, data, 2);
    }
    /**
     * Worked example with pageSize 10: a first reply of 10 rows sets pageIndex to 2 and keeps
     * haveornot at 1; a pull-up reply of 4 rows then sets haveornot to 0, leaves pageIndex at 2,
     * and list holds 14 rows.
     */
    @Override
    protected void receive_data_json(Object obj, int which) {
        if(which == 1){
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject)obj;
                JSONObject page = jsonObject.getJSONObject("pageInfo");
                list = page.getJSONArray("list");
                // A page of exactly pageSize rows counts as "maybe more"; if the total is an exact
                // multiple of 10, the next pull-up returns 0 rows and only that reply sets
                // haveornot to 0.
                if(list.length() < pageSize){
                    haveornot = 0;
                }else{
                    pageIndex++;
                }
                // If the reply has no "pageInfo" or "list", the catch still ends the refresh
                // indicator.
                mPullRefreshListView.onRefreshComplete();
                // Hands the newly parsed array to the adapter, replacing whatever it showed
                // before.
                adapter_one.updateListView(list);
            }catch (Exception e){
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
        // which = 2 appends the new rows to the existing list; if no first page has arrived yet,
        // an empty list is started first.
        if(which==2){
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject)obj;
                JSONObject page = jsonObject.getJSONObject("pageInfo");
                JSONArray list1 = page.getJSONArray("list");
                if(list1.length() < pageSize){
                    haveornot = 0;
                }else{
                    pageIndex++;
                }
                if(list == null){
                    list = new JSONArray();
                }
                // JSONArray has no bulk append, so each new row is copied into list one at a time;
                // updateListView then points the adapter at list and notifies it, which also
                // covers the case where list was just created.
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
     * Reads rows straight from its jsonArray reference; getCount returns 0 while that reference is
     * null, so the empty view shows.
     */
    public class Adapter_One extends BaseAdapter {
        private JSONArray jsonArray;
        private LayoutInflater mInflater;
        /**
         * Declares two view types to the ListView's recycler; getItemViewType returns TYPE_1 for
         * every position, so each recycled row carries a ViewHolder tag.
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
            // A new row is inflated and its child views are cached in a ViewHolder set as the
            // view's tag; a recycled row reads the tag back instead of looking up its views again.
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_ins_nursing_record_lv_item, null);
                        holder.ll_out = convertView.findViewById(R.id.ll_out);
                        holder.tv_userName = convertView.findViewById(R.id.tv_userName);
                        holder.tv_status = convertView.findViewById(R.id.tv_status);
                        holder.tv_nursingItemName = convertView.findViewById(R.id.tv_nursingItemName);
                        holder.tv_serve = convertView.findViewById(R.id.tv_serve);
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_ins_nursing_record_lv_item, null);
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
                        // Any missing key or a non-numeric status throws into the catch, so the
                        // fields after that point are not updated for this row.
                        JSONObject ob = (JSONObject) jsonArray.get(position);
                        String elderlyName = ob.getString("elderlyName");
                        int status = ob.getInt("status");
                        String nursingItemName = ob.getString("nursingItemName");
                        String recordType = ob.getString("recordType");

                        holder.tv_userName.setText(elderlyName);
                        holder.tv_nursingItemName.setText("护理项目："+nursingItemName);
                        // Status 0, 1 and 2 each pick a label; any other value writes nothing to
                        // tv_status.
                        if(status == 0){
                            holder.tv_status.setText("未开始");
                        }
                        if(status == 1){
                            holder.tv_status.setText("护理中");
                        }if(status == 2){
                            holder.tv_status.setText("已护理");
                        }

                        // recordType decides which name key is read and which prefix is shown, so
                        // only the name field matching the type has to be present; for example,
                        // "nurse" reads nurseName.
                        if(recordType.equals("mediciner")){
                            String medicinerName = ob.getString("medicinerName");
                            holder.tv_serve.setText("医生："+medicinerName);
                        }
                        if(recordType.equals("nurse")){
                            String nurseName = ob.getString("nurseName");
                            holder.tv_serve.setText("护士："+nurseName);
                        }
                        if(recordType.equals("nurseAide")){
                            String nurseAideName = ob.getString("nurseAideName");
                            holder.tv_serve.setText("护工："+nurseAideName);
                        }

                        String nursingRecordCode = ob.getString("nursingRecordCode");
                        holder.ll_out.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext,MedNursingStartActivity.class);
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
         * Keeps the given array by reference rather than copying it, then notifyDataSetChanged
         * makes the ListView query getCount and getView again.
         */
        public void updateListView(JSONArray ss) {
            jsonArray = ss;
            notifyDataSetChanged();
        }
        /**
         * Holds a row's child views, stored as the row's tag so rebinding skips findViewById.
         */
        public class ViewHolder {
            public LinearLayout ll_out;
            public TextView tv_userName;
            public TextView tv_status;
            public TextView tv_nursingItemName;
            public TextView tv_serve;
        }

        public class ViewHolder_right {

        }
    }
}

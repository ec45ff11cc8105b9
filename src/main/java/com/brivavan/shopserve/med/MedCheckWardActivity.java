/*
 * Loads a paged list of ward-check records for the stored user, shows each record's elderly name,
 * remarks and time, and offers a button that opens MedCheckWardAddActivity. Views, listeners and
 * the adapter are set up once in onCreate, while onResume resets paging and fetches page 1, so the
 * list reloads on first display and each time the screen returns to the foreground. pulldown_data
 * and pullup_data post the same endpoint with request flags 1 and 2, and receive_data_json uses
 * that flag to replace or extend the shared list. pageIndex, pageSize and haveornot carry the
 * paging state between these calls.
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

public class MedCheckWardActivity extends BaseActivity {
    /**
     * Both response branches call onRefreshComplete on this view in their success and catch paths,
     * so a failed parse still stops the spinner.
     */
    private PullToRefreshListView mPullRefreshListView;
    //分页用的
    private JSONArray list;
    /**
     * Single adapter created in base_set_mothod and fed new arrays through updateListView.
     */
    private Adapter_One adapter_one;
    /**
     * 1-based page number sent to the server; reset to 1 by onResume and by pull-down, and
     * advanced by one after each full page.
     */
    private int pageIndex;
    /**
     * Both the requested size and the end-of-data threshold: fewer rows than this means there is
     * no further page.
     */
    private int pageSize;
    /**
     * 1 while pull-up may still request data, 0 after a short page.
     */
    private int haveornot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_check_ward);
        bind_var();
        bind_event();
        // No fetch happens here; onResume follows onCreate and performs the first load.
        base_set_mothod();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting before the load makes each return to this screen, for example after
        // MedCheckWardAddActivity closes, show page 1 again instead of continuing from the old
        // page.
        pageIndex=1;
        pageSize=10;
        haveornot=1;
        pulldown_data();
    }

    private void bind_var() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
    }

    private void bind_event(){
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(mContext,MedCheckWardAddActivity.class);
                startActivity(it);
            }
        });

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                listViewPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Same reset as onResume, so paging restarts and pull-up is enabled again after
                // the end was reached.
                pageIndex=1;
                pageSize=10;
                haveornot=1;
                //下拉数据
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                listViewPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // haveornot is 0 after a short page, for example a first page of 6 rows with
                // pageSize 10, and then no request is sent.
                if(haveornot==1) {
                    //上拉数据
                    pullup_data();
                }else{
                    // No response will arrive to stop the refresh, so onRefreshComplete is posted
                    // through a new Handler to run after 50 ms instead of inside this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // No more pages: just end the refresh animation.
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 50);
                }
            }
        });
    }

    /**
     * Sets the starting paging state, enables pulling from both ends and gives the top and bottom
     * loading layouts separate label sets; onResume sets the same paging values again before
     * loading.
     */
    private void base_set_mothod() {
        pageIndex=1;
        pageSize=10;
        haveornot=1;

        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mPullRefreshListView
                .getLoadingLayoutProxy(true, false);
        //要刷新时现实的文字
        startLabels.setPullLabel("正在下拉刷新...");
        //刷新的过程汇总显示的文字
        startLabels.setRefreshingLabel("正在玩命加载中...");
        //当你拉到一定距离后显示的文字，此刻松开就会刷新
        startLabels.setReleaseLabel("放开以刷新");
        // Now update the pulling Up Label
        ILoadingLayout endLabels = mPullRefreshListView
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");
        endLabels.setRefreshingLabel("正在玩命加载中...");
        endLabels.setReleaseLabel("放开以刷新");

        // list is null at this point and is shown as zero rows until the first response.
        adapter_one = new Adapter_One(mContext, list);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    private void pulldown_data(){
        // userCode comes from the "user" object of the JSON user record in shared preferences; if
        // that can't be parsed, the error is logged and an empty userCode is sent.
        String data_str=MyCommon.get_sp(mContext,"FrontUser","data_str");
        String userCode="";
        //用户 老人
        try{
            JSONObject ja=new JSONObject(data_str);
            JSONObject user=ja.getJSONObject("user");
            userCode = user.getString("userCode");
        }catch (Exception ex){
            Log.e("pulldown_data",ex.getMessage());
        }

        // The timestamp and the signature MyCommon derives from it are sent together as timeStr
        // and sign.
        String timestamp=MyCommon.getTimestr();
        String ma5=MyCommon.getSign(timestamp);

        JSONObject params=new JSONObject();
        try {
            params.put("timeStr",timestamp);
            params.put("sign",ma5);
            params.put("userCode",userCode);
            params.put("pageIndex",pageIndex);
            params.put("pageSize",pageSize);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // Stays false until receive_data_json sets clickEnable back to true for this request.
        clickEnable=false;
        String url= MyCommon.getHttpUrl("CheckWardRecord/ServePageApp");
        // Flag 1 routes the response to the branch that replaces the list.
        this.com_post_data_json(url,params,1);
    }

    private void pullup_data(){
        String data_str=MyCommon.get_sp(mContext,"FrontUser","data_str");
        String userCode="";
        //用户 老人
        try{
            JSONObject ja=new JSONObject(data_str);
            JSONObject user=ja.getJSONObject("user");
            userCode = user.getString("userCode");
        }catch (Exception ex){
            Log.e("pulldown_data",ex.getMessage());
        }

        String timestamp=MyCommon.getTimestr();
        String ma5=MyCommon.getSign(timestamp);
        // The body has the same keys as pulldown_data's; only flag 2 below changes how the
        // response is handled.
        JSONObject params=new JSONObject();
        try {
            params.put("timeStr",timestamp);
            params.put("sign",ma5);
            params.put("userCode",userCode);
            params.put("pageIndex",pageIndex);
            params.put("pageSize",pageSize);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        clickEnable=false;
        String url= MyCommon.getHttpUrl("CheckWardRecord/ServePageApp");
        this.com_post_data_json(url,params,2);
    }

    @Override
    protected void receive_data_json(Object obj, int request_flag) {
        // Both branches read rows from the "list" array nested inside the response's "pageInfo"
        // object.
        if(request_flag==1){
            //下拉
            try{
                // Set first so it is restored even when the cast or either lookup below throws.
                clickEnable=true;
                JSONObject json=(JSONObject)obj;

                JSONObject pageInfo=json.getJSONObject("pageInfo");
                JSONArray ja=pageInfo.getJSONArray("list");

                // Example with pageSize 10: after a reset pageIndex is 1, so 10 rows move it to 2
                // for the next pull-up; 3 rows set haveornot to 0 and leave pageIndex unchanged.
                if(ja.length()<pageSize){
                    haveornot=0;
                }else{
                    pageIndex=pageIndex+1;
                }
                // Replaces the whole list, dropping pages appended before this reload.
                list=ja;
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(list);
            }catch(Exception e){
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
        if(request_flag==2){
            //上拉
            try{
                clickEnable=true;
                JSONObject json=(JSONObject)obj;
                JSONObject pageInfo=json.getJSONObject("pageInfo");
                JSONArray ja=pageInfo.getJSONArray("list");
                // Example: after full pages 1 and 2, pageIndex is 3; a full page 3 makes it 4,
                // while a page of 8 rows ends paging.
                if(ja.length()<pageSize){
                    haveornot=0;
                }else{
                    pageIndex=pageIndex+1;
                }
                // Appends the rows in order to the array stored by the last page-1 response, then
                // the same array is handed to the adapter to redraw.
                for (int i=0;i<ja.length();i++){
                    list.put(ja.get(i));
                }
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(list);
            }catch(Exception e){
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
    }


    //适配器
    public class Adapter_One extends BaseAdapter {
        /**
         * The adapter reads rows straight from jsonArray; null counts as empty.
         */
        private LayoutInflater mInflater;
        private JSONArray jsonArray;
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        public Adapter_One(Context context, JSONArray j) {
            this.mInflater = LayoutInflater.from(context);
            jsonArray=j;
        }
        public int getCount() {
            // 0 rows while jsonArray is null, as before the first response.
            return jsonArray==null?0:jsonArray.length();
        }

        public Object getItem(int position) {
            try {
                // A position past the end makes get throw; that is caught and null is returned.
                return jsonArray==null?null:jsonArray.get(position);
            }catch (Exception ex){
                ex.printStackTrace();
            }
            return null;
        }
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_1;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        /**
         * Inflates a row only when no recycled view is passed in and keeps its child views in a
         * holder set as the view's tag, so recycled rows are rebound from the JSON object at this
         * position without new lookups.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder holder = null;
            ViewHolder_right holder_right = null;
            if (convertView == null) {
                switch(type){
                    case 0: {
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_med_check_ward_lv_item, null);
                        holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                        holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_userName);
                        holder.tv_remarks = (TextView) convertView.findViewById(R.id.tv_remarks);
                        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                        convertView.setTag(holder);
                        break;
                    }
                    case 1: {
                        holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_med_check_ward_lv_item, null);
                        convertView.setTag(holder_right);
                        break;
                    }
                }
            } else {
                switch(type){
                    case 0: {
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    }
                    case 1: {
                        holder_right = (ViewHolder_right) convertView.getTag();
                        break;
                    }
                }
            }
            // A record missing elderlyName, remarks or time throws before any text is set, so the
            // row keeps what its recycled view last showed and the exception is only printed.
            if(type==0){
                try{
                    JSONObject j=(JSONObject)jsonArray.get(position);
                    String elderlyName=j.getString("elderlyName");
                    String remarks=j.getString("remarks");
                    String time=j.getString("time");
                    holder.tv_userName.setText(elderlyName);
                    // The time string is shown exactly as received, with no date formatting.
                    holder.tv_time.setText(time);
                    holder.tv_remarks.setText(remarks);
                    holder.ll_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            return convertView;
        }

        /**
         * Replaces the backing array and notifies the list view, which then queries getCount and
         * getView again.
         */
        public void updateListView(JSONArray j) {
            this.jsonArray = j;
            notifyDataSetChanged();
        }

        /**
         * Holds a row's child views so getView can rebind them without repeated lookups.
         */
        public class ViewHolder {
            public LinearLayout ll_out;
            public TextView  tv_userName;
            public TextView  tv_remarks;
            public TextView  tv_time;
        }

        public class ViewHolder_right {

        }
    }

}

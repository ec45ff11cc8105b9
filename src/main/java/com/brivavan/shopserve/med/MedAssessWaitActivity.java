/*
 * Loads a paged list of pending assessment records for the stored user and shows each record's
 * elderly name and formatted creation time. onCreate runs bind_var, bind_event and base_set_mothod
 * in that order, then fetches page 1. pulldown_data and pullup_data post the same endpoint with
 * request flags 1 and 2, and receive_data_json branches on that flag to replace or extend the
 * shared list. The fields pageIndex, pageSize and haveornot carry the paging state between those
 * calls, and a short page stops further paging until the next pull-down.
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
 * Pull-to-refresh list screen. Pulling down reloads page 1 and replaces the list. Pulling up
 * fetches the next page and appends it. The first page is loaded once on create.
 */
public class MedAssessWaitActivity extends BaseActivity {

    /**
     * Both response branches call onRefreshComplete on this view, in their success paths and in
     * their catch paths, so a failed parse still stops the spinner.
     */
    private PullToRefreshListView mPullRefreshListView;
    //分页用的
    private JSONArray list;
    /**
     * Created once in base_set_mothod; later responses hand it the current array through
     * updateListView instead of building a new adapter.
     */
    private Adapter_One adapter_one;
    /**
     * 1-based page number sent to the server. It is 1 for the first fetch, set to 2 after a full
     * first page, and incremented after each full appended page.
     */
    private int pageIndex;
    /**
     * Sent as the page size and also used as the end-of-data threshold: a response with fewer rows
     * than this marks the last page.
     */
    private int pageSize;
    /**
     * 1 while more pages may exist, 0 once a short page has arrived; pull-up only sends a request
     * while it is 1.
     */
    private int haveornot;
    //成员变量
    private TextView tv_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_assess_wait);
        // Views are looked up first because bind_event and base_set_mothod use tv_new and
        // mPullRefreshListView, and the adapter must be attached before pulldown_data's response
        // calls updateListView on it.
        bind_var();
        bind_event();
        base_set_mothod();
        pulldown_data();
    }


    private void bind_var() {

        tv_new = (TextView) this.findViewById(R.id.tv_new);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
    }

    private void bind_event(){
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(mContext,MedAssessNewActivity.class);
                startActivity(it);
            }
        });

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // The last-updated label shows the current date and time in abbreviated form each
                // time a pull-down starts.
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                listViewPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down restarts paging from page 1 and sets haveornot back to 1, so a list
                // that reached its end can be paged again after a reload.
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
                // haveornot is 0 after a short page, for example a first page of 7 rows with
                // pageSize 10, and then no request is sent.
                if(haveornot==1) {
                    //上拉数据
                    pullup_data();
                }else{
                    // No request is in flight, so no response will stop the refresh; it is ended
                    // here through a new Handler after a 50 ms delay instead of inside this
                    // callback.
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
     * Sets the starting paging state, enables pulling from both ends, and gives the top and bottom
     * loading layouts their own pull, refreshing and release labels.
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

        // list is still null here, which the adapter counts as zero rows until the first response
        // arrives.
        adapter_one = new Adapter_One(mContext, list);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    private void pulldown_data(){
        // The stored user record is JSON text from shared preferences; userCode is read from its
        // "user" object.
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
        // clickEnable stays false while the request is pending and is set back to true at the
        // start of the matching branch in receive_data_json.
        clickEnable=false;
        String url= MyCommon.getHttpUrl("ElderlyCheckinAssessWait/InsPageApp");
        // Flag 1 makes receive_data_json replace the list with this response.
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
        JSONObject params=new JSONObject();
        try {
            params.put("timeStr",timestamp);
            // Apart from this extra "from" field, the body has the same keys as pulldown_data's.
            params.put("from","table");
            params.put("sign",ma5);
            params.put("userCode",userCode);
            params.put("pageIndex",pageIndex);
            params.put("pageSize",pageSize);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        clickEnable=false;
        String url= MyCommon.getHttpUrl("ElderlyCheckinAssessWait/InsPageApp");
        // Flag 2 makes receive_data_json append the rows to the existing list.
        this.com_post_data_json(url,params,2);
    }

    @Override
    protected void receive_data_json(Object obj, int request_flag) {
        if(request_flag==1){
            //下拉
            try{
                // Restored first, so it comes back even when the cast or the "list" lookup below
                // throws.
                clickEnable=true;
                JSONObject json=(JSONObject)obj;
                JSONArray ja=json.getJSONArray("list");
                // Example with pageSize 10: 10 rows set pageIndex to 2 so the next pull-up asks
                // for page 2; 7 rows set haveornot to 0. A full last page leaves haveornot at 1,
                // so one more pull-up fetches an empty page before paging stops.
                if(ja.length()<pageSize){
                    haveornot=0;
                }else{
                    pageIndex=2;
                }
                // The new array replaces the old one, dropping any pages appended before this
                // reload.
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
                JSONArray ja=json.getJSONArray("list");
                // Example: after full pages 1 and 2, pageIndex is 3; a full page 3 moves it to 4,
                // while a page of 4 rows stops further requests.
                if(ja.length()<pageSize){
                    haveornot=0;
                }else{
                    pageIndex=pageIndex+1;
                }
                // Appending needs list to be non-null. If no flag 1 response has set it yet, an
                // empty array is created first.
                if(list==null){
                    list=new JSONArray();
                }
                // Rows are added in server order after the rows already shown.
                for (int i=0;i<ja.length();i++){
                    list.put(ja.get(i));
                }
                mPullRefreshListView.onRefreshComplete();
                // The same array instance is passed again; the call matters because it triggers
                // notifyDataSetChanged so the new rows are drawn.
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
         * The adapter reads rows straight from the JSONArray it was last given; a null array
         * counts as empty.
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
            // A null array, as before the first response, gives 0 rows.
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
         * Inflates a row only when no recycled view is passed in and stores the looked-up child
         * views in a holder set as the view's tag, so recycled rows skip findViewById and are
         * rebound from the JSON object at this position.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder holder = null;
            ViewHolder_right holder_right = null;
            if (convertView == null) {
                switch(type){
                    case 0: {
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_ins_assess_wait_lv_item, null);
                        holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);

                        holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_userName);
                        holder.tv_idCard = (TextView) convertView.findViewById(R.id.tv_idCard);
                        holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);

                        convertView.setTag(holder);
                        break;
                    }
                    case 1: {
                        holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_ins_assess_wait_lv_item, null);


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
            // A record missing elderlyName or createTime throws before any text is set, so the row
            // keeps whatever its recycled view last showed and the exception is only printed.
            if(type==0){
                try{
                    JSONObject j=(JSONObject)jsonArray.get(position);
                    String elderlyName=j.getString("elderlyName");
                    String createTime=j.getString("createTime");


                    holder.tv_userName.setText(elderlyName);
                    // Cleared on every bind so a recycled row never keeps address text from an
                    // earlier use.
                    holder.tv_address.setText("");
                    // The creation time goes into tv_idCard after MyCommon.dealDateFormat converts
                    // it.
                    holder.tv_idCard.setText(MyCommon.dealDateFormat(createTime));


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
            public TextView  tv_idCard;
            public TextView  tv_address;
        }

        public class ViewHolder_right {

        }
    }
}

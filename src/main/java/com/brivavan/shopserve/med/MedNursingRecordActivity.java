/*
 * Shows a paged, pull-to-refresh list of the signed-in user's nursing records and opens a detail
 * screen when a row is tapped. onCreate binds the views, sets the labels and the adapter, then
 * sends the first page request. Pulling down resets to page 1 and replaces the list, while pulling
 * up asks for the next page and appends it. Both requests go to the NursingRecord/ServePageApp
 * path, and their replies come back through receive_data_json tagged 1 for replace or 2 for
 * append. pageIndex, pageSize and haveornot are shared by the request builders and the reply
 * handler, and they decide which page comes next and whether more may be requested.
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

public class MedNursingRecordActivity extends BaseActivity {

    //下拉刷新控件
    private PullToRefreshListView mPullRefreshListView;

    //空列表提示
    private TextView tv_empty;

    //适配数据
    private JSONArray list;

    //分页读取第一更新触发值
    private int pageIndex,pageSize,haveornot;

    //活动连接的适配器
    private MedNursingRecordActivity.Adapter_One adapter_one;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_nursing_record);

        // Order matters: bind_var must fill the view fields before bind_event and base_set_mothod
        // use them, and base_set_mothod must create adapter_one and set page 1 before
        // pulldown_data sends the request whose reply calls adapter_one.
        bind_var();
        bind_event();
        base_set_mothod();
        pulldown_data();//加载初始数据
    }

    //控件变量绑定
    private void bind_var() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        tv_empty=(TextView)findViewById(R.id.tv_empty);
    }
    // 事件绑定
    private void bind_event() {
        //设置返回方法finish
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedNursingRecordActivity.this.finish();
            }
        });

        //下拉刷新功能
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the header with the current date and time, in abbreviated form, as the
                // last-updated text.
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Pull-down restarts paging at page 1 with 10 rows. haveornot goes back to 1, so
                // pull-up can request pages again even after an earlier short page set it to 0.
                pageIndex=1;
                pageSize=10;
                haveornot=1;
                pulldown_data();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // 更新刷新时间标签
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                if(haveornot==1){//判断是否还有更多数据执行请求
                    pullup_data();
                }else{//没有新数据了
                    // When there are no more pages, no request is sent but the footer is still in
                    // its refreshing state, so onRefreshComplete is posted 50 ms later to close
                    // it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Call onRefreshComplete when the list has been refreshed.
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 50);
                }
            }
        });
    }

    //基本功能函数（包括每次请求页面视图方法）
    private void base_set_mothod() {
        // Initial paging state is page 1 with 10 rows per page, and more pages are assumed until a
        // reply returns a short page.
        pageIndex=1;
        pageSize=10;
        haveornot=1;

        // BOTH enables pull-down at the top and pull-up at the bottom; tv_empty is shown whenever
        // the adapter reports zero rows.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setEmptyView(tv_empty);

        // The arguments (true,false) return the proxy for the header only, so these labels apply
        // to pull-down; (false,true) below targets the footer for pull-up.
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true,
                false);
        startLabels.setPullLabel("正在下拉刷新...");// 下拉刷新
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false,
                true);
        endLabels.setPullLabel("正在上拉刷新...");// 上拉刷新
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示

        // 你可以提取 ListView 用来进一步自定义：
        adapter_one = new MedNursingRecordActivity.Adapter_One(mContext,list);
        // list is still null at this point, so the adapter reports zero rows and the empty view
        // shows until the first reply arrives.
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);


    }

    //下拉（主要第一加载）
    private  void pulldown_data(){

        // The user code comes from the stored FrontUser data_str JSON under user.userCode. If that
        // value is missing or not valid JSON, the error is logged and the request goes out with an
        // empty userCode.
        String userstr = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode="";
        try {
            JSONObject jsonObject=new JSONObject(userstr);
            JSONObject jsonObject2=jsonObject.getJSONObject("user");
            userCode=jsonObject2.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data",e.getMessage());
        }

        // sign is derived from this timeStr, and the two are sent together in the body.
        String timeStr=MyCommon.getTimestr();
        String sign= MyCommon.getSign(timeStr);

        String path=MyCommon.getHttpUrl("NursingRecord/ServePageApp");

        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("timeStr", timeStr);
            jsonObject.put("sign",sign);
            jsonObject.put("userCode",userCode);
            jsonObject.put("pageIndex",pageIndex);
            jsonObject.put("pageSize",pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        // clickEnable stays false while the request is in flight and is set back to true when
        // receive_data_json handles the reply.
        clickEnable=false;
        // Tag 1 sends the reply to the branch of receive_data_json that replaces the whole list.
        com_post_data_json(path,jsonObject,1);
    }

    //上拉（加载更多）
    private  void pullup_data(){

        String userstr = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode="";
        try {
            JSONObject jsonObject=new JSONObject(userstr);
            JSONObject jsonObject2=jsonObject.getJSONObject("user");
            userCode=jsonObject2.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data",e.getMessage());
        }

        // The body is the same as in pulldown_data, except that it uses the current pageIndex,
        // which a full previous page has already advanced.
        String timeStr=MyCommon.getTimestr();
        String sign= MyCommon.getSign(timeStr);

        String path=MyCommon.getHttpUrl("NursingRecord/ServePageApp");

        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("timeStr", timeStr);
            // This from=table entry is the only key that pulldown_data does not send.
            jsonObject.put("from","table");
            jsonObject.put("sign",sign);
            jsonObject.put("userCode",userCode);
            jsonObject.put("pageIndex",pageIndex);
            jsonObject.put("pageSize",pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        clickEnable=false;
        // Tag 2 sends the reply to the branch of receive_data_json that appends rows.
        com_post_data_json(path,jsonObject,2);
    }

    @Override
    protected void receive_data_json(Object result, int method) {
        //下拉刷新的护理记录数据
        if(method==1){
            Boolean b=true;
            try {
                // clickEnable is restored before parsing, so a malformed reply still re-enables
                // it.
                clickEnable=b;
                JSONObject jsonObject     = (JSONObject)result;
                JSONObject pageInfoObject = jsonObject.getJSONObject("pageInfo");
                // The new page replaces list outright, which drops any rows that earlier pull-ups
                // appended.
                list     =pageInfoObject.getJSONArray("list");
                // With pageSize 10, a reply of 10 rows moves pageIndex from 1 to 2, so the next
                // pull-up asks for page 2. A reply of 7 rows sets haveornot to 0, and later
                // pull-ups send no request. An exactly full last page still advances the index, so
                // one more request is made and returns fewer rows.
                if(list.length()<pageSize){//请求到的记录少于分页大小，没有更多数据
                    haveornot=0;
                }else{
                    pageIndex++;
                }

                mPullRefreshListView.onRefreshComplete(); //完成刷新所有回调
                adapter_one.updateListView(list);

            }catch (Exception e){
                e.printStackTrace();
                // The spinner is closed on failure too, so the header does not stay in its
                // refreshing state.
                mPullRefreshListView.onRefreshComplete();
            }
        }
        //上拉加载的护理记录数据
        if(method==2){
            Boolean b=true ;
            try {
                clickEnable=b;

                JSONObject jsonObject     = (JSONObject)result;
                JSONObject pageInfoObject = jsonObject.getJSONObject("pageInfo");
                // past holds only the new page, and its own length decides whether more pages may
                // follow.
                JSONArray past= pageInfoObject.getJSONArray("list");

                if(past.length()<pageSize){//请求到的记录少于分页大小，没有更多数据
                    haveornot=0;
                }else{
                    pageIndex++;
                }

                // Appends into the array from the last pull-down. If no pull-down response has
                // arrived yet, list is null, so a new array is started first.
                if(list==null){
                    list=new JSONArray();
                }
                // Rows are appended into the same array the adapter already holds, so the later
                // updateListView call is what redraws them.
                for(int i=0;i<past.length();i++){//合并数组
                    list.put(past.get(i));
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
     * Adapter over a JSONArray of record objects. The array is swapped in through updateListView,
     * and a null array counts as zero rows.
     */
    public class Adapter_One extends BaseAdapter{
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        private LayoutInflater mInflater;
        private JSONArray jsonArray;
        public Adapter_One(Context context,JSONArray jsonArray){
            this.mInflater = LayoutInflater.from(context);
            this.jsonArray=jsonArray;
        }

        @Override
        public int getCount() {
            return jsonArray==null?0:jsonArray.length();
        }
        @Override
        public Object getItem(int i) {
            try {
                // A position outside the array makes JSONArray.get throw, and null is returned
                // instead.
                return jsonArray==null?null:jsonArray.get(i);
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }

        }
        @Override
        public long getItemId(int i) {
            // The position serves as the id, because rows carry no id of their own here.
            return i;
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_1;
        }
        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder holder = null;
            ViewHolder_right holder_right   = null;
            // A row is inflated only when the list has none to recycle. Its child views are looked
            // up once and kept in a holder stored as the view's tag.
            if(convertView == null){
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_med_nursing_record_lv_item, null);
                        holder.ll_out = (LinearLayout)convertView
                                .findViewById(R.id.ll_out);
                        holder.tv_userName = (TextView)convertView
                                .findViewById(R.id.tv_userName);
                        holder.tv_status = (TextView)convertView
                                .findViewById(R.id.tv_status);
                        holder.tv_nursingItemName = (TextView)convertView
                                .findViewById(R.id.tv_nursingItemName);
                        holder.tv_startTime = (TextView)convertView
                                .findViewById(R.id.tv_startTime);
                        holder.tv_endTime = (TextView)convertView
                                .findViewById(R.id.tv_endTime);

                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_med_nursing_record_lv_item, null);
                        convertView.setTag(holder_right);
                        break;
                }

            }else{
                switch (type) {
                    case TYPE_1:
                        // A recycled row carries the holder that was stored when it was first
                        // inflated.
                        holder = (ViewHolder)convertView.getTag();
                        break;
                    case TYPE_2:
                        holder_right = (ViewHolder_right)convertView.getTag();
                        break;
                }
            }
            switch (type) {
                case TYPE_1:
                    try{
                        // getString and getInt throw when a key is missing, and the catch below
                        // then skips all the setText calls for this row.
                        JSONObject jsonObject = (JSONObject) jsonArray.get(position);
                        String elderlyName = jsonObject.getString("elderlyName");  //老人
                        int status = jsonObject.getInt("status");  //状态0待开始1待结束2已结束
                        String nursingItemName= jsonObject.getString("nursingItemName");  //护理项目
                        String startTime= jsonObject.getString("startTime");  //开始时间
                        String endTime = jsonObject.getString("endTime");  //结束时间
                        holder.tv_userName.setText(elderlyName);
                        holder.tv_nursingItemName.setText("护理项目："+nursingItemName);
                        // The raw start and end strings go through MyCommon.dealDateFormat before
                        // display.
                        holder.tv_startTime.setText("开始时间："+ MyCommon.dealDateFormat(startTime));
                        holder.tv_endTime.setText("结束时间："+ MyCommon.dealDateFormat(endTime));
                        //预约状态0待开始1待结束2已结束
                        if (status==2) {
                            holder.tv_status.setText("已护理");
                        } else {
                            holder.tv_status.setText("");
                        }
                        // A new listener is set on every bind, so a click opens the record now
                        // bound to this row. The whole record is passed to the detail screen as
                        // its JSON string under the jsonObject extra.
                        holder.ll_out.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, MedNursingRecordInfoActivity.class);
                                intent.putExtra("jsonObject",String.valueOf(jsonObject));
                                startActivity(intent);
                            }
                        });
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    break;
                case TYPE_2:
                    break;
            }
            return convertView;
        }
        /**
         * Replaces the array reference and asks the list to redraw. This still triggers a redraw
         * when the same array was appended to in place.
         */
        public void updateListView(JSONArray jsonArray){
            this.jsonArray=jsonArray;
            notifyDataSetChanged();
        }

        /**
         * Caches a row's child views, so findViewById runs only when the row is first inflated.
         */
        public  class ViewHolder {
            public
            LinearLayout ll_out;
            //下面是文本
            public TextView tv_userName;
            public TextView tv_status;
            public TextView tv_nursingItemName;
            public TextView tv_startTime;
            public TextView tv_endTime;

        }

        public  class ViewHolder_right {
        }
    }

}

/*
 * Shows the positions of one nursing record and whether each has been clocked in, and links to the
 * photo, end-of-service and per-position clock-in screens. The record code, elderly name and item
 * name arrive as intent extras; the two names fill the header and the code is posted, with a time
 * string and sign, to the position-list service. The reply, an object holding a "list" array,
 * reaches receive_data_json under action 1 and replaces the adapter's rows. Pull-down repeats the
 * request; pull-up only closes its indicator.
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
import android.widget.Button;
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

public class MedServeInfoActivity extends BaseActivity {

    private PullToRefreshListView mPullRefreshListView;
    private TextView tv_elderly,tv_nursing_item;
    private Button btn_photo, btn_over;

    /**
     * The "" defaults are overwritten in onCreate, and getStringExtra returns null for any extra
     * the starting intent did not set.
     */
    private String nursingRecordCode = "",elderlyName = "",nursingItemName = "";

    private int pageIndex,pageSize,haveornot;
    private JSONArray list;
    private Adapter_One adapter_one;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_serve_info);

        // These three extras must be read before base_set_mothod, which puts the two names into
        // the header, and before pulldown_data, which sends the record code.
        nursingRecordCode = getIntent().getStringExtra("nursingRecordCode");
        elderlyName = getIntent().getStringExtra("elderlyName");
        nursingItemName = getIntent().getStringExtra("nursingItemName");

        bind_var();
        bind_event();
        base_set_mothod();
        pulldown_data();
    }

    private void bind_var(){
        mPullRefreshListView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
        tv_elderly = (TextView) findViewById(R.id.tv_elderly);
        tv_nursing_item = (TextView) findViewById(R.id.tv_nursing_item);
        btn_photo = (Button) findViewById(R.id.btn_photo);
        btn_over = (Button) findViewById(R.id.btn_over);
    }
    private void bind_event(){

        // 回退
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The photo screen gets all three extras, while the end-of-service screen below gets only
        // the record code.
        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,MedServePhotoActivity.class);
                intent.putExtra("nursingRecordCode", nursingRecordCode);
                intent.putExtra("elderlyName", elderlyName);
                intent.putExtra("nursingItemName", nursingItemName);
                startActivity(intent);
            }
        });

        // 服务结束
        btn_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,MedNursingEndActivity.class);
                intent.putExtra("nursingRecordCode", nursingRecordCode);
                startActivity(intent);
            }
        });

        //设置刷新监听器
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resets paging to page 1 of size 10 and haveornot to 1 before fetching again.
                pageIndex = 1;pageSize = 10;haveornot = 1;
                pulldown_data();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // No data is requested on pull-up; the footer indicator is closed after 50 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 50);

            }
        });

    }

    /**
     * 基础方法设置
     */
    private void base_set_mothod(){
        pageIndex = 1;pageSize = 10;haveornot = 1;

        // If an extra was absent, the null name is passed to setText, which shows empty text.
        tv_elderly.setText(elderlyName);
        tv_nursing_item.setText(nursingItemName);

        //可以设置为上下都出现刷新提醒
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        //设置下拉刷新的model文字、状态
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);// 顶部拉提示
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

        //设置上拉刷新model文字、状态
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);// 底部上拉的提示
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示

        //设置适配器
        adapter_one = new Adapter_One(mContext, list);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    private void pulldown_data(){

        //获取存储的对象FrontUser中的user中的userCode
        String data_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String user_code = "";
        try{
            JSONObject jo = new JSONObject(data_str);
            JSONObject user_obj = jo.getJSONObject("user");
            user_code = user_obj.getString("userCode");
        }catch (Exception e){
            Log.e("pulldown_data",e.getMessage());
        }

        String timeStr = MyCommon.getTimestr();
        // The sign is derived from the same timeStr that is sent with it in the body.
        String sign = MyCommon.getSign(timeStr);
        JSONObject jo=new JSONObject();
        try {
            jo.put("timeStr",timeStr);
            jo.put("sign",sign);
            // The positions are chosen by the record code from the intent; if that extra was
            // missing, put with a null value leaves the key out of the body.
            jo.put("nursingRecordCode",this.nursingRecordCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable=false;
        // Action tag 1 matches the case handled in receive_data_json.
        com_post_data_json(MyCommon.getHttpUrl("NursingRecordPosition/List"),jo,1);

    }

    @Override
    protected void receive_data_json(Object data, int action) {
        switch (action){
            case 1:
                try {
                    clickEnable=true;
                    // The reply must be an object with a "list" array; a different type or a
                    // missing key throws, so the catch closes the indicator but keeps the old
                    // rows.
                    JSONObject jo = (JSONObject)data;
                    list = jo.getJSONArray("list");
                    // With pageSize 10, a list of 3 positions sets haveornot to 0, and a list of
                    // 10 moves pageIndex from 1 to 2.
                    if(list.length()<pageSize){
                        haveornot = 0;
                    }else{
                        pageIndex+=1;
                    }
                    mPullRefreshListView.onRefreshComplete();
                    adapter_one.updateListView(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    mPullRefreshListView.onRefreshComplete();
                }
                break;
        }
    }

    /**
     * Follows the same row-recycling pattern as the service list, but each row shows one
     * position's creation time and clock-in state.
     */
    public class Adapter_One extends BaseAdapter {

        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        public Adapter_One(Context c, JSONArray jsonArray) {
            this.mInflater = LayoutInflater.from(c);
            this.jsonArray = jsonArray;
        }

        /**
         * Two view types are declared, while every position maps to TYPE_1.
         */
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        public int getItemViewType(int position) {
            return TYPE_1;
        }

        public int getCount() {
            // A null array gives zero rows, so nothing is drawn before the first reply.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        public Object getItem(int position) {
            try{
                // Returns null for a null array or an index the array rejects.
                return jsonArray == null ? null : jsonArray.get(position);
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }

        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder {
            public LinearLayout ll_out;

            public TextView tv_status;
            public TextView tv_createTime;
            public Button btn_goClockIn;
        }

        public class ViewHolder_right {

        }


        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            ViewHolder_right holder_right;
            int type = getItemViewType(position);
            if (convertView == null) {

                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_med_serve_info_lv_item, null);
                        holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);

                        holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                        holder.tv_createTime = (TextView) convertView.findViewById(R.id.tv_createTime);
                        holder.btn_goClockIn = (Button) convertView.findViewById(R.id.btn_goClockIn);

                        // Storing the holder as the tag lets a recycled row skip the findViewById
                        // lookups.
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_med_serve_info_lv_item, null);
                        convertView.setTag(holder_right);
                        break;
                }

            } else {
                switch (type) {
                    case TYPE_1:
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder_right = (ViewHolder_right) convertView.getTag();
                        break;
                }
            }

            // holder is non-null here because every position has type TYPE_1, which fills it in
            // one of the switches above.
            switch (type) {
                case TYPE_1:
                    try{
                        // Each row needs status, createTime and nursingRecordPositionCode; a
                        // missing key prints the trace and stops binding at that point.
                        JSONObject jo = (JSONObject) jsonArray.get(position);

                        final int status = jo.getInt("status");
                        final String createTime = jo.getString("createTime");

                        holder.tv_createTime.setText(MyCommon.dealDateFormat(createTime));
                        // Both states set visibility explicitly because a recycled row may carry
                        // the other one: status 0 shows 待打卡 with the button, and status 1 shows
                        // 已打卡 and removes the button from the layout. Other values leave the row
                        // as it was.
                        if(status == 0){
                            holder.tv_status.setText("待打卡");
                            holder.btn_goClockIn.setVisibility(View.VISIBLE);
                        }
                        if(status == 1){
                            holder.tv_status.setText("已打卡");
                            holder.btn_goClockIn.setVisibility(View.GONE);
                        }

                        final String nursingRecordPositionCode = jo.getString("nursingRecordPositionCode");
                        // The listener is rebound on each bind so the button opens the position in
                        // its current row, passing both the position code and the parent record
                        // code.
                        holder.btn_goClockIn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext,MedNursingPositionActivity.class);
                                intent.putExtra("nursingRecordPositionCode", nursingRecordPositionCode);
                                intent.putExtra("nursingRecordCode", nursingRecordCode);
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

        public void updateListView(JSONArray jsonArray) {
            // 更新Adapter并且更新UI(传入新数据)
            this.jsonArray = jsonArray;
            // Tells the ListView to requery the count and rebind the rows it shows.
            notifyDataSetChanged();
        }
    }
}

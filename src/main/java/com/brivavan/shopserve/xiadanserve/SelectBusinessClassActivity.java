/*
 * Shows the current business's goods classes in a pull-to-refresh list and returns the tapped one
 * to the caller as an activity result. onCreate binds the view, wires the back and refresh
 * listeners, sets loading labels and an adapter, then calls pulldown_data. That method reads
 * businessCode from the stored "FrontUser" user info and posts a signed request tagged 1.
 * receive_data_json takes the reply as a JSON array, ends the refresh animation and hands the
 * array to the adapter. Tapping a row sets RESULT_OK with the class code and name and finishes, so
 * the caller only receives them if it started this screen for a result.
 */
package com.brivavan.shopserve.xiadanserve;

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
 * 选择商品分类
 *
 */
public class SelectBusinessClassActivity extends BaseActivity {
    /**
     * Null until the first reply; the adapter treats null as an empty list.
     */
    private JSONArray listOrderSellerDTO;
    private PullToRefreshListView mPullRefreshListView;
    private Adapter_One adapter_one;
    private int pageIndex;
    private int pageSize;
    private int haveornot;//不为1时没有下一页

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_business_class);

        // bind_var must come first, because bind_event attaches listeners to mPullRefreshListView.
        bind_var();
        bind_event();
        // Creates the adapter, which must exist before pulldown_data's reply reaches
        // updateListView.
        base_set_mothod();
        pulldown_data();
    }

    private void bind_var () {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
    }

    private void bind_event () {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //上拉下拉刷新的处理方式

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView){
                // Header label shows the current date and time in abbreviated form.
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                pageIndex=1;
                pageSize=10;
                haveornot=1;
                // pulldown_data resets pageIndex, pageSize and haveornot itself, so pageSize ends
                // at 20, not the 10 set just above.
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView){//到底
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Nothing more to load: the refresh indicator is closed through a Handler 50 ms
                // later, outside this callback.
                if(haveornot!=1){
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    },50);
                }
            }
        });
    }

    private void base_set_mothod(){
        // Only the pull-from-top gesture is enabled in this mode.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // The (true, false) proxy addresses the top loading labels; the (false, true) one below
        // addresses the bottom labels.
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 达到一定距离时，显示的提示

        // listOrderSellerDTO is still null here, so the list starts with zero rows.
        adapter_one = new Adapter_One(mContext,listOrderSellerDTO);//数据没加载进来，第一次adapter_one也不能为null
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    //数据初始化代码块
    private void pulldown_data () {
        pageIndex=1;
        pageSize=20;
        haveornot=1;

        //获取商家编码
        String mUserinfo_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String businessCode="";
        try {
            JSONObject mUserinfo = new JSONObject(mUserinfo_str);
            JSONObject server_one = mUserinfo.getJSONObject("serve");
            businessCode = server_one.getString("businessCode");
        }catch(Exception e){
            Log.e("pulldown_data",e.getMessage());
        }

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject data = new JSONObject();
        try {
            //固定3个参数(认证)
            data.put("timeStr",timeStr);//时间戳
            data.put("from","table");//数据来源
            data.put("sign",sign);//签名认证

            //实参
            data.put("businessCode",businessCode);
        }catch(Exception e){
            Log.e("pulldown_data",e.getMessage());
        }

        //然后就是调用post请求
        this.clickEnable=false;
        String url_str = MyCommon.getHttpUrl("GoodsClassBusiness/ListByBusinessCode");
        // Tag 1 is the value receive_data_json switches on for this reply.
        this.com_post_data_json(url_str,data,1);
    }

    //post有响应数据后的处理方法
    @Override
    protected void receive_data_json(Object return_json,int Do_what){
        switch (Do_what){
            case 1:{
                try{
                    clickEnable=true;
                    // Here the reply itself is the array, with no "list" wrapper; a reply of
                    // another type throws ClassCastException, which is logged and ends the refresh.
                    JSONArray return_json2 = (JSONArray)return_json;

                    //刷新列表
                    listOrderSellerDTO = return_json2;
                    // Ends the pull animation started by onPullDownToRefresh before the rows are
                    // rebuilt.
                    mPullRefreshListView.onRefreshComplete();
                    adapter_one.updateListView(listOrderSellerDTO);
                }catch(Exception e){
                    Log.e("receive_data_json",e.getMessage());
                    mPullRefreshListView.onRefreshComplete();
                }
            }
            // Case 1 has no break and falls into default, which only breaks.
            default:
                break;
        }

    }

    //继承Adapter
    public class Adapter_One extends BaseAdapter{

        public Adapter_One(Context context,JSONArray jsonArray) {
            super();
            mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }

        /* 视图类型数量及在getView()方法中判断Type的值 */
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        @Override
        public int getCount() {
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            try{
                return jsonArray == null ? null : jsonArray.get(position);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Must cover every value getItemViewType can return, here 0 and 1, or recycled views could
         * not be sorted by type.
         */
        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {

            // Every position reports TYPE_1, so every row is built with ViewHolder and gets the
            // tap handler below.
            return TYPE_1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder holder = null;
            ViewHolder_right holder_right = null;

            // The ListView hands back only convertViews of the same view type, so the tag cast
            // below matches the holder stored when the row was created.
            if (convertView == null) {
                if (type == TYPE_1) {
                    holder = new ViewHolder();
                    convertView = mInflater.inflate(R.layout.activity_select_area_lv_item, null);

                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

                    convertView.setTag(holder);
                } else if (type == TYPE_2) {
                    holder_right = new ViewHolder_right();
                    convertView = mInflater.inflate(R.layout.activity_select_area_lv_item, null);

                    convertView.setTag(holder_right);
                }
            } else {
                if (type == TYPE_1) {
                    holder = (ViewHolder) convertView.getTag();
                } else if (type == TYPE_2) {
                    holder_right = (ViewHolder_right) convertView.getTag();
                }
            }

            if (type == TYPE_1) {
                try{

                    // Missing "name" or "goodsClassBusinessCode" keys throw and are only logged,
                    // leaving the row's earlier text and listener.
                    JSONObject now_jb= (JSONObject)jsonArray.get(position);
                    final String name = now_jb.getString("name");
                    final String goodsClassBusinessCode = now_jb.getString("goodsClassBusinessCode");

                    holder.tv_name.setText(name);
                    holder.tv_name.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v){
                            // The intent only carries the result: it goes to setResult, not
                            // startActivity, so its target class plays no part.
                            Intent mIntent = new Intent(mContext,SelectGoodsSimpleActivity.class);
                            mIntent.putExtra("goodsClassBusinessCode",goodsClassBusinessCode);
                            mIntent.putExtra("name",name);
                            setResult(RESULT_OK,mIntent);

                            finish();
                        }
                    });
                }catch(Exception e){
                    Log.e("getView",e.getMessage());
                }

            }

            return convertView;
        }


        //由Activity调用，更新ListView的内容
        public void updateListView(JSONArray list) {
            // Swaps in the new array and makes the ListView rebuild its rows.
            this.jsonArray = list;
            notifyDataSetChanged();
        }

        public class ViewHolder {
            public TextView tv_name;
        }
        public class ViewHolder_right {

        }
    }//Adapter_One

}//Class

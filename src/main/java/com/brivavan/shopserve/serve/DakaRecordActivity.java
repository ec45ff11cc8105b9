/*
 * Shows a paged, pull-to-refresh list of clock-in records for the signed-in user. Each row shows a
 * person's name and ID number, a time, an address and a thumbnail. pulldown_data and pullup_data
 * send the same page request, tagged 1 or 2, carrying the userCode from the stored login JSON plus
 * a time string and signature; receive_data_json then either replaces the list or appends to it.
 * pageIndex, pageSize and haveornot carry the paging state between requests, and haveornot drops
 * to 0 once a short page shows the server has nothing more. The inner adapter reads rows directly
 * from the JSONArray that updateListView hands it after each response.
 */
package com.brivavan.shopserve.serve;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

public class DakaRecordActivity extends BaseActivity{
    private PullToRefreshListView mPullRefreshListView;
    private Adapter_One adapter_one;
    private int pageIndex,pageSize;
    private int haveornot;
    /**
     * Rows loaded so far, null until the first response. After a pull-up it is the same array with
     * the new page appended.
     */
    private JSONArray listOrderSellerDTO;


    /**
     * base_set_mothod must run before pulldown_data: it sets the paging fields, which would
     * otherwise be 0, and creates the adapter that receive_data_json updates.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daka_record);
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.mainColor));
        bind_var();
        bind_event();
        base_set_mothod();
        pulldown_data();
    }

    private void bind_var() {
        mPullRefreshListView = findViewById(R.id.pull_refresh_list);
    }

    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // A pull-down restarts paging from page 1 and re-enables pull-up, because a fresh
            // first page may again be full.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System
                        .currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System
                        .currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Once a short page has arrived, a pull-up sends no request and only closes the
                // footer.
                if (haveornot == 1) {
                    pullup_data();
                } else {
                    // Completion is posted rather than called inline, so it runs after this
                    // refresh callback has returned.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 50);
                }
            }
        });
    }

    /**
     * The starting values are page 1, 10 rows per page, and more data assumed. The adapter starts
     * with a null array, so getCount reports 0 rows until the first response arrives.
     */
    private void base_set_mothod() {
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;

        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");
        startLabels.setRefreshingLabel("正在玩命加载中...");
        startLabels.setReleaseLabel("放开以刷新");

        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");
        endLabels.setRefreshingLabel("正在玩命加载中...");
        endLabels.setReleaseLabel("放开以刷新");

        adapter_one = new Adapter_One(mContext, listOrderSellerDTO);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    /**
     * Requests the page at pageIndex with tag 1. receive_data_json treats tag 1 as a replacement
     * of the whole list.
     */
    private void pulldown_data() {
        String data_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String userCode = "";
        // If the stored JSON is missing or malformed, the exception is only logged, userCode stays
        // empty and the request is still sent.
        try {
            JSONObject jsonObject = new JSONObject(data_str);

            JSONObject user = jsonObject.getJSONObject("user");
            userCode = user.getString("userCode");
        }catch (Exception e){
            e.printStackTrace();
        }
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        JSONObject params = new JSONObject();
        try {
            params.put("timeStr", timestr);
            params.put("sign", sign);
            params.put("userCode", userCode);
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }

        // clickEnable stays false while the request is outstanding and is set back to true when
        // receive_data_json handles the reply.
        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("ElderlyClockin/PageForServe"), params, 1);
    }

    /**
     * Same request as pulldown_data except for the extra "from" field and tag 2, which makes
     * receive_data_json append the page instead of replacing the list.
     */
    private void pullup_data() {
        String data_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String userCode = "";
        try {
            JSONObject jsonObject = new JSONObject(data_str);

            JSONObject user = jsonObject.getJSONObject("user");
            userCode = user.getString("userCode");
        }catch (Exception e){
            e.printStackTrace();
        }
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        JSONObject params = new JSONObject();
        try {
            params.put("timeStr", timestr);
            params.put("from", "table");
            params.put("sign",sign);
            params.put("userCode",userCode);
            params.put("pageIndex",pageIndex);
            params.put("pageSize",pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }

        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("ElderlyClockin/PageForServe"), params,2);

    }

    /**
     * Worked example with pageSize 10: the first page returns 10 rows, so pageIndex becomes 2. A
     * pull-up then gets 4 rows, which sets haveornot to 0 and leaves a 14-row list.
     */
    protected void receive_data_json(Object obj,int index){
        if(index==1){
            try{
                clickEnable = true;
                JSONObject result = (JSONObject) obj;
                // A missing pageInfoDTO or list key throws into the catch block, which only ends
                // the refresh and leaves the old rows in place.
                JSONArray pageInfoDTO = result.getJSONObject("pageInfoDTO").getJSONArray("list");

                listOrderSellerDTO = pageInfoDTO;
                // A full page means there may be more, so the next request asks for the following
                // page. A short page, including an empty one, stops further pull-ups until the
                // next pull-down.
                if(listOrderSellerDTO.length() < pageSize){
                    haveornot = 0;
                }else{
                    pageIndex++;
                }
                // The spinner is closed on both success and failure, so the list never stays stuck
                // in its refreshing state.
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            }catch (Exception e){
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }

        if(index==2){
            try{
                clickEnable = true;
                JSONObject result = (JSONObject) obj;
                JSONArray pageInfoDTO = result.getJSONObject("pageInfoDTO").getJSONArray("list");

                // The page size check uses only the new page's length, not the combined list's.
                if(pageInfoDTO.length() < pageSize){
                    haveornot = 0;
                }else{
                    pageIndex++;
                }

                // Guards the case where a pull-up reply is the first one handled, so there is no
                // earlier array to append to.
                if(listOrderSellerDTO == null){
                    listOrderSellerDTO = new JSONArray();
                }
                // Rows are copied one by one into the existing array, so updateListView receives
                // the same reference and notifyDataSetChanged picks up the added rows.
                for(int m=0;m<pageInfoDTO.length();m++){
                    listOrderSellerDTO.put(pageInfoDTO.get(m));
                }
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            }catch (Exception e){
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
    }

    /**
     * Maps a status code to a display label. When is_seller is 1 the codes run 0 to 6; otherwise
     * they run 10 to 15. Any other code, including a code from the wrong range, falls through to
     * the final default label.
     */
    private String getStatusTitle(int is_seller, int status){
        if(is_seller == 1){
            if(status == 0){
                return "待付款";
            }else if(status == 1){
                return "待发货";
            }else if(status == 2){
                return "待收货";
            }else if(status == 3){
                return "交易成功";
            }else if(status == 4){
                return "退款中";
            }else if(status == 5){
                return "交易关闭";
            }else if(status == 6){
                return "交易取消";
            }
        }else{
            if(status == 10){
                return "待付款";
            }else if(status == 11){
                return "待接单";
            }else if(status == 12){
                return "已接单";
            }else if(status == 13){
                return "服务中";
            }else if(status == 14){
                return "服务完成";
            }else if(status == 15){
                return "交易取消";
            }
        }
        return "其它";
    }

    /**
     * List adapter over a JSONArray, with one row per array element. Its view-type constants allow
     * two row layouts.
     */
    public class Adapter_One extends BaseAdapter {
        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        // 总的用几个布局
        final int VIEW_TYPE = 2;
        // 以下两个是用于分辨item的类型
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        public Adapter_One(Context context,JSONArray data) {
            mInflater = LayoutInflater.from(context);
            jsonArray = data;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        /**
         * Returns TYPE_1 for every position, so every row is built and filled through the
         * ViewHolder path.
         */
        @Override
        public int getItemViewType(int position) {
            return TYPE_1;
        }

        /**
         * Builds or reuses a row view. A new view is inflated and its holder stored as the tag; a
         * recycled view has its holder read back from the tag.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            ViewHolder_right holder_right = null;

            int type = getItemViewType(i);
            if (view == null) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        view = mInflater.inflate(R.layout.activity_daka_record_lv_item, null);
                        holder.tv_time = view.findViewById(R.id.tv_time);
                        holder.tv_name = view.findViewById(R.id.tv_name);
                        holder.iv_img = view.findViewById(R.id.iv_img);
                        holder.tv_address = view.findViewById(R.id.tv_address);
                        view.setTag(holder);
                        break;
                    case TYPE_2:
                        holder_right = new ViewHolder_right();
                        view = mInflater.inflate(R.layout.fragment_order_lv_item, null);
                        view.setTag(holder_right);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        holder = (ViewHolder) view.getTag();
                        break;
                    case TYPE_2:
                        holder_right = (ViewHolder_right) view.getTag();
                        break;
                }
            }

            switch (type) {
                case TYPE_1:
                    // A recycled row would otherwise keep the previous row's texts if the parse
                    // below fails partway.
                    holder.tv_name.setText("");
                    holder.tv_time.setText("");
                    holder.tv_address.setText("");
                    try {
                        // If any of these fields is missing, the exception is caught and the row
                        // keeps its texts empty.
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                        JSONObject elderly = jsonObject.getJSONObject("elderly");
                        String createTime = jsonObject.getString("createTime");
                        String address = jsonObject.getString("address");
                        String imgUrl = jsonObject.getString("imgUrl");

                        String name = elderly.getString("name");
                        String idCard = elderly.getString("idCard");

                        holder.tv_name.setText("老人：" + name + "("+idCard+")");
                        holder.tv_time.setText("时间：" + MyCommon.dealDateFormat(createTime));
                        holder.tv_address.setText("地址："+address);

                        // The thumbnail URL is the image host, then imgUrl, then "_310x310." and
                        // whatever extension getExtensionName returns for imgUrl. Failed loads
                        // show def_none, and dontAnimate turns off Glide's fade-in.
                        Glide.with(mContext)
                                .load(MyCommon.getImgHost+imgUrl+"_310x310."+MyCommon.getExtensionName(imgUrl))
                                .apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate())
                                .into(holder.iv_img);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TYPE_2:
                    break;
            }

            return view;
        }

        public class ViewHolder {
            public TextView tv_time;
            public TextView tv_name;
            public ImageView iv_img;
            public TextView tv_address;
        }

        public class ViewHolder_right {

        }

        /**
         * Returns zero until the first response has replaced the null array.
         */
        @Override
        public int getCount() {
            if (jsonArray == null) return 0;

            return jsonArray.length();
        }

        /**
         * Returns null when there is no array or when the index is out of range, because
         * JSONArray.get throws for a bad index and that exception is caught here.
         */
        @Override
        public Object getItem(int i) {
            try {
                if (jsonArray != null)
                    return jsonArray.get(i);
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Swaps the array reference and refreshes the list. On an append the reference is
         * unchanged, and the refresh is what makes the new rows show.
         */
        public void updateListView(JSONArray jsonArray_new) {
            jsonArray = jsonArray_new;
            this.notifyDataSetChanged();
        }
    }
}

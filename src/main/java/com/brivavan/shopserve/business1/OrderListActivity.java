/*
 * Shows a paged, pull-to-refresh list of the current user's orders filtered by the status code
 * passed in the launching Intent. Pulling down, and every onResume, calls pulldown_data, which
 * resets paging and posts a page-1 request tagged 1. Pulling up calls pullup_data for the next
 * page, tagged 2. receive_data_json uses that tag to either replace the shared JSONArray or append
 * to it. The pageIndex and haveornot fields carry paging state between those calls. Adapter_One
 * renders each order from that array with its goods rows, an assign button and a tap-through to
 * order details.
 */
package com.brivavan.shopserve.business1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class OrderListActivity extends BaseActivity {

    private PullToRefreshListView mPullRefreshListView;
    private TextView tv_empty;
    /**
     * Null until the first response arrives, then shared by reference with adapter_one. A page-1
     * response replaces it and a pull-up response appends to it in place.
     */
    private JSONArray listOrderSellerDTO ;
    private Adapter_One adapter_one;
    /**
     * Next page number to request: set to 1 by every reset and advanced only when a response comes
     * back with a full page.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * 1 while more pages may exist. It drops to 0 once a response returns fewer than pageSize
     * rows, after which pull-up requests are no longer sent.
     */
    private int haveornot;

    private TextView tv_title;
    /**
     * Status filter sent as "status" in every request and used to pick the title; -1 when the
     * Intent carries no "status" extra.
     */
    int status=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        Window window = getWindow(); // 设置 statusBar
        window.setStatusBarColor(getResources().getColor(R.color.mainColor));

        Intent intent=getIntent();
        // With the -1 default, or any value outside 11–16, base_set_mothod leaves the layout's own
        // title text unchanged.
        status=intent.getIntExtra("status",-1);

        bind_var();
        bind_event();
        // Order matters: bind_event and base_set_mothod both dereference views that bind_var looks
        // up.
        base_set_mothod();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This is where the first load happens, since onCreate only sets up the list. It also
        // reloads page 1 whenever the user returns from the assign or details screens.
        pulldown_data();

    }
    private void bind_var() {
        tv_title =(TextView)findViewById(R.id.tv_title);
        mPullRefreshListView   = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        tv_empty   = (TextView) findViewById(R.id.tv_empty);
    }
    private void bind_event() {
        //返回
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OrderListActivity.this.finish();
            }
        });
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 更新显示的label
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resets paging so the next request fetches page 1 again; pulldown_data repeats
                // the same reset itself.
                pageIndex = 1;
                pageSize =10;
                haveornot = 1;
                pulldown_data();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Once the last page is known, no request is made. The footer spinner is still
                // stopped, but through a Handler 50 ms later rather than inside this callback.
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

        // Each if is tested independently; only codes 11 to 16 set a title.
        if(status == 11){
            tv_title.setText("待接单");
        }
        if(status == 12){
            tv_title.setText("待开始");
        }
        if(status == 13){
            tv_title.setText("待结束");
        }
        if(status == 14){
            tv_title.setText("待评价");
        }
        if(status == 15){
            tv_title.setText("已取消");
        }
        if(status == 16){
            tv_title.setText("已评价");
        }

        //刷新ListView数据
        pageIndex=1;
        pageSize =10;
        haveornot = 1;
        // BOTH turns on the header for pull-down and the footer for pull-up, which feed the two
        // listener callbacks set in bind_event.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setEmptyView(tv_empty);

        // (true, false) selects only the header layout, so these labels apply to pull-down; the
        // next proxy, (false, true), selects only the footer.
        ILoadingLayout mPullDownLabel  = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        mPullDownLabel.setPullLabel("正在下拉刷新...");
        mPullDownLabel.setRefreshingLabel("正在玩命加载中...");
        mPullDownLabel.setReleaseLabel("放开以刷新");

        ILoadingLayout mPullUpLabel  = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        mPullUpLabel.setPullLabel("正在上拉刷新...");
        mPullUpLabel.setRefreshingLabel("正在玩命加载中...");
        mPullUpLabel.setReleaseLabel("放开以刷新");

        // listOrderSellerDTO is still null here, so getCount returns 0 and the empty view shows
        // until the first response calls updateListView.
        adapter_one = new Adapter_One(mContext, listOrderSellerDTO);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    /**
     * Builds and posts the page-1 request. Its response comes back to receive_data_json with
     * sign_id 1, which replaces the list.
     */
    private void  pulldown_data(){
        pageIndex=1;
        pageSize =10;
        haveornot = 1;
        String  data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        // If the stored "data_str" is missing or lacks user.userCode, the exception is only
        // printed and the request still goes out with an empty userCode.
        String userCode="";
        try {
            JSONObject jsonObject = new JSONObject(data_str);
            JSONObject userDTO = jsonObject.getJSONObject("user");
            userCode = userDTO.getString("userCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String timestamp = MyCommon.getTimestr();
        String sign =MyCommon.getSign(timestamp);
        JSONObject js = new JSONObject();
        try {
            js.put("timeStr",timestamp);
            js.put("sign",sign);

            js.put("userCode",userCode);
            js.put("status",status);
            js.put("pageIndex",pageIndex);
            js.put("pageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Disables the assign button's action until receive_data_json sets this back to true.
        clickEnable = false;
        // Tag that routes the response: 1 means replace the list, 2 means append to it.
        int sign_id = 1;
        String url = MyCommon.getHttpUrl("OrderBusiness/PageForBusinessStatus");
        com_post_data_json(url, js, sign_id);
    }

    /**
     * Requests page pageIndex as already advanced by the previous full response, and does not
     * reset paging first.
     */
    private void  pullup_data(){
        String  data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode="";
        try {
            JSONObject jsonObject = new JSONObject(data_str);
            JSONObject userDTO = jsonObject.getJSONObject("user");
            userCode = userDTO.getString("userCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String timestamp = MyCommon.getTimestr();
        String sign =MyCommon.getSign(timestamp);
        JSONObject js = new JSONObject();
        try {
            js.put("timeStr",timestamp);
            // Only the pull-up request carries this extra field; the page-1 request omits it.
            js.put("from","table");
            js.put("sign",sign);

            js.put("userCode",userCode);
            js.put("status",status);
            js.put("pageIndex",pageIndex);
            js.put("pageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable = false;
        int sign_id = 2;
        String url = MyCommon.getHttpUrl("OrderBusiness/PageForBusinessStatus");
        // Posted through the _hidden variant, unlike pulldown_data; the response returns with
        // sign_id 2.
        com_post_data_json_hidden(url, js, sign_id);
    }

    @Override
    protected void receive_data_json(Object o, int sign_id) {
        if(sign_id==1){
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject) o;
                JSONObject pageInfo = jsonObject.getJSONObject("pageInfo");
                // Replaces the whole array, discarding earlier pages, because this answers a
                // page-1 request.
                listOrderSellerDTO = pageInfo.getJSONArray("list");

                // With pageSize 10, a 10-row page moves pageIndex from 1 to 2. If page 2 then
                // brings 4 rows, haveornot becomes 0 and pageIndex stays 2.
                if (listOrderSellerDTO.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }
                // Stops the refresh animation before rebinding. The catch below also stops it, so
                // a malformed response does not leave the spinner running.
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
        // Response to a pull-up request (id 2): appends the new rows onto listOrderSellerDTO in
        // place. If no page-1 response has set that array yet, an empty one is started first.
        if(sign_id==2){
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject) o;
                JSONObject pageInfo = jsonObject.getJSONObject("pageInfo");
                JSONArray listOrderSellerDTO_add = pageInfo.getJSONArray("list");

                if (listOrderSellerDTO_add.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }
                if (listOrderSellerDTO == null) {
                    listOrderSellerDTO = new JSONArray();
                }
                // Appends into the same JSONArray the adapter already holds, so updateListView
                // mainly triggers notifyDataSetChanged.
                for(int i=0;i<listOrderSellerDTO_add.length();i++){
                    listOrderSellerDTO.put(listOrderSellerDTO_add.get(i));
                }
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);

            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
    }

    /**
     * Binds each order object in its jsonArray to a row: time, status text, total, one inflated
     * sub-row per goods item, and the click handlers.
     */
    public class Adapter_One extends BaseAdapter {
        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_1;
        }

        public Adapter_One(Context context, JSONArray jsonArray) {
            this.mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }

        @Override
        public int getCount() {
            // Treats a null array as empty, which is the state before any response.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                return jsonArray == null ? null : jsonArray.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder_right {

        }

        public class ViewHolder {
            public TextView tv_time;
            public TextView tv_status;
            public LinearLayout ll_out;
            public TextView tv_xiaoji;
            public Button btn_serve;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Filled either with fresh view lookups for a new row or from the tag of a recycled
            // convertView.
            ViewHolder holder = null;
            ViewHolder_right holder_right = null;
            int type = getItemViewType(position);
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        // Inflated with a null parent, so the item layout's root layout params are
                        // not applied against the ListView.
                        convertView = mInflater.inflate(R.layout.activity_order_list_lv_item, null);
                        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                        holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                        holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                        holder.tv_xiaoji = (TextView) convertView.findViewById(R.id.tv_xiaoji);
                        holder.btn_serve = (Button) convertView.findViewById(R.id.btn_serve);

                        // Stores the holder on the view so a recycled convertView can skip the
                        // findViewById calls.
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:

                        holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_order_list_lv_item, null);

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
            switch (type) {
                case TYPE_1:
                {
                    try {
                        // Any missing key in the order or its goods list throws into the catch
                        // below. The rest of the binding is then skipped and the recycled row
                        // keeps its previous content.
                        JSONObject jsonObject = (JSONObject) jsonArray.get(position);
                        JSONArray listOrderGoodsDTO = jsonObject.getJSONArray("listOrderGoodsDTO");
                        final String orderBusinessCode = jsonObject.getString("orderBusinessCode");
                        String createTime = jsonObject.getString("createTime");
                        final int status = jsonObject.getInt("status");
                        int orderType = jsonObject.getInt("orderType");
                        double price = jsonObject.getDouble("price");

                        holder.tv_time.setText(MyCommon.dealDateFormatMin(createTime));
                        // Uses the order's own status and orderType from the JSON; this local
                        // status shadows the activity's filter field.
                        holder.tv_status.setText(getStatusTitle(orderType,status));

                        // Two decimal places in the default locale: a price of 12.5 shows as
                        // "¥12.50".
                        holder.tv_xiaoji.setText("¥" + String.format("%.2f", price));

                        // Recycled rows still hold the goods sub-rows of the order they last
                        // showed, so they are cleared before this order's items are added.
                        holder.ll_out.removeAllViews();
                        for (int i = 0; i < listOrderGoodsDTO.length(); i++)
                        {
                            JSONObject jsonObject_This = listOrderGoodsDTO.getJSONObject(i);
                            String goodsName = jsonObject_This.getString("goodsName");
                            String goodsImg = jsonObject_This.getString("goodsImg");
                            double goodsPrice = jsonObject_This.getDouble("goodsPrice");
                            int number = jsonObject_This.getInt("number");
                            String planTime = jsonObject_This.getString("planTime");

                            View v = mInflater.inflate(R.layout.activity_order_list_lv_item_sub, null);

                            TextView tv_goodsname = (TextView) v.findViewById(R.id.tv_goodsname);
                            tv_goodsname.setText(goodsName);

                            final ImageView iv_goodsimg = (ImageView)v.findViewById(R.id.iv_goodsimg);

                            // Builds the thumbnail URL as getImgHost + goodsImg + "_310x310." +
                            // the extension from getExtensionName; a failed load shows def_none.
                            String goodsImgPath_310x310 = MyCommon.getImgHost + goodsImg + "_310x310." + MyCommon.getExtensionName(goodsImg);
                            Glide.with(mContext) // glide
                                    .load(goodsImgPath_310x310)
                                    .apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate())
                                    .into(iv_goodsimg);
                            TextView tv_price = (TextView) v.findViewById(R.id.tv_price);
                            tv_price.setText("¥" + String.format("%.2f", goodsPrice));
                            TextView tv_num = (TextView) v.findViewById(R.id.tv_num);
                            tv_num.setText("x " + number);

                            TextView tv_plantime = (TextView) v.findViewById(R.id.tv_plantime);
                            // org.json's getString returns the text "null" for a JSON null, so
                            // that case clears the line instead of formatting a time.
                            if ( !planTime.equals("null"))
                            {
                                tv_plantime.setText("预约时间："+MyCommon.dealDateFormatMin(planTime));
                            }
                            else
                            {
                                tv_plantime.setText("");
                            }
                            holder.ll_out.addView(v);
                        }
                        // 仅待接单(11)时显示指派按钮
                        holder.btn_serve.setVisibility(View.GONE);
                        // The GONE reset just above is needed because a recycled row may have last
                        // shown a status-11 order with the button visible.
                        if(status == 11){
                            holder.btn_serve.setText("指派");
                            holder.btn_serve.setVisibility(View.VISIBLE);
                        }

                        // A new listener is set on each bind, capturing this row's
                        // orderBusinessCode and status, so a recycled button never opens a stale
                        // order.
                        holder.btn_serve.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Taps are ignored while a request is in flight, that is, between
                                // a pulldown_data or pullup_data call and its response.
                                if (clickEnable) {
                                    if(status == 11){
                                        Intent intent=new Intent(mContext, SelectServeActivity.class);
                                        intent.putExtra("orderBusinessCode", orderBusinessCode);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                        holder.ll_out.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳到订单详情
                                Intent intent=new Intent(mContext,OrderInfoActivity.class);
                                intent.putExtra("orderBusinessCode",orderBusinessCode);
                                startActivity(intent);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        return convertView;
        }

        /**
         * Swaps in the given array reference and redraws the list.
         */
        public void updateListView(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }
    }

    /**
     * Maps an order's status to display text using two separate code tables: orderType 1 uses 0–6,
     * and every other orderType uses 10–16.
     */
    private String getStatusTitle(int orderType,int status)
    {
        if (orderType == 1)
        {
            if (status == 0)
            {return "待付款";}
            else if (status == 1)
            {return "待发货";}
            else if (status == 2)
            {return "待收货";}
            else if (status == 3)
            {return "交易成功";}
            else if (status == 4)
            {return "退款中";}
            else if (status == 5)
            {return "交易关闭";}
            else if (status == 6)
            {return "交易取消";}
        }
        else
        {
            if (status == 10)
            {return "待付款";}
            else if (status == 11)
            {return "待接单";}
            else if (status == 12)
            {return "已接单";}
            else if (status == 13)
            {return "服务中";}
            else if (status == 14)
            {return "服务完成";}
            else if (status == 15)
            {return "交易取消";}
            else if (status == 16)
            {return "已评价";}
        }
        // Reached for any code outside the table for its orderType, for example orderType 1 with
        // status 11.
        return "其它";
    }
}

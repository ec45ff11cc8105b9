/*
 * Shows a paged, searchable list of goods for the business in the stored user record, and opens a
 * goods detail screen for a tapped row. onCreate binds views and listeners, sets the paging
 * defaults and the adapter, then requests page 1. Pull-down and the search button restart from
 * page 1 through pulldown_data, sent with code 1, and that reply replaces the list. Pull-up asks
 * for the next page through pullup_data, sent with code 2, and that reply is appended. pageIndex,
 * pageSize and haveornot are shared by the request builders and receive_data_json, which moves
 * pageIndex on or clears haveornot after each reply.
 */
package com.brivavan.shopserve.xiadanbus;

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
import android.widget.EditText;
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

public class SelectGoodsActivity extends BaseActivity {
    private PullToRefreshListView mPullRefreshListView;
    private Adapter_One adapter_one;
    /**
     * Stays null until the first page arrives. Pull-up appends into this same array, so a pull-up
     * reply that arrives before any page-1 reply starts a new array first.
     */
    private JSONArray listOrderSellerDTO;

    /**
     * Next page to request. It starts at 1, and receive_data_json raises it by one after each full
     * page, so after a first reply of 20 rows with pageSize 20 it is 2 and a pull-up asks for page
     * 2.
     */
    private int pageIndex;
    /**
     * Rows per page, and also the threshold for the last page. base_set_mothod sets it to 20, any
     * pull-down sets it to 10, and the search button keeps whichever value is current.
     */
    private int pageSize;
    /**
     * 1 while more pages may exist, 0 once a reply came back shorter than pageSize. Pull-up only
     * sends a request while it is 1, and pull-down or search set it back to 1.
     */
    private int haveornot;

    EditText et_name;
    Button btn_search;
    /**
     * Passed on unchanged to GoodsDetailActivity when a row is tapped.
     */
    String elderlyCode="";//老人编号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goods);
        elderlyCode = getIntent().getStringExtra("elderlyCode");
        // Views must be bound before bind_event attaches listeners to them. base_set_mothod must
        // create the adapter before pulldown_data, because the reply handler calls
        // adapter_one.updateListView.
        bind_var();
        bind_event();
        base_set_mothod();
        pulldown_data();
    }

    private void bind_var(){
        mPullRefreshListView = findViewById(R.id.pull_refresh_list);
        et_name = findViewById(R.id.et_name);
        btn_search = findViewById(R.id.btn_search);
    }

    private void bind_event(){
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down restarts paging at page 1 with 10 rows, and assumes more pages until a
                // reply says otherwise.
                pageIndex=1;
                pageSize=10;
                haveornot=1;
                pulldown_data();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // With haveornot at 0 the last page is already shown, so no request is sent and
                // only the loading indicator is closed, through a short delayed post.
                if (haveornot == 1) {
                    pullup_data();
                } else {
                    // no more pages: just end the refresh animation
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 50);
                }
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search restarts from page 1 with the current pageSize. The typed name is read
                // inside pulldown_data, so the reply replaces the list with the filtered first
                // page.
                pageIndex=1;
                haveornot=1;
                pulldown_data();
            }
        });
    }

    private void base_set_mothod(){
        pageIndex= 1;
        pageSize = 20;
        haveornot = 1;

        // BOTH enables pull-down, handled by onPullDownToRefresh, and pull-up, handled by
        // onPullUpToRefresh.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下拉达到一定距离时，显示的提示
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示
        // listOrderSellerDTO is still null here, so the adapter reports zero rows until the first
        // reply hands it an array.
        adapter_one = new Adapter_One(mContext,listOrderSellerDTO);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    private void pulldown_data(){
        // The business code comes from the stored user JSON under business.businessCode. If that
        // record is missing or malformed, the error is logged and the request still goes out with
        // businessCode left empty.
        String data_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String businessCode = "";
        try {
            JSONObject data_json = new JSONObject(data_str);
            businessCode = data_json.getJSONObject("business").getString("businessCode");
        } catch (Exception e) {
            String msg = e.getMessage();
            Log.e( "pulldown_data", msg);
        }
        // The trimmed search text is sent with every page request, so pages loaded by pull-up keep
        // the same filter as the page-1 load.
        String name = et_name.getText().toString().trim();

        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr",timestr);
            jsonObject.put("from","table");
            jsonObject.put("sign",sign);
            jsonObject.put("businessCode",businessCode);
            jsonObject.put("pageIndex",pageIndex);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("name",name);

        } catch (Exception e) {
            String msg = e.getMessage();
            Log.e( "pulldown_data", msg);
        }
        // clickEnable is cleared while the request is in flight and set back to true at the start
        // of each receive_data_json branch.
        clickEnable = false;
        String url = MyCommon.getHttpUrl("Goods/PageForBusinessApp");
        // Code 1 tells receive_data_json to replace the list with this page.
        com_post_data_json(url,jsonObject,1);
    }

    /**
     * Builds the same request as pulldown_data, using the pageIndex already advanced by the last
     * reply. It sends through the hidden variant with code 2, so the reply is appended.
     */
    private void pullup_data(){
        String data_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String businessCode = "";
        try {
            JSONObject data_json = new JSONObject(data_str);
            businessCode = data_json.getJSONObject("business").getString("businessCode");
        } catch (Exception e) {
            String msg = e.getMessage();
            Log.e( "pulldown_data", msg);
        }
        String name = et_name.getText().toString().trim();

        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr",timestr);
            jsonObject.put("from","table");
            jsonObject.put("sign",sign);
            jsonObject.put("businessCode",businessCode);
            jsonObject.put("pageIndex",pageIndex);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("name",name);

        } catch (Exception e) {
            String msg = e.getMessage();
            Log.e( "pullup_data", msg);
        }
        clickEnable = false;
        String url = MyCommon.getHttpUrl("Goods/PageForBusinessApp");
        com_post_data_json_hidden(url,jsonObject,2);
    }

    @Override
    protected void receive_data_json(Object data_json, int code) {
        if (code ==1){
            try {
                clickEnable = true;
                // Only pageInfo.list is used. A reply without it throws, and the catch below still
                // closes the refresh indicator.
                JSONArray arr_tmp = ((JSONObject) data_json).getJSONObject("pageInfo").getJSONArray("list");
                // A short page means the end: with pageSize 20 and 7 rows, haveornot becomes 0. A
                // full page of exactly 20 advances pageIndex instead, so when the total is a
                // multiple of pageSize, one more pull-up returns a short or empty page before
                // paging stops.
                if (arr_tmp.length()<pageSize){//没有更多数据了
                    haveornot = 0;
                }else {//有更多数据
                    pageIndex++;
                }
                // Page 1 replaces whatever was loaded before, and the adapter shares this array
                // until the next reply.
                listOrderSellerDTO = arr_tmp;
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                String msg = e.getMessage();
                mPullRefreshListView.onRefreshComplete();
                Log.e("receive_data_json", msg);
            }
        }

        if (code ==2){
            try {
                clickEnable = true;
                JSONArray arr_tmp = ((JSONObject) data_json).getJSONObject("pageInfo").getJSONArray("list");
                if (arr_tmp.length()<pageSize){//没有更多数据了
                    haveornot = 0;
                }else {//有更多数据
                    pageIndex++;
                }
                if (listOrderSellerDTO == null) {
                    listOrderSellerDTO = new JSONArray();
                }
                // Appending into the array the adapter already holds keeps the earlier pages, so
                // updateListView only needs to redraw.
                for(int i = 0; i < arr_tmp.length(); i++){
                    listOrderSellerDTO.put(arr_tmp.get(i));
                }
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                String msg = e.getMessage();
                mPullRefreshListView.onRefreshComplete();
                Log.e("receive_data_json", msg);
            }
        }
    }

    public class Adapter_One extends BaseAdapter {
        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        public Adapter_One(Context context, JSONArray jsonArray) {
            mInflater = LayoutInflater.from(context);                                 //将xml布局转换为View
            this.jsonArray = jsonArray;
        }

        @Override
        public int getCount() {
            return jsonArray==null? 0:jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                return jsonArray!=null? jsonArray.get(position):null;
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
         * Row view types. getItemViewType returns TYPE_1 for every position, so each row is built
         * from the goods item layout with a ViewHolder.
         */
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        @Override
        public int getItemViewType(int position) {
            return TYPE_1;
        }

        /**
         * ListView requires this count to be greater than every value getItemViewType returns;
         * with types 0 and 1 declared it is 2.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder vh=null;
            ViewHolder_right vh_r=null;
            //重用Viewholder，上下滑动不卡
            if (convertView==null){
                switch (type){
                    case TYPE_1:
                        vh=new ViewHolder();
                        convertView=mInflater.inflate(R.layout.activity_goods_list_lv_item,null);
                        vh.ll_out =convertView.findViewById(R.id.ll_out);
                        vh.iv_goodsimg =convertView.findViewById(R.id.iv_goodsimg);
                        vh.tv_goodsname =convertView.findViewById(R.id.tv_goodsname);
                        vh.tv_price =convertView.findViewById(R.id.tv_price);
                        convertView.setTag(vh);
                        break;
                    case TYPE_2:
                        vh_r=new ViewHolder_right();
                        convertView=mInflater.inflate(R.layout.activity_goods_list_lv_item,null);
                        convertView.setTag(vh_r);
                        break;
                }
            }else{
                switch (type){
                    case TYPE_1:
                        vh= (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        vh_r= (ViewHolder_right) convertView.getTag();
                        break;
                }
            }
            String goodsCode = "";
            String goodsName = "";
            String head1 = "";
            double price = 0;
            //重用Viewholder，上下滑动不卡 end
            switch (type){
                case TYPE_1:
                    try {
                        // If a row's JSON lacks goodsCode, head1, name or price, getString or
                        // getDouble throws. The error is logged, and the recycled view keeps
                        // whatever it showed before.
                        JSONObject jsonObject = (JSONObject) jsonArray.get(position);
                        goodsCode = jsonObject.getString("goodsCode");
                        head1 = jsonObject.getString("head1");
                        goodsName = jsonObject.getString("name");
                        price = jsonObject.getDouble("price");
                        // The image URL is the image host, then head1, then "_310x310." plus the
                        // extension that MyCommon derives from head1. A failed load shows
                        // def_none, and dontAnimate skips Glide's transition.
                        Glide.with(mContext)
                                .load(MyCommon.getImgHost+head1+"_310x310."+MyCommon.getExtensionName(head1))
                                .apply(new RequestOptions()
                                        .error(R.mipmap.def_none)
                                        .dontAnimate()
                                )
                                .into(vh.iv_goodsimg);
                        vh.tv_goodsname.setText(goodsName);
                        // The price is appended as a Java double: 12.5 shows as the getMoneyFH
                        // prefix followed by 12.5, and a whole price of 12 shows as the prefix
                        // followed by 12.0.
                        vh.tv_price.setText(MyCommon.getMoneyFH()+price+"");
                        // Copied into a final local so the anonymous listener can capture it.
                        final String finalGoodsCode = goodsCode;
                        // The listener is set on every bind because a recycled row would otherwise
                        // open the goods of the item it showed earlier.
                        vh.ll_out.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(mContext, GoodsDetailActivity.class);
                                intent.putExtra("goodsCode",finalGoodsCode);
                                intent.putExtra("elderlyCode",elderlyCode);
                                startActivity(intent);
                            }
                        });
                    } catch (Exception e) {
                        Log.e( "getView", e.getMessage() );
                    }
                    break;
                case TYPE_2:
                    break;
            }
            return convertView;
        }
        /**
         * Replaces the adapter's array reference and redraws. The activity keeps appending into
         * that same array on later pull-ups.
         */
        public void updateListView(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }
        public class ViewHolder {
            public LinearLayout ll_out;
            public ImageView iv_goodsimg;
            public TextView tv_goodsname;
            public TextView tv_price;
        }
        public class ViewHolder_right {
        }
    }
}

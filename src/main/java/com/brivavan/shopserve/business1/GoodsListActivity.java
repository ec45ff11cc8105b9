/*
 * Shows a seller's goods as a paged, pull-to-refresh list, choosing the title and endpoint from
 * the goodsType extra ("app" or "pad"). onCreate finds the views, wires the listeners, resets
 * paging and then requests the first page. A pull-down resets pageIndex to 1 and reloads the list,
 * while a pull-up requests the next page only while haveornot is 1. Both requests go through the
 * base activity's post helpers with request codes 1 and 2, and receive_data_json either replaces
 * or appends to listOrderSellerDTO before handing it to Adapter_One. pageIndex, pageSize and
 * haveornot are shared by the two request builders and the response handler.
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
import android.widget.BaseAdapter;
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

public class GoodsListActivity extends BaseActivity {

    /**
     * Set from the intent extra in onCreate; base_set_mothod, pulldown_data and pullup_data
     * compare it with "app" and "pad", and any other value leaves the title unchanged and the
     * request URL as an empty string.
     */
    private String goodsType = "";

    private TextView tv_title;
    private PullToRefreshListView mPullRefreshListView;
    private TextView tv_empty;

    private Adapter_One adapter_one;

    /**
     * Paging state: pageIndex is the next page to request and starts at 1, pageSize is rows per
     * page, and haveornot stays 1 until a page comes back shorter than pageSize, when it becomes
     * 0.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * Holds every row loaded so far; it is null until the first response, and Adapter_One counts a
     * null array as zero rows.
     */
    private JSONArray listOrderSellerDTO;
    private int haveornot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));

        // Must be read before base_set_mothod and pulldown_data, since both branch on it.
        goodsType = getIntent().getStringExtra("goodsType");

        // bind_var runs first because bind_event and base_set_mothod use the views it finds, and
        // base_set_mothod sets the paging values and the adapter before pulldown_data sends the
        // first request.
        bind_var();
        bind_event();
        base_set_mothod();
        pulldown_data();
    }

    private void bind_var() {
        tv_title = (TextView) findViewById(R.id.tv_title);

        mPullRefreshListView = findViewById(R.id.pull_refresh_list);
        tv_empty = findViewById(R.id.tv_empty);

    }

    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 上拉/下拉刷新
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // A pull-down restarts from page 1 and clears the end-of-data flag, so the code-1
                // response replaces the whole list instead of appending to it.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;

                pulldown_data();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // With haveornot at 0 no request is sent, and the footer indicator is closed after
                // a 50 ms delay through a Handler rather than inside this callback.
                if (haveornot == 1) {
                    pullup_data();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            // 关闭下拉刷新的视图
                            mPullRefreshListView.onRefreshComplete();

                        }
                    }, 50);
                }

            }
        });
    }


    private void base_set_mothod() {

        if (goodsType.equals("app")) {
            tv_title.setText("长者端商品");
        }
        if (goodsType.equals("pad")) {
            tv_title.setText("收银机商品");
        }

        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;

        // BOTH enables the header (pull-down reload) and the footer (pull-up next page) handled by
        // the listener set in bind_event.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH); // 设置上下都可以刷新

        mPullRefreshListView.setEmptyView(tv_empty);

        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(
                true, false);// 获取加载头对象
        startLabels.setPullLabel("正在下拉刷新...");// 设置下拉刷新时的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 设置正在刷新时的提示
        startLabels.setReleaseLabel("放开以刷新");// 设置释放时的提示

        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(
                false, true);// 获取加载头底部对象
        endLabels.setPullLabel("正在上拉刷新...");// 设置上拉刷新时的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 设置正在刷新时的提示
        endLabels.setReleaseLabel("放开以刷新");// 设置释放时的提示

        // listOrderSellerDTO is still null here, so the adapter starts with zero rows and tv_empty
        // is shown until a response fills the list.
        adapter_one = new Adapter_One(mContext, listOrderSellerDTO);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);

    }


    /**
     * Posts the page at pageIndex with request code 1, whose response replaces the list; userCode
     * comes from the stored FrontUser data_str JSON, and if that is missing or malformed the
     * exception is printed and an empty userCode is sent.
     */
    private void pulldown_data() {
        String userCode = "";
        String info = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try {
            JSONObject nameJson = new JSONObject(info);
            JSONObject user = nameJson.getJSONObject("user");
            userCode = user.getString("userCode");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // sign is derived from the same timeStr that is sent beside it, so both are produced
        // together for each request.
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        JSONObject post_json = new JSONObject();
        try {
            post_json.put("timeStr", timeStr);
            post_json.put("sign", sign);
            post_json.put("userCode", userCode);

            post_json.put("pageIndex", pageIndex);
            post_json.put("pageSize", pageSize);
            post_json.put("status", -1);
            post_json.put("name", "");
            post_json.put("goodsClassGovernmentCode", "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clicks stay disabled until receive_data_json sets clickEnable back to true for this
        // request code.
        clickEnable = false;
        String httpUrl = "";
        if (goodsType.equals("app")) {
            httpUrl = MyCommon.getHttpUrl("Goods/PageForBusinessNormalApp");
        }
        if (goodsType.equals("pad")) {
            httpUrl = MyCommon.getHttpUrl("Goods/PageForBusinessPadApp");
        }

        com_post_data_json(httpUrl, post_json,
                1);
    }


    /**
     * Builds the same request as pulldown_data plus a from field, but sends it through
     * com_post_data_json_hidden with request code 2 so its rows are appended to the current list.
     */
    private void pullup_data() {
        String userCode = "";
        String info = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try {
            JSONObject nameJson = new JSONObject(info);
            JSONObject user = nameJson.getJSONObject("user");
            userCode = user.getString("userCode");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        JSONObject post_json = new JSONObject();
        try {
            post_json.put("timeStr", timeStr);
            post_json.put("from", "table");
            post_json.put("sign", sign);
            post_json.put("userCode", userCode);

            post_json.put("pageIndex", pageIndex);
            post_json.put("pageSize", pageSize);
            post_json.put("status", -1);
            post_json.put("name", "");
            post_json.put("goodsClassGovernmentCode", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        clickEnable = false;
        String httpUrl = "";
        if (goodsType.equals("app")) {
            httpUrl = MyCommon.getHttpUrl("Goods/PageForBusinessNormalApp");
        }
        if (goodsType.equals("pad")) {
            httpUrl = MyCommon.getHttpUrl("Goods/PageForBusinessPadApp");
        }

        com_post_data_json_hidden(httpUrl, post_json,
                2);
    }


    // 接收数据(json)
    @Override
    protected void receive_data_json(Object ReObj, int RequestCode) {
        // Code 1: the returned page becomes the whole list. With pageSize 10, a full page of 10
        // rows moves pageIndex from 1 to 2, while a page of 7 sets haveornot to 0 and leaves
        // pageIndex at 1.
        if (RequestCode == 1) {
            try {
                clickEnable = true;
                JSONObject jsonResult = (JSONObject) ReObj;
                JSONObject pageInfo = jsonResult.getJSONObject("pageInfo");
                listOrderSellerDTO = pageInfo.getJSONArray("list");
                if (listOrderSellerDTO.length() < pageSize) {
                    haveornot = 0;// 没有
                } else {
                    pageIndex = pageIndex + 1;
                }

                // The refresh indicator is completed on success and on an exception alike.
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }

        }

        // Code 2 runs the same short-page test on the new rows and then appends them one by one;
        // for example, 10 rows already shown plus a second page of 4 give 14 rows and set
        // haveornot to 0, so later pull-ups only close the indicator.
        if (RequestCode == 2) {
            try {
                clickEnable = true;
                JSONObject jsonResult = (JSONObject) ReObj;
                JSONObject pageInfo = jsonResult.getJSONObject("pageInfo");
                JSONArray listTemp = pageInfo.getJSONArray("list");

                if (listTemp.length() < pageSize) {
                    haveornot = 0;// 没有
                } else {
                    pageIndex = pageIndex + 1;
                }

                if (listOrderSellerDTO == null) {
                    listOrderSellerDTO = new JSONArray();
                }
                for (int index = 0; index < listTemp.length(); index++) {
                    // Appends into the array the adapter already holds, or into a new one if no
                    // code-1 response has set listOrderSellerDTO yet.
                    listOrderSellerDTO.put(listTemp.get(index));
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
     * Renders rows of the array last given to it, each a JSON object with goodsCode, head1, name
     * and price; because code 2 appends into that same array, updateListView's
     * notifyDataSetChanged is what makes new rows appear.
     */
    public class Adapter_One extends BaseAdapter {
        private LayoutInflater mInflater;
        private JSONArray array;

        public Adapter_One(Context context, JSONArray jsonArray) {
            this.mInflater = LayoutInflater.from(context);
            array = jsonArray;
        }

        @Override
        public int getCount() {
            // A null array, as before the first response, counts as zero rows.
            return array == null ? 0 : array.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                // Returns null for a null array, or after printing the exception when array.get
                // fails for the position.
                return array != null ? array.get(position) : null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // 区分当前类型应该显示哪种布局
        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_1;
        }

        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        // list的item选项样式
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            int type = getItemViewType(position);
            ViewHolder holder = null;

            // A recycled convertView already carries its ViewHolder as its tag, so findViewById
            // runs only when a row is first inflated.
            if (convertView == null) {

                // 根据类型初始化不同的布局
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();

                        convertView = mInflater.inflate(
                                R.layout.activity_goods_list_lv_item, null);

                        holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);

                        holder.iv_goodsimg = (ImageView) convertView.findViewById(R.id.iv_goodsimg);
                        holder.tv_goodsname = (TextView) convertView.findViewById(R.id.tv_goodsname);

                        holder.tv_price = (TextView) convertView
                                .findViewById(R.id.tv_price);

                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        ViewHolder_right holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(
                                R.layout.activity_goods_list_lv_item, null);

                        convertView.setTag(holder_right);
                        break;
                }
            } else {

                // 根据type选择对应的holder
                switch (type) {
                    case TYPE_1:
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        ViewHolder_right viewHolder_right = (ViewHolder_right) convertView.getTag();
                        break;
                }

            }

            // 根据不同的type展示不同的布局
            switch (type) {
                case TYPE_1:
                    try {
                        // A non-object row or a missing key is caught below; a recycled row then
                        // keeps the content of the row it last showed.
                        JSONObject childjson = (JSONObject) array.get(position);

                        final String goodsCode = childjson.getString("goodsCode");

                        String goodsImg = childjson.getString("head1");
                        String goodsName = childjson.getString("name");
                        double price = childjson.getDouble("price");


                        // The image URL is MyCommon.getImgHost, then head1, then "_310x310.", then
                        // the extension MyCommon.getExtensionName returns for head1; Glide shows
                        // def_none if loading fails.
                        Glide.with(mContext).load(MyCommon.getImgHost + goodsImg + "_310x310." + MyCommon.getExtensionName(goodsImg)).apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate()).into(holder.iv_goodsimg);
                        holder.tv_goodsname.setText(goodsName);

                        // The price is a double appended after the MyCommon.getMoneyFH() prefix,
                        // so 12.5 prints as 12.5 and 12 prints as 12.0.
                        holder.tv_price.setText(MyCommon.getMoneyFH() + price);


                        // A new listener is set on each bind so the captured goodsCode belongs to
                        // the row's current position even when the view is recycled.
                        holder.ll_out.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, GoodsInfoActivity.class);
                                intent.putExtra("goodsCode", goodsCode);
                                startActivity(intent);
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case TYPE_2:
                    break;
            }
            return convertView;
        }

        /**
         * Swaps the array reference and redraws; receive_data_json passes listOrderSellerDTO after
         * both replace and append.
         */
        public void updateListView(JSONArray jsonarray) {
            this.array = jsonarray;
            notifyDataSetChanged();
        }

        /**
         * Caches the TYPE_1 row views and is stored as the row view's tag.
         */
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

/*
 * Shows the current user's cashier orders, fetched from the PageForBusinessCashierToday endpoint,
 * in a pull-to-refresh list ten rows at a time. onCreate binds the views, sets the paging state
 * and the adapter, then requests page one. Pulling down restarts from page one and replaces the
 * list; pulling up requests the next page and appends it. Both requests post JSON through the base
 * activity and come back to receive_data_json, keyed by tag 1 or 2. That method updates pageIndex
 * and haveornot, the paging state the two pull callbacks share, and Adapter_One draws each order
 * with its goods rows and opens the order detail screen on tap.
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

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListCashierActivity extends BaseActivity {
    private PullToRefreshListView mPullRefreshListView;
    private TextView tv_empty, tv_title;
    private Adapter_One adapter_one;
    /**
     * The rows on screen. It stays null until the first tag 1 reply arrives; after that, tag 2
     * replies append into this same array, which the adapter also holds.
     */
    private JSONArray listOrderSellerDTO;
    /**
     * pageIndex is the next 1-based page to request and pageSize is the number of rows per page.
     * haveornot stays 1 while full pages keep coming and becomes 0 once a short page shows the
     * end.
     */
    private int pageIndex, pageSize, haveornot;// 否有更多数据判断

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_list_cashier);
        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));

        bind_var();//变量绑定
        bind_event();//事件绑定
        // Must run after bind_var, because it configures the list view found there. It must also
        // run before pulldown_data, so that pageIndex and pageSize are set when the first request
        // is built.
        base_set_mothod();
        pulldown_data();
    }

    private void bind_var() {
        tv_title = (TextView)findViewById(R.id.tv_title);

        mPullRefreshListView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
        tv_empty = (TextView)findViewById(R.id.tv_empty);
    }

    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        });

        // 上拉、下拉回调
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh( PullToRefreshBase<ListView> refreshView ) {
                // Stamps the pull-down header with the current date and time as its last-updated
                // label.
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting the paging state here means a pull-down always reloads from page one
                // and turns pull-up back on, even after the end was reached.
                pageIndex = 1;// 加载页数
                pageSize = 10;
                haveornot = 1;// 否有更多数据，做上拉事件
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh( PullToRefreshBase<ListView> refreshView ) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // haveornot is 0 once a page came back with fewer than pageSize rows, for example
                // 7 of 10, and then no request is sent.
                if ( haveornot == 1 ) {
                    pullup_data();
                } else {
                    // onRefreshComplete is posted 50 ms later instead of being called directly, so
                    // it runs after this callback has returned and still closes the footer
                    // spinner.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();// 加载完毕
                        }
                    }, 50);
                }
            }
        });
    }

    private void base_set_mothod() {
        pageIndex = 1;// 加载页数
        pageSize = 10;
        haveornot = 1;// 否有更多数据判断

        // BOTH turns on header pull-down and footer pull-up, which drive the two callbacks set in
        // bind_event.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setEmptyView(tv_empty);// 空列表标题

        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);// 设置下拉刷新的标签
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);// 设置上拉刷新的标签
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示

        // listOrderSellerDTO is still null here, so the adapter starts with a count of zero until
        // updateListView supplies the first page.
        adapter_one = new Adapter_One(mContext, listOrderSellerDTO);
        ListView actualListView = mPullRefreshListView.getRefreshableView();
        actualListView.setAdapter(adapter_one);// 设置适配器
    }

    /**
     * 下拉数据
     */
    private void pulldown_data() {

        // The stored user record is parsed as JSON shaped like {"user":{"userCode":...}}. If it is
        // missing or malformed, the exception is printed and the request goes out with an empty
        // userCode.
        String frontUserCode = MyCommon.get_sp(mContext, "FrontUser", "data_str");

        String userCode = "";
        try {
            JSONObject obj1 = new JSONObject(frontUserCode);
            JSONObject user = obj1.getJSONObject("user");
            userCode = user.getString("userCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String timeStr = MyCommon.getTimestr();
        // sign is derived from timeStr alone by MyCommon.getSign, and both values go into the
        // request body.
        String sign = MyCommon.getSign(timeStr);
        JSONObject mapp = new JSONObject();
        try {
            mapp.put("timeStr", timeStr);
            mapp.put("sign", sign);
            mapp.put("userCode", userCode);

            mapp.put("pageIndex", pageIndex);
            mapp.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // clickEnable is cleared while the request is pending and set again when receive_data_json
        // handles the reply.
        clickEnable = false;
        // Tag 1 sends the reply to the replace branch of receive_data_json.
        com_post_data_json(MyCommon.getHttpUrl("OrderBusiness/PageForBusinessCashierToday"), mapp, 1);
    }

    /**
     * 上拉数据
     */
    private void pullup_data() {

        String frontUserCode = MyCommon.get_sp(mContext, "FrontUser", "data_str");

        String userCode = "";
        try {
            JSONObject obj1 = new JSONObject(frontUserCode);
            JSONObject user = obj1.getJSONObject("user");
            userCode = user.getString("userCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject mapp = new JSONObject();
        try {
            mapp.put("timeStr", timeStr);
            // Unlike pulldown_data, this page request also carries from=table.
            mapp.put("from", "table");
            mapp.put("sign", sign);
            mapp.put("userCode", userCode);

            mapp.put("pageIndex", pageIndex);
            mapp.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable = false;
        // Posted through the _hidden variant of the base post method with tag 2, which sends the
        // reply to the append branch.
        com_post_data_json_hidden(MyCommon.getHttpUrl("OrderBusiness/PageForBusinessCashierToday"), mapp, 2);

    }

    /**
     * Tag 1 replaces the list and tag 2 appends to it. If parsing fails, the exception is
     * printed and onRefreshComplete still closes the indicator.
     */
    @Override
    protected void receive_data_json( Object obj, int whichinterface ) {
        if ( whichinterface == 1 ) { // 下拉数据
            try {
                clickEnable = true;
                JSONObject result = (JSONObject)obj;

                JSONObject jsonObjectPageInfo = result.getJSONObject("pageInfo");
                listOrderSellerDTO = jsonObjectPageInfo.getJSONArray("list");
                // A short page marks the end. With pageSize 10, a reply of 10 rows advances
                // pageIndex to 2 for the next pull-up, while a reply of 7 rows sets haveornot to 0
                // and leaves pageIndex as it is.
                if ( listOrderSellerDTO.length() < pageSize ) {// 判断否有无更多数据
                    haveornot = 0;
                } else {
                    pageIndex++;
                }

                // The indicator is closed here and in the catch below, so a reply that fails to
                // parse still stops the spinner.
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            } catch ( Exception e ) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
        if ( whichinterface == 2 ) { // 上拉数据
            try {
                clickEnable = true;
                JSONObject result = (JSONObject)obj;
                JSONObject jsonObjectPageInfo = result.getJSONObject("pageInfo");

                // The new page goes into a separate array, so the length check counts only this
                // page and not the rows already shown.
                JSONArray listOrderSellerDTOt = jsonObjectPageInfo.getJSONArray("list");
                if ( listOrderSellerDTOt.length() < pageSize ) {// 判断否有无更多数据
                    haveornot = 0;
                } else {
                    pageIndex++;
                }

                // Rows are appended into the existing listOrderSellerDTO, the same array the
                // adapter holds, so earlier pages stay ahead of the new ones.
                for ( int i = 0; i < listOrderSellerDTOt.length(); i++ ) {
                    listOrderSellerDTO.put(listOrderSellerDTOt.get(i));
                }
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            } catch ( Exception e ) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
    }

    /**
     * orderType为1时按购物订单状态取标题，否则按服务订单状态取标题
     * @param orderType 订单类型
     * @param status 状态
     * @return 状态标题，未知状态返回"其它"
     */
    private String getStatusTitle( int orderType, int status ) {
        // This stays the result when the status falls outside the ranges below, for example
        // orderType 1 with status 12.
        String result = "其它";
        // orderType 1 uses status codes 0 to 6, and any other orderType uses 10 to 16. The same
        // number can therefore give a different title, for example status 0 means 待付款 only under
        // orderType 1.
        if ( orderType == 1 ) {
            if ( status == 0 ) {
                result = "待付款";
            } else if ( status == 1 ) {
                result = "待发货";
            } else if ( status == 2 ) {
                result = "待收货";
            } else if ( status == 3 ) {
                result = "交易成功";
            } else if ( status == 4 ) {
                result = "退款中";
            } else if ( status == 5 ) {
                result = "交易关闭";
            } else if ( status == 6 ) {
                result = "交易取消";
            }
        } else {
            if ( status == 10 ) {
                result = "待付款";
            } else if ( status == 11 ) {
                result = "待接单";
            } else if ( status == 12 ) {
                result = "已接单";
            } else if ( status == 13 ) {
                result = "服务中";
            } else if ( status == 14 ) {
                result = "服务完成";
            } else if ( status == 15 ) {
                result = "交易取消";
            } else if ( status == 16 ) {
                result = "已评价";
            }
        }
        return result;
    }

    /**
     * Adapter——1
     */
    public class Adapter_One extends BaseAdapter {
        /**
         * getViewTypeCount reports this value to the ListView, which keeps a separate pool of
         * recycled views for each type index below it.
         */
        final int VIEW_TYPE = 2;// 样式总数量
        final int TYPE_1 = 0;// 样式一
        final int TYPE_2 = 1;// 样式二
        private LayoutInflater mInflater;
        /**
         * Set by the constructor and replaced by updateListView; a null value counts as an empty
         * list.
         */
        private JSONArray jsonArray;

        public Adapter_One( Context context, JSONArray jsonArray ) {
            this.mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getCount() {
            // Counting a null array as empty lets the adapter be created before the first page
            // arrives.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem( int position ) {
            try {
                // An out-of-range position makes JSONArray.get throw; the exception is caught and
                // null is returned.
                return jsonArray != null ? jsonArray.get(position) : null;
            } catch ( Exception e ) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId( int position ) {
            // The position doubles as the row id, so ids do not stay with the same order across a
            // pull-down that replaces the list.
            return position;
        }

        @Override
        public int getItemViewType( int position ) {
            return TYPE_1;
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {
            int type = getItemViewType(position);

            if ( type == TYPE_1 ) {
                ViewHolder viewHolder1 = null;
                // A row view is inflated, and its child views cached in a ViewHolder tag, only
                // when the ListView has no recycled view to reuse.
                if ( null == convertView ) {
                    viewHolder1 = new ViewHolder();
                    convertView = mInflater.inflate(R.layout.activity_order_list_cashier_lv_item, null);
                    viewHolder1.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
                    viewHolder1.tv_status = (TextView)convertView.findViewById(R.id.tv_status);
                    viewHolder1.ll_out = (LinearLayout)convertView.findViewById(R.id.ll_out);
                    viewHolder1.tv_xiaoji = (TextView)convertView.findViewById(R.id.tv_xiaoji);
                    convertView.setTag(viewHolder1);
                } else {
                    viewHolder1 = (ViewHolder)convertView.getTag();
                }

                // 视图绑定数据
                try {
                    // If any field is missing, the row is cleared so a recycled view shows nothing
                    // from another order.
                    JSONObject object = (JSONObject)jsonArray.get(position);
                    final JSONArray listOrderGoodsDTO = object.getJSONArray("listOrderGoodsDTO");
                    final String orderBusinessCode = object.getString("orderBusinessCode");
                    final String createTime = object.getString("createTime");
                    final int status = object.getInt("status");
                    final int orderType = object.getInt("orderType");
                    final double price = object.getDouble("price");

                    // MyCommon.dealDateFormat turns the raw createTime string into the displayed
                    // time.
                    viewHolder1.tv_time.setText(MyCommon.dealDateFormat(createTime));
                    viewHolder1.tv_status.setText(getStatusTitle(orderType, status));
                    // Prices are shown with two decimals, so 12.5 becomes ¥12.50.
                    viewHolder1.tv_xiaoji.setText("¥" + String.format("%.2f", price));
                    // A recycled row still holds the goods views of its previous order, so they
                    // are removed before this order's goods are added.
                    viewHolder1.ll_out.removeAllViews();
                    for ( int i = 0; i < listOrderGoodsDTO.length(); i++ ) {
                        JSONObject jsonObject = listOrderGoodsDTO.getJSONObject(i);
                        final String goodsName = jsonObject.getString("goodsName");
                        jsonObject.getString("goodsImg");
                        final double goodsPrice = jsonObject.getDouble("goodsPrice");
                        final int number = jsonObject.getInt("number");

                        // A new sub-row is inflated for each goods item on every bind, since the
                        // ones from earlier binds were removed above.
                        View viewT = mInflater.inflate(R.layout.activity_order_list_cashier_lv_item_sub, null);
                        TextView tv_goodsname = (TextView)viewT.findViewById(R.id.tv_goodsname);
                        ImageView iv_goodsimg = (ImageView)viewT.findViewById(R.id.iv_goodsimg);
                        TextView tv_price = (TextView)viewT.findViewById(R.id.tv_price);
                        TextView tv_num = (TextView)viewT.findViewById(R.id.tv_num);

                        tv_goodsname.setText(goodsName);
                        tv_price.setText("¥" + String.format("%.2f", goodsPrice));
                        // Quantity is shown as, for example, x 3.
                        tv_num.setText("x " + number);

                        viewHolder1.ll_out.addView(viewT);
                    }

                    // The listener is set again on every bind, so a recycled row opens the order
                    // it now shows. orderBusinessCode is captured as a final local for the click.
                    viewHolder1.ll_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick( View v ) {
                            Intent intent = new Intent(mContext, OrderInfoActivity.class);
                            intent.putExtra("orderBusinessCode", orderBusinessCode);
                            startActivity(intent);
                        }
                    });
                } catch ( Exception e ) {
                    e.printStackTrace();
                    viewHolder1.tv_time.setText("");
                    viewHolder1.tv_status.setText("");
                    viewHolder1.tv_xiaoji.setText("");
                    viewHolder1.ll_out.removeAllViews();
                    // Clearing the listener keeps a recycled row from opening the previous order's
                    // details.
                    viewHolder1.ll_out.setOnClickListener(null);
                }
            } else if ( type == TYPE_2 ) {
                if ( null == convertView ) {
                    convertView = mInflater.inflate(R.layout.activity_order_list_cashier_lv_item, null);
                    convertView.setTag(new ViewHolder_right());
                }
            }
            return convertView;
        }

        /**
         * Holds the row's child views in the view's tag, so reusing a row skips the findViewById
         * lookups.
         */
        public class ViewHolder {
            public TextView tv_time, tv_status, tv_xiaoji;
            public LinearLayout ll_out;// 主商品列表
        }

        // 样式二的视图持有者，暂无控件
        public class ViewHolder_right {
        }

        /**
         * Replaces the backing array and asks the ListView to rebind its rows. Tag 2 passes the
         * same array again after appending to it.
         */
        public void updateListView( JSONArray jsonArray ) {
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }

    }

}

/*
 * Shows the signed-in staff member's service orders in a pull-to-refresh list, fetched from
 * OrderBusiness/PageForServeSchedule ten at a time. onCreate binds the views, wires the pull
 * listeners, sets the paging state and the adapter, then requests page one. Pulling down resets
 * paging and reloads; pulling up appends the next page while haveornot says more may exist. Every
 * request reads staffCode from the stored FrontUser data and signs a fresh time string, and its
 * numeric id (1 reload, 2 append, 3 delete) picks the branch of receive_data_json that handles the
 * reply. Adapter_One draws one row per order with a nested row per goods item, and clickEnable
 * gates taps while a request is pending.
 */
package com.brivavan.shopserve.xiadanserve;

import android.content.Context;
import android.content.DialogInterface;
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
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.serve.OrderInfoActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderActivity extends BaseActivity {
    private PullToRefreshListView mPullRefreshListView;
    private Adapter_One adapter_one;
    private TextView tv_empty;
    /**
     * Current list of order objects shown by the adapter; null until the first reload reply
     * arrives, replaced on reload, extended in place on append and rebuilt after a delete.
     */
    private JSONArray listOrderSellerDTO;
    /**
     * Page number to send next; starts at 1 and moves up only when a full page comes back.
     */
    private int pageIndex;
    /**
     * Page size sent with every list request and compared with the reply length to detect the last
     * page.
     */
    private int pageSize;
    /**
     * 1 means another page may exist; set to 0 once a reply holds fewer than pageSize items, after
     * which pull-up only closes the indicator.
     */
    private int haveornot;//判断上拉时是否还有数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        // Order matters: views must be found before listeners and the adapter use them, and
        // base_set_mothod must set pageIndex and pageSize before the first request reads them,
        // otherwise page 0 and size 0 would be sent.
        bind_var();
        bind_event();
        base_set_mothod();
        pulldown_data();//刷新
    }

    /**
     * 绑定控件
     */
    protected void bind_var() {
        mPullRefreshListView = findViewById(R.id.pull_refresh_list);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
    }

    /**
     * 绑定事件
     */
    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The last-updated label shows the current date and time in abbreviated form.
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Reset paging so the reload fetches page 1 again and pull-up works again even if
                // the last page had been reached.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }

            //上拉加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                //控制是否触发加载更多数据
                if (haveornot == 1) {
                    pullup_data();
                } else {
                    //延迟
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // When no page remains, no request is sent; the pull-up indicator is
                            // just closed 50 ms later.
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 50);
                }
            }
        });
    }

    /**
     * 设置基础参数
     */
    private void base_set_mothod() {
        //定义
        pageIndex = 1;
        // Initial paging state: first page, ten per page, more pages assumed.
        pageSize = 10;
        haveornot = 1;

        //上下均可刷新
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        //设置控件为空显示
        mPullRefreshListView.setEmptyView(tv_empty);

        //下拉配置信息
        ILoadingLayout startLabels = mPullRefreshListView
                .getLoadingLayoutProxy(true, false);
        // Labels for the pull-down header while pulling, refreshing and ready to release.
        startLabels.setPullLabel("正在下拉刷新...");
        startLabels.setRefreshingLabel("正在玩命加载中...");
        startLabels.setReleaseLabel("放开以刷新");

        //上拉配置信息
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        // Same three labels for the pull-up footer.
        endLabels.setPullLabel("正在上拉刷新...");
        endLabels.setRefreshingLabel("正在玩命加载中...");
        endLabels.setReleaseLabel("放开以刷新");

        //数据适配器
        adapter_one = new Adapter_One(mContext, listOrderSellerDTO);
        // The adapter starts with listOrderSellerDTO still null, so getCount returns 0 and the
        // empty view shows until data arrives.
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }


    /**
     * Requests the page at pageIndex as a full reload; the reply reaches receive_data_json with id
     * 1, which replaces the list. If the stored user data is missing or lacks staffCode, the error
     * is logged and an empty staffCode is sent.
     */
    private void pulldown_data() {
        /**
         *最外层的数据
         */
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String staffCode = "";
        try {
            JSONObject jobj = new JSONObject(data_str);
            staffCode = jobj.getString("staffCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        // The time string and the sign that MyCommon.getSign derives from it are sent together as
        // timeStr and sign.
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        JSONObject postData = new JSONObject();
        try {

            postData.put("timeStr", timestr);
            postData.put("from", "table");
            postData.put("sign", sign);
            postData.put("staffCode", staffCode);//登陆信息
            postData.put("pageIndex", pageIndex);
            postData.put("pageSize", pageSize);
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        // clickEnable stays false until receive_data_json handles the reply, so detail and delete
        // taps are ignored meanwhile.
        clickEnable = false;
        // Id 1 routes the reply to the reload branch.
        com_post_data_json(MyCommon.getHttpUrl("OrderBusiness/PageForServeSchedule"), postData, 1);
    }

    /**
     * Same request body as pulldown_data, but sent through com_post_data_json_hidden with id 2 so
     * the reply is appended; pageIndex already points at the next page because the previous full
     * reply advanced it.
     */
    private void pullup_data() {
        /**
         *最外层的数据
         */
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String staffCode = "";
        try {
            JSONObject jobj = new JSONObject(data_str);
            staffCode = jobj.getString("staffCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        JSONObject postData = new JSONObject();
        try {

            postData.put("timeStr", timestr);
            postData.put("from", "table");
            postData.put("sign", sign);
            postData.put("staffCode", staffCode);//登陆信息
            postData.put("pageIndex", pageIndex);
            postData.put("pageSize", pageSize);
        } catch (Exception e) {
            Log.e("pullup_data", e.getMessage());
        }

        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("OrderBusiness/PageForServeSchedule"), postData, 2);
    }

    /**
     * Code of the order whose delete request is in flight; the id 3 branch of receive_data_json
     * reads it to find the row to mark.
     */
    String deleteOrderBusinessCode = "";

    /**
     * 删除
     */
    private void delete(String orderBusinessCode) {
        /**
         *最外层的数据
         */
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String staffCode = "";
        try {
            JSONObject jobj = new JSONObject(data_str);
            staffCode = jobj.getString("staffCode");
        } catch (Exception e) {
            Log.e("pullup_data", e.getMessage());
        }
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        JSONObject postData = new JSONObject();
        try {

            postData.put("timeStr", timestr);
            postData.put("from", "table");
            postData.put("sign", sign);
            postData.put("staffCode", staffCode);//登陆信息
            postData.put("orderBusinessCode", orderBusinessCode);
        } catch (Exception e) {
            Log.e("pullup_data", e.getMessage());
        }
        clickEnable = false;
        // Stored before sending so the reply handler knows which order was targeted; the confirm
        // button checks clickEnable, so a second delete cannot start before this reply is handled.
        deleteOrderBusinessCode = orderBusinessCode;
        // Id 3 routes the reply to the delete branch.
        com_post_data_json_hidden(MyCommon.getHttpUrl("OrderBusiness/deleteOrder"), postData, 3);
    }

    /**
     * 返回 数据
     */
    @Override
    protected void receive_data_json(Object result, int id_) {

        // Reload reply: the array at pageInfo.list replaces listOrderSellerDTO.
        if (id_ == 1) {
            try {
                clickEnable = true;
                JSONObject jobj = (JSONObject) result;
                listOrderSellerDTO = jobj.getJSONObject("pageInfo").getJSONArray("list");

                // Example with pageSize 10: a reply of 10 orders moves pageIndex from 1 to 2 for
                // the next pull-up, while a reply of 7 leaves pageIndex at 1 and sets haveornot to
                // 0, ending paging.
                if (listOrderSellerDTO.length() < pageSize)
                    haveornot = 0;
                else
                    pageIndex++;
                //刷新完成
                mPullRefreshListView.onRefreshComplete();
                // The adapter is given this same JSONArray reference, which later appends modify
                // in place.
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
                mPullRefreshListView.onRefreshComplete();
            }
        }
        // Append reply: each item of the new page is put onto the existing array in order, so rows
        // keep server order across pages.
        if (id_ == 2) {
            try {
                clickEnable = true;

                JSONObject jobj = (JSONObject) result;
                JSONArray plusData = jobj.getJSONObject("pageInfo").getJSONArray("list");

                // Same last-page test as the reload branch, applied to the appended page only.
                if (plusData.length() < pageSize)
                    haveornot = 0;
                else
                    pageIndex++;

                //追加
                for (int i = 0; i < plusData.length(); i++)
                    listOrderSellerDTO.put(plusData.get(i));

                //刷新完成
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
                mPullRefreshListView.onRefreshComplete();
            }
        }
        // Delete reply: the targeted order stays in the list, but its status is set to 17, which
        // getStatusTitle maps to the deleted label; all other orders are copied unchanged.
        if (id_ == 3) {
            try {
                clickEnable = true;

                JSONArray listOrderSellerDTO1 = new JSONArray();
                for (int i = 0; i < listOrderSellerDTO.length(); i++) {
                    JSONObject jsonObject = (JSONObject) listOrderSellerDTO.getJSONObject(i);
                    String orderBusinessCode = jsonObject.getString("orderBusinessCode");
                    if (!orderBusinessCode.equals(deleteOrderBusinessCode))
                        listOrderSellerDTO1.put(jsonObject);
                    else {
                        ((JSONObject) jsonObject).put("status", 17);
                        listOrderSellerDTO1.put(jsonObject);
                    }
                }

                // The rebuilt array replaces the field, and the adapter is handed the new
                // reference.
                listOrderSellerDTO = new JSONArray();
                for (int i = 0; i < listOrderSellerDTO1.length(); i++) {
                    listOrderSellerDTO.put(listOrderSellerDTO1.getJSONObject(i));
                }
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }
    }

    /**
     * 适配器
     */
    public class Adapter_One extends BaseAdapter {

        /**
         * Order array the adapter reads; may be null, which getCount and getItem treat as an empty
         * list.
         */
        private JSONArray jsonArray;
        private LayoutInflater mInflater;

        public Adapter_One(Context c, JSONArray jsonArray) {
            mInflater = LayoutInflater.from(c);
            this.jsonArray = jsonArray;
        }

        @Override
        public int getCount() {
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                // An out-of-range position makes JSONArray.get throw; the exception is printed and
                // null is returned.
                return jsonArray != null ? jsonArray.get(position) : null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they change when the list is rebuilt or rows shift.
            return position;
        }

        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        /**
         * Every position returns TYPE_1, so getView only takes the ViewHolder path even though two
         * view types are declared.
         */
        @Override
        public int getItemViewType(int position) {
            /**
             * 根据业务需求判断返回Type
             * */
            return TYPE_1;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            ViewHolder_right holder_other = null;
            View view = null;
            int type = getItemViewType(position);
            // A row is inflated only when no recycled view is given; its holder caches the child
            // views in the view's tag so reuse skips findViewById.
            if (convertView == null) {
                if (type == 0) {
                    holder = new ViewHolder();
                    view = mInflater.inflate(R.layout.activity_order_lv_item, null);
                    holder.tv_time = view.findViewById(R.id.tv_time);
                    holder.tv_status = view.findViewById(R.id.tv_status);
                    holder.ll_out = view.findViewById(R.id.ll_out);
                    holder.tv_xiaoji = view.findViewById(R.id.tv_xiaoji);
                    holder.btn_delete = view.findViewById(R.id.btn_delete);
                    view.setTag(holder);
                } else if (type == 1) {
                    holder_other = new ViewHolder_right();
                    view = mInflater.inflate(R.layout.activity_order_lv_item, null);
                    view.setTag(holder_other);
                }
            } else {
                // A recycled view already carries a holder of the matching type, since ListView
                // recycles views only among rows of the same view type.
                if (type == 0) {
                    holder = (ViewHolder) convertView.getTag();
                } else if (type == 1) {
                    holder_other = (ViewHolder_right) convertView.getTag();
                }
                view = convertView;
            }
            if (type == 0) {
                try {
                    // A missing key or wrong type in the order object throws and is logged, and
                    // the rest of the row keeps whatever it held before.
                    JSONObject jsonObject = (JSONObject) jsonArray.get(position);

                    JSONArray listOrderGoodsDTO = jsonObject.getJSONArray("listOrderGoodsDTO");
                    String orderBusinessCode = jsonObject.getString("orderBusinessCode");

                    String createTime = jsonObject.getString("createTime");
                    String planTime = jsonObject.getString("planTime");
                    int status = jsonObject.getInt("status");
                    String orderType = jsonObject.getString("orderType");
                    double price = jsonObject.getDouble("price");
                    holder.tv_time.setText(MyCommon.dealDateFormatMin(createTime));
                    // Two decimals after the ¥ prefix, e.g. price 12.5 shows ¥12.50.
                    holder.tv_xiaoji.setText("¥"+String.format("%.2f", price));
                    holder.tv_status.setText(getStatusTitle(orderType, status));
                    // Goods rows from the view's previous use are cleared first, otherwise a
                    // recycled row would stack old and new items.
                    holder.ll_out.removeAllViews();

                    for (int i = 0; i < listOrderGoodsDTO.length(); i++) {
                        JSONObject orderGoodsobj = (JSONObject) listOrderGoodsDTO.getJSONObject(i);
                        String goodsName = orderGoodsobj.getString("goodsName");
                        String goodsImg = orderGoodsobj.getString("goodsImg");
                        double goodsPrice = orderGoodsobj.getDouble("goodsPrice");
                        int number = orderGoodsobj.getInt("number");

                        // One sub-row per goods item, showing name, thumbnail, unit price,
                        // quantity as x N, and the order's planned time, which repeats on every
                        // sub-row.
                        View pY = mInflater.inflate(R.layout.activity_order_lv_item_sub, null);
                        TextView tv_goodsname = pY.findViewById(R.id.tv_goodsname);
                        tv_goodsname.setText(goodsName);
                        ImageView iv_goodsimg = pY.findViewById(R.id.iv_goodsimg);
                        // The thumbnail URL is the image host, then goodsImg, then a _310x310
                        // suffix and the extension from MyCommon.getExtensionName; a failed load
                        // shows def_none, with animation turned off.
                        Glide.with(mContext)
                                .load(MyCommon.getImgHost + goodsImg + "_310x310." + MyCommon.getExtensionName(goodsImg))
                                .apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate())
                                .into(iv_goodsimg);
                        TextView tv_price = pY.findViewById(R.id.tv_price);
                        tv_price.setText("¥"+String.format("%.2f", goodsPrice));

                        TextView tv_num = pY.findViewById(R.id.tv_num);
                        tv_num.setText("x " + number);

                        TextView tv_planTime = pY.findViewById(R.id.tv_planTime);
                        tv_planTime.setText("预约时间:" + MyCommon.dealDateFormat(planTime));

                        holder.ll_out.addView(pY);
                    }

                    //点击整个订单进入详情
                    holder.ll_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap is ignored while a request is pending; otherwise it opens
                            // OrderInfoActivity with this order's code.
                            if (clickEnable) {
                                Intent closeIntent = new Intent(mContext, OrderInfoActivity.class);
                                closeIntent.putExtra("orderBusinessCode", orderBusinessCode);
                                startActivity(closeIntent);
                            }
                        }
                    });

                    // Status 17 is the value the delete branch of receive_data_json writes into an
                    // order.
                    if(status==17) holder.btn_delete.setVisibility(View.GONE);
                    else holder.btn_delete.setVisibility(View.VISIBLE);
                    holder.btn_delete.setVisibility(View.GONE);

                    //删除
                    holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //创建对话框创建器
                            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                            builder.setTitle("提示");
                            builder.setMessage("确认删除吗?");
                            // Only the confirm button calls delete; cancel just closes the dialog.
                            builder.setPositiveButton("确认",
                                    new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                            // Checked again at confirm time, because a request may
                                            // have started while the dialog was open.
                                            if (clickEnable) delete(orderBusinessCode);
                                        }
                                    });
                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                        }
                    });
                } catch (Exception e) {
                    Log.e("getView", e.getMessage());
                }

            }
            return view;
        }

        /**
         * Swaps in the given array and redraws; passing the same reference still refreshes, which
         * the append path relies on.
         */
        public void updateListView(JSONArray param) {
            jsonArray = param;
            notifyDataSetChanged();
        }

        /**
         * Cached child views of one order row, stored as the row view's tag.
         */
        public class ViewHolder {
            public TextView tv_time;
            public TextView tv_status;
            public LinearLayout ll_out;
            public TextView tv_xiaoji;
            public Button btn_delete;
        }

        public class ViewHolder_right {
        }
    }

    /**
     * 获取 订单状态
     */
    private String getStatusTitle(String type, int status) {
        // Maps a status code to its label: codes 0 to 6 for orders of type goods, 10 to 17 for any
        // other type, and any other pairing gives the fallback label; type must not be null, as
        // equals is called on it.
        if (type.equals("goods")) {
            if (status == 0) {
                return "待付款";
            } else if (status == 1) {
                return "待发货";
            } else if (status == 2) {
                return "待收货";
            } else if (status == 3) {
                return "交易成功";
            } else if (status == 4) {
                return "退款中";
            } else if (status == 5) {
                return "交易关闭";
            } else if (status == 6) {
                return "交易取消";
            }
        } else {
            if (status == 10) {
                return "待付款";
            } else if (status == 11) {
                return "待接单";
            } else if (status == 12) {
                return "已接单";
            } else if (status == 13) {
                return "服务中";
            } else if (status == 14) {
                return "服务完成";
            } else if (status == 15) {
                return "交易取消";
            } else if (status == 16) {
                return "已评价";
            }else if (status == 17) {
                return "已删除";
            }
        }
        return "其它";
    }
}

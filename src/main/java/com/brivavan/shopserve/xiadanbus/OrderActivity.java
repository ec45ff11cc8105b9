/*
 * Shows the logged-in staff member's orders as a paged list that reloads on pull-down and appends
 * on pull-up, with each row listing the order's goods and opening an order-detail screen when
 * tapped. Every request body is built from the staff code saved in preferences plus a time string
 * and its signature, and is posted through the base class with a numeric flag. receive_data_json
 * then branches on that flag: 1 replaces the list, 2 appends a page and 3 marks a deleted order in
 * place. The paging fields pageIndex, pageSize and haveornot are shared between the refresh
 * listener and the reply handler, and clickEnable is cleared before each request and set again
 * when a reply is handled.
 */
package com.brivavan.shopserve.xiadanbus;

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
import com.brivavan.shopserve.business1.OrderInfoActivity;
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderActivity extends BaseActivity {

    private TextView tv_empty;
    private PullToRefreshListView mPullRefreshListView;
    /**
     * pageIndex is the next page to ask for, pageSize the rows per page, and haveornot stays 1
     * only while the last page came back full.
     */
    private int pageIndex, pageSize, haveornot;
    private Adapter_One adapter_one;
    /**
     * Holds the orders shown by the adapter; it stays null until the first flag-1 reply stores a
     * page.
     */
    private JSONArray listOrderSellerDTO;
    /**
     * Remembers which order was sent for deletion so the flag-3 branch can find the matching row.
     */
    String deleteOrderBusinessCode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // bind_var must run first because bind_event and base_set_mothod both use
        // mPullRefreshListView; base_set_mothod then sets pageIndex to 1 before the first
        // pulldown_data call.
        bind_var();
        bind_event();
        base_set_mothod();//初始化数据
        pulldown_data();//first
    }

    //绑定实例
    protected void bind_var() {
        mPullRefreshListView = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_list);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
    }

    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down always restarts from page 1, and haveornot is reset so pull-up can
                // fetch again after an earlier short page.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Requests the next page only when the previous reply was full; otherwise no
                // request is sent.
                if (haveornot == 1) {
                    pullup_data();
                } else {
                    // With nothing left to load, the pull-up indicator is ended 50 ms later
                    // instead of being ended directly inside the callback.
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
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;//代表有没有更多记录，1有，0没有
        // BOTH turns on the header for pull-down and the footer for pull-up, which the two
        // listener methods handle.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);// 设置上拉和下拉刷新
        mPullRefreshListView.setEmptyView(tv_empty);

        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");
        endLabels.setRefreshingLabel("正在玩命加载中...");
        endLabels.setReleaseLabel("放开以刷新");

        // listOrderSellerDTO is still null here, so getCount returns 0 and the empty view stays
        // visible until the first reply arrives.
        adapter_one = new Adapter_One(mContext, listOrderSellerDTO);
        ListView lvDriverHistory = mPullRefreshListView.getRefreshableView();
        lvDriverHistory.setAdapter(adapter_one);
    }


    /************************* 下拉刷新数据 *************************/
    private void pulldown_data() {
        // The staff code comes from the saved "data_str" JSON; if that string is missing or has no
        // staffCode key, the error is logged and the request still goes out with an empty
        // staffCode.
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");

        String staffCode = "";
        try {
            JSONObject jsonObject = new JSONObject(data_str);
            staffCode = jsonObject.getString("staffCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        String timeStr = MyCommon.getTimestr();
        // The signature is computed from this exact timeStr, and both values are placed in the
        // same body.
        String sign = MyCommon.getSign(timeStr);

        //使用post+json
        JSONObject obj_para = new JSONObject();
        try {
            obj_para.put("timeStr", timeStr);
            obj_para.put("from", "table");
            obj_para.put("sign", sign);
            obj_para.put("staffCode", staffCode);
            obj_para.put("pageIndex", pageIndex);
            obj_para.put("pageSize", pageSize);
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        clickEnable = false;
        // Flag 1 is the value receive_data_json treats as a full reload that replaces the list.
        com_post_data_json(MyCommon.getHttpUrl("OrderBusiness/PageForStaffBusinessSchedule"), obj_para, 1);
    }

    /************************* 上拉加载数据 *************************/
    private void pullup_data() {
        // Builds the same body as pulldown_data; pageIndex here is already the next page, because
        // the last full reply advanced it.
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");

        String staffCode = "";
        try {
            JSONObject jsonObject = new JSONObject(data_str);
            staffCode = jsonObject.getString("staffCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        //使用post+json
        JSONObject obj_para = new JSONObject();
        try {
            obj_para.put("timeStr", timeStr);
            obj_para.put("from", "table");
            obj_para.put("sign", sign);
            obj_para.put("staffCode", staffCode);
            obj_para.put("pageIndex", pageIndex);
            obj_para.put("pageSize", pageSize);
        } catch (Exception e) {
            Log.e("pullup_data", e.getMessage());
        }
        clickEnable = false;
        // Flag 2 makes receive_data_json append this page instead of replacing the list, and this
        // post uses the hidden variant.
        com_post_data_json_hidden(MyCommon.getHttpUrl("OrderBusiness/PageForStaffBusinessSchedule"), obj_para, 2);
    }


    /************************* 删除 *************************/
    private void delete(String deleteOrderBusinessCode) {
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");

        String staffCode = "";
        try {
            JSONObject jsonObject = new JSONObject(data_str);
            staffCode = jsonObject.getString("staffCode");
        } catch (Exception e) {
            Log.e("pullup_data", e.getMessage());
        }

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        //使用post+json
        JSONObject obj_para = new JSONObject();
        try {
            obj_para.put("timeStr", timeStr);
            obj_para.put("from", "table");
            obj_para.put("sign", sign);
            obj_para.put("staffCode", staffCode);
            // Only the order code is sent; there are no paging fields.
            obj_para.put("orderBusinessCode", deleteOrderBusinessCode);
        } catch (Exception e) {
            Log.e("pullup_data", e.getMessage());
        }
        clickEnable = false;
        // The code is stored before posting so that the flag-3 branch can match it against the
        // rows already held.
        this.deleteOrderBusinessCode = deleteOrderBusinessCode;
        com_post_data_json_hidden(MyCommon.getHttpUrl("OrderBusiness/deleteOrder"), obj_para, 3);
    }


    /**
     * Routes each reply by the flag given when it was posted; any parse failure in a branch is
     * only logged and leaves the list as it was.
     */
    @Override
    protected void receive_data_json(Object to, int flag) {
        /********** 下拉刷新 **********/
        if (flag == 1) {
            try {
                JSONObject jsonObject = (JSONObject) to;
                clickEnable = true;
                JSONObject pageInfo = jsonObject.getJSONObject("pageInfo");
                listOrderSellerDTO = pageInfo.getJSONArray("list");
                // A short page means there is nothing more to fetch: with pageSize 10, a list of 7
                // sets haveornot to 0, while a list of 10 moves pageIndex from 1 to 2.
                if (listOrderSellerDTO.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }
                mPullRefreshListView.onRefreshComplete();
                // The adapter is pointed at the new array because this branch replaces the
                // reference held in listOrderSellerDTO.
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
                mPullRefreshListView.onRefreshComplete();
            }
        }

        /********** 上拉刷新 **********/
        if (flag == 2) {
            try {
                JSONObject jsonObject = (JSONObject) to;
                clickEnable = true;
                JSONObject pageInfo = jsonObject.getJSONObject("pageInfo");
                JSONArray listOrderSellerDTO2 = pageInfo.getJSONArray("list");
                // Uses the same rule as flag 1; for example, a full third page moves pageIndex
                // from 3 to 4.
                if (listOrderSellerDTO2.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }
                // Appends in place to the array the adapter already holds, so earlier pages stay
                // above the new rows.
                for (int i = 0; i < listOrderSellerDTO2.length(); i++) {
                    listOrderSellerDTO.put(listOrderSellerDTO2.get(i));
                }
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
                mPullRefreshListView.onRefreshComplete();
            }
        }
        /********** 删除 **********/
        if (flag == 3) {
            try {
                // The reply body is not read; the list is updated locally. Every row is kept, and
                // only the row whose orderBusinessCode matches gets status 17. For example, with
                // three orders where the second matches, all three remain and the second now has
                // status 17.
                clickEnable = true;
                JSONArray listOrderSellerDTO2 = new JSONArray();
                for (int i = 0; i < listOrderSellerDTO.length(); i++) {
                    JSONObject j = listOrderSellerDTO.getJSONObject(i);
                    if (!j.getString("orderBusinessCode").equals(deleteOrderBusinessCode)) {
                        listOrderSellerDTO2.put(j);
                    } else {
                        j.put("status", 17);
                        listOrderSellerDTO2.put(j);
                    }
                }
                // The rows are copied into a new array holding the same JSONObject instances, and
                // the adapter is repointed at that array.
                listOrderSellerDTO = new JSONArray();
                for (int i = 0; i < listOrderSellerDTO2.length(); i++) {
                    listOrderSellerDTO.put(listOrderSellerDTO2.getJSONObject(i));
                }
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }
    }

    /**
     * Turns an order's status into a label. Goods orders use 0 to 6 and every other orderType uses
     * 10 to 17, so a pair like ("goods", 12) matches neither branch and falls through to the final
     * label.
     */
    private String getStatusTitle(String orderType, int status) {
        if (orderType.equals("goods")) {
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
            } else if (status == 17) {
                return "已删除";
            }
        }
        return "其它";
    }


    //重写adapter,实现convertView复用
    public class Adapter_One extends BaseAdapter {
        /**
         * The view-type constants that getView checks; getViewTypeCount reports VIEW_TYPE to the
         * ListView.
         */
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        public Adapter_One(Context context, JSONArray jsonArray) {
            mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }

        public int getCount() {
            // A null array counts as empty, which covers the time before the first page arrives.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        public Object getItem(int position) {
            try {
                // An out-of-range position is caught, and the method returns null.
                return jsonArray != null ? jsonArray.get(position) : null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Every row returns type 0, so getView always takes the TYPE_1 branch.
         */
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            int viewType = getItemViewType(position);
            ViewHolder holder = null;
            ViewHolder_right holder_right = null;

            // A new row is inflated and its views cached in a holder only when the ListView has no
            // recycled view to reuse; otherwise the holder is read back from the tag.
            if (convertView == null) {
                if (viewType == TYPE_1) {
                    holder = new ViewHolder();
                    convertView = mInflater.inflate(R.layout.activity_order_lv_item, null);
                    holder.tv_time = convertView.findViewById(R.id.tv_time);
                    holder.tv_status = convertView.findViewById(R.id.tv_status);
                    holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                    holder.tv_xiaoji = convertView.findViewById(R.id.tv_xiaoji);
                    holder.btn_delete = convertView.findViewById(R.id.btn_delete);
                    convertView.setTag(holder);
                } else if (viewType == TYPE_2) {
                    holder_right = new ViewHolder_right();
                    convertView = mInflater.inflate(R.layout.activity_order_lv_item, null);
                    convertView.setTag(holder_right);
                }
            } else {
                if (viewType == TYPE_1) {
                    holder = (ViewHolder) convertView.getTag();
                } else if (viewType == TYPE_2) {
                    holder_right = (ViewHolder_right) convertView.getTag();
                }
            }

            if (viewType == TYPE_1) {
                try {

                    // Each order must have listOrderGoodsDTO, orderBusinessCode, createTime,
                    // planTime, status, orderType and price; if any is missing, the exception is
                    // logged and the row is returned without being refilled.
                    JSONObject jsonObject = (JSONObject) jsonArray.get(position);
                    JSONArray listOrderGoodsDTO = jsonObject.getJSONArray("listOrderGoodsDTO");

                    final String orderBusinessCode = jsonObject.getString("orderBusinessCode");
                    String createTime = jsonObject.getString("createTime");
                    String planTime = jsonObject.getString("planTime");
                    int status = jsonObject.getInt("status");
                    String orderType = jsonObject.getString("orderType");
                    double price = jsonObject.getDouble("price");

                    holder.tv_time.setText(MyCommon.dealDateFormatMin(createTime));
                    holder.tv_status.setText(getStatusTitle(orderType, status));
                    // The total is shown with two decimals, so a price of 12.5 appears as ¥12.50.
                    holder.tv_xiaoji.setText("¥" + String.format("%.2f", price));
                    // Recycled rows still hold the goods views of the order they showed before, so
                    // these are cleared before this order's goods are added.
                    holder.ll_out.removeAllViews();

                    for (int i = 0; i < listOrderGoodsDTO.length(); i++) {
                        JSONObject jso = listOrderGoodsDTO.getJSONObject(i);

                        String goodsName = jso.getString("goodsName");
                        String goodsImg = jso.getString("goodsImg");
                        double goodsPrice = jso.getDouble("goodsPrice");
                        int number = jso.getInt("number");

                        View ll_item = mInflater.inflate(R.layout.activity_order_lv_item_sub, null);
                        TextView tv_goodsname = ll_item.findViewById(R.id.tv_goodsname);
                        tv_goodsname.setText(goodsName);

                        ImageView iv_goodsimg = ll_item.findViewById(R.id.iv_goodsimg);
                        // The thumbnail URL adds "_310x310." and the file extension to the stored
                        // image path; if getExtensionName gives "jpg" for "a/b.jpg", the request
                        // is the image host followed by "a/b.jpg_310x310.jpg". A failed load shows
                        // def_none.
                        Glide.with(mContext).load(MyCommon.getImgHost + goodsImg + "_310x310." + MyCommon.getExtensionName(goodsImg)).apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate()).into(iv_goodsimg);

                        TextView tv_price = ll_item.findViewById(R.id.tv_price);
                        tv_price.setText("¥" + String.format("%.2f", goodsPrice));

                        TextView tv_num = ll_item.findViewById(R.id.tv_num);
                        tv_num.setText("x " + number);

                        TextView tv_planTime = ll_item.findViewById(R.id.tv_planTime);
                        // planTime belongs to the order, so every goods line in the same order
                        // shows the same appointment time.
                        tv_planTime.setText("预约时间:" + MyCommon.dealDateFormat(planTime));

                        holder.ll_out.addView(ll_item);
                    }

                    // A new listener is set on every bind, so a recycled row always opens the
                    // order it currently shows; taps are ignored while a request is pending.
                    holder.ll_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (clickEnable) {
                                Intent intent = new Intent(mContext, OrderInfoActivity.class);
                                intent.putExtra("orderBusinessCode", orderBusinessCode);
                                startActivity(intent);
                            }
                        }
                    });

                    if (status == 17) {
                        holder.btn_delete.setVisibility(View.GONE);
                    } else {
                        holder.btn_delete.setVisibility(View.VISIBLE);
                    }

                    holder.btn_delete.setVisibility(View.GONE);
                    // Deletion needs a confirmation first, and delete runs only if no other
                    // request is in flight when the user confirms.
                    holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new CustomDialog.Builder(mContext).setTitle("提示").setMessage("确认删除吗?").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (clickEnable) {
                                        delete(orderBusinessCode);
                                    }
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                        }
                    });

                } catch (Exception e) {
                    Log.e("getView", e.getMessage());
                }
            }
            return convertView;
        }

        public void updateListView(JSONArray jsonArray) {
            // The caller often passes the same array the adapter already holds after changing it
            // in place; notifyDataSetChanged is what makes the list redraw in that case.
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }

        /**
         * Caches the child views of a TYPE_1 row so recycled rows skip the findViewById lookups.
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
}

/*
 * Shows a paginated, pull-to-refresh list of orders for one elderly person, whose code arrives as
 * an Intent extra. onCreate sets up the views and paging state, then posts the first page request
 * with tag 1. Pulling down resets paging and reloads with tag 1; pulling up posts tag 2 only while
 * haveornot is 1. receive_data_json dispatches on the tag: 1 replaces the shown array, 2 appends
 * to it, and 3 handles the ServeDo reply by opening OrderInfoActivity. pageIndex, pageSize and
 * haveornot are shared by the request builders and the reply handler, and Adapter_One renders each
 * order with its goods rows and a serve button.
 */
package com.brivavan.shopserve.serve;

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
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * mContext, clickEnable and the com_post_data_json helpers are inherited, and the helpers' replies
 * come back through receive_data_json with the integer tag passed to them.
 */
public class ElderlyOrderActivity extends BaseActivity {

    /**
     * Overwritten in onCreate with the "elderlyCode" extra; getStringExtra returns null when the
     * extra is absent, and org.json's put then drops the key from the request.
     */
    String elderlyCode = "";

    private PullToRefreshListView mPullRefreshListView;
    private Adapter_One adapter_one;
    /**
     * Null until the first tag-1 reply arrives; after that, tag-2 replies append into this same
     * array instance, which the adapter also holds.
     */
    private JSONArray listOrderSellerDTO;
    /**
     * pageIndex is the next page to request, pageSize is fixed at 10, and haveornot is 1 while
     * more pages may exist and 0 once a short page has arrived.
     */
    private int pageIndex, pageSize, haveornot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elderly_order);

        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.mainColor));

        Intent intent = getIntent();
        elderlyCode = intent.getStringExtra("elderlyCode");

        // bind_var must run first because bind_event and base_set_mothod both use
        // mPullRefreshListView; base_set_mothod sets the paging fields that pulldown_data reads.
        bind_var();
        bind_event();
        base_set_mothod();

        pulldown_data();
    }

    private void bind_var(){
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
    }

    private void bind_event(){
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // OnRefreshListener2 gives separate callbacks for the header (pull down) and the footer
        // (pull up).
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // 更新显示的label
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting all three paging fields lets a refresh start over from page 1, even
                // after paging had reached the end and set haveornot to 0.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // 更新显示的label
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // When the last page is already loaded, no request is sent. The footer indicator
                // is closed by a Runnable posted 50 ms later through a Handler, rather than from
                // inside this callback.
                if(haveornot == 1){
                    pullup_data();
                }else{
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

    /**
     * Mode.BOTH enables pulling from both ends. getLoadingLayoutProxy(true, false) addresses the
     * header labels and (false, true) the footer labels.
     */
    private void base_set_mothod(){
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;

        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mPullRefreshListView
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");//刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(
                false, true);
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示

        // listOrderSellerDTO is still null here, so the list starts with zero rows until the first
        // reply calls updateListView.
        adapter_one = new Adapter_One(mContext, listOrderSellerDTO);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    /**
     * Reads the signed-in user's code from the JSON stored under "FrontUser"/"data_str". If that
     * JSON is missing or malformed, the exception is printed and serveUserCode stays "".
     */
    private void pulldown_data(){
        //本地
        String serveUserCode = "";
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try {
            JSONObject jobj = new JSONObject(data_str);
            JSONObject jobj_user = jobj.getJSONObject("user");
            serveUserCode = jobj_user.getString("userCode");

        } catch (Exception e) {
            e.printStackTrace();
        }

        //参数
        String timeStr = MyCommon.getTimestr();
        // The sign is derived from this same timeStr, and both are sent together in the request.
        String sign = MyCommon.getSign(timeStr);
        JSONObject jparams = new JSONObject();
        try {
            jparams.put("timeStr", timeStr);
            jparams.put("sign", sign);
            jparams.put("serveUserCode", serveUserCode);
            jparams.put("elderlyCode", elderlyCode);
            jparams.put("pageIndex", pageIndex);
            jparams.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Disables the row serve buttons until receive_data_json sets clickEnable back to true.
        clickEnable = false;
        String httpurl = MyCommon.getHttpUrl("OrderBusiness/PageElderlyQR");
        // Tag 1 routes the reply to the replace branch of receive_data_json.
        com_post_data_json_hidden(httpurl, jparams, 1);
    }

    /**
     * Builds the same signed request as pulldown_data, using the pageIndex advanced by the
     * previous reply, and adds "from":"table"; tag 2 routes the reply to the append branch.
     */
    private void pullup_data(){
        String userCode = "";
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try {
            JSONObject jobj = new JSONObject(data_str);
            JSONObject jobj_user = jobj.getJSONObject("user");
            userCode = jobj_user.getString("userCode");

        } catch (Exception e) {
            e.printStackTrace();
        }

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject jparams = new JSONObject();
        try {
            jparams.put("timeStr", timeStr);
            jparams.put("from", "table");

            jparams.put("sign", sign);
            jparams.put("serveUserCode", userCode);
            jparams.put("elderlyCode", elderlyCode);
            jparams.put("pageIndex", pageIndex);
            jparams.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        clickEnable = false;
        String httpurl = MyCommon.getHttpUrl("OrderBusiness/PageElderlyQR");
        com_post_data_json_hidden(httpurl, jparams, 2);

    }

    @Override
    protected void receive_data_json(Object result, int which) {
        // Tag 1 carries a first page and replaces the list shown.
        if (which == 1) {
            try {
                clickEnable = true;
                // The refresh indicator is closed before parsing, so it closes even if parsing
                // throws.
                mPullRefreshListView.onRefreshComplete();
                // The reply is expected to be a JSONObject holding pageInfo.list. A missing key
                // throws and lands in the catch below, leaving the list unchanged.
                JSONObject jobj = (JSONObject) result;
                JSONObject jobj_pageinfo = jobj.getJSONObject("pageInfo");
                JSONArray jarr_list = jobj_pageinfo.getJSONArray("list");
                listOrderSellerDTO = jarr_list;
                // With pageSize 10: a full page of 10 moves pageIndex from 1 to 2, so a later
                // pull-up asks for page 2. A page of 7 sets haveornot to 0, and further pull-ups
                // only close the footer.
                if (jarr_list.length() < pageSize) {
                    haveornot = 0;
                }else{
                    pageIndex ++;
                }

                // The adapter receives the same array reference, so later appends into
                // listOrderSellerDTO are what it displays.
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }

        // Tag 2 carries a following page, which is appended to the current list.
        if (which == 2) {
            try {
                clickEnable = true;
                JSONObject jobj = (JSONObject) result;
                JSONObject jobj_pageinfo = jobj.getJSONObject("pageInfo");
                JSONArray jarr_list = jobj_pageinfo.getJSONArray("list");
                // Same paging rule as tag 1: if exactly 10 items remain, one more pull-up fetches
                // an empty page, and that empty page sets haveornot to 0.
                if (jarr_list.length() < pageSize) {
                    haveornot = 0;
                }else{
                    pageIndex ++;
                }
                for (int i = 0; i < jarr_list.length(); i++) {
                    // Appends item by item, in server order, into the array the adapter already
                    // holds.
                    listOrderSellerDTO.put(jarr_list.get(i));
                }

                // Unlike tag 1, the indicator is closed only after parsing succeeds; the catch
                // below closes it on failure.
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }

        // Tag 3 is the ServeDo reply. A tag of "start" or "end" shows a toast and any other tag
        // shows none, but navigation happens either way.
        if (which == 3) {
            try {
                clickEnable = true;
                JSONObject jobj = (JSONObject) result;
                String tag = jobj.getString("tag");
                if(tag.equals("start")){
                    Toast.makeText(mContext, "服务开始", Toast.LENGTH_SHORT).show();
                }
                if(tag.equals("end")){
                    Toast.makeText(mContext, "服务结束", Toast.LENGTH_SHORT).show();
                }
                // A missing orderBusinessCode throws here, so the activity neither opens the order
                // details nor finishes.
                String orderBusinessCode = jobj.getString("orderBusinessCode");

                Intent intent = new Intent(mContext, OrderInfoActivity.class);
                intent.putExtra("orderBusinessCode", orderBusinessCode);
                startActivity(intent);

                // Finishing removes this list from the back stack once the order details are
                // shown.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Asks for confirmation, and only the positive button posts OrderBusiness/ServeDo, whose reply
     * arrives as tag 3. It uses com_post_data_json rather than the _hidden variant used for page
     * loads.
     */
    private void ServiceDo(final String userCode, final String orderBusinessCode){
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("服务处理")
                .setMessage("确认？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        String timeStr = MyCommon.getTimestr();
                        String sign = MyCommon.getSign(timeStr);
                        JSONObject jparams = new JSONObject();
                        try {
                            jparams.put("timeStr", timeStr);
                            jparams.put("sign", sign);
                            jparams.put("userCode", userCode);
                            jparams.put("orderBusinessCode", orderBusinessCode);
                        } catch (Exception e) {
                            Log.e("ServiceDo", e.getMessage());
                        }
                        String httpurl = MyCommon.getHttpUrl("OrderBusiness/ServeDo");
                        com_post_data_json(httpurl, jparams, 3);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }
    //获取状态描述
    private String getStatusTitle(int type, int status){
        // orderType 1 maps statuses 0 to 6, and any other orderType maps statuses 10 to 15. For
        // example, type 2 with status 13 gives "服务中", while type 1 with status 13 matches no
        // branch and falls through to "其它".
        if(type == 1) {
            if (status == 0) {
                return "待付款";
            }
            else if (status == 1) {
                return "待发货";
            }
            else if (status == 2) {
                return "待收货";
            }
            else if (status == 3) {
                return "交易成功";
            }
            else if (status == 4) {
                return "退款中";
            }
            else if (status == 5) {
                return "交易关闭";
            }
            else if (status == 6) {
                return "交易取消";
            }
        }else{
            if (status == 10) {
                return "待付款";
            }
            else if (status == 11) {
                return "待接单";
            }
            else if (status == 12) {
                return "已接单";
            }
            else if (status == 13) {
                return "服务中";
            }
            else if (status == 14) {
                return "服务完成";
            }
            else if (status == 15) {
                return "交易取消";
            }
        }
        return "其它";
    }
    /////////////////////////////////普通列表//////////////////////////////////////
    public class Adapter_One extends BaseAdapter {
        /**
         * Renders order JSON objects from jsonArray, which may be null before the first reply;
         * each row inflates one sub-view per goods entry.
         */
        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        /**
         * Two view types are declared, but getItemViewType returns TYPE_1 for every position, so
         * only the TYPE_1 layout and ViewHolder are ever created.
         */
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        public Adapter_One(Context context, JSONArray jsonarray) {
            this.mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonarray;
        }

        @Override
        public int getCount() {
            // A null array yields zero rows, which is the state before the first page arrives.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            if (jsonArray != null) {
                try {
                    // Returns null instead of throwing when position is out of range, because the
                    // exception is caught.
                    return jsonArray.get(position);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            return null;
        }
        // 当ListView数据发生变化时,调用此方法来更新ListView
        public void updateListView(JSONArray jsonarray) {
            // Stores the caller's array by reference, then notifyDataSetChanged makes the ListView
            // rebind its visible rows.
            this.jsonArray = jsonarray;
            this.notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids change whenever the array is replaced.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }
        @Override
        public int getItemViewType(int position) {
            return TYPE_1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            ViewHolder_right holder_right = null;

            // 获取当前项的类型
            int type = getItemViewType(position);

            // A recycled convertView already carries its holder in the tag, which avoids repeating
            // the findViewById lookups.
            if (convertView == null) {
                if (type == TYPE_1) {
                    holder = new ViewHolder();
                    convertView = mInflater.inflate(R.layout.activity_elderly_order_lv_item, null);
                    holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                    holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                    holder.tv_xiaoji = (TextView) convertView.findViewById(R.id.tv_xiaoji);
                    holder.btn_serve = (Button) convertView.findViewById(R.id.btn_serve);

                    convertView.setTag(holder);
                } else if (type == TYPE_2) {

                    holder_right = new ViewHolder_right();
                    convertView = mInflater.inflate(R.layout.fragment_order_lv_item, null);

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
                try {
                    // Any missing key throws here and is caught at the bottom, leaving the row's
                    // views showing whatever they already held.
                    JSONObject jobj = (JSONObject) jsonArray.get(position);

                    JSONArray listOrderGoodsDTO = jobj.getJSONArray("listOrderGoodsDTO");
                    final String orderBusinessCode = jobj.getString("orderBusinessCode");
                    String createTime = jobj.getString("createTime");
                    int status = jobj.getInt("status");
                    int orderType = jobj.getInt("orderType");
                    double price = jobj.getDouble("price");

                    holder.tv_time.setText(MyCommon.dealDateFormat(createTime));
                    holder.tv_status.setText(getStatusTitle(orderType, status));
                    // Formats to two decimals, so a price of 12.5 is shown as "¥12.50".
                    holder.tv_xiaoji.setText("¥"+String.format("%.2f", Double.valueOf(price)));

                    // Recycled rows still contain goods sub-views from the order they showed
                    // before, so these are cleared before adding new ones.
                    holder.ll_out.removeAllViews();
                    // After the loop this holds the last goods entry's goodsType, or 0 when
                    // listOrderGoodsDTO is empty; that value alone decides the button label below.
                    int goodsType = 0;
                    for (int i=0; i<listOrderGoodsDTO.length(); i++) {
                        JSONObject jobj_2 = listOrderGoodsDTO.getJSONObject(i);
                        JSONObject goods = jobj_2.getJSONObject("goods");
                        goodsType = goods.getInt("goodsType");

                        String goodsName = jobj_2.getString("goodsName");
                        String goodsImg = jobj_2.getString("goodsImg");
                        double goodsPrice = jobj_2.getDouble("goodsPrice");
                        int number = jobj_2.getInt("number");
                        String planTime = jobj_2.getString("planTime");

                        View convertView_2;
                        convertView_2 = mInflater.inflate(R.layout.fragment_order2_lv_item_sub, null);

                        TextView tv_goodsname = (TextView) convertView_2.findViewById(R.id.tv_goodsname);
                        tv_goodsname.setText(goodsName);
                        ImageView iv_goodsimg = (ImageView) convertView_2.findViewById(R.id.iv_goodsimg);
                        // The thumbnail URL is the image host, then goodsImg, then "_310x310.",
                        // then the extension that MyCommon.getExtensionName returns for goodsImg.
                        // If loading fails, def_none is shown.
                        Glide.with(mContext).load(MyCommon.getImgHost + goodsImg + "_310x310." + MyCommon.getExtensionName(goodsImg)).apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate()).into(iv_goodsimg);
                        TextView tv_price = (TextView) convertView_2.findViewById(R.id.tv_price);
                        tv_price.setText("¥"+String.format("%.2f", Double.valueOf(goodsPrice)));
                        TextView tv_num = (TextView) convertView_2.findViewById(R.id.tv_num);
                        tv_num.setText("x " + number);

                        TextView tv_plantime = (TextView) convertView_2.findViewById(R.id.tv_plantime);
                        tv_plantime.setText("预约时间："+MyCommon.dealDateFormat(planTime));

                        holder.ll_out.addView(convertView_2);
                    }

                    // If neither branch sets a label, for instance a non-type-3 order with a
                    // status other than 12 or 13, the button is hidden.
                    holder.btn_serve.setVisibility(View.VISIBLE);
                    // Goods type 3 shows "完成服务" whatever the order status is.
                    if (goodsType == 3) {
                        holder.btn_serve.setText("完成服务");
                    } else {
                        // For other goods types, status 12 shows "开始服务" and status 13 shows
                        // "结束服务"; any other status, such as 11, hides the button.
                        if (status == 12) {
                            holder.btn_serve.setText("开始服务");
                        }
                        if (status == 13) {
                            holder.btn_serve.setText("结束服务");
                        }
                        if (status != 12 && status != 13) {
                            holder.btn_serve.setVisibility(View.GONE);
                        }
                    }

                    // The listener is replaced on every bind, so a recycled button opens the order
                    // code of the row it now shows.
                    holder.btn_serve.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps are ignored while a page request is pending, because
                            // pulldown_data and pullup_data set clickEnable to false.
                            if(clickEnable==true){
                                //本地数据
                                String userCode = "";
                                String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                                try {
                                    JSONObject jobj = new JSONObject(data_str);
                                    JSONObject jobj_user = jobj.getJSONObject("user");
                                    userCode = jobj_user.getString("userCode");
                                } catch (Exception e) {
                                    Log.e("handleDecode", e.getMessage());
                                }

                                // Opens OrderStartEndActivity for this row's order and finishes
                                // this list.
                                Intent intent = new Intent(mContext, OrderStartEndActivity.class);
                                intent.putExtra("orderBusinessCode", orderBusinessCode);
                                startActivity(intent);
                                finish();

                            }
                        }
                    });
                } catch (Exception e) {

                    e.printStackTrace();
                }
            } else if (type == TYPE_2) {

            }

            return convertView;
        }

        /**
         * Caches the row's fixed views; the goods rows inside ll_out are rebuilt on every bind.
         */
        public class ViewHolder {
            public TextView tv_time;
            public TextView tv_status;
            public LinearLayout ll_out;
            public TextView tv_xiaoji;
            public Button btn_serve;
        }

        /**
         * Has no fields and would only be created for TYPE_2, which getItemViewType never returns.
         */
        public class ViewHolder_right {
        }
    }
    /////////////////////////////////普通列表//////////////////////////////////////
}

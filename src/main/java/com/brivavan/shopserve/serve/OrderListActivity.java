/*
 * Shows a pull-to-refresh list of service orders filtered by the status passed in the launching
 * intent, and lets the seller act on each order. onCreate binds views and listeners and configures
 * the list, then onResume resets paging and posts the first page request. Responses come back
 * through receive_data_json, keyed by a request code: 1 replaces the list, 2 appends a further
 * page, 3 follows an accepted order with a reload, and 33 opens an order detail screen. The inner
 * adapter draws each order JSON object with its goods rows and a status-dependent action button,
 * which only acts while the shared clickEnable flag is set.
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

public class OrderListActivity extends BaseActivity {

    private TextView tv_title;
    private TextView tv_empty;

    /**
     * Status filter read from the intent extra "status", defaulting to -1 when absent. It is sent
     * with every page request and also picks the title; with -1 no title branch matches.
     */
    int status = -1;

    /**
     * pageIndex is the next page to request and starts at 1. receive_data_json advances it only
     * after a full page, so page 1 with 10 rows moves it to 2, while 7 rows leave it at 1 and
     * clear haveornot.
     */
    private int pageIndex;
    private int pageSize;
    private PullToRefreshListView mPullRefreshListView;

    private Adapter_One adapter_one;

    /**
     * Holds the rows currently shown and is null until the first response. A first-page response
     * replaces it, and a later page appends into this same array, which the adapter also
     * references.
     */
    private JSONArray listOrderSellerDTO;

    // 1 while further pages may still be loaded, 0 once the last page was received
    private int haveornot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        Window window = this.getWindow();
        window.setStatusBarColor(this.getResources().getColor(R.color.mainColor));

        status = this.getIntent().getIntExtra("status",-1);

        // Order matters: bind_var must fill the view fields before bind_event and base_set_mothod
        // use them, and base_set_mothod creates the adapter that receive_data_json later calls.
        bind_var();
        bind_event();
        base_set_mothod();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paging resets on every resume, so the list is fetched again from page 1 whenever the
        // activity returns to the foreground, for example after a screen opened from a row is
        // closed.
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;
        pulldown_data();
    }

    private void bind_var(){
        tv_title = findViewById(R.id.tv_title);
        mPullRefreshListView = findViewById(R.id.pull_refresh_list);
        tv_empty = (TextView) this.findViewById(R.id.tv_empty);
    }

    private void bind_event(){
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // OnRefreshListener2 gives separate callbacks for pulling the header down and the footer
        // up, which Mode.BOTH in base_set_mothod enables.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The header's last-updated label becomes the current date and time in abbreviated
                // form.
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Pulling down always restarts at page 1 and re-enables paging, even after the
                // last page was reached.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // When haveornot is 0 no request is sent, but the footer is still spinning from
                // the pull. Completion is therefore posted 50 ms later through a Handler rather
                // than called inside this callback.
                if (haveornot == 1) {
                    pullup_data();
                }else{
                    final Handler handler = new Handler();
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

    private void base_set_mothod(){

        // Title text is picked per status value 11 to 17. Any other value, including the default
        // -1, leaves the layout's title unchanged.
        if(status==11){
            tv_title.setText("待接单");
        }
        if(status==12){
            tv_title.setText("待开始");
        }
        if(status==13){
            tv_title.setText("待结束");
        }
        if(status==14){
            tv_title.setText("待评价");
        }
        if(status==15){
            tv_title.setText("已取消");
        }
        if(status==16){
            tv_title.setText("已评价");
        }
        if(status==17){
            tv_title.setText("已退单");
        }

        // These defaults are set again in onResume, which runs after onCreate and sends the first
        // request.
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;

        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setEmptyView(tv_empty);
        // The (true, false) proxy addresses the header and the (false, true) proxy the footer, so
        // each end gets its own pull, refreshing and release labels.
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");
        startLabels.setRefreshingLabel("正在玩命加载中...");
        startLabels.setReleaseLabel("放开以刷新");
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");
        endLabels.setRefreshingLabel("正在玩命加载中...");
        endLabels.setReleaseLabel("放开以刷新");

        // The adapter starts with a null array, which getCount treats as zero rows, so tv_empty
        // shows as the empty view until data arrives.
        adapter_one = new Adapter_One(mContext,listOrderSellerDTO);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    private void pulldown_data() {
        // userCode is read from the saved user JSON under user.userCode. If the stored text is
        // missing or malformed, the exception is only printed and the request goes out with an
        // empty userCode.
        String str_userinfo = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject json = new JSONObject(str_userinfo);
            JSONObject data = json.getJSONObject("user");
            userCode = data.getString("userCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each request carries a fresh timeStr and a sign computed from it by MyCommon.getSign,
        // together with the status filter and the current paging values.
        String timeStr = MyCommon.getTimestr();
        String sign =  MyCommon.getSign(timeStr);

        JSONObject jsonData=new JSONObject();
        try {
            jsonData.put("timeStr",timeStr);
            jsonData.put("sign",sign);
            jsonData.put("userCode",userCode);
            jsonData.put("status",status);
            jsonData.put("pageIndex",pageIndex);
            jsonData.put("pageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // clickEnable is cleared while a request is pending, so row buttons do nothing; each
        // receive_data_json branch sets it again.
        clickEnable = false;
        // Request code 1 routes the response to the replace branch of receive_data_json.
        com_post_data_json(MyCommon.getHttpUrl("OrderBusiness/PageForServeStatus"), jsonData, 1);
    }

    /**
     * Builds the same page request as pulldown_data plus a from field. It is sent with
     * com_post_data_json_hidden under request code 2, so the response is appended instead of
     * replacing the list.
     */
    private void pullup_data() {
        String str_userinfo = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject json = new JSONObject(str_userinfo);
            JSONObject data = json.getJSONObject("user");
            userCode = data.getString("userCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String timeStr = MyCommon.getTimestr();
        String sign =  MyCommon.getSign(timeStr);

        JSONObject jsonData=new JSONObject();
        try {
            jsonData.put("timeStr",timeStr);
            jsonData.put("from","table");

            jsonData.put("sign",sign);
            jsonData.put("userCode",userCode);
            jsonData.put("status",status);
            jsonData.put("pageIndex",pageIndex);
            jsonData.put("pageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("OrderBusiness/PageForServeStatus"), jsonData, 2);
    }

    /**
     * Called with the response object and the code its request was sent with. Each branch casts
     * result to JSONObject and catches its own parse errors.
     */
    @Override
    protected void receive_data_json(Object result, int what) {
        if (what == 1) {
            try {
                clickEnable = true;

                // The expected shape is {pageInfoOrderBusinessDTO:{list:[...]}}, and that list
                // becomes the new data set.
                JSONObject pageInfoOrderBusinessDTO =((JSONObject) result).getJSONObject("pageInfoOrderBusinessDTO");
                listOrderSellerDTO = pageInfoOrderBusinessDTO.getJSONArray("list");

                // A page shorter than pageSize counts as the last one. With pageSize 10, ten rows
                // move pageIndex to 2 for the next pull-up, while six rows set haveornot to 0, so
                // later pull-ups send nothing.
                if (listOrderSellerDTO.length() < pageSize) {
                    haveornot = 0;
                }else{
                    pageIndex++;
                }
                // Ending the refresh in both the success and catch paths keeps the header or
                // footer from spinning after a failed parse.
                mPullRefreshListView.onRefreshComplete();

                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
        if (what == 2) {
            try {
                clickEnable = true;

                JSONObject pageInfoOrderBusinessDTO =((JSONObject) result).getJSONObject("pageInfoOrderBusinessDTO");
                JSONArray items = pageInfoOrderBusinessDTO.getJSONArray("list");

                if (items.length() < pageSize) {
                    haveornot = 0;
                }else{
                    pageIndex++;
                }

                // New rows are appended into the existing array, so earlier pages stay above them,
                // and updateListView then redraws the list.
                for (int i = 0; i < items.length(); i++) {
                    listOrderSellerDTO.put(items.get(i));
                }
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }

        if (what == 3) {
            try {
                clickEnable = true;
                show_msg("接单成功");
                // After an order is accepted, the list is refetched from the first page; pageSize
                // keeps its current value.
                pageIndex = 1;
                haveornot = 1;
                pulldown_data();

            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }

        // Code 33 expects tag and orderBusinessCode in the result. A tag of start or end shows a
        // toast, then the order's detail screen opens and this activity finishes, removing it from
        // the back stack.
        if (what == 33) {
            try {
                clickEnable = true;

                JSONObject result_j = (JSONObject) result;

                String tag = result_j.getString("tag");
                if(tag.equals("start")){
                    Toast.makeText(mContext, "服务开始", Toast.LENGTH_SHORT).show();
                }
                if(tag.equals("end")){
                    Toast.makeText(mContext, "服务结束", Toast.LENGTH_SHORT).show();
                }

                String orderBusinessCode = result_j.getString("orderBusinessCode");

                Intent intent = new Intent(mContext, OrderInfoActivity.class);
                intent.putExtra("orderBusinessCode",orderBusinessCode);
                startActivity(intent);
                finish();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Asks for confirmation in a CustomDialog. Both buttons dismiss the dialog, and only the
     * positive one sends the accept request.
     */
    private void jiedan_pre(final String orderBusinessCode){
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("确认接单吗?");
        builder.setPositiveButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        jiedan(orderBusinessCode);
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Posts the order code to OrderBusiness/Receipt with the same userCode, timeStr and sign
     * fields as the page requests; the reply arrives under request code 3. Parse failures here are
     * logged with Log.e and e.getMessage().
     */
    private void jiedan(String orderBusinessCode) {
        String str_userinfo = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject json = new JSONObject(str_userinfo);
            JSONObject data = json.getJSONObject("user");
            userCode = data.getString("userCode");
        } catch (Exception e) {
            Log.e("jiedan", e.getMessage());
        }
        String timeStr = MyCommon.getTimestr();
        String sign =  MyCommon.getSign(timeStr);

        JSONObject jsonData=new JSONObject();
        try {
            jsonData.put("timeStr",timeStr);
            jsonData.put("from","android");

            jsonData.put("sign",sign);
            jsonData.put("userCode",userCode);
            jsonData.put("orderBusinessCode",orderBusinessCode);
        } catch (Exception e) {
            Log.e("jiedan", e.getMessage());
        }
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("OrderBusiness/Receipt"), jsonData, 3);
    }

    /**
     * Maps an order's own status to the row's status label. It covers 10 in addition to the filter
     * values 11 to 17, with a fallback label for anything else.
     */
    private String getStatusTitle(int orderType,int status){
        if(status==10){
            return "待付款";
        }
        if(status==11){
            return "待接单";
        }
        if(status==12){
            return "已接单";
        }
        if(status==13){
            return "服务中";
        }
        if(status==14){
            return "服务完成";
        }
        if(status==15){
            return "交易取消";
        }
        if(status==16){
            return "已评价";
        }
        if(status==17){
            return "已退单";
        }

        return "其它";
    }

    /**
     * Draws a JSONArray of order objects; updateListView swaps in an array and notifies the list
     * so it redraws.
     */
    public class Adapter_One extends BaseAdapter {

        private LayoutInflater mInflater;

        /**
         * Two view types are declared, but getItemViewType returns TYPE_1 for every position, so
         * only the ViewHolder path inflates and fills rows.
         */
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        private JSONArray jsonArray;

        public Adapter_One(Context context, JSONArray jsonArray) {
            this.mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }

        @Override
        public int getCount() {
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int i) {
            try {
                // Returns null for a null array, or prints the error and returns null when the
                // index lookup throws.
                return null != jsonArray ? jsonArray.get(i) : null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_1;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        /**
         * Follows the holder pattern: a new row view is inflated and its child views looked up
         * once, then stored as the tag, and a recycled convertView yields the same holder from its
         * tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are filled inside one try block, so a missing field leaves the row cleared
            // rather than showing whatever a reused view showed before.
            ViewHolder viewHolder = null;
            ViewHolder_right viewHolder_right = null;
            int type = getItemViewType(position);
            if (convertView == null) {
                if(type == TYPE_1){
                    viewHolder = new ViewHolder();
                    convertView = mInflater.inflate(R.layout.activity_order_list_lv_item, null);

                    viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                    viewHolder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                    viewHolder.tv_xiaoji = (TextView) convertView.findViewById(R.id.tv_xiaoji);
                    viewHolder.btn_serve = (Button) convertView.findViewById(R.id.btn_serve);

                    convertView.setTag(viewHolder);
                }else if(type == TYPE_2){
                    viewHolder_right = new ViewHolder_right();
                    convertView = mInflater.inflate(R.layout.activity_order_list_lv_item, null);
                    convertView.setTag(viewHolder_right);
                }
            } else {
                if (type == TYPE_1) {
                    viewHolder = (ViewHolder) convertView.getTag();
                } else if (type == TYPE_2) {
                    viewHolder_right = (ViewHolder_right) convertView.getTag();
                }
            }

            if (type == TYPE_1) {

                try {
                    final JSONObject jsonObject = (JSONObject) jsonArray.get(position);
                    final JSONArray listOrderGoodsDTO = jsonObject.getJSONArray("listOrderGoodsDTO");
                    final String orderBusinessCode = jsonObject.getString("orderBusinessCode");
                    final String createTime = jsonObject.getString("createTime");
                    final int status = jsonObject.getInt("status");
                    final int orderType = jsonObject.getInt("orderType");
                    String userName = jsonObject.getString("userName");
                    double price = jsonObject.getDouble("price");

                    // The time line reads "(userName)" followed by createTime as formatted by
                    // MyCommon.dealDateFormatMin.
                    viewHolder.tv_time.setText("("+userName+")"+MyCommon.dealDateFormatMin(createTime));
                    viewHolder.tv_status.setText(getStatusTitle(orderType,status));

                    // Price is shown with two decimals, so 12.5 becomes ¥12.50.
                    viewHolder.tv_xiaoji.setText("¥" + String.format("%.2f", price));

                    // A recycled row still holds the previous order's goods views, so they are
                    // removed before one sub-view per goods entry is added.
                    viewHolder.ll_out.removeAllViews();
                    for (int i = 0; i < listOrderGoodsDTO.length(); i++) {
                        JSONObject sub = listOrderGoodsDTO.getJSONObject(i);
                        String goodsName = sub.getString("goodsName");
                        final String goodsImg = sub.getString("goodsImg");
                        double goodsPrice = sub.getDouble("goodsPrice");
                        int number = sub.getInt("number");
                        String planTime = sub.getString("planTime");

                        View view_out = mInflater.inflate(R.layout.activity_order_list_lv_item_sub, null);

                        ((TextView)view_out.findViewById(R.id.tv_goodsname)).setText(goodsName);

                        ImageView iv_goodsimg = (ImageView)view_out.findViewById(R.id.iv_goodsimg);
                        // The image URL is MyCommon.getImgHost, then the stored image name, then
                        // "_310x310." and the extension from MyCommon.getExtensionName. On load
                        // failure the def_none mipmap is shown, and animation is turned off.
                        Glide.with(mContext).load(MyCommon.getImgHost + goodsImg + "_310x310." + MyCommon.getExtensionName(goodsImg))
                                .apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate())
                                .into(iv_goodsimg);

                        ((TextView)view_out.findViewById(R.id.tv_price)).setText("¥" + String.format("%.2f", goodsPrice));
                        ((TextView)view_out.findViewById(R.id.tv_num)).setText("x " + number);

                        TextView tv_plantime = (TextView)view_out.findViewById(R.id.tv_plantime);
                        // A JSON null planTime comes back from getString as the text "null", so
                        // that text is checked, and an empty appointment line is shown instead.
                        if(!planTime.equals("null")){
                            tv_plantime.setText("预约时间：" + MyCommon.dealDateFormatMin(planTime));
                        }else{
                            tv_plantime.setText("");
                        }

                        viewHolder.ll_out.addView(view_out);
                    }

                    // The button is hidden first and shown again only for statuses 11, 12, 13, 14
                    // and 17, so a reused row never keeps the previous order's button.
                    viewHolder.btn_serve.setVisibility(View.GONE);
                    if(status==11){
                        viewHolder.btn_serve.setText("接单");
                        viewHolder.btn_serve.setVisibility(View.VISIBLE);
                    }
                    if(status==12){
                        viewHolder.btn_serve.setText("开始服务");
                        viewHolder.btn_serve.setVisibility(View.VISIBLE);
                    }
                    if(status==13){
                        viewHolder.btn_serve.setText("结束服务");
                        viewHolder.btn_serve.setVisibility(View.VISIBLE);
                    }
                    if(status==14){
                        viewHolder.btn_serve.setText("去评价");
                        viewHolder.btn_serve.setVisibility(View.VISIBLE);
                    }
                    if(status==17){
                        viewHolder.btn_serve.setText("继续服务");
                        viewHolder.btn_serve.setVisibility(View.VISIBLE);
                    }

                    // The listener is replaced on every bind and captures this row's status and
                    // orderBusinessCode. Status 11 goes through jiedan_pre, 12, 13 and 17 open
                    // OrderStartEndActivity with the status, and 14 opens OrderEvaluateActivity.
                    viewHolder.btn_serve.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(clickEnable){
                                if(status==11){
                                    jiedan_pre(orderBusinessCode);
                                }
                                if(status==12||status==13){
                                    Intent intent = new Intent(mContext, OrderStartEndActivity.class);
                                    intent.putExtra("status",status);
                                    intent.putExtra("orderBusinessCode",orderBusinessCode);
                                    startActivity(intent);
                                }
                                if(status==14){
                                    Intent intent = new Intent(mContext, OrderEvaluateActivity.class);
                                    intent.putExtra("orderBusinessCode",orderBusinessCode);
                                    startActivity(intent);
                                }
                                if(status==17){
                                    Intent intent = new Intent(mContext, OrderStartEndActivity.class);
                                    intent.putExtra("status",status);
                                    intent.putExtra("orderBusinessCode",orderBusinessCode);
                                    startActivity(intent);
                                }
                            }
                        }
                    });

                    // Tapping the goods area opens the order's detail screen whatever the status,
                    // and without checking clickEnable.
                    viewHolder.ll_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, OrderInfoActivity.class);
                            intent.putExtra("orderBusinessCode",orderBusinessCode);
                            startActivity(intent);
                        }
                    });

                } catch (Exception e) {
                    // The catch also detaches both listeners, so a blanked reused row cannot act
                    // on the order it showed before.
                    e.printStackTrace();
                    viewHolder.tv_time.setText("");
                    viewHolder.tv_status.setText("");
                    viewHolder.tv_xiaoji.setText("");
                    viewHolder.ll_out.removeAllViews();
                    viewHolder.btn_serve.setVisibility(View.GONE);
                    viewHolder.btn_serve.setOnClickListener(null);
                    viewHolder.ll_out.setOnClickListener(null);
                }
            }

            return convertView;
        }

        /**
         * The adapter keeps a reference to the array passed in, so later puts into that array also
         * appear after the next notifyDataSetChanged.
         */
        public void updateListView(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }

        /**
         * Caches the five child views of one order row, so getView does not repeat findViewById on
         * recycled rows.
         */
        public class ViewHolder {
            public TextView tv_time;
            public TextView tv_status;
            public LinearLayout ll_out;
            public TextView tv_xiaoji;
            public Button btn_serve;
        }

        public class ViewHolder_right {

        }

    }

}

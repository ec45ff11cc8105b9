/*
 * Lets staff browse this business's goods in a pull-to-refresh list and add a tapped item to the
 * pre-order cart of the elderly person passed in the intent. The list can be filtered by name and
 * by a service class picked in SelectBusinessClassActivity. pulldown_data loads page one and
 * replaces the list, pullup_data fetches the next page and appends it, and submit sends the add
 * request. Each of the three passes its own tag (1, 2 or 3) with the request, and
 * receive_data_json branches on that tag. The paging fields pageIndex, pageSize and haveornot are
 * shared by both loaders but advanced only in the response handler, so a pull-up always asks for
 * the page after the last full page received.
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

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 简单版选择商品
 *
 */
public class SelectGoodsSimpleActivity extends BaseActivity {

    private PullToRefreshListView mPullRefreshListView;
    private Adapter_One adapter_one;
    /**
     * haveornot is 1 while more pages may exist and 0 once a page comes back shorter than
     * pageSize; pageIndex is the next page to request.
     */
    private int pageSize, pageIndex, haveornot;
    /**
     * Rows currently shown; null until the first page arrives, which the adapter treats as an
     * empty list. A pull-down replaces it wholesale, and a pull-up appends to it in place.
     */
    private JSONArray listOrderSellerDTO;

    TextView tv_goodsClassBusinessCode;
    EditText et_name;
    Button btn_search, btn_clear;

    /**
     * Code of the elderly person the chosen goods are added for; taken from the launching intent
     * and sent with every add request.
     */
    String elderlyCode = "";

    /**
     * Empty means no class filter; set from the class picker result and cleared by the clear
     * button.
     */
    String goodsClassBusinessCode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goods_simple);

        // Read before the first load, so it is set before any row can be tapped.
        elderlyCode = getIntent().getStringExtra("elderlyCode");

        //绑定变量
        bind_var();

        //绑定事件
        bind_event();

        //初始化方法
        base_set_mothod();

        // Initial load, run while the name and class filters are still empty.
        pulldown_data();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("requestCode", requestCode + "");
        Log.e("resultCode", resultCode + "");
        Log.e("data", data + "");
        // 11 is the request code used when the class label opens SelectBusinessClassActivity.
        if(requestCode == 11) {
            //选择服务分类成功
            if (resultCode == RESULT_OK) {
                // Both extras are read only on RESULT_OK, so backing out of the picker keeps the
                // previous filter. The new filter takes effect on the next search or pull-down,
                // not immediately.
                String name = data.getStringExtra("name");
                goodsClassBusinessCode = data.getStringExtra("goodsClassBusinessCode");
                tv_goodsClassBusinessCode.setText(name);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void bind_var() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        tv_goodsClassBusinessCode = (TextView) findViewById(R.id.tv_goodsClassBusinessCode);
        et_name = (EditText) findViewById(R.id.et_name);
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_clear = (Button) findViewById(R.id.btn_clear);
    }

    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // OnRefreshListener2 gives separate callbacks for pulling from the top (reload) and from
        // the bottom (next page), matching Mode.BOTH set in base_set_mothod.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                //获取更新时间
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                //更新更新时间
                listViewPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                //执行刷新
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                // pulldown_data itself sets pageIndex to 1, pageSize to 20 and haveornot to 1
                // before building the request, so those are the values actually sent.
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                //获取更新时间
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                //更新更新时间
                listViewPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                //执行加载更多
                if (haveornot == 1) {
                    pullup_data();
                } else {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Call onRefreshComplete when the list has been refreshed.
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 50);
                }
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search reloads from page one using the current name text and class filter.
                pulldown_data();
            }
        });

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing resets only the filter fields; the shown list is unchanged until the
                // next search or pull-down.
                et_name.setText("");
                tv_goodsClassBusinessCode.setText("选择服务分类");
                goodsClassBusinessCode = "";
            }
        });

        tv_goodsClassBusinessCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectBusinessClassActivity.class);
                startActivityForResult(intent, 11);
            }
        });
    }

    /*基础设置方法*/
    private void base_set_mothod() {
        //实现模式
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        //set header
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

        //set footer
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示

        // listOrderSellerDTO is still null here; the adapter reports zero rows until
        // updateListView hands it the first page.
        adapter_one = new Adapter_One(mContext, listOrderSellerDTO);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    /**
     * Reloads from page one and, through the tag 1 response, replaces the whole list. For example,
     * with pageSize 20 a response of 20 rows moves pageIndex to 2 for the next pull-up, while 7
     * rows sets haveornot to 0.
     */
    private void pulldown_data() {
        pageIndex = 1;
        pageSize = 20;
        haveornot = 1;
        String businessCode = "";

        // 读取本地存储
        String frontUserStr = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try {
            JSONObject frontUser = new JSONObject(frontUserStr);
            JSONObject serve = frontUser.getJSONObject("serve");
            businessCode = serve.getString("businessCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        String name = et_name.getText().toString().trim();

        // The signature is derived from the same timestamp sent in timeStr, so both are taken
        // together for each request.
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr", timeStr);
            jsonObject.put("from", "table");
            jsonObject.put("sign", sign);
            jsonObject.put("businessCode", businessCode);
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("name", name);
            jsonObject.put("goodsClassBusinessCode", goodsClassBusinessCode);
        }
        catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        // clickEnable is cleared before each request and set back to true by the matching branch
        // of receive_data_json.
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("Goods/PageForBusinessApp2"), jsonObject,1);
    }

    /**
     * Requests the page at the current pageIndex, which the tag 1 or tag 2 handler already
     * advanced after the last full page; this method does not change the paging fields itself. It
     * uses the hidden variant of the post helper and tag 2, whose handler appends instead of
     * replacing.
     */
    private void pullup_data() {
        String businessCode = "";
        // 读取本地存储
        String frontUserStr = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try {
            JSONObject frontUser = new JSONObject(frontUserStr);
            JSONObject serve = frontUser.getJSONObject("serve");
            businessCode = serve.getString("businessCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        String name = et_name.getText().toString().trim();

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr", timeStr);
            jsonObject.put("from", "table");
            jsonObject.put("sign", sign);
            jsonObject.put("businessCode", businessCode);
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("name", name);
            jsonObject.put("goodsClassBusinessCode", goodsClassBusinessCode);
        }
        catch (Exception e) {
            Log.e("pullup_data", e.getMessage());
        }
        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("Goods/PageForBusinessApp2"), jsonObject, 2);
    }

    /**
     * Adds a goods item to the pre-order cart for elderlyCode. changeNum is the quantity, sent as
     * number, and every row tap passes 1.
     */
    private void submit(int changeNum, String goodsCode) {
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        String staffCode = "";

        // 读取本地存储
        String frontUserStr = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try {
            JSONObject frontUser = new JSONObject(frontUserStr);
            // staffCode comes from the top level of the stored user JSON, unlike businessCode,
            // which sits under "serve".
            staffCode = frontUser.getString("staffCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        // planTime is the moment of the tap, formatted in the device's default time zone with the
        // pattern yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        String planTime = simpleDateFormat.format(now);

        //提交
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr", timeStr);
            jsonObject.put("from", "table");
            jsonObject.put("sign", sign);
            jsonObject.put("goodsCode", goodsCode);
            jsonObject.put("elderlyCode", elderlyCode);
            jsonObject.put("staffCode", staffCode);
            jsonObject.put("number", changeNum);
            jsonObject.put("planTime", planTime);
            // No attributes are chosen in this simple picker, so both attribute arrays are sent
            // empty.
            JSONArray goodsAttributeCodesArg = new JSONArray();
            jsonObject.put("goodsAttributeCodesArg", goodsAttributeCodesArg);
            JSONArray goodsAttributeCodesValueArg = new JSONArray();
            jsonObject.put("goodsAttributeCodesValueArg", goodsAttributeCodesValueArg);
        }
        catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("AppCare/BeforeCartAdd"), jsonObject, 3);
    }

    @Override
    protected void receive_data_json(Object respose, int Tag) {
        // 下拉刷新
        if (Tag == 1) {
            try {
                clickEnable = true;
                JSONObject object = (JSONObject) respose;
                JSONObject pageInfo = object.getJSONObject("pageInfo");

                listOrderSellerDTO = pageInfo.getJSONArray("list");

                // A page shorter than pageSize marks the end, and a full page advances pageIndex
                // so the next pull-up fetches the following page. If the last page is exactly
                // full, haveornot stays 1, so one more pull-up gets an empty page (0 < 20) and
                // only then stops.
                if (listOrderSellerDTO.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex += 1;
                }

                // If parsing throws earlier, the catch below ends the refresh and shows a message.
                mPullRefreshListView.onRefreshComplete();
                // The adapter now holds the same JSONArray instance that a pull-up later appends
                // to.
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                mPullRefreshListView.onRefreshComplete();
                show_msg("加载失败");
                Log.e("receive_data_json", e.getMessage());
            }
        }

        // 上拉刷新
        if (Tag == 2) {
            try {
                clickEnable = true;
                JSONObject object = (JSONObject) respose;
                JSONObject pageInfo = object.getJSONObject("pageInfo");
                // The short-page test uses the length of this page alone, not the accumulated
                // list.
                JSONArray list = pageInfo.getJSONArray("list");
                if (list.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex += 1;
                }

                for (int i = 0; i < list.length(); i++) {
                    // Appends into the array the adapter already references, so notifying the
                    // adapter below is enough to show the new rows.
                    listOrderSellerDTO.put(list.get(i));
                }

                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
                mPullRefreshListView.onRefreshComplete();
            }
        }

        // 加入预约车
        if (Tag == 3) {
            try {
                clickEnable = true;
                JSONObject object = (JSONObject) respose;
                // The "update_cart" broadcast tells registered receivers to refresh cart data.
                // This screen stays open, so several items can be added in a row.
                Intent intent = new Intent("update_cart");
                sendBroadcast(intent);

                show_msg("项目已添加");
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }
    }

    /* 适配器 */
    public class Adapter_One extends BaseAdapter {
        /**
         * Two view types are declared, but getItemViewType returns TYPE_1 for every position, so
         * every row is built and filled through the TYPE_1 branches.
         */
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        public Adapter_One(Context context, JSONArray _jsonArray) {
            this.mInflater = LayoutInflater.from(context);
            jsonArray = _jsonArray;
        }

        /*返回多少个item*/
        @Override
        public int getCount() {
            // A null array counts as an empty list, which covers the time before the first load.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        /*根据item返回object*/
        @Override
        public Object getItem(int i) {
            try {
                return jsonArray != null ? jsonArray.get(i) : null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /*返回当前item*/
        @Override
        public long getItemId(int i) {
            return i;
        }

        /*返回item样式种类数量*/
        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        /*返回当前item样式类型  如果需要多布局需要重写方法 不影响item的复用*/
        @Override
        public int getItemViewType(int position) {
            return TYPE_1;
        }

        /**
         * When convertView is recycled, the row's ViewHolder is taken from the view tag, so
         * findViewById runs only when a row is first inflated.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            ViewHolder_right holder_right = null;
            int type = getItemViewType(position);
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        viewHolder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_goods_list_lv_item, null);
                        viewHolder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                        viewHolder.iv_goodsimg = (ImageView) convertView.findViewById(R.id.iv_goodsimg);
                        viewHolder.tv_goodsname = (TextView) convertView.findViewById(R.id.tv_goodsname);
                        viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                        convertView.setTag(viewHolder);
                        break;
                    case TYPE_2:
                        holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_goods_list_lv_item, null);
                        convertView.setTag(holder_right);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        viewHolder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder_right = (ViewHolder_right) convertView.getTag();
                        break;
                }
            }

            switch (type) {
                case TYPE_1:
                    try {
                        // Each row needs goodsCode, head1, name and price. If any is missing, the
                        // exception is logged and a recycled row keeps what it showed before,
                        // including its old click listener.
                        JSONObject object = (JSONObject) jsonArray.get(position);

                        final String goodsCode = object.getString("goodsCode");
                        String headimg = object.getString("head1");
                        String goodsname = object.getString("name");
                        Double price = object.getDouble("price");

                        // Requests a 310x310 variant of the image: MyCommon.getImgHost, then
                        // head1, then "_310x310." and the extension MyCommon.getExtensionName
                        // gives for head1. If loading fails, def_none is shown.
                        Glide.with(mContext).load(MyCommon.getImgHost + headimg + "_" + 310 + "x" + 310 + "." + MyCommon.getExtensionName(headimg))
                                .apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate()).into(viewHolder.iv_goodsimg);
                        viewHolder.tv_goodsname.setText(goodsname);
                        // The price is shown as the Double's default string after the currency
                        // symbol, so 12.5 appears as 12.5 and 12 as 12.0.
                        viewHolder.tv_price.setText(MyCommon.getMoneyFH() + price);

                        // The listener is set again on every bind, so a recycled row adds the
                        // goods it currently shows, not the one it was first built for.
                        viewHolder.ll_out.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                submit(1, goodsCode);
                            }
                        });
                    } catch (Exception e) {
                        Log.e("getView", e.getMessage());
                    }
                    break;
                case TYPE_2:
                    break;
            }
            return convertView;
        }

        /**
         * Swaps in the array and redraws; passing the same instance just refreshes the view after
         * in-place appends.
         */
        public void updateListView(JSONArray _jsonArray) {
            jsonArray = _jsonArray;
            notifyDataSetChanged();
        }

        public class ViewHolder {
            public ImageView iv_goodsimg;
            public TextView tv_goodsname, tv_price;
            public LinearLayout ll_out;
        }

        public class ViewHolder_right {
        }
    }
}

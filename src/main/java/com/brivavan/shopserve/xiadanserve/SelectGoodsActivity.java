/*
 * Shows the current business's goods as a paged, searchable pull-to-refresh list and opens a goods
 * detail screen for the elderly person passed in. pulldown_data and pullup_data build the same
 * signed request from the stored user data and the search text. The response comes back to
 * receive_data_json, where tag 1 replaces the list and tag 2 appends to it. pageIndex, pageSize
 * and haveornot are shared paging state. A page shorter than pageSize marks the end of the data,
 * and a full page moves pageIndex on by one. Adapter_One renders whatever JSONArray updateListView
 * last gave it.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectGoodsActivity extends BaseActivity {
    private PullToRefreshListView mPullRefreshListView;
    private Adapter_One adapter_one;
    private JSONArray listOrderSellerDTO;
    /**
     * haveornot is 1 while more pages may exist and 0 once a short page has been received; pull-up
     * only sends a request while it is 1.
     */
    private int pageIndex, pageSize, haveornot;
    /**
     * True when a search was started while a pull-up page request was still pending; that page
     * belongs to the old query and is dropped when it arrives.
     */
    private boolean pullupStale;
    EditText et_name;
    Button btn_search;
    /**
     * Comes from the launching intent and is forwarded unchanged to GoodsDetailActivity on every
     * item click.
     */
    String elderlyCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goods);

        elderlyCode = getIntent().getStringExtra("elderlyCode");
        bind_var();//绑定变量
        bind_event();//绑定事件
        base_set_mothod();//基础设置
        // The first load uses the values set in base_set_mothod: page 1 and 20 items per page.
        pulldown_data();
    }

    private void bind_var() {
        //绑定变量
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        et_name=(EditText)findViewById(R.id.et_name);
        btn_search=(Button) findViewById(R.id.btn_search);

    }

    private void bind_event() {
        //绑定事件
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String time = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(time);
                // Pull-down restarts at page 1 but sets pageSize to 10, so every later request and
                // the short-page test use 10 instead of the initial 20.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String time = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(time);
                // When the last page has already arrived, no request is sent. The refresh
                // indicator is simply closed after 50 ms.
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
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a new search starts again from the first page
                pullupStale = mPullRefreshListView.isRefreshing()
                        && mPullRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex = 1;
                haveornot = 1;
                pulldown_data();
            }
        });
    }

    private void base_set_mothod() {
        //基础设置函数
        pageIndex = 1;

        pageSize = 20;
        haveornot = 1;
        // BOTH enables pull-down (reload) and pull-up (next page) on the same list.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");
        startLabels.setRefreshingLabel("正在玩命加载中...");
        startLabels.setReleaseLabel("放开以刷新");
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");
        endLabels.setRefreshingLabel("正在玩命加载中...");
        endLabels.setReleaseLabel("放开以刷新");
        // listOrderSellerDTO is still null here, so getCount returns 0 until the first response
        // arrives.
        adapter_one = new Adapter_One(mContext, listOrderSellerDTO);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    private void pulldown_data() {
        //下拉数据
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String businessCode = "";
        try {
            JSONObject user_info = new JSONObject(data_str);
            JSONObject serve = user_info.getJSONObject("serve");
            businessCode = serve.getString("businessCode");

        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        String name = et_name.getText().toString().trim();
        String timestr = MyCommon.getTimestr();
        // The sign is computed from the same timestr that is sent as timeStr, so the two must stay
        // paired in one request.
        String sign = MyCommon.getSign(timestr);
        JSONObject param_str_json = new JSONObject();
        try {
            param_str_json.put("timeStr", timestr);
            param_str_json.put("from", "table");
            param_str_json.put("sign", sign);
            param_str_json.put("businessCode", businessCode);

            param_str_json.put("pageIndex", pageIndex);
            param_str_json.put("pageSize", pageSize);
            param_str_json.put("name", name);
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        clickEnable = false;
        // Tag 1 makes receive_data_json replace the whole list with this page.
        com_post_data_json(MyCommon.getHttpUrl("Goods/PageForBusinessApp"), param_str_json, 1);
    }

    private void pullup_data() {
        //上拉刷新
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String businessCode = "";
        try {
            JSONObject user_info = new JSONObject(data_str);
            JSONObject serve = user_info.getJSONObject("serve");
            businessCode = serve.getString("businessCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        String name = et_name.getText().toString().trim();
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        JSONObject param_str_json = new JSONObject();
        try {
            param_str_json.put("timeStr", timestr);
            param_str_json.put("from", "table");
            param_str_json.put("sign", sign);
            param_str_json.put("businessCode", businessCode);
            param_str_json.put("pageIndex", pageIndex);
            param_str_json.put("pageSize", pageSize);
            param_str_json.put("name", name);
        } catch (Exception e) {
            Log.e("pullup_data", e.getMessage());
        }
        clickEnable = false;
        pullupStale = false;
        // Tag 2 makes receive_data_json append this page to the existing list.
        com_post_data_json_hidden(MyCommon.getHttpUrl("Goods/PageForBusinessApp"), param_str_json, 2);
    }

    @Override
    protected void receive_data_json(Object result, int tag) {
        //数据接收
        if (tag == 1) {//下拉刷新
            try {
                clickEnable = true;
                JSONObject dataobj = (JSONObject) result;
                JSONObject pageInfo = dataobj.getJSONObject("pageInfo");
                listOrderSellerDTO = pageInfo.getJSONArray("list");
                // For example, with pageSize 20, a response of 20 items moves pageIndex from 1 to
                // 2, and a response of 7 sets haveornot to 0. A full final page leaves haveornot
                // at 1, so the next pull-up returns an empty page, and only then does it switch to
                // 0.
                if (listOrderSellerDTO.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex += 1;
                }
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
                mPullRefreshListView.onRefreshComplete();
            }

        }
        if (tag == 2) {//上拉加载
            if (pullupStale) {
                pullupStale = false;
                return;
            }
            try {
                clickEnable = true;
                JSONObject dataobj = (JSONObject) result;
                JSONObject pageInfo = dataobj.getJSONObject("pageInfo");
                JSONArray orderSellerDTO = pageInfo.getJSONArray("list");

                if (orderSellerDTO.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex += 1;
                }

                // The new page is appended in place into the array the adapter already holds. The
                // same array is then passed back to trigger a redraw.
                for (int i = 0; i < orderSellerDTO.length(); i++) {
                    listOrderSellerDTO.put(orderSellerDTO.get(i));
                }

                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
                mPullRefreshListView.onRefreshComplete();
            }

        }


    }


    public class Adapter_One extends BaseAdapter {
        /**
         * getItemViewType always returns TYPE_1, so only the TYPE_1 branches of getView ever run.
         */
        final int VIEW_TYPE = 2;// 一共2种样式
        final int TYPE_1 = 0;// 第1种样式
        final int TYPE_2 = 1;// 第2种样式
        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        public Adapter_One(Context context, JSONArray jsonArray) {
            this.mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;// 初始化需要的数据源
        }

        public int getCount() {
            // Returns 0 before the first response, when the array is still null.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        public Object getItem(int position) {
            try {
                return jsonArray != null ? jsonArray.get(position) : null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            int type = getItemViewType(position);
            ViewHolder holder = null;
            // A new row is inflated only when there is no view to recycle. A recycled row brings
            // its ViewHolder back through its tag.
            if (null == convertView) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_goods_list_lv_item,
                                null);
                        holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                        holder.iv_goodsimg = (ImageView) convertView.findViewById(R.id.iv_goodsimg);
                        holder.tv_goodsname = (TextView) convertView.findViewById(R.id.tv_goodsname);;
                        holder.tv_price =(TextView) convertView.findViewById(R.id.tv_price);


                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        ViewHolder_right holder_right = null;
                        holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_goods_list_lv_item,
                                null);

                        convertView.setTag(holder_right);
                        break;
                }

            } else {
                switch (type) {
                    case TYPE_1:
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        ViewHolder_right holder_right = (ViewHolder_right) convertView.getTag();
                        break;
                }
            }

            // 设置资源
            if (type == 0) {
                try {
                    // Each item must have goodsCode, head1, name and price. If one is missing, a
                    // JSONException is thrown and logged, and the row keeps whatever content it
                    // had before.
                    JSONObject obj = (JSONObject) jsonArray.get(position);
                    final String goodsCode = obj.getString("goodsCode");
                    String head1 = obj.getString("head1");
                    String goodsName = obj.getString("name");
                    // The image URL is built as the image host plus head1 plus "_310x310." plus
                    // head1's extension name, with def_none shown on error. The price label is the
                    // money symbol followed by the raw double.
                    double salePrice = obj.getDouble("price");
                    //正方显示
                    Glide.with(mContext).load(MyCommon.getImgHost + head1 + "_310x310." + MyCommon.getExtensionName(head1)).apply(new RequestOptions().dontAnimate().error(R.mipmap.def_none)).into(holder.iv_goodsimg);

                    holder.tv_goodsname.setText(goodsName);
                    holder.tv_price.setText(MyCommon.getMoneyFH() + salePrice);
                    // The listener is replaced on every bind, so a recycled row always opens the
                    // goodsCode of the item it currently shows.
                    holder.ll_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                            intent.putExtra("goodsCode", goodsCode);
                            intent.putExtra("elderlyCode", elderlyCode);
                            startActivity(intent);
                        }
                    });


                } catch (Exception e) {
                    Log.e("getView", e.getMessage());
                }
            }

            return convertView;
        }

        public class ViewHolder {

            public LinearLayout ll_out;
            public ImageView iv_goodsimg;
            public TextView tv_goodsname;
            public TextView tv_price;

        }

        public class ViewHolder_right {

        }

        public void updateListView(JSONArray JsonArray) {
            // Keeps a reference to the caller's array rather than a copy, so appends made in
            // receive_data_json are shared with this adapter.
            this.jsonArray = JsonArray;
            this.notifyDataSetChanged();
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of elderly relatives from the Business/PageElderlyRelApp
 * endpoint, and tapping a row opens HealthInfoActivity for that person's userCode. Start-up finds
 * the views, wires the pull gestures, sets the paging defaults and an empty adapter, and then
 * requests page one. A pull-down resends page one with request code 1, and its reply replaces the
 * list. A pull-up sends the current pageIndex with code 2, and its reply is appended. pageIndex,
 * pageSize and haveornot are shared by the request builders and receive_data_json, which either
 * moves to the next page or stops further loading.
 */
package com.brivavan.shopserve.business5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class ElderlyRelHealthActivity extends BaseActivity {

    private PullToRefreshListView mPullRefreshListView;
    private Adapter_One adapter_one;
    private TextView tv_empty;
    /**
     * Next page to request, starting at 1; receive_data_json advances it only when a full page
     * comes back.
     */
    private int pageIndex;
    /**
     * Rows per page, set to 10 wherever it is assigned; a reply shorter than this marks the end of
     * the data.
     */
    private int pageSize;
    /**
     * All rows loaded so far: null until the first reply, replaced by each page-one reply, and
     * grown in place by each page appended after it.
     */
    private JSONArray listOrderSellerDTO;
    /**
     * 1 while more pages may exist and 0 once a short page has arrived; a pull-up sends a request
     * only while it is 1.
     */
    private int haveornot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elderly_rel_health);
        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));

        // Order matters: the views must be found before listeners and the adapter are attached to
        // them, and base_set_mothod must set pageIndex and create adapter_one before pulldown_data
        // sends the request whose reply calls adapter_one.updateListView.
        bind_var();
        bind_event();
        base_set_mothod();

        // Loads page one straight away, without a pull gesture.
        pulldown_data();
    }
    @Override
    protected void onResume(){
        super.onResume();


    }

    /*成员变量*/
    private void bind_var(){

        mPullRefreshListView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
        tv_empty = (TextView) findViewById(R.id.tv_empty);

    }

    /*定义事件操作*/
    private void bind_event(){

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // OnRefreshListener2 gives separate callbacks for the top pull and the bottom pull, both
        // enabled by Mode.BOTH in base_set_mothod.
        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Puts the current date and time, abbreviated, into the header as its
                        // last-updated text.
                        String label = DateUtils.formatDateTime(mContext,
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                        //点击下拉刷新，刷新数据
                        pageIndex = 1;
                        pageSize = 10;
                        haveornot = 1;
                        pulldown_data();
                    }
                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        String label = DateUtils.formatDateTime(mContext,
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                        //上拉加载更多，刷新数据，加载更多
                        if(haveornot == 1) {
                            pullup_data();
                        }else{
                            (new Handler()).postDelayed(new Runnable() {
                                public void run() {
                                    mPullRefreshListView.onRefreshComplete();
                                }
                            }, 50);
                        }
                    }
                });

    }
    /*给组件填充数据*/
    private void base_set_mothod(){
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // While the adapter has no rows, tv_empty is shown in place of the list.
        mPullRefreshListView.setEmptyView(tv_empty);
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);// 获取到头部
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);// 获取到底部
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示

        // listOrderSellerDTO is still null at this point, so the adapter reports zero rows until
        // the first reply arrives.
        adapter_one = new Adapter_One(mContext, listOrderSellerDTO);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);

    }
    private void pulldown_data(){

        // userCode is read from user.userCode in the JSON stored under FrontUser/data_str; if that
        // JSON is absent or malformed, the exception is printed and the request goes out with an
        // empty userCode.
        String userjson = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String userCode = "";
        try{
            JSONObject data_json = new JSONObject(userjson);
            JSONObject user = data_json.getJSONObject("user");
            userCode = user.getString("userCode");
        }catch (Exception e){
            e.printStackTrace();
        }
        String timeStr = MyCommon.getTimestr();
        // sign is computed from the same timeStr, so the two are sent as a pair.
        String sign = MyCommon.getSign(timeStr);

        JSONObject data = new JSONObject();
        try{
            //参数
            data.put("timeStr",timeStr);
            data.put("sign",sign);
            data.put("userCode",userCode);
            data.put("pageIndex",pageIndex);
            data.put("pageSize",pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Cleared while a request is pending; receive_data_json sets it back to true when the
        // reply arrives.
        clickEnable = false;
        // Request code 1 sends the reply to the branch of receive_data_json that replaces the
        // list.
        com_post_data_json(MyCommon.getHttpUrl("Business/PageElderlyRelApp"),data,1);
    }
    private void pullup_data(){
        String userjson = MyCommon.get_sp(mContext,"FrontUser","data_str");

        String userCode = "";
        try{
            JSONObject data_json = new JSONObject(userjson);
            JSONObject user = data_json.getJSONObject("user");
            userCode = user.getString("userCode");
        }catch (Exception e){
            e.printStackTrace();
        }
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);



        JSONObject data = new JSONObject();
        try{
            //参数
            data.put("timeStr",timeStr);
            // Unlike the page-one request, this body also carries from=table. It is sent through
            // com_post_data_json_hidden with code 2 so that the reply is appended.
            data.put("from","table");
            data.put("sign",sign);
            data.put("userCode",userCode);
            data.put("pageIndex",pageIndex);
            data.put("pageSize",pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("Business/PageElderlyRelApp"),data,2);
    }
    @Override
    protected void receive_data_json(Object data, int requestCode){

        // Code 1 is a page-one reply, and its list becomes the whole data set.
        if(requestCode == 1) {
            try {
                JSONObject json = (JSONObject) data;
                clickEnable = true;

                JSONObject pageInfo =  json.getJSONObject("pageInfo");
                JSONArray listOrderSellerDTO = pageInfo.getJSONArray("list");
                this.listOrderSellerDTO = listOrderSellerDTO;
                // With pageSize 10, a reply of 10 rows moves pageIndex from 1 to 2, so the next
                // pull-up asks for page 2. A reply of 4 rows sets haveornot to 0 and leaves
                // pageIndex unchanged.
                if(listOrderSellerDTO.length()<pageSize){
                    haveornot = 0;
                }else{
                    pageIndex++;
                }
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                e.printStackTrace();
                // The indicator is ended here as well, so a reply without pageInfo.list still
                // closes the pull.
                mPullRefreshListView.onRefreshComplete();
            }
        }
        if(requestCode == 2) {
            try {
                JSONObject json = (JSONObject) data;
                clickEnable = true;

                JSONObject pageInfo =  json.getJSONObject("pageInfo");
                JSONArray listOrderSellerDTO = pageInfo.getJSONArray("list");
                if(listOrderSellerDTO.length()<pageSize){
                    haveornot = 0;
                }else{
                    pageIndex++;
                }

                // Adds each new row to the held array in place. For example, 10 held rows plus 3
                // received gives the adapter 13 rows, old ones first.
                for (int i=0;i<listOrderSellerDTO.length();i++){
                    this.listOrderSellerDTO.put(listOrderSellerDTO.get(i));

                }
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(this.listOrderSellerDTO);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
    }


    /**
     * Binds a JSONArray of relative objects to list rows; updateListView swaps in a new array.
     */
    public class Adapter_One extends BaseAdapter {

        private JSONArray jsonArray;
        private LayoutInflater mInflater;
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        // 构造函数
        public Adapter_One(Context context, JSONArray jsonArray) {
            this.mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }

        @Override
        public int getCount() {
            // A null array, as before the first reply, counts as zero rows.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        // 获取指定位置的数据
        @Override
        public Object getItem(int position) {
            Object item;
            try {
                // A null array or a position out of range yields null instead of throwing.
                item = jsonArray != null ? jsonArray.get(position) : null;
            } catch (Exception e) {
                e.printStackTrace();
                item = null;
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types are declared, so recycled rows are kept apart by type.
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position reports type 0, TYPE_1, so each row takes the ViewHolder path.
            int type = 0;
            return type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            ViewHolder_right holderright = null;
            final int TYPE = getItemViewType(position);
            // A row is inflated only when no recycled view is offered; a recycled view already
            // carries its holder as its tag.
            if (convertView == null) {
                View view = null;
                switch (TYPE) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        view = mInflater.inflate(R.layout.activity_elderly_rel_health_lv_item, null);
                        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                        holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
                        holder.ll_out = (LinearLayout) view.findViewById(R.id.ll_out);
                        view.setTag(holder);
                        convertView = view;
                        break;
                    case TYPE_2:
                        holderright = new ViewHolder_right();
                        view = mInflater.inflate(R.layout.activity_elderly_rel_health_lv_item, null);
                        view.setTag(holderright);
                        convertView = view;
                        break;
                    default:
                        break;
                }
            } else {
                // 取出holder
                switch (TYPE) {
                    case TYPE_1:
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        holderright = (ViewHolder_right) convertView.getTag();
                        break;
                    default:
                        break;
                }
            }
            if(TYPE == TYPE_1) {
                try {
                    // Binding needs name, phone, idCard, homeAddress and userCode. getString
                    // throws on a missing key, and the catch then leaves the row's text and
                    // listener unchanged.
                    JSONObject jsonObject = (JSONObject) jsonArray.get(position);
                    String name = jsonObject.getString("name");
                    String phone = jsonObject.getString("phone");
                    String idCard = jsonObject.getString("idCard");
                    String homeAddress = jsonObject.getString("homeAddress");
                    final String userCode = jsonObject.getString("userCode");

                    // For example, name A and phone B are shown as "A(B)".
                    holder.tv_name.setText(name+"("+phone+")");
                    holder.tv_address.setText("住址:"+homeAddress);
                    // Set again on every bind, so a recycled row opens the health screen for the
                    // userCode it now shows.
                    holder.ll_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext,HealthInfoActivity.class);
                            intent.putExtra("userCode",userCode);
                            startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return convertView;
        }

        /**
         * Holds the row's views, found once at inflation so that rebinding skips findViewById.
         */
        public class ViewHolder {
            public TextView tv_name;
            public TextView tv_address;
            public LinearLayout ll_out;
        }
        public class ViewHolder_right{

        }

        /**
         * Notifies the list even when the array passed in is the one already held and has only
         * grown, so appended rows appear.
         */
        public void updateListView(JSONArray data_json) {
            this.jsonArray = data_json;
            notifyDataSetChanged();
        }
    }

}

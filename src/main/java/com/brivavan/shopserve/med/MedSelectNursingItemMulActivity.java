/*
 * Lets the user tick several nursing items for one elderly person across paged server results and
 * returns the ticked set to the calling screen. Requests go to NursingItem/PageByCheckin with
 * pageIndex and pageSize; pull-down reloads page 1 and replaces the rows, pull-up fetches the next
 * page while haveornot is 1 and appends it. Each checkbox click adds or removes an entry in
 * hashMap, mapping item code to name. The submit button turns hashMap into two JSON array strings,
 * keys and names, sets them as the RESULT_OK data and finishes.
 */
package com.brivavan.shopserve.med;

import android.app.Activity;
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedSelectNursingItemMulActivity extends BaseActivity{

    private PullToRefreshListView mPullRefreshListView;
    /**
     * Rows the adapter shows; null until the first reply, then replaced by a page 1 reply or grown
     * by each later page.
     */
    private JSONArray list;
    /**
     * pageIndex is the page the next pull-up requests; it advances only after a reply with at
     * least pageSize rows.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * 1 while more pages may exist, 0 once a reply came back shorter than pageSize; it gates
     * pull-up requests.
     */
    private int haveornot;
    private Adapter_One adapter_one;

    private String elderlyCode = "";

    private Button btn_submit;

    /**
     * Ticked items as item code to name; keyed by code, so ticking the same item twice keeps one
     * entry, and entries survive pull-down reloads because the map is never cleared.
     */
    private HashMap<String, String> hashMap = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_select_nursing_item_mul);

        elderlyCode = getIntent().getStringExtra("elderlyCode");

        // bind_event needs the views from bind_var, and the adapter from base_set_mothod must
        // exist before the first reply reaches receive_data_json.
        bind_var();
        bind_event();
        base_set_mothod();
        pulldown_data();
    }

    private void bind_var() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

        btn_submit = (Button) findViewById(R.id.btn_submit);

    }

    private void bind_event() {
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
                // Reset so the pull-down fetches page 1 and the next pull-up starts from there.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // While haveornot is 1 the next page is requested; once it is 0, only a 50 ms
                // delayed onRefreshComplete closes the footer.
                if(haveornot==1) {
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

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keys and names are filled in one pass over the entries, so index i of each array
                // belongs to the same item; the HashMap order is arbitrary, and an empty selection
                // yields two empty arrays.
                JSONArray keys = new JSONArray();
                JSONArray names = new JSONArray();
                for(Map.Entry<String, String> entry:hashMap.entrySet()){
                    keys.put(entry.getKey());
                    names.put(entry.getValue());
                }
                Intent intent = new Intent(mContext, MedNursingStartMulActivity.class);
                intent.putExtra("keys", keys.toString());
                intent.putExtra("names", names.toString());
                // The caller receives both arrays as JSON text in the "keys" and "names" extras.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void base_set_mothod() {
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下拉达到一定距离时，显示的提示
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示

        adapter_one = new Adapter_One(mContext, list);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    private void pulldown_data() {
        // userCode is read from the stored login JSON; on failure it stays empty and the request
        // goes out anyway.
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject jsonObject = new JSONObject(data_str);
            JSONObject user = jsonObject.getJSONObject("user");
            userCode = user.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        JSONObject postData = new JSONObject();
        try {
            postData.put("timeStr", timestr);
            postData.put("sign", sign);
            postData.put("userCode", userCode);
            postData.put("elderlyCode", elderlyCode);
            // On first load and after a pull-down, pageIndex is 1 here.
            postData.put("pageIndex", pageIndex);
            postData.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // clickEnable stays false until a receive branch sets it back.
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("NursingItem/PageByCheckin"), postData, 1);
    }

    /**
     * Sends the current pageIndex, which a full previous page has already advanced: first load
     * returns 10 rows, pageIndex becomes 2, this call asks for page 2, and a reply of 4 rows sets
     * haveornot to 0 and leaves list with 14 rows.
     */
    private void pullup_data() {
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";
        try {
            JSONObject jsonObject = new JSONObject(data_str);
            JSONObject user = jsonObject.getJSONObject("user");
            userCode = user.getString("userCode");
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
            postData.put("userCode", userCode);
            postData.put("elderlyCode", elderlyCode);
            postData.put("pageIndex", pageIndex);
            postData.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEnable = false;
        // ResultWhat 2 makes receive_data_json append instead of replace.
        com_post_data_json(MyCommon.getHttpUrl("NursingItem/PageByCheckin"), postData, 2);
    }

    @Override
    protected void receive_data_json(Object data, int ResultWhat) {
        if (ResultWhat == 1) {
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject) data;

                // Both responses are read from pageInfo.list. A different shape is caught below,
                // which closes the pull animation.
                JSONObject pageInfo = jsonObject.getJSONObject("pageInfo");
                JSONArray allList = pageInfo.getJSONArray("list");

                // A short page ends paging: with pageSize 10, 3 rows set haveornot to 0 and leave
                // pageIndex unchanged.
                if (allList.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex += 1;
                }
                // Replacing list drops rows from earlier pages; ticked items stay in hashMap.
                list = allList;
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }

        if (ResultWhat == 2) {
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject) data;

                JSONObject pageInfo = jsonObject.getJSONObject("pageInfo");
                JSONArray allList = pageInfo.getJSONArray("list");

                if (allList.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex += 1;
                }
                for (int n = 0; n < allList.length(); n++) {
                    // Appends into the array the adapter already holds, so updateListView only has
                    // to notify the ListView.
                    list.put(allList.get(n));
                }
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
    }

    /**
     * 护理项目多选列表的ListView适配器，勾选的项目记录在hashMap中。
     */
    public class Adapter_One extends BaseAdapter{

        /**
         * getItemViewType returns TYPE_1 for every position, so each row goes through ViewHolder
         * with its name and checkbox.
         */
        final int VIEW_TYPE = 2 ;
        final int TYPE_1 = 0 ;
        final int TYPE_2 = 1 ;

        private LayoutInflater mInflater ;

        private JSONArray jsonArray;

        public Adapter_One(Context context, JSONArray jsonArray){
            //根据context上下文加载布局
            this.mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray ;
        }

        @Override
        public int getCount() {
            int count = 0;

            // A null array reads as zero rows, so the list can be shown before the first reply.
            if (jsonArray == null){
                count =0;
            }else {
                count = jsonArray.length();
            }
            return count;
        }

        @Override
        public Object getItem(int i) {
            // Null comes back for a null array or an out-of-range index, because the exception is
            // caught.
            Object object = null ;
            try {
                if (jsonArray != null){
                    object = jsonArray.get(i) ;
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return object;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getViewTypeCount()
        {
            return 2;
        }

        @Override
        public int getItemViewType(int position)
        {
            return TYPE_1;
        }


        @Override
        public View getView(int pos, View convertView, ViewGroup viewGroup) {
            int type = getItemViewType(pos);

            ViewHolder viewHolder = null ;

            ViewHolder_right viewHolder_right = null ;

            //根据TYPE_1，或者Type_2来判断
            if (convertView == null) {
                switch (type){
                    case TYPE_1:
                        viewHolder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_med_select_nursing_item_mul_lv_item, null);
                        //设置holder
                        viewHolder.ll_out = (LinearLayout)convertView.findViewById(R.id.ll_out) ;
                        viewHolder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
                        viewHolder.cb_item = (CheckBox) convertView.findViewById(R.id.cb_item);
                        // Tagging the holder lets recycled rows skip the child lookups.
                        convertView.setTag(viewHolder);
                        break;
                    case TYPE_2:
                        viewHolder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_med_select_nursing_item_mul_lv_item, null);
                        //设置holder

                        convertView.setTag(viewHolder_right);
                        break;
                }
            } else {
                switch (type){
                    case TYPE_1:
                        viewHolder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        viewHolder_right = (ViewHolder_right) convertView.getTag();
                        break;
                }
            }

            // 本页面只需要填充第一类
            if (type == TYPE_1) {
                try{
                    //获取json对象
                    JSONObject jsonObject = (JSONObject) jsonArray.get(pos);

                    // Declared final because the checkbox listener below captures the name to
                    // store in hashMap.
                    final String nursingItemName = jsonObject.getString("nursingItemName");
                    viewHolder.tv_name.setText(nursingItemName);

                    final String nursingItemCode = jsonObject.getString("nursingItemCode");
                    final JSONObject itemJson = new JSONObject();
                    itemJson.put("nursingItemCode",nursingItemCode);
                    itemJson.put("name", nursingItemName);

                    viewHolder.ll_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, MedNursingStartActivity.class);
                            intent.putExtra("jsonObject", String.valueOf(itemJson));
                        }
                    });
                    // 复用的行需按已选记录恢复勾选状态
                    viewHolder.cb_item.setChecked(hashMap.containsKey(nursingItemCode));
                    // A click listener rather than a checked-change listener, so the setChecked
                    // restore above never edits hashMap; by the time onClick runs the CheckBox has
                    // already toggled, so isChecked is the new state.
                    viewHolder.cb_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CheckBox checkBox = (CheckBox)v;
                            if(checkBox.isChecked()){
                                // The containsKey checks make a repeated tick or untick leave
                                // hashMap unchanged.
                                if(!hashMap.containsKey(nursingItemCode)){
                                    hashMap.put(nursingItemCode, nursingItemName);
                                }
                            }
                            else{
                                if(hashMap.containsKey(nursingItemCode)){
                                    hashMap.remove(nursingItemCode);
                                }
                            }
                        }
                    });

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            return convertView;
        }

        public void updateListView(JSONArray jsonArray){
            // Replaces the array reference and has the ListView rebind every visible row, which
            // also restores each checkbox from hashMap.
            this.jsonArray = jsonArray;
            //通知listView刷新
            notifyDataSetChanged();
        }

        public class ViewHolder {
            public LinearLayout ll_out;
            public TextView tv_name;
            public CheckBox cb_item;
        }

        public class ViewHolder_right{

        }
    }
}

/*
 * Shows a paged list of people from the NurseAide/InsPageApp service in a pull-to-refresh list,
 * marking each person whose face is not registered and offering a button that opens
 * InsFaceAddActivity for them. Pulling down restarts at page 1 and replaces all rows; pulling up
 * fetches the next page and appends it. Requests go through com_post_data_json tagged 1 or 2, and
 * receive_data_json uses the tag to update pageIndex, haveornot and the shared list before handing
 * it to Adapter_One. rl_set opens NurseAideMoreActivity and ll_back closes the screen.
 */
package com.brivavan.shopserve.ins;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

//院护NurseAideInsPageApp
public class NurseAideActivity extends BaseActivity {
    /**
     * The inner ListView that holds Adapter_One is reached through getRefreshableView.
     */
    private PullToRefreshListView mPullRefreshListView;
    private TextView tv_empty;
    private RelativeLayout rl_set;
    /**
     * Rows shown now. It is null until the first reply, replaced on pull-down and extended in
     * place on pull-up.
     */
    private JSONArray list;
    private Adapter_One adapter_one;
    /**
     * Page number sent with the next request. It advances only after a reply that fills a whole
     * page.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * Reset to 1 by each pull-down. Pull-up reads it to decide whether to send a request.
     */
    private int haveornot;//当Count数小于pageSize是为0

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nurse_aide);
        // bind_var must run before bind_event, which attaches listeners to the found views.
        // base_set_mothod must set paging before pulldown_data reads it.
        bind_var();
        bind_event();
        base_set_mothod();
        pulldown_data();
    }

    private void bind_var() {
        mPullRefreshListView = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_list);
        tv_empty = (TextView) this.findViewById(R.id.tv_empty);
        rl_set= (RelativeLayout) this.findViewById(R.id.rl_set);
    }

    private void bind_event() {
        this.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NurseAideActivity.this.finish();
            }
        });
        rl_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,NurseAideMoreActivity.class));
            }
        });
        // Both gestures first stamp the current date and time as the last-updated label.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Starting again from page 1 with the flag reset keeps paging left by earlier
                // pull-ups from affecting a refresh.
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

                if (haveornot == 1) {//当Count数不小于pageSize时
                    pullup_data();//上拉加载
                } else {
                    // With no request sent, nothing else would end the footer refresh, so
                    // onRefreshComplete is posted 50 ms later.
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
     * The adapter is created while list is still null, so it reports 0 rows and tv_empty shows
     * until the first reply.
     */
    private void base_set_mothod() {
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setEmptyView(tv_empty);
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);// 下拉头部的提示文字
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下拉达到一定距离时，显示的提示
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);// 上拉底部的提示文字
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示
        adapter_one = new Adapter_One(mContext, list);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    /**
     * Posts the current page request with tag 1, so the reply replaces all rows.
     */
    private void pulldown_data() {//InsPageApp
        String str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        // Left empty when the stored user data cannot be parsed or lacks user.userCode; the
        // request is sent anyway.
        String userCode="";
        try {
            JSONObject dataJson=new JSONObject(str);
            JSONObject userJson=dataJson.getJSONObject("user");
            userCode=userJson.getString("userCode");
        }catch (Exception e){
            Log.e("pulldown_data", e.getMessage());
        }
        // The sign is computed from this timeStr, and both travel together in the body.
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        JSONObject dic_json = new JSONObject();//字典
        try {
            dic_json.put("timeStr", timeStr);
            dic_json.put("sign", sign);
            dic_json.put("userCode", userCode);
            dic_json.put("pageIndex", pageIndex);
            dic_json.put("pageSize", pageSize);
            dic_json.put("name","");
            dic_json.put("status",-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set back to true when receive_data_json handles the reply.
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("NurseAide/InsPageApp"), dic_json, 1);
    }

    /**
     * Sends the pull-down body plus "from":"table", posted with tag 2 so the reply is appended.
     * pageIndex already names the next page.
     */
    private void pullup_data() {//InsPageApp
        String str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode="";
        try {
            JSONObject dataJson=new JSONObject(str);
            JSONObject userJson=dataJson.getJSONObject("user");
            userCode=userJson.getString("userCode");
        }catch (Exception e){
            Log.e("pulldown_data", e.getMessage());
        }
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        JSONObject dic_json = new JSONObject();//字典
        try {
            dic_json.put("timeStr",timeStr);
            dic_json.put("from","table");
            dic_json.put("sign",sign);
            dic_json.put("userCode",userCode);
            dic_json.put("pageIndex",pageIndex);
            dic_json.put("pageSize",pageSize);
            dic_json.put("name","");
            dic_json.put("status",-1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("NurseAide/InsPageApp"), dic_json, 2);
    }


    @Override
    protected void receive_data_json(Object response, int tag) {
        // Example with pageSize 10: a reply of 10 rows raises pageIndex to 2 and keeps haveornot
        // at 1, so the next pull-up requests page 2.
        if (tag == 1) {// 下拉刷新
            try {
                clickEnable = true;
                JSONObject jsonObj=(JSONObject) response;
                JSONObject pageInfo=jsonObj.getJSONObject("pageInfo");
                list=pageInfo.getJSONArray("list");

                // Fewer rows than pageSize, even zero, marks the end: haveornot becomes 0 and
                // pageIndex does not move.
                if (list.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }
                // If the reply has no pageInfo or no list, the exception skips this call and the
                // old rows stay in place; the catch below still stops the spinner.
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
        // Continuing: if page 2 brings 4 rows, haveornot becomes 0, and later pull-ups just close
        // the spinner.
        if (tag == 2) {// 上拉加载更多
            try {
                clickEnable = true;
                JSONObject jsonObj=(JSONObject) response;
                JSONObject pageInfo=jsonObj.getJSONObject("pageInfo");
                JSONArray list2=pageInfo.getJSONArray("list");

                if (list2.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }
                // Handles a pull-up reply arriving while no pull-down reply has set list yet.
                if (list == null) {
                    list = new JSONArray();
                }
                // Adds to the same array the adapter holds, so earlier rows keep their positions.
                for (int i = 0; i < list2.length(); i++) {
                    list.put(list2.get(i));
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
     * Turns each JSON object of the list into one row, reusing row views through the holder kept
     * in each view's tag.
     */
    public class Adapter_One extends BaseAdapter {
        final int VIEW_TYPE = 2;// 类型数量为2
        final int TYPE_1 = 0;// 第一种类型布局
        final int TYPE_2 = 1;// 第二种类型布局

        private JSONArray jsonArray;
        private LayoutInflater mInflater;

        public Adapter_One(Context context, JSONArray jsonArray2) {
            this.mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray2;
        }

        @Override
        public int getCount() {
            // Null before the first reply, giving an empty list.
            if (jsonArray == null) {
                return 0;
            }
            return jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            // A bad index or a null array returns null instead of throwing.
            try {
                if (jsonArray != null) {
                    return jsonArray.get(position);
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {// 返回Item需要布局类型
            int p = position % 2;
            if (p == 0) {
                return TYPE_1;
            } else {
                return TYPE_1;
            }
        }

        @Override
        public int getViewTypeCount() {// 返回contentView 的类型数，取值为VIEW_TYPE的值，不是1
            // ListView keeps one recycling pool per type, and each value returned by
            // getItemViewType must be below this count.
            return VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            ViewHolder_right holder2 = null;
            int type = getItemViewType(position);

            // The child views of a new row are found once and kept in the holder; a recycled row
            // reads its holder from the tag.
            if (convertView == null) {// 第一次加载布局
                switch (type) {
                    case TYPE_1:// 第一种布局
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(
                                R.layout.activity_ins_checkin_elderly_lv_item, null);
                        holder.ll_out=(LinearLayout) convertView.findViewById(R.id.ll_out);
                        holder.tv_userName=(TextView) convertView.findViewById(R.id.tv_userName);
                        holder.tv_isRegFace=(TextView) convertView.findViewById(R.id.tv_isRegFace);
                        holder.tv_idCard=(TextView) convertView.findViewById(R.id.tv_idCard);
                        holder.btn_goReg=(Button) convertView.findViewById(R.id.btn_goReg);
                        holder.tv_address=(TextView) convertView.findViewById(R.id.tv_address);

                        convertView.setTag(holder);
                        break;
                    // Inflates the same layout but stores an empty holder, and nothing is bound
                    // for this type below.
                    case TYPE_2:
                        holder2 = new ViewHolder_right();
                        convertView = mInflater.inflate(
                                R.layout.activity_ins_checkin_elderly_lv_item, null);

                        convertView.setTag(holder2);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder2 = (ViewHolder_right) convertView.getTag();
                        break;
                }
            }

            String userName="";
            boolean isRegFace=false;
            String idCard="";
            String address="";

            switch (type) {
                case TYPE_1:// 第一种布局文件
                    // If name, isRegFace, idCard, address or userCode is missing, the rest of the
                    // binding is skipped.
                    try {
                        JSONObject dic_json1 = (JSONObject) jsonArray.get(position);
                        userName = dic_json1.getString("name");
                        isRegFace = dic_json1.getBoolean("isRegFace");
                        idCard = dic_json1.getString("idCard");
                        address = dic_json1.getString("address");


                        holder.tv_userName.setText(userName);
                        holder.tv_idCard.setText("身份证号："+idCard);
                        holder.tv_address.setText("地址："+address);
                        if(isRegFace){//备案
                            holder.tv_isRegFace.setVisibility(View.GONE);
                            holder.btn_goReg.setVisibility(View.GONE);
                        }else{
                            holder.tv_isRegFace.setVisibility(View.VISIBLE);
                            holder.btn_goReg.setVisibility(View.VISIBLE);
                        }

                        // Captured per row by a fresh listener that replaces the recycled button's
                        // old one, so the button opens face registration for this row's person.
                        final String  userCode = dic_json1.getString("userCode");
                        holder.btn_goReg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent in = new Intent(mContext,
                                        InsFaceAddActivity.class);
                                in.putExtra("userCode",userCode);
                                in.putExtra("userFaceCode","");
                                in.putExtra("type","add");
                                startActivity(in);
                            }
                        });

                    } catch (Exception e) {
                        // The catch only logs, so views after the missing key keep the text and
                        // visibility the reused view had before.
                        e.printStackTrace();
                    }
                    break;

                case TYPE_2:
                    break;
            }
            return convertView;
        }

        // 优化display过程序，使滑动更流畅，参看viewholder模式
        public class ViewHolder {
            public LinearLayout ll_out;
            public TextView tv_userName;
            public TextView tv_isRegFace;
            public TextView tv_idCard;
            public Button btn_goReg;
            public TextView tv_address;
        }

        /**
         * Empty holder used only to tag rows of TYPE_2.
         */
        public class ViewHolder_right {

        }

        /**
         * Swaps in the array and redraws. After a pull-up this is the same object, now holding the
         * appended rows.
         */
        public void updateListView(JSONArray jsonArray2) {
            jsonArray = jsonArray2;
            notifyDataSetChanged();
        }

    }

}

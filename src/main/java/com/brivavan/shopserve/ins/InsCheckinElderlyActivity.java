/*
 * Lists elderly person records fetched page by page from Elderly/InsPageApp, marking those without
 * a registered face and offering a button to add one. onResume resets paging and reloads page one
 * every time the screen returns to the front, while pull-down reloads and pull-up appends the next
 * page. Requests post a signed JSON body with the user code and an empty userName, tagged 1 or 2,
 * and receive_data_json reads the rows from pageInfo.list into the shared list array behind the
 * adapter. A settings row opens InsCheckinElderlyMoreActivity.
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

public class InsCheckinElderlyActivity extends BaseActivity {

    private PullToRefreshListView mPullRefreshListView;
    private Adapter_One adapter_one;
    /**
     * pageIndex is the next page to request, starting at 1; pageSize, 10, is the page length and
     * the basis of the last-page test.
     */
    private int pageIndex, pageSize;
    /**
     * Holds 1 while more pages may follow and 0 after a short page; at 0, pull-ups only close the
     * footer.
     */
    private int haveornot;
    /**
     * The rows on screen; the adapter holds this same array, so rows appended by a pull-up show
     * after updateListView.
     */
    private JSONArray list;
    /**
     * Shown by the list in place of rows whenever the adapter reports zero rows.
     */
    private TextView tv_empty;
    private RelativeLayout rl_set;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_checkin_elderly);
        bind_var();
        bind_event();
        // No fetch happens here: onResume runs after onCreate and loads the first page.
        base_set_mothod();
    }




    /**
     * Reloading on each resume refreshes the rows after returning from the face-add or options
     * screens, so a person whose isRegFace is now true no longer shows the button.
     */
    @Override
    protected void onResume() {
        super.onResume();


        // Paging restarts at page 1 so that the code 1 response replaces the list instead of
        // continuing from an earlier page.
        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;
        pulldown_data();
    }

    private void bind_var() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        rl_set = (RelativeLayout) findViewById(R.id.rl_set);
    }



    private void bind_event() {

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        rl_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the extra options screen; when the user comes back, onResume reloads the
                // list.
                startActivity(new Intent(mContext, InsCheckinElderlyMoreActivity.class));
            }
        });

        // Separate callbacks handle the top (pull-down) and bottom (pull-up) gestures, both of
        // which Mode.BOTH enables.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Applies the same reset as onResume, so a pull-down always reloads from page 1,
                // even after the end was reached.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;

                pulldown_data();//下拉，刷新
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Example: a full first page of 10 rows sets pageIndex to 2, so this pull-up asks
                // for page 2; a reply of 4 rows sets haveornot to 0, and later pull-ups take the
                // else branch.
                if (haveornot==1){
                    pullup_data();//上拉，刷新
                }else {
                    // No request is sent, so the footer's refreshing state is ended by posting
                    // onRefreshComplete 50 ms later on this thread's looper.
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    },50);
                }

            }
        });
    }



    private void base_set_mothod(){

        pageIndex = 1;
        pageSize = 10;
        haveornot = 1;

        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // With the empty view set, a zero-row adapter shows tv_empty instead of a blank list.
        mPullRefreshListView.setEmptyView(tv_empty);
        // The (true, false) proxy selects only the top layout, so endLabels holds the pull-down
        // texts; the (false, true) proxy below selects the bottom pull-up layout.
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        endLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 下拉达到一定距离时，显示的提示
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        startLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示

        // list is null at this point, so the adapter starts with zero rows and the empty view
        // shows until data arrives.
        adapter_one = new Adapter_One(mContext,list);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }



    private void pulldown_data(){
        // The user code comes from a JSON string saved under FrontUser/data_str; if parsing fails,
        // userCode stays empty and the request is still posted.
        String  data_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String userCode="";
        try {
            JSONObject obj = new JSONObject(data_str);
            JSONObject user = obj.getJSONObject("user");
            userCode = user.getString("userCode");
        }catch (Exception e){
            Log.e("pulldown_data", e.getMessage());
        }
        //接口参数
        String timeStr = MyCommon.getTimestr();
        // The signature is computed from the same timeStr that is sent with it.
        String sign = MyCommon.getSign(timeStr);
        JSONObject obj_net = new JSONObject();
        try {
            obj_net.put("timeStr",timeStr);
            obj_net.put("sign",sign);
            obj_net.put("userCode",userCode);
            obj_net.put("pageIndex",pageIndex);
            obj_net.put("pageSize",pageSize);
            // An empty userName is sent with every request, in both pulldown_data and pullup_data.
            obj_net.put("userName","");
        }catch (Exception e){
            e.printStackTrace();
        }
        // clickEnable is cleared while the request runs and set back at the start of
        // receive_data_json.
        clickEnable = false;
        // Code 1 tells receive_data_json to replace the list with this page.
        com_post_data_json(MyCommon.getHttpUrl("Elderly/InsPageApp"), obj_net, 1);
    }



    /**
     * Sends the same body as pulldown_data plus "from": "table", tagged 2 so that the page is
     * appended.
     */
    private void pullup_data() {
        String  data_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String userCode="";
        try {
            JSONObject obj = new JSONObject(data_str);
            JSONObject user = obj.getJSONObject("user");
            userCode = user.getString("userCode");
        }catch (Exception e){
            Log.e("pulldown_data", e.getMessage());
        }
        //接口参数
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject obj_net = new JSONObject();
        try {
            obj_net.put("timeStr",timeStr);
            obj_net.put("from","table");
            obj_net.put("sign",sign);
            obj_net.put("userCode",userCode);
            obj_net.put("pageIndex",pageIndex);
            obj_net.put("pageSize",pageSize);
            obj_net.put("userName","");
        }catch (Exception e){
            e.printStackTrace();
        }
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("Elderly/InsPageApp"), obj_net, 2);
    }



    @Override
    protected void receive_data_json(Object response, int what) {
        if (what == 1) {

            try {
                clickEnable = true;
                JSONObject json = (JSONObject) response;
                // Rows sit one level down, under pageInfo.list; a missing key throws into the
                // catch, which still stops the refresh indicator.
                JSONObject res = json.getJSONObject("pageInfo");
                list = res.getJSONArray("list");
                // Only a full page advances pageIndex; a short page marks the end.
                if (list.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }
                // Ending the refresh in both the try and the catch keeps the header from spinning
                // after a bad response.
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }

        if (what == 2) {
            try {
                clickEnable = true;
                JSONObject json = (JSONObject) response;
                JSONObject res = json.getJSONObject("pageInfo");
                JSONArray list1 = res.getJSONArray("list");
                if (list1.length() < pageSize) {
                    haveornot = 0;
                } else {
                    pageIndex++;
                }
                if (list == null) {
                    list = new JSONArray();
                }
                for (int xx = 0; xx < list1.length(); xx++) {
                    // Appends the new page to the array from the last pull-down; if no first page
                    // has arrived, the page starts a new array.
                    list.put(list1.get(xx));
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
     * Binds each elderly JSONObject to an activity_ins_checkin_elderly_lv_item row, keeping the
     * view holder in the row's tag so that recycled rows skip the view lookups.
     */
    public class Adapter_One extends BaseAdapter {
        private LayoutInflater mInflater;
        private JSONArray jsonArray;
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;


        public Adapter_One(Context context, JSONArray jsonArray) {
            mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }


        @Override
        public int getCount() {
            // Reports zero rows while the array is null, as before the first response.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                // An out-of-range index makes JSONArray.get throw, and the catch turns that into
                // null.
                return jsonArray != null ? jsonArray.get(position) : null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // All positions report TYPE_1, so every row goes through ViewHolder.
            return TYPE_1;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder holder1 = null;
            ViewHolder_right holder2 = null;
            // Fresh rows are inflated and their views are found once; recycled rows take the
            // holder from the tag.
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder1 = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_ins_checkin_elderly_lv_item, null);
                        holder1.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                        holder1.tv_userName = (TextView) convertView.findViewById(R.id.tv_userName);
                        holder1.tv_isRegFace = (TextView) convertView.findViewById(R.id.tv_isRegFace);
                        holder1.tv_idCard = (TextView) convertView.findViewById(R.id.tv_idCard);
                        holder1.btn_goReg = (Button) convertView.findViewById(R.id.btn_goReg);
                        holder1.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
                        convertView.setTag(holder1);
                        break;
                    case TYPE_2:
                        holder2 = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_ins_checkin_elderly_lv_item, null);
                        convertView.setTag(holder2);
                        break;
                    default:
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        holder1 = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder2 = (ViewHolder_right) convertView.getTag();
                        break;
                    default:
                        break;
                }
            }


            if (type == TYPE_1) {
                try {
                    JSONObject object = (JSONObject) jsonArray.get(position);
                    String name = object.getString("name");
                    // getBoolean throws if isRegFace is missing or not a boolean; the catch then
                    // leaves the row showing whatever a recycled view held.
                    boolean isRegFace = object.getBoolean("isRegFace");
                    String idCard = object.getString("idCard");
                    String homeAddress = object.getString("homeAddress");

                    holder1.tv_userName.setText(name);
                    holder1.tv_idCard.setText("身份证号："+idCard);
                    holder1.tv_address.setText("地址："+homeAddress);

                    // Both branches set visibility, since a recycled row may still carry the state
                    // of another person.
                    if (isRegFace){
                        holder1.tv_isRegFace.setVisibility(View.GONE);
                        holder1.btn_goReg.setVisibility(View.GONE);
                    }else {
                        holder1.tv_isRegFace.setVisibility(View.VISIBLE);
                        holder1.btn_goReg.setVisibility(View.VISIBLE);
                    }


                    // Captured as a final local so that the click opens the face-add screen for
                    // this row's person; the listener is replaced on each bind, so a recycled
                    // button never keeps an older person's code.
                    final String userCode = object.getString("userCode");
                    holder1.btn_goReg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(mContext,InsFaceAddActivity.class);
                            intent.putExtra("userCode",userCode);
                            intent.putExtra("userFaceCode","");
                            intent.putExtra("type","add");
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
         * Replaces the adapter's array and redraws; the activity passes its own list, so both
         * share one array.
         */
        public void updateListView(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }


        /**
         * Holds the views of one row, found once when the row is inflated.
         */
        public class ViewHolder {
            public LinearLayout ll_out;
            public TextView tv_userName;
            public TextView tv_isRegFace;
            public TextView tv_idCard;
            public Button btn_goReg;
            public TextView tv_address;
        }


        public class ViewHolder_right {

        }


    }

}

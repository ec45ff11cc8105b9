/*
 * Shows a paged list of face records fetched from the UserFace/InsPageApp endpoint with userType
 * 8. Pull-down reloads page 1 and pull-up appends the next page. onCreate looks up the list view,
 * wires its listeners, sets paging defaults and an empty adapter, then asks for page 1. Each
 * request carries the stored userCode and a signed time string, and is passed to
 * com_post_data_json tagged 1 (replace) or 2 (append). receive_data_json branches on that tag,
 * updates the shared list, pageIndex and haveornot, and hands the array to Adapter_One, whose rows
 * open InsFaceAddActivity in edit mode.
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
import android.widget.ImageView;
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

public class FaceNurseActivity extends BaseActivity {
    private PullToRefreshListView mPullRefreshListView;
    /**
     * Next page number to request: 1 at start and after each pull-down, advanced only when a
     * response holds a full page.
     */
    private int pageIndex;
    /**
     * Page length sent to the server; a reply with fewer rows than this marks the last page.
     */
    private int pageSize;
    /**
     * 1 while more pages may exist, 0 once a reply came back short; onPullUpToRefresh checks it
     * before sending.
     */
    private int haveornot;
    /**
     * Null until the first type 1 response arrives; type 2 responses append into this same array,
     * so no pull-up request is sent while it is still null.
     */
    private JSONArray list;
    private Adapter_One adapter_one;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_nurse);

        // bind_var must run first, because bind_event and base_set_mothod both use
        // mPullRefreshListView.
        bind_var();
        bind_event();
        // Creates adapter_one before the first request, so the type 1 reply can call
        // updateListView on it.
        base_set_mothod();

        // Initial load of page 1 with the defaults base_set_mothod just set; its reply is tagged
        // 1.
        pulldown_data();
    }

    private void bind_var() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
    }

    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish(); // 销毁当前Activity并返回上个页面（关闭）
            }
        });
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME| DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resets paging so the type 1 reply replaces list with page 1, and pull-up works
                // again after an earlier short page set haveornot to 0.
                pageIndex = 1;
                pageSize = 10;
                haveornot = 1;
                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME| DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // When haveornot is 0 the last page was short, and while list is null page 1 has
                // not arrived; in both cases no request is sent. The header
                // is still released after 50 ms, because calling onRefreshComplete inside this
                // callback can leave the footer spinning.
                if(haveornot==1 && list!=null){
                    pullup_data();
                }else{
                    // 加载完后调用该方法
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
     * Sets paging defaults and the header and footer texts, then attaches the adapter; Mode.BOTH
     * enables pull-down and pull-up on the same list.
     */
    private void base_set_mothod() {
        pageIndex = 1; // 默认加载第一页
        pageSize = 10; // 默认每页显示条数
        haveornot = 1;
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        ILoadingLayout startLabels = mPullRefreshListView
                .getLoadingLayoutProxy(true, false);// 得到头部布局

        startLabels.setPullLabel("正在下拉刷新..."); // 刚下拉时提示的内容

        startLabels.setRefreshingLabel("正在玩命加载中..."); // 下拉刷新中提示的内容

        startLabels.setReleaseLabel("放开以刷新");// 下拉到一定高度提示的内容

        ILoadingLayout endLabels = mPullRefreshListView
                .getLoadingLayoutProxy(false, true);// 得到脚部布局

        endLabels.setPullLabel("正在上拉刷新...");// 开始上拉时提示的内容

        endLabels.setRefreshingLabel("正在玩命加载中...");// 上拉刷新中提示的内容

        endLabels.setReleaseLabel("放开以刷新");// 上拉到一定高度提示的内容

        //设置适配器
        adapter_one = new Adapter_One(mContext, list);
        // list is still null here, so the adapter reports 0 rows until the first updateListView.
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////// 刷新加载更多Start
    private void pulldown_data() {
        //获取本地用户信息
        String data_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        // If the stored FrontUser data cannot be parsed or lacks user.userCode, the exception is
        // logged and the request is still sent with an empty userCode.
        String userCode = "";
        try{
            JSONObject data_json = new JSONObject(data_str);
            JSONObject user_json = data_json.getJSONObject("user");
            userCode = user_json.getString("userCode");
        }catch(Exception e){
            Log.e("pulldown_data",e.getMessage());
        }
        // A fresh time string and the sign that MyCommon derives from it are sent together in each
        // request.
        String signstr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(signstr);
        JSONObject post_data_json = new JSONObject();
        try{
            post_data_json.put("timeStr",signstr);
            post_data_json.put("sign",sign);
            post_data_json.put("userCode",userCode);
            post_data_json.put("pageIndex",pageIndex);
            post_data_json.put("pageSize",pageSize);
            post_data_json.put("userName","");
            // This screen sends 8 here, where FaceNurseAideActivity sends 9; the rest of the
            // request is the same.
            post_data_json.put("userType",8);
        }catch(Exception e){
            e.printStackTrace();
        }

        String action = "UserFace/InsPageApp";
        // Set back to true at the start of each branch of receive_data_json.
        clickEnable = false;
        // Tag 1 makes receive_data_json replace list rather than append to it.
        com_post_data_json(MyCommon.getHttpUrl(action),post_data_json,1);
    }

    /**
     * Same request as pulldown_data plus from=table, using the pageIndex that the last full reply
     * already advanced; tagged 2 so the reply is appended.
     */
    private void pullup_data() {
        //获取本地用户信息
        String data_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String userCode = "";
        try{
            JSONObject data_json = new JSONObject(data_str);
            JSONObject user_json = data_json.getJSONObject("user");
            userCode = user_json.getString("userCode");
        }catch(Exception e){
            Log.e("pulldown_data",e.getMessage());
        }
        String signstr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(signstr);
        JSONObject post_data_json = new JSONObject();
        try{
            post_data_json.put("timeStr",signstr);
            post_data_json.put("from","table");
            post_data_json.put("sign",sign);
            post_data_json.put("userCode",userCode);
            post_data_json.put("pageIndex", pageIndex);
            post_data_json.put("pageSize", pageSize);
            post_data_json.put("userName","");
            post_data_json.put("userType",8);
        }catch(Exception e){
            e.printStackTrace();
        }

        String action = "UserFace/InsPageApp";
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl(action),post_data_json,2);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////// 刷新加载更多End

    @Override
    protected void receive_data_json(Object data, int type) {
        // Worked example with pageSize 10: 10 rows move pageIndex from 1 to 2 and leave haveornot
        // at 1; 7 rows set haveornot to 0 and leave pageIndex unchanged.
        if(type==1){
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject) data;
                JSONObject pageInfo = jsonObject.getJSONObject("pageInfo");
                // Replaces the whole array, dropping rows appended by earlier pull-ups.
                list = pageInfo.getJSONArray("list");
                if(list.length()<pageSize){
                    haveornot = 0;
                }else{
                    pageIndex++;
                }

                // If parsing throws above, this is skipped and the catch below completes the refresh.
                mPullRefreshListView.onRefreshComplete();
                // Hands the adapter the same array object, so later appends into list change what
                // the adapter reads.
                adapter_one.updateListView(list);
            } catch (Exception e) {
                e.printStackTrace();
                // Stops the header or footer spinner even when the reply has no pageInfo.list.
                mPullRefreshListView.onRefreshComplete();
            }
        }
        // Append branch; onPullUpToRefresh sends the tag 2 request only after list has been set,
        // so list is not null here.
        if(type==2){
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject) data;
                JSONObject pageInfo = jsonObject.getJSONObject("pageInfo");
                JSONArray lists = pageInfo.getJSONArray("list");
                if(lists.length()<pageSize){
                    haveornot = 0;
                }else{
                    pageIndex++;
                }

                for(int i=0;i<lists.length();i++){
                    // Copies the new rows onto the end of the existing array in server order; for
                    // example, 10 existing rows plus 4 new ones give 14 rows.
                    list.put(lists.get(i));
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
     * Renders JSON rows from a JSONArray that the activity swaps in through updateListView.
     */
    public class Adapter_One extends BaseAdapter {
        private JSONArray jsonArray;
        private LayoutInflater mInflater;
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        public Adapter_One(Context context, JSONArray jsonArray) {
            mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }

        @Override
        public int getCount() {
            // A null array counts as an empty list rather than an error.
            return jsonArray ==null? 0: jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            try{
                // An out-of-range position makes JSONArray.get throw; the exception is caught and
                // null is returned.
                return jsonArray !=null?jsonArray.get(position):null;
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types are declared; getItemViewType must return a value below this, and it
            // returns TYPE_1, which is 0.
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_1;
        }

        public class ViewHolder_right{

        }

        /**
         * Caches the row's child views, looked up once when the row is inflated and kept as the
         * view's tag.
         */
        public class ViewHolder{
            public LinearLayout ll_out;
            public TextView tv_userName;
            public TextView tv_idCard;
            public Button btn_goReg;
            public ImageView iv_faceImg;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            int type = getItemViewType(position);
            // A new row is inflated and tagged with its holder; a recycled row reuses the holder
            // from its tag and skips the findViewById calls.
            if (convertView == null) {
                switch(type){
                    case TYPE_1:
                        viewHolder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_face_elderly_lv_item, null);
                        viewHolder.ll_out=(LinearLayout)convertView.findViewById(R.id.ll_out);
                        viewHolder.tv_userName=(TextView)convertView.findViewById(R.id.tv_userName);
                        viewHolder.tv_idCard=(TextView)convertView.findViewById(R.id.tv_idCard);
                        viewHolder.btn_goReg=(Button)convertView.findViewById(R.id.btn_goReg);
                        viewHolder.iv_faceImg=(ImageView)convertView.findViewById(R.id.iv_faceImg);
                        convertView.setTag(viewHolder);
                        break;
                    case TYPE_2:
                        ViewHolder_right viewHolder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_face_elderly_lv_item, null);
                        convertView.setTag(viewHolder_right);
                        break;
                }
            } else {
                switch(type){
                    case TYPE_1:
                        viewHolder = (ViewHolder)convertView.getTag();
                        break;
                    case TYPE_2:
                        ViewHolder_right viewholder_right = (ViewHolder_right) convertView.getTag();
                        break;
                }
            }
            // Text and listener are cleared first because recycled rows still show the previous
            // row's name, ID and click target.
            if(type==TYPE_1){
                viewHolder.tv_userName.setText("");
                viewHolder.tv_idCard.setText("");
                viewHolder.btn_goReg.setOnClickListener(null);
                try {
                    // A row without userName, idCard, imgPath or userFaceCode throws here; the
                    // fields not yet reached stay cleared and the button does nothing.
                    JSONObject jsonObject = (JSONObject)jsonArray.get(position);

                    String userName = jsonObject.getString("userName");
                    String idCard = jsonObject.getString("idCard");
                    viewHolder.tv_userName.setText(userName);
                    // The ID number is shown after a fixed Chinese label.
                    viewHolder.tv_idCard.setText("身份证号："+idCard);

                    jsonObject.getString("imgPath");

                    // Declared final so the click listener captures this row's code rather than
                    // reading the array when clicked.
                    final String userFaceCode = jsonObject.getString("userFaceCode");
                    viewHolder.btn_goReg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the face add screen in edit mode for this record, passing its
                            // userFaceCode and an empty userCode.
                            Intent i = new Intent(mContext, InsFaceAddActivity.class);
                            i.putExtra("userFaceCode",userFaceCode);
                            i.putExtra("userCode","");
                            i.putExtra("type","edit");
                            startActivity(i);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return convertView;
        }

        /**
         * Replaces the array reference, then notifyDataSetChanged makes the ListView call getCount
         * and getView again.
         */
        public void updateListView(JSONArray jsonArray1) {
            jsonArray = jsonArray1;
            notifyDataSetChanged();
        }
    }
}

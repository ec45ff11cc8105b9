/*
 * Shows a pull-to-refresh list of user records of type 1, fetched a page at a time from the
 * UserFace/InsPageApp endpoint. onCreate wires the views, sets paging to page 1 with 10 rows, and
 * loads the first page. A pull down resets paging and reloads; a pull up asks for the next page
 * only while haveornot is 1. Both requests go through com_post_data_json with request id 1 or 2,
 * and receive_data_json uses that id to replace or extend the shared list before handing it to
 * Adapter_One. Each row shows a name and an ID number, and its button opens InsFaceAddActivity in
 * edit mode for that record.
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

public class FaceElderlyActivity extends BaseActivity {

    //更新数据
    private JSONArray list;
    /**
     * Once updateListView has run, the adapter holds the same JSONArray object as list, so
     * appending to list and notifying redraws the new rows; before that, both are null.
     */
    private Adapter_One adapter_one;

    //基本变量
    private PullToRefreshListView mPullRefreshListView;
    /**
     * pageIndex is the next page to request, pageSize is the rows per page (10), and haveornot
     * stays 1 until a page comes back with fewer than pageSize rows, which sets it to 0.
     */
    private int pageSize,pageIndex,haveornot;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_elderly);

        // The order matters: bind_var must set mPullRefreshListView before bind_event and
        // base_set_mothod use it, and base_set_mothod must set the paging fields and the adapter
        // before pulldown_data sends page 1.
        bind_var();
        bind_event();//绑定相关事件
        base_set_mothod();//赋值初始化

        //第一次绑定数据
        pulldown_data();
    }

    private void bind_var(){
        this.mPullRefreshListView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
    }

    private void  bind_event(){
        // The back control only closes this screen.
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // OnRefreshListener2 gives each gesture its own callback: a pull down refetches from page
        // 1, and a pull up fetches the next page.
        this.mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                //重置分页
                pageIndex = 1;
                // The reset has to happen before pulldown_data, because the request reads
                // pageIndex and pageSize from these fields; setting haveornot back to 1 allows
                // pull-up paging again after a reload.
                pageSize = 10;
                haveornot = 1;

                pulldown_data();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Update the LastUpdatedLabel
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);


                // Do work to refresh the list here.
                if(haveornot==1){
                    // This is reached only while every page so far has come back full.
                    pullup_data();
                }
                else{
                    // When no pages remain, nothing is fetched; onRefreshComplete is posted on
                    // this thread's Handler 50 ms later, so the pull-up indicator still closes.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 完成上拉刷新
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 50);
                }
            }
        });
    }

    private void base_set_mothod(){
        this.pageIndex = 1;
        this.pageSize = 10;
        this.haveornot = 1;

        // Mode.BOTH turns on both the top pull-down gesture and the bottom pull-up gesture handled
        // in bind_event.
        this.mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        // getLoadingLayoutProxy(true, false) reaches only the header labels shown on a pull down;
        // the (false, true) call below reaches only the footer labels.
        ILoadingLayout startLabels = this.mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = this.mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示


        //适配器
        this.adapter_one = new Adapter_One(mContext,this.list);
        // list is still null when the adapter is built, so getCount returns 0 and the list stays
        // empty until the first response calls updateListView.
        this.mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }


    private void pulldown_data() {
        //第一步：获取签名
        //第二步：获取参数
        //第三步：发送请求
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        // userCode stays empty when the stored FrontUser data_str cannot be parsed into JSON
        // holding user.userCode; the error is logged and the request still goes out.
        String userCode = "";
        try{
            JSONObject data = new JSONObject(data_str);
            userCode = data.getJSONObject("user").getString("userCode");
        }
        catch (Exception e){
            Log.e("pulldown_data",e.getMessage());
        }

        String currentTimeStr = MyCommon.getTimestr();
        // The sign is computed from the same time string that is sent as timeStr, so both come
        // from a single getTimestr call.
        String sign = MyCommon.getSign(currentTimeStr);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr",currentTimeStr);
            jsonObject.put("sign",sign);
            jsonObject.put("userCode",userCode);
            jsonObject.put("pageIndex",this.pageIndex);
            jsonObject.put("pageSize",this.pageSize);
            jsonObject.put("userName","");
            // userType is fixed at 1 in both of this screen's requests. pageIndex is 1 here for
            // the call from onCreate and after every pull-down reset.
            jsonObject.put("userType",1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // clickEnable is cleared while the request is in flight and set back at the start of the
        // matching branch in receive_data_json.
        this.clickEnable =false;
        // Request id 1 sends the response to the branch of receive_data_json that replaces the
        // list.
        this.com_post_data_json(MyCommon.getHttpUrl("UserFace/InsPageApp"),jsonObject,1);
    }

    private void pullup_data() {
        //第一步：获取签名
        //第二步：获取参数
        //第三步：发送请求
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode = "";

        try{
            JSONObject data = new JSONObject(data_str);
            userCode = data.getJSONObject("user").getString("userCode");
        }
        catch (Exception e){
            Log.e("pulldown_data",e.getMessage());
        }

        String currentTimeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(currentTimeStr);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr",currentTimeStr);
            // Only the pull-up request adds from=table. pageIndex has already been advanced by the
            // last full page, so this asks for the page after the rows already shown.
            jsonObject.put("from","table");

            jsonObject.put("sign",sign);
            jsonObject.put("userCode",userCode);
            jsonObject.put("pageIndex",this.pageIndex);
            jsonObject.put("pageSize",this.pageSize);
            jsonObject.put("userName","");
            jsonObject.put("userType",1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.clickEnable = false;
        // Request id 2 sends the response to the branch that appends to the list.
        this.com_post_data_json(MyCommon.getHttpUrl("UserFace/InsPageApp"),jsonObject,2);
    }


    /**
     * Dispatches on request_id: 1 replaces list with the returned page, and 2 appends to it. In
     * both branches, a page of at least pageSize rows bumps pageIndex, and a shorter page sets
     * haveornot to 0. For example, with pageSize 10: page 1 returns 10 rows, so pageIndex becomes
     * 2; page 2 returns 4 rows, so haveornot becomes 0 and list holds 14 rows, and later pull-ups
     * only close the spinner.
     */
    @Override
    protected void receive_data_json(Object jsonObject, int request_id) {
        //下滑刷新
        if(request_id==1){
            try{
                this.clickEnable = true;
                JSONObject res = (JSONObject) jsonObject;
                JSONObject pageInfo = res.getJSONObject("pageInfo");
                JSONArray list = pageInfo.getJSONArray("list");
                // The field takes the new array, which drops all rows from earlier pages.
                this.list = list;

                if(list.length()<this.pageSize){
                    this.haveornot = 0;
                }
                else{
                    this.pageIndex = this.pageIndex + 1;
                }

                // onRefreshComplete is called before the adapter update and again in the catch, so
                // the indicator closes even when the response is not a JSONObject or lacks
                // pageInfo.list.
                this.mPullRefreshListView.onRefreshComplete();
                this.adapter_one.updateListView(list);
            }
            catch (Exception e){
                e.printStackTrace();
                this.mPullRefreshListView.onRefreshComplete();
            }
        }

        //上拉刷新
        if(request_id==2){
            try{
                this.clickEnable = true;
                JSONObject res = (JSONObject) jsonObject;
                JSONObject pageInfo = res.getJSONObject("pageInfo");
                JSONArray list_2 = pageInfo.getJSONArray("list");

                if(list_2.length()<this.pageSize){
                    haveornot = 0;
                }
                else{
                    this.pageIndex = this.pageIndex + 1;
                }

                // Appends each row of the new page to the shared list in order; rows the server
                // repeats are appended again.
                for (int i = 0; i < list_2.length(); i ++) {
                    list.put(list_2.get(i));
                }

                this.mPullRefreshListView.onRefreshComplete();

                // Hands the same, now longer array back, so notifyDataSetChanged redraws all rows.
                this.adapter_one.updateListView(list);
            }
            catch (Exception e){
                e.printStackTrace();
                this.mPullRefreshListView.onRefreshComplete();
            }
        }
    }


    //列表适配器
    public class Adapter_One extends BaseAdapter {

        /**
         * getViewTypeCount reports these two types, one for each holder class.
         */
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        public Adapter_One(Context context,JSONArray jsonArray){
            this.mInflater = LayoutInflater.from(context);
            this.jsonArray = jsonArray;
        }

        @Override
        public int getCount() {
            // A null array, as before the first page-1 response is parsed, counts as zero rows.
            return this.jsonArray == null ? 0 : this.jsonArray.length();
        }


        @Override
        public Object getItem(int i) {
            // Returns null when the array is null or when get throws for an out-of-range index.
            Object object = null;

            try{
                if(this.jsonArray!=null){
                    object = this.jsonArray.get(i);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return object;
        }


        @Override
        public long getItemId(int i) {
            // The row position doubles as its id.
            return i;
        }


        @Override
        public int getViewTypeCount(){ return VIEW_TYPE;}

        @Override
        public int getItemViewType(int position) {
            int itemType;

            // Every position maps to TYPE_1.
            itemType = TYPE_1;

            return itemType;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            int TYPE = getItemViewType(i);
            ViewHolder_right viewholder_right = null;
            ViewHolder viewholder_1 = null;
            // A fresh row is inflated and its holder stored as the view tag; a recycled row reuses
            // the tagged holder, so findViewById runs once per row view.
            if(view == null){
                switch (TYPE){
                    case TYPE_1:
                        viewholder_1 = new ViewHolder();
                        view = mInflater.inflate(R.layout.activity_face_elderly_lv_item, null);

                        viewholder_1.ll_out = (LinearLayout)view.findViewById(R.id.ll_out);
                        viewholder_1.tv_userName = (TextView)view.findViewById(R.id.tv_userName);
                        viewholder_1.tv_idCard = (TextView)view.findViewById(R.id.tv_idCard);
                        viewholder_1.btn_goReg = (Button)view.findViewById(R.id.btn_goReg);
                        viewholder_1.iv_faceImg = (ImageView)view.findViewById(R.id.iv_faceImg);

                        view.setTag(viewholder_1);
                        break;
                    case TYPE_2:
                        viewholder_right = new ViewHolder_right();
                        view = mInflater.inflate(R.layout.activity_face_elderly_lv_item, null);

                        view.setTag(viewholder_right);
                        break;
                }
            }
            else{
                switch (TYPE){
                    case TYPE_1:
                        // The cast relies on the recycled view having been built for the same
                        // type, which ListView keeps apart per the reported view types.
                        viewholder_1 = (ViewHolder) view.getTag();
                        break;
                    case TYPE_2:
                        viewholder_right = (ViewHolder_right)view.getTag();
                        break;
                }
            }

            //赋值
            if(TYPE==TYPE_1){
                try{
                    // getString throws when userName, idCard or userFaceCode is absent; the catch
                    // then skips the rest of this row's binding.
                    JSONObject jsonObject = (JSONObject) this.jsonArray.get(i);

                    String userName = jsonObject.getString("userName");
                    String idCard = jsonObject.getString("idCard");
                    viewholder_1.tv_userName.setText(userName);
                    viewholder_1.tv_idCard.setText("身份证号："+idCard);

                    // The value is not used; a record without imgPath still binds its button.
                    jsonObject.optString("imgPath");
                    // userFaceCode is captured as final so the click listener below opens this
                    // row's record.
                    final String userFaceCode = jsonObject.getString("userFaceCode");


                    // The listener is set on every bind, which replaces the one left by whatever
                    // row a recycled view showed before.
                    viewholder_1.btn_goReg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens InsFaceAddActivity in edit mode for this record, with an empty
                            // userCode extra.
                            Intent t = new Intent(mContext,InsFaceAddActivity.class);
                            t.putExtra("userFaceCode",userFaceCode);
                            t.putExtra("userCode","");
                            t.putExtra("type","edit");
                            startActivity(t);
                        }
                    });
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }


            return view;
        }

        public void updateListView(JSONArray jsonArray){
            // Keeps the passed reference rather than a copy, so after this call the activity's
            // list and this array are the same object.
            this.jsonArray = jsonArray;
            this.notifyDataSetChanged();
        }

        /**
         * Holds the child views found once when a TYPE_1 row is inflated.
         */
        public class ViewHolder{
            public LinearLayout ll_out;
            public TextView tv_userName;
            public TextView tv_idCard;
            public Button btn_goReg;
            public ImageView iv_faceImg;
        }

        /**
         * Holder for TYPE_2 rows; it carries no views.
         */
        public class ViewHolder_right{
        }
    }
}

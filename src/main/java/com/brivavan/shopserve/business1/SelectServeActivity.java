/*
 * Lists servers page by page in a pull-to-refresh list and assigns the chosen one to the order
 * whose orderBusinessCode came in the launching intent. Pulling down resets paging, and
 * pulldown_data posts task 1, whose reply replaces the list. Pulling up posts task 2 through
 * pullup_data while haveornot is 1, and that reply is appended to the same array. pageIndex,
 * pageSize and haveornot are shared by the refresh callbacks, both request builders and
 * receive_data_json. A row's button asks for confirmation, then pass_do posts task 3, whose reply
 * closes the screen.
 */
package com.brivavan.shopserve.business1;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectServeActivity extends BaseActivity {
    private PullToRefreshListView mPullRefreshListView;
    private Adapter_One adapter_one;
    /**
     * Rows currently shown, and null until the first list reply; the adapter treats null as an
     * empty list.
     */
    private JSONArray listOrderSellerDTO;
    /**
     * pageIndex is the next page to ask for, starting at 1, and pageSize is 10. haveornot is 1
     * while more pages may exist and 0 once a reply held fewer than pageSize rows.
     */
    private int pageIndex,pageSize,haveornot;
    /**
     * The default is overwritten in onCreate by the intent extra, which is null if the extra was
     * not supplied.
     */
    private String orderBusinessCode="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_serve);
        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));
        orderBusinessCode = getIntent().getStringExtra("orderBusinessCode");
        // The order matters: bind_var finds the list that bind_event and base_set_mothod use.
        // base_set_mothod must also set pageIndex and pageSize and create the adapter before
        // pulldown_data sends them and its reply calls updateListView.
        bind_var();
        bind_event();
        base_set_mothod();
        pulldown_data();
    }

    @Override
    protected void receive_data_json(final Object msg,int taskId) {
        // A task-1 reply replaces the list. With pageSize 10, a page of 10 rows moves pageIndex
        // from 1 to 2, so the next pull-up asks for page 2. A page of 7 rows sets haveornot to 0
        // and leaves pageIndex unchanged.
        if(taskId==1){
            try {
                // Both list replies re-enable the assign button. If a first-page reply fails to
                // parse, the flag is already back on and the refresh is still completed.
                clickEnable = true;
                JSONObject json = (JSONObject)msg;
                JSONObject pageInfo = json.getJSONObject("pageInfo");
                JSONArray jsonArray = pageInfo.getJSONArray("list");
                listOrderSellerDTO = jsonArray;
                if(listOrderSellerDTO.length()<pageSize){
                    haveornot=0;
                }else{
                    pageIndex++;
                }
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
        // A task-2 reply follows the same paging rule: after pages of 10 and 10 rows the index is
        // 3, and a following page of 3 rows stops further loading.
        if(taskId==2){
            try {
                clickEnable = true;
                JSONObject json = (JSONObject)msg;
                JSONObject pageInfo = json.getJSONObject("pageInfo");
                JSONArray jsonArray = pageInfo.getJSONArray("list");
                if(jsonArray.length()<pageSize){
                    haveornot=0;
                }else{
                    pageIndex++;
                }
                if(listOrderSellerDTO==null){
                    listOrderSellerDTO = new JSONArray();
                }
                for(int i=0;i<jsonArray.length();i++){
                    // Appends in place to the array the adapter already holds. If no task-1 reply
                    // has set listOrderSellerDTO yet, an empty array is started first.
                    listOrderSellerDTO.put(jsonArray.get(i));
                }
                mPullRefreshListView.onRefreshComplete();
                // The array is passed again because it may have just been created here, and the
                // notify inside updateListView redraws the appended rows.
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                e.printStackTrace();
                mPullRefreshListView.onRefreshComplete();
            }
        }
        // The reply body is not read: any task-3 reply shows the message and closes the screen.
        if(taskId==3) {
            show_msg("指派成功");
            finish();
        }
    }

    private void bind_var(){
        mPullRefreshListView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
    }

    private void bind_event(){
        //返回上一页
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // OnRefreshListener2 gives separate callbacks for pulling down at the top and pulling up
        // at the bottom, which matches Mode.BOTH set in base_set_mothod.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView){
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 显示最后更新的时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Paging is reset so the request asks for page 1 and loading more is allowed again
                // even after an earlier short page.
                pageIndex = 1;
                pageSize=10;
                haveornot=1;
                pulldown_data();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView){
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 显示最后更新的时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // haveornot 0 means the last reply was shorter than pageSize, so no request is
                // sent.
                if(haveornot==1){
                    pullup_data();
                }else{
                    // The footer has already entered its refreshing state and stays there until
                    // onRefreshComplete is called, so the 50 ms post ends it just after this
                    // callback returns.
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

    private void base_set_mothod() {
        // These starting values are needed because pulldown_data in onCreate sends them; without
        // them pageSize would go out as 0.
        pageIndex=1;
        pageSize=10;
        haveornot=1;
        // 设置刷新模式为both模式
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置下拉刷新提示
        ILoadingLayout proxy = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        proxy.setPullLabel("正在下拉刷新...");
        proxy.setRefreshingLabel("正在玩命加载中...");
        proxy.setReleaseLabel("放开以刷新");
        // 设置上拉刷新提示
        ILoadingLayout loadingLayoutProxy = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        loadingLayoutProxy.setPullLabel("正在上拉刷新...");
        loadingLayoutProxy.setRefreshingLabel("正在玩命加载中...");
        loadingLayoutProxy.setReleaseLabel("放开以刷新");
        // listOrderSellerDTO is still null here, so getCount returns 0 until a reply calls
        // updateListView.
        adapter_one = new Adapter_One(mContext,listOrderSellerDTO);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
    }

    private void pulldown_data() {
        // userCode comes from the JSON saved under "FrontUser"/"data_str". If that JSON is missing
        // or has no user.userCode, the exception is printed and the request still goes out with an
        // empty userCode.
        String data_sp_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String userCode="";
        try{
            JSONObject dataJson = new JSONObject(data_sp_str);
            JSONObject user = dataJson.getJSONObject("user");
            userCode = user.getString("userCode");
        }catch (Exception e){
            e.printStackTrace();
        }
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject paramsJson = new JSONObject();
        try{
            paramsJson.put("timeStr",timeStr);
            paramsJson.put("sign",sign);
            paramsJson.put("userCode", userCode);
            paramsJson.put("name", "");
            paramsJson.put("pageIndex", pageIndex);
            paramsJson.put("pageSize", pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Cleared before posting so that row buttons ignore taps until the reply sets the flag
        // again.
        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("Serve/PageApp"),paramsJson,1);
    }

    private void pullup_data() {
        String data_sp_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        String userCode="";
        try{
            JSONObject dataJson = new JSONObject(data_sp_str);
            JSONObject user = dataJson.getJSONObject("user");
            userCode = user.getString("userCode");
        }catch (Exception e){
            e.printStackTrace();
        }
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject paramsJson = new JSONObject();
        try{
            paramsJson.put("timeStr",timeStr);
            // Unlike pulldown_data, this request also sends from=table. pageIndex has already been
            // advanced by the last full-page reply.
            paramsJson.put("from","table");
            paramsJson.put("sign",sign);
            paramsJson.put("userCode", userCode);
            paramsJson.put("name", "");
            paramsJson.put("pageIndex", pageIndex);
            paramsJson.put("pageSize", pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("Serve/PageApp"),paramsJson,2);
    }

    /**
     * Binds each array element, read as an object with name, userCode and phone, to a row holding
     * a label and an assign button.
     */
    public class Adapter_One extends BaseAdapter {
        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        public Adapter_One(Context context, JSONArray mJsonArray){
            mInflater = LayoutInflater.from(context);
            this.jsonArray = mJsonArray;
        }

        @Override
        public int getCount() {return (jsonArray==null)?0:jsonArray.length();}

        @Override
        public Object getItem(int position) {
            try{
                // An out-of-range position makes JSONArray.get throw; the exception is printed and
                // null is returned.
                return (jsonArray==null)?null:jsonArray.get(position);
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public long getItemId(int id) {return id;}

        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        @Override
        public int getViewTypeCount() {return VIEW_TYPE;}

        @Override
        public int getItemViewType(int position) {
            // Every position reports TYPE_1, so rows are always built and bound through
            // ViewHolder.
            return TYPE_1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder viewHolder = null;
            ViewHolder_right viewHolder_right = null;
            // A row is inflated only when the ListView has none to recycle; a recycled row reuses
            // the holder stored in its tag.
            if (convertView == null) {
                switch (type){
                    case TYPE_1:
                        viewHolder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_select_serve_lv_item, null);
                        viewHolder.tv_serve = (TextView)convertView.findViewById(R.id.tv_serve);
                        viewHolder.btn_pass = (Button)convertView.findViewById(R.id.btn_pass);
                        convertView.setTag(viewHolder);
                        break;
                    case TYPE_2:
                        viewHolder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_select_serve_lv_item, null);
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
            switch (type){
                case TYPE_1:try {
                    // If the element is not an object or lacks name, userCode or phone, the
                    // exception is printed and a recycled row keeps its old text and listener.
                    JSONObject item = (JSONObject)jsonArray.get(position);
                    final String name = item.getString("name");
                    final String serveUserCode = item.getString("userCode");
                    String phone = item.getString("phone");
                    // Example: name "X" and phone "100" show as "X(100)".
                    viewHolder.tv_serve.setText(name+"("+phone+")");
                    // The listener is set on every bind, so a recycled view captures this row's
                    // name and serveUserCode and not those of the row it showed before.
                    viewHolder.btn_pass.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps are dropped while clickEnable is false, that is, while a list
                            // or assignment request is pending.
                            if(clickEnable){
                                new CustomDialog.Builder(mContext)
                                        .setTitle("提示")
                                        .setMessage("确认指派("+name+")吗?")
                                        .setPositiveButton("确认",new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Only the positive button assigns: the dialog is
                                                // dismissed and pass_do sends this row's userCode.
                                                dialog.dismiss();
                                                pass_do(serveUserCode);
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                            }
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
                    break;
                case TYPE_2:
                    break;
            }
            return convertView;
        }

        public class ViewHolder {
            public TextView tv_serve;
            public Button btn_pass;
        }

        public class ViewHolder_right {
        }

        public void updateListView(JSONArray mJsonArray) {
            // Keeps the given reference rather than copying the array, so appends made by task-2
            // replies show up after the next notify.
            this.jsonArray = mJsonArray;
            notifyDataSetChanged();
        }
    }

    //指派
    private void pass_do(String serveUserCode){
        // Sends the selected server's userCode, not the logged-in user's, with orderBusinessCode.
        // If that extra was null, JSONObject.put removes the key, so the request goes without it.
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject paramsJson = new JSONObject();
        try{
            paramsJson.put("timeStr",timeStr);
            paramsJson.put("from","table");
            paramsJson.put("sign",sign);
            paramsJson.put("userCode",serveUserCode);//维修工的
            paramsJson.put("orderBusinessCode",orderBusinessCode);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Cleared so that no second assignment can be confirmed before the task-3 reply closes the
        // screen.
        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("OrderBusiness/Receipt"),paramsJson,3);
    }
}

/*
 * Shows a paged, pull-to-refresh list of elderly relatives from the Business/PageElderlyRelApp
 * endpoint; each row has a call button and a device button. Start-up finds the views, wires the
 * pull gestures, sets page 1 of 10 rows with an empty adapter, and then requests page one.
 * Pull-down replies (code 1) replace the list and pull-up replies (code 2) are appended, with
 * pageIndex, pageSize and haveornot shared by the request builders and receive_data_json. The call
 * button stores the row's number in telPhone and dials it either at once, when CALL_PHONE is
 * already granted, or from onRequestPermissionsResult after the system prompt.
 */
package com.brivavan.shopserve.business5;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

public class ElderlyRelListActivity extends BaseActivity {

    private PullToRefreshListView mPullRefreshListView;
    private Adapter_One adapter_one;
    private TextView tv_empty;
    /**
     * Page the next pull-up will request; it starts at 1 and grows only after a full page.
     */
    private int pageIndex;
    /**
     * Rows per page, set to 10 wherever it is assigned; a shorter reply is treated as the last
     * page.
     */
    private int pageSize;
    /**
     * All loaded rows: null before the first reply, replaced on page one, and extended in place on
     * later pages.
     */
    private JSONArray listOrderSellerDTO;
    /**
     * 1 while another page may exist and 0 after a short page; it decides whether a pull-up sends
     * anything.
     */
    private int haveornot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elderly_rel_list);

        // Views must be found before listeners and the adapter use them, and paging state and
        // adapter_one must exist before the first request's reply is handled.
        bind_var();
        bind_event();
        base_set_mothod();

        // Fetches page one on open, with no pull gesture needed.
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
        // Mode.BOTH, set in base_set_mothod, enables both callbacks of this listener: the top pull
        // and the bottom pull.
        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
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
        // tv_empty replaces the list while the adapter has no rows.
        mPullRefreshListView.setEmptyView(tv_empty);
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);// 获取到头部
        startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);// 获取到底部
        endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
        endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示

        // The adapter starts on a null array and therefore zero rows.
        adapter_one = new Adapter_One(mContext, listOrderSellerDTO);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);

    }
    private void pulldown_data(){

        // userCode comes from user.userCode in the JSON stored under FrontUser/data_str. If
        // parsing fails, the exception is printed and userCode stays empty, but the request is
        // still sent.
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
        // sign is derived from this same timeStr, and both go in the body.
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
        // Set false while the request is pending and back to true in receive_data_json.
        clickEnable = false;
        // Code 1 makes the reply replace the list.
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
            // Besides from=table, this body matches the page-one request; code 2 and
            // com_post_data_json_hidden make the reply append.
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

        // Page-one reply: the received array becomes the held list.
        if(requestCode == 1) {
            try {
                JSONObject json = (JSONObject) data;
                clickEnable = true;

                JSONObject pageInfo =  json.getJSONObject("pageInfo");
                JSONArray listOrderSellerDTO = pageInfo.getJSONArray("list");
                this.listOrderSellerDTO = listOrderSellerDTO;
                // With pageSize 10, a full page of 10 rows moves pageIndex on by one, for example
                // from 2 to 3. A page of 6 rows sets haveornot to 0, so later pull-ups send
                // nothing.
                if(listOrderSellerDTO.length()<pageSize){
                    haveornot = 0;
                }else{
                    pageIndex++;
                }
                mPullRefreshListView.onRefreshComplete();
                adapter_one.updateListView(listOrderSellerDTO);
            } catch (Exception e) {
                e.printStackTrace();
                // Closing the indicator in the catch too means a malformed reply still ends the
                // pull.
                mPullRefreshListView.onRefreshComplete();
            }
        }
        // Next-page reply: its rows join those already held.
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

                // Puts each received row onto the held array in place. For example, 20 held plus 5
                // received leaves 25 rows, old ones first.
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
     * Turns the JSONArray of relatives into rows with a call button and a device button;
     * updateListView replaces the array.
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
            // A null array, as before any reply, means an empty list.
            return jsonArray == null ? 0 : jsonArray.length();
        }

        // 获取指定位置的数据
        @Override
        public Object getItem(int position) {
            Object item;
            try {
                // A null array or a position out of range returns null rather than throwing.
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
            // Two view types are declared, so the list recycles rows per type.
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is type 0, TYPE_1, so every row uses ViewHolder and the full binding.
            int type = 0;
            return type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            ViewHolder_right holderright = null;
            final int TYPE = getItemViewType(position);
            // Inflation happens only without a recycled view; a recycled view already holds its
            // holder in its tag.
            if (convertView == null) {
                View view = null;
                switch (TYPE) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        view = mInflater.inflate(R.layout.activity_elderly_rel_list_lv_item, null);
                        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                        holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
                        holder.tv_phone = (TextView) view.findViewById(R.id.tv_phone);
                        holder.btn_call = (Button) view.findViewById(R.id.btn_call);
                        holder.btn_device = (Button) view.findViewById(R.id.btn_device);
                        holder.ll_out = (LinearLayout) view.findViewById(R.id.ll_out);
                        view.setTag(holder);
                        convertView = view;
                        break;
                    case TYPE_2:
                        holderright = new ViewHolder_right();
                        view = mInflater.inflate(R.layout.activity_elderly_rel_list_lv_item, null);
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
                    // All five keys must be present: getString throws on a missing one, and the
                    // catch skips the rest of the binding for that row.
                    JSONObject jsonObject = (JSONObject) jsonArray.get(position);
                    String name = jsonObject.getString("name");
                    final String phone = jsonObject.getString("phone");
                    String idCard = jsonObject.getString("idCard");
                    String homeAddress = jsonObject.getString("homeAddress");
                    final String userCode = jsonObject.getString("userCode");

                    // Name, address and phone go into separate views; the address is prefixed with
                    // 住址: and the phone with 电话：.
                    holder.tv_name.setText(name);
                    holder.tv_address.setText("住址:"+homeAddress);
                    holder.tv_phone.setText("电话："+phone);
                    holder.btn_call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 先记下号码，权限回调中拨号时使用
                            telPhone = phone;
                            // If permission is held, the dialer opens now. Otherwise
                            // checkReadPermission shows the system prompt and returns false, and
                            // the dial happens later in onRequestPermissionsResult with the stored
                            // telPhone.
                            if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                                // ACTION_DIAL opens the dialer with the number filled in, so phone
                                // 555 becomes tel:555; the user still places the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + telPhone));
                                startActivity(intent);
                            }
                        }
                    });
                    holder.ll_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    // Opens ElderlyDeviceActivity for this row's userCode. The listener is
                    // reassigned on each bind, so a recycled row follows its current data.
                    holder.btn_device.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext,ElderlyDeviceActivity.class);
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
         * Caches the row's views, found once when the row is inflated.
         */
        public class ViewHolder {
            public TextView tv_name;
            public TextView tv_address;
            public TextView tv_phone;
            public Button btn_call;
            public Button btn_device;
            public LinearLayout ll_out;
        }
        public class ViewHolder_right{

        }

        /**
         * Redraws even when the same array is passed back after growing, so appended rows show.
         */
        public void updateListView(JSONArray data_json) {
            this.jsonArray = data_json;
            notifyDataSetChanged();
        }
    }


    /**
     * 检测使用该权限
     * @param permission
     * @param requestCode
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only if the permission is already granted. Otherwise it starts the
        // asynchronous request under requestCode and returns false, leaving the caller's action to
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(ElderlyRelListActivity.this, permission) ==
                PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(ElderlyRelListActivity.this, new String[]{permission}, requestCode);
            return false;
        }
    }
    /**
     * Tags the call-permission request so onRequestPermissionsResult handles only its own reply.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    /**
     * Number for the pending dial, written by the call button just before the permission check.
     */
    private String telPhone = "123";
    // 添加权限申请的回调方法


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, since one permission was requested. A denial shows a
        // toast, and any other outcome, including an empty permissions array, opens the dialer
        // with telPhone.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(ElderlyRelListActivity.this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                //拨打电话--此处调用拨打电话代码
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + telPhone));
                startActivity(intent);
            }
        }
    }

}

/*
 * Runs a simple order screen where staff pick an elderly person, fill a pre-order cart and submit
 * it. On creation it posts the starting elderlyCode to fetch that person's address and then loads
 * the cart. Every server reply returns through receive_data_json, routed by the numeric tag passed
 * with each post: 5 is info, 1 is cart, 3 is delete and 4 is submit. A broadcast receiver
 * refreshes the person, address and cart when other screens change them. A Tencent location
 * listener keeps lon and lat current so submit can send them, and it starts only once both
 * location permissions are held.
 */
package com.brivavan.shopserve.xiadanserve;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.serve.OrderListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class XiadanSimpleActivity extends BaseActivity {

    LinearLayout ll_goods_out;
    TextView tv_all_price;
    Button btn_submit;
    Button btn_add_goods;
    Button btn_elderly;
    TextView tv_elderly;
    TextView tv_address;

    /**
     * Created only once both location permissions are held; otherwise it stays null, which
     * onDestroy checks before ending updates.
     */
    DemoLocationSource demoLocationSource;
    private ThisReceiver thisReceiver;

    /**
     * Both codes start empty and are overwritten by the intent extra, the info reply (type 5) or
     * the update_select_elderly_address broadcast. The add-goods and submit buttons compare
     * elderlyCode with the empty string before doing anything.
     */
    String elderlyCode="";
    String userAddressCode="";

    /**
     * Coordinates are stored as strings built by concatenating the doubles, so 25.04 becomes
     * "25.04". They stay empty until the first successful fix, and submit sends whatever they hold
     * at that moment.
     */
    String lon="";
    String lat="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiadan_simple);
        // Replaces the empty default with the caller's extra, which getInfo then sends to load
        // this person's address.
        elderlyCode=getIntent().getStringExtra("elderlyCode");

        thisReceiver = new ThisReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_select_elderly_address");
        intentFilter.addAction("update_cart");
        // Registering before the views are bound is fine, because broadcasts reach onReceive on
        // the main thread and cannot run until onCreate returns. RECEIVER_NOT_EXPORTED limits it
        // to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(this, thisReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        bind_var();
        bind_event();
        // Starts the load chain: getInfo's reply (type 5) fills the address and only then calls
        // getCart.
        getInfo();

        // permissions is the field array of fine and coarse location. If either one is missing,
        // the flow goes through initPermission instead of starting location now.
        if (MyCommon.hasPermissions(mContext, permissions)) {
            //申请的权限全部允许
            demoLocationSource = new DemoLocationSource(XiadanSimpleActivity.this);
            demoLocationSource.start();
        } else {
            //只要有一个权限被拒绝，就去申请
            initPermission();
        }

    }

    @Override
    public void onDestroy() {
        // Unregistering first stops a late broadcast from firing getCart against a screen that is
        // going away. The location listener is removed afterwards, and end() nulls its manager, so
        // a repeat call does nothing.
        unregisterReceiver(thisReceiver);
        super.onDestroy();
        if (demoLocationSource != null) {
            demoLocationSource.end();
        }
    }

    private void bind_var() {
        btn_elderly = (Button) findViewById(R.id.btn_elderly);
        tv_elderly = (TextView) findViewById(R.id.tv_elderly);
        tv_address = (TextView) findViewById(R.id.tv_address);
        btn_add_goods = (Button) findViewById(R.id.btn_add_goods);
        ll_goods_out = (LinearLayout) findViewById(R.id.ll_goods_out);
        tv_all_price = (TextView) findViewById(R.id.tv_all_price);
        btn_submit = (Button) findViewById(R.id.btn_submit);

    }

    /**
     * Both add-goods and submit refuse to run while elderlyCode is still empty: add-goods shows a
     * prompt, and submit returns silently.
     */
    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        btn_elderly.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // No result is read back here; the only path in this class that changes the chosen
                // person afterwards is the update_select_elderly_address broadcast.
                Intent intent = new Intent(mContext, SelectElderlyActivity.class);
                startActivity(intent);
            }
        });
        btn_add_goods.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(elderlyCode == null || elderlyCode.equals("")){
                    show_msg("先选择老人");
                    return;
                }
                Intent intent = new Intent(mContext, SelectGoodsSimpleActivity.class);
                intent.putExtra("elderlyCode", elderlyCode);
                startActivity(intent);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(elderlyCode == null || elderlyCode.equals("")){
                    return ;
                }
                submit();
            }
        });

    }

    /**
     * Asks ElderlyAdm/ElderlyInfo3 for the person's details with tag 5. Each request carries
     * timeStr plus a sign that MyCommon.getSign derives from it. clickEnable is set false here and
     * set back to true by the matching reply branch.
     */
    private void getInfo() {
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        JSONObject post_data = new JSONObject();
        try {
            post_data.put("timeStr", timeStr);
            post_data.put("from", "table");
            post_data.put("sign", sign);
            post_data.put("elderlyCode", elderlyCode);
        } catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }
        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("ElderlyAdm/ElderlyInfo3"), post_data, 5);

    }

    /**
     * Loads the pre-order cart for elderlyCode and the logged-in staff member with tag 1.
     * staffCode comes from the FrontUser data_str JSON in shared preferences. If that string is
     * missing or lacks staffCode, the exception is logged and an empty staffCode is sent.
     */
    private void getCart() {
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String staffCode = "";
        try {
            JSONObject jsonObject = new JSONObject(data_str);
            staffCode = jsonObject.getString("staffCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        JSONObject post_data = new JSONObject();
        try {
            post_data.put("timeStr", timeStr);
            post_data.put("from", "table");
            post_data.put("sign", sign);
            post_data.put("elderlyCode", elderlyCode);
            post_data.put("staffCode", staffCode);

        } catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }
        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("AppCare/BeforeCart"), post_data, 1);

    }

    /**
     * Removes one cart line by its beforeCartGoodsCode with tag 3. The reply branch then reloads
     * the whole cart rather than editing the row list in place. Unlike getInfo and getCart, this
     * uses com_post_data_json rather than the _hidden variant.
     */
    private void delete(String beforeCartGoodsCode) {
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String staffCode = "";
        try {
            JSONObject jsonObject = new JSONObject(data_str);
            staffCode = jsonObject.getString("staffCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        JSONObject post_data = new JSONObject();
        try {
            post_data.put("timeStr", timeStr);
            post_data.put("from", "table");
            post_data.put("sign", sign);
            post_data.put("staffCode", staffCode);
            post_data.put("beforeCartGoodsCode", beforeCartGoodsCode);
        } catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("AppCare/BeforeCartItemDelete"), post_data, 3);

    }

    /**
     * Places the order for the current cart with tag 4, using the fixed payType yue and clientType
     * serve. A single try block reads staffCode and then serveCode from the nested serve object. A
     * failure on staffCode therefore skips serveCode too and leaves both empty.
     */
    private void submit() {
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String staffCode = "";
        String serveCode = "";
        try {
            JSONObject jsonObject = new JSONObject(data_str);
            staffCode = jsonObject.getString("staffCode");
            JSONObject serveDTO = jsonObject.getJSONObject("serve");
            serveCode = serveDTO.getString("serveCode");

        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        JSONObject post_data = new JSONObject();
        try {
            post_data.put("timeStr", timeStr);
            post_data.put("from", "table");
            post_data.put("sign", sign);
            post_data.put("staffCode", staffCode);
            post_data.put("elderlyCode", elderlyCode);
            post_data.put("userAddressCode", userAddressCode);
            post_data.put("serveCode", serveCode);
            post_data.put("payType", "yue");
            post_data.put("clientType", "serve");
            // lon and lat are whatever the location listener last stored, or empty strings if no
            // fix has arrived yet.
            post_data.put("lon", lon);
            post_data.put("lat", lat);
        } catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("AppCare/BeforeCartSubmitServe2"), post_data, 4);

    }

    /**
     * Dispatches every reply by the tag its request was sent with, and tags that match no branch
     * are ignored. Each branch re-enables clicks first. A parse error is only logged, leaving the
     * screen as it was after the failing step.
     */
    @Override
    protected void receive_data_json(Object objData, int type) {
        if (type == 1) {
            try {
                clickEnable = true;
                JSONObject receive_result = (JSONObject) objData;
                // The reply holds beforeCartDTO, which has an overall price and a list of
                // per-business groups, each with its own planTime and goods list. The nested loops
                // flatten every group into one list of rows.
                JSONObject data_obj = receive_result.getJSONObject("beforeCartDTO");
                JSONArray listBeforeCartBusinessDTO = data_obj.getJSONArray("listBeforeCartBusinessDTO");
                double all_price = data_obj.getDouble("price");
                // The server total is shown through plain double concatenation, so 25.5 displays
                // as 总计：25.5. Each row below formats its own price to two decimals instead.
                tv_all_price.setText("总计：" + all_price);

                // Clearing first means each reload after a delete, edit or selection change
                // replaces the rows instead of appending duplicates.
                ll_goods_out.removeAllViews();//先删除所有项
                for (int i = 0; i < listBeforeCartBusinessDTO.length(); i++) {

                    JSONObject cartItem = listBeforeCartBusinessDTO.getJSONObject(i);
                    int goodsType = cartItem.getInt("goodsType");
                    String serveCode = cartItem.getString("serveCode");
                    String planTime = cartItem.getString("planTime");

                    JSONArray listBeforeCartGoodsDTO = cartItem.getJSONArray("listBeforeCartGoodsDTO");
                    for (int j = 0; j < listBeforeCartGoodsDTO.length(); j++) {

                        JSONObject cartGoods = listBeforeCartGoodsDTO.getJSONObject(j);
                        // final lets the edit and delete handlers below capture this row's code
                        // and number.
                        final String beforeCartGoodsCode = cartGoods.getString("beforeCartGoodsCode");
                        String goodsName = cartGoods.getString("goodsName");
                        String goodsHead = cartGoods.getString("goodsHead");
                        final int number = cartGoods.getInt("number");
                        String beforeCartBusinessCode = cartGoods.getString("beforeCartBusinessCode");
                        JSONObject beforeCartGoodsPriceDTO = cartGoods.getJSONObject("beforeCartGoodsPriceDTO");
                        double goodsPrice = beforeCartGoodsPriceDTO.getDouble("price");

                        // Each row is inflated without a parent and added to ll_goods_out at the
                        // end of the inner loop. For a price of 12.5 and a number of 3, its price
                        // line reads ¥12.50 x 3.
                        View vv = LayoutInflater.from(mContext).inflate(R.layout.activity_xiadan_goods_item2, null);
                        ((TextView) vv.findViewById(R.id.tv_name)).setText(goodsName);
                        ImageView iv_goodsimg = (ImageView) vv.findViewById(R.id.iv_goodsimg);
                        // The URL is the image host plus goodsHead, then _310x310., then whatever
                        // MyCommon.getExtensionName(goodsHead) returns. If loading fails, def_none
                        // is shown, and dontAnimate turns off the transition animation.
                        Glide
                                .with(mContext)
                                .load(MyCommon.getImgHost + goodsHead + "_310x310." + MyCommon.getExtensionName(goodsHead))
                                .apply(new RequestOptions()
                                        .error(R.mipmap.def_none)
                                        .dontAnimate())
                                .into(iv_goodsimg);
                        ((TextView) vv.findViewById(R.id.tv_price)).setText("¥" + String.format("%.2f", goodsPrice) + " x " + number);
                        ((Button) vv.findViewById(R.id.btn_edit)).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                // Passes the row's code, its group's planTime and the count as a
                                // string. Nothing is read back here; a later update_cart broadcast
                                // is what reloads the cart.
                                Intent intent = new Intent(mContext, EditNumberActivity.class);
                                intent.putExtra("beforeCartGoodsCode", beforeCartGoodsCode);
                                intent.putExtra("planTime", planTime);
                                intent.putExtra("number", "" + number);
                                startActivity(intent);
                            }
                        });
                        ((Button) vv.findViewById(R.id.btn_delete)).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                // Deletion waits for confirmation, and only the confirm button
                                // calls delete with the captured code.
                                new CustomDialog.Builder(mContext)
                                        .setTitle("提示")
                                        .setMessage("确认删除吗?")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                delete(beforeCartGoodsCode);

                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create()
                                        .show();
                            }
                        });

                        ll_goods_out.addView(vv);
                    }
                }
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }
        // Nothing in the delete reply is used; the cart is fetched again so the rows and total
        // match the server.
        if (type == 3) {
            try {
                clickEnable = true;
                JSONObject receive_result = (JSONObject) objData;
                getCart();
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }
        // A submit reply opens the order list with status 12 and then finishes this screen.
        if (type == 4) {
            try {
                clickEnable = true;
                JSONObject receive_result = (JSONObject) objData;
                Intent intent = new Intent(mContext, OrderListActivity.class);
                intent.putExtra("status", 12);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }
        // Takes userAddress, keeps its userAddressCode for submit, and shows name(phone) and the
        // address. getCart runs only after all of these succeed, so a reply without userAddress
        // leaves the cart unloaded.
        if (type == 5) {
            try {
                clickEnable = true;
                JSONObject receive_result = (JSONObject) objData;
                JSONObject userAddressDTO = receive_result.getJSONObject("userAddress");
                userAddressCode = userAddressDTO.getString("userAddressCode");
                String receiveName = userAddressDTO.getString("receiveName");
                String receivePhone = userAddressDTO.getString("receivePhone");
                String receiveAddress = userAddressDTO.getString("receiveAddress");
                tv_elderly.setText(receiveName+"("+receivePhone+")");
                tv_address.setText(receiveAddress);

                getCart();
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }
    }


    /**
     * Wraps Tencent location updates for this screen, with a 3000 ms interval and GPS, direction
     * and indoor mode allowed. start() begins the updates and end() stops them. As an inner class,
     * it writes straight into the activity's lon and lat.
     */
    class DemoLocationSource implements TencentLocationListener {
        private TencentLocationManager locationManager;//声明地图定位管理类
        private TencentLocationRequest locationRequest;//声明地图定位请求类

        public DemoLocationSource(Context context) {//创建DemoLocationSource类的构造方法
            locationManager = TencentLocationManager.getInstance(context);//获取地图定位管理类TencentLocationManager的实例对象
            locationRequest = TencentLocationRequest.create();//获取地图定位请求类TencentLocationRequest的实例对象
            locationRequest.setInterval(3000);//设置定位间隔时间
            locationRequest.setAllowGPS(true);//允许使用GPS定位
            locationRequest.setAllowDirection(true);//允许获取方向信息
            locationRequest.setIndoorLocationMode(true);//开启室内定位模式
        }

        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
            // Only a fix with ERROR_OK updates the stored coordinates. Any other code keeps the
            // previous values, or the empty defaults.
            if (i == TencentLocation.ERROR_OK) {
                Log.e("latLon", tencentLocation.getLatitude() + "-" + tencentLocation.getLongitude());
                lon=tencentLocation.getLongitude()+"";
                lat=tencentLocation.getLatitude()+"";

                String address=tencentLocation.getName();
                String detailAddress=tencentLocation.getAddress();
            }
        }

        @Override
        public void onStatusUpdate(String s, int i, String s1) {
        }

        private void start() {//创建开始定位的方法

            locationManager.requestLocationUpdates(locationRequest, this);//开始定位
        }

        /**
         * Nulling the manager after removing the listener makes any later call to end() do
         * nothing.
         */
        private void end() {//创建结束定位的方法
            if (locationManager != null) {//当定位管理类实例对象不为空时
                locationManager.removeUpdates(this);//结束定位
                locationManager = null;//赋空
            }
        }
    }

    /**
     * Handles two in-app actions. update_select_elderly_address replaces the chosen person and
     * address from the extras and reloads the cart for the new elderlyCode. update_cart only
     * reloads the cart.
     */
    public class ThisReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();//获取动作
            Bundle bundle = intent.getExtras();//获取Bundle对象，用于传值
            if (action.equals("update_select_elderly_address")) {
                // Both codes are overwritten, so submit uses this address rather than the one from
                // the initial info reply.
                elderlyCode = bundle.getString("elderlyCode");
                userAddressCode = bundle.getString("userAddressCode");
                String name = bundle.getString("name");
                String phone = bundle.getString("phone");
                String add = bundle.getString("address");
                tv_elderly.setText(name+"("+phone+")");
                tv_address.setText(add);

                getCart();

            }
            if (action.equals("update_cart")) {
                getCart();
            }


        }


    }

    /**
     * Request code 100 ties the answer in onRequestPermissionsResult to the request made from
     * initPermission; any other code is ignored there.
     */
    private final int mRequestCode = 100;//权限请求码
    String[] permissions = new String[]{//Android6.0及以上动态获取敏感权限
            Manifest.permission.ACCESS_FINE_LOCATION,//精确位置
            Manifest.permission.ACCESS_COARSE_LOCATION//粗略位置
    };
    List<String> mPermissionList = new ArrayList<>();//创建权限集合

    /**
     * Collects the permissions not yet granted and, if there are any, shows an explanation dialog
     * first. The system request is made only if the user agrees. Cancelling leaves location off,
     * so lon and lat stay empty.
     */
    private void initPermission() {//创建初始化权限方法
        mPermissionList.clear();//清除没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加未授予的权限
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {// 有权限没有通过，需要申请
            new CustomDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("为了提交订单，需要申请定位权限")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions(XiadanSimpleActivity.this, permissions, mRequestCode);

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * The permissions parameter shadows the field of the same name. If any result is denied, a
     * settings hint appears and location stays off. Otherwise a new DemoLocationSource starts, the
     * same as in onCreate when the permissions were already held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {//请求权限结果的回调方法
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);//调用父类中的方法
        if (mRequestCode == requestCode) {//当请求码与mRequestCode相等时
            //判断是否存在未通过的权限
            boolean hasPermissionDismiss = grantResults.length == 0;
            //判断是否有未被允许的权限
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                    break;
                }
            }
            if (hasPermissionDismiss) { //存在未提供的权限，提示用户
                show_msg("权限未开启，请到设置里开启权限");
            } else {
                //权限全部通过，开启定位服务
                demoLocationSource = new DemoLocationSource(XiadanSimpleActivity.this);//创建地图定位资源类实例对象
                demoLocationSource.start();//开启定位
            }
        }
    }

    AlertDialog mPermissionDialog;//权限提示框

    /**
     * Builds the dialog once and reuses it on later calls. Its settings button cancels it and
     * opens this app's details page through a package: URI built from getPackageName().
     */
    private void showPermissionDialog() {//权限提示框方法
        if (mPermissionDialog == null) {//当mPermissionDialog为空
            mPermissionDialog = new AlertDialog.Builder(this)//创建构造器用于创建提示框
                    .setMessage("已禁用权限，请手动授予")//提示框描述信息
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {//创建设置权限按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//点击事件
                            cancelPermissionDialog();//取消
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {//创建取消按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//点击事件的方法
                            cancelPermissionDialog();//取消权限提示框
                        }
                    })
                    .create();//创建
        }
        mPermissionDialog.show();//显示
    }

    /**
     * Relies on mPermissionDialog already existing; it is only called from that dialog's own
     * buttons, which exist only after showPermissionDialog has built it.
     */
    private void cancelPermissionDialog() {//关闭权限提示的方法
        mPermissionDialog.cancel();//关闭
    }


}

/*
 * Builds an order for an elderly person from a server-side pre-order cart, then submits it and
 * moves on to the order screen. Selecting an elderly person happens elsewhere: a broadcast with
 * the "update_select_elderly_address" action fills elderlyCode, userAddressCode and the header
 * labels, and then reloads the cart. getCart, delete and submit each post a signed JSON request
 * built from the same timeStr, sign and staffCode fields. Each request carries a type tag (1, 3 or
 * 4), and receive_data_json uses that tag to pick how it handles the reply. The elderlyCode field
 * is state shared across these steps: while it is empty, the add-goods and submit buttons do
 * nothing but return.
 */
package com.brivavan.shopserve.xiadanbus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

public class XiadanActivity extends BaseActivity {

    private ThisReceiver thisReceiver;

    Button btn_elderly;
    TextView tv_elderly;
    TextView tv_address;
    Button btn_add_goods;
    LinearLayout ll_goods_out;
    TextView tv_all_price;
    Button btn_submit;


    /**
     * An empty string means no elderly person has been chosen yet. The add-goods and submit
     * listeners test for this value, and only the broadcast receiver sets the field.
     */
    String elderlyCode = "";
    /**
     * Set together with elderlyCode by the selection broadcast, and sent only with the submit
     * request.
     */
    String userAddressCode = "";
    /**
     * Filled in onCreate from the "business" object of the stored user JSON. If that JSON cannot
     * be parsed, the field stays empty.
     */
    String businessCode = "";


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiadan);
        thisReceiver = new ThisReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_select_elderly_address");
        intentFilter.addAction("update_cart");
        // From Android 13 (API 33) a runtime receiver must state whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps the two actions limited to this app; older versions get the
        // same through ContextCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(thisReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(this, thisReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        bind_var();
        bind_event();
        // The logged-in user is read from the "data_str" entry under "FrontUser" as JSON text.
        // getCart, delete and submit re-read the same entry to get staffCode.
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try {
            JSONObject user_data = new JSONObject(data_str);
            JSONObject business = user_data.getJSONObject("business");
            businessCode = business.getString("businessCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
    }

    /**
     * An inner class, so it can write this activity's fields and views directly. It is registered
     * in onCreate for the two actions and unregistered in onDestroy.
     */
    public class ThisReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            if (action.equals("update_select_elderly_address")) {
                // Both codes are stored before getCart runs, because getCart reads elderlyCode
                // when it builds its request. This way the reload is for the newly chosen person.
                elderlyCode = bundle.getString("elderlyCode");
                userAddressCode = bundle.getString("userAddressCode");
                String elderlyname = bundle.getString("name");
                String elderlyphone = bundle.getString("phone");
                String address = bundle.getString("address");
                tv_elderly.setText(elderlyname+"("+elderlyphone+")");
                tv_address.setText(address);
                getCart();
            }
            // This action only reloads the cart for the current elderlyCode and leaves the
            // selection and labels as they are.
            if (action.equals("update_cart")) {
                getCart();
            }
        }
    }

    public void onDestroy() {
        // This pairs with the registration in onCreate. Without it, the receiver would stay
        // registered after the activity is gone.
        unregisterReceiver(thisReceiver);
        super.onDestroy();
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

    private void bind_event() {
        findViewById (R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_elderly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, SelectElderlyActivity.class);
                startActivity(mIntent);
            }
        });
        btn_add_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goods are added per elderly person, so the code is passed on to the goods
                // screen. Without a selection, the user gets a prompt instead.
                if(elderlyCode.equals("")){
                    show_msg("先选择老人");
                    return;
                }
                Intent mIntent = new Intent(mContext, SelectGoodsActivity.class);
                mIntent.putExtra("elderlyCode", elderlyCode);
                startActivity(mIntent);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike add-goods, submit just returns with no message when no elderly person is
                // chosen.
                if(elderlyCode.equals("")){
                    return;
                }
                submit();
            }
        });
    }

    /**
     * Requests the cart of the selected elderly person, with reply tag 1. If the stored user JSON
     * fails to parse, staffCode is sent as an empty string. Unlike delete and submit, this uses
     * the _hidden variant of the post helper.
     */
    private void getCart(){
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String staffCode = "";
        try {
            JSONObject user_data = new JSONObject(data_str);
            staffCode = user_data.getString("staffCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        JSONObject json = new JSONObject();
        try {
            json.put("timeStr", timeStr);
            json.put("from", "table");
            json.put("sign", sign);
            json.put("elderlyCode", elderlyCode);
            json.put("staffCode", staffCode);
        } catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }
        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("AppCare/BeforeCart"), json, 1);
    }


    /**
     * Deletes one cart line by its beforeCartGoodsCode, with reply tag 3. The handler for that tag
     * reloads the whole cart instead of removing the row locally.
     */
    private void delete(final String beforeCartGoodsCode){
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String staffCode = "";
        try {
            JSONObject user_data = new JSONObject(data_str);
            staffCode = user_data.getString("staffCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        JSONObject json = new JSONObject();
        try {
            json.put("timeStr", timeStr);
            json.put("from", "table");
            json.put("sign", sign);
            json.put("staffCode", staffCode);
            json.put("beforeCartGoodsCode", beforeCartGoodsCode);
        } catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("AppCare/BeforeCartItemDelete"), json, 3);
    }



    /**
     * Submits the current cart for the selected elderly person and address, with payType "yue" and
     * clientType "business" hard-coded. Reply tag 4 opens the order list.
     */
    private void submit(){
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String staffCode = "";
        try {
            JSONObject user_data = new JSONObject(data_str);
            staffCode = user_data.getString("staffCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        JSONObject json = new JSONObject();
        try {
            json.put("timeStr", timeStr);
            json.put("from", "table");
            json.put("sign", sign);
            json.put("staffCode", staffCode);
            json.put("elderlyCode", elderlyCode);
            json.put("userAddressCode", userAddressCode);
            json.put("payType", "yue");
            json.put("clientType", "business");
        } catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("AppCare/BeforeCartSubmitBusiness"), json, 4);
    }



    @Override
    protected void receive_data_json(Object jo, int posttype) {
        if (posttype == 1) {
            try {
                // This is set back before any parsing. A reply with missing keys therefore still
                // restores clickEnable, even though the list stops building.
                clickEnable = true;
                JSONObject json = (JSONObject) jo;
                JSONObject beforeCartDTO = json.getJSONObject("beforeCartDTO");
                final JSONArray listBeforeCartBusinessDTO = beforeCartDTO.getJSONArray("listBeforeCartBusinessDTO");
                // The total is shown as a raw double, while item prices use "%.2f". For example,
                // 12.5 appears as "总计：12.5", but an item at 12.5 shows "¥12.50 x 2".
                final double price = beforeCartDTO.getDouble("price");
                tv_all_price.setText("总计："+price);

                // Cleared first so that each reload (selection, update_cart, delete) replaces the
                // rows instead of adding to them.
                ll_goods_out.removeAllViews();
                // The outer loop goes over business groups and the inner loop over their goods,
                // giving one row per goods item. goodsType, serveCode and planTime come from the
                // group, so every row in a group shows the same time and type. For example, groups
                // holding 1 and 3 goods give 4 rows.
                for(int i=0; i<listBeforeCartBusinessDTO.length(); i++){
                    final JSONObject businessObject = listBeforeCartBusinessDTO.getJSONObject(i);
                    final int goodsType = businessObject.getInt("goodsType");
                    final String serveCode = businessObject.getString("serveCode");
                    final String planTime = businessObject.getString("planTime");

                    final JSONArray listBeforeCartGoodsDTO = businessObject.getJSONArray("listBeforeCartGoodsDTO");
                    for(int j=0; j<listBeforeCartGoodsDTO.length(); j++){
                        final JSONObject goodsObject = listBeforeCartGoodsDTO.getJSONObject(j);
                        final String beforeCartGoodsCode = goodsObject.getString("beforeCartGoodsCode");
                        final String goodsName = goodsObject.getString("goodsName");
                        final String goodsHead = goodsObject.getString("goodsHead");
                        final int number = goodsObject.getInt("number");
                        final String beforeCartBusinessCode = goodsObject.getString("beforeCartBusinessCode");
                        JSONObject beforeCartGoodsPriceDTO = goodsObject.getJSONObject("beforeCartGoodsPriceDTO");
                        double price1 = beforeCartGoodsPriceDTO.getDouble("price");

                        String serveName_ = "";
                        // org.json's getString returns a JSON null as the text "null", so this
                        // literal marks a group with no server. serveName is read only when a
                        // server is set, and the label is left blank otherwise.
                        if(!serveCode.equals("null")){
                            serveName_ = goodsObject.getString("serveName");
                        }



                        // Each row is inflated on its own with no parent and attached to
                        // ll_goods_out at the end of the inner loop.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_xiadan_goods_item, null);
                        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                        tv_name.setText(goodsName);
                        ImageView imageView = (ImageView) view.findViewById(R.id.iv_goodsimg);
                        // The thumbnail URL is the image host, then goodsHead, then "_310x310.",
                        // then the extension of goodsHead. If getExtensionName gives "jpg" for
                        // "a/b.jpg", the URL ends in "a/b.jpg_310x310.jpg". A failed load shows
                        // def_none.
                        Glide.with(mContext).load(MyCommon.getImgHost + goodsHead + "_310x310."+MyCommon.getExtensionName(goodsHead))
                                .apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate()).into(imageView);
                        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                        tv_price.setText("¥" + String.format("%.2f", price1) + " x " + number);

                        // Only types 2 and 3 have labels. Any other value leaves this string
                        // empty, so the time line ends in "[]".
                        String goodsTypeName = "";
                        if(goodsType == 2){
                            goodsTypeName = "单独服务";
                        }
                        if(goodsType == 3){
                            goodsTypeName = "合并服务";
                        }
                        ((TextView)view.findViewById(R.id.tv_planTime)).setText("预约时间:"+ MyCommon.dealDateFormatMin(planTime)+"["+goodsTypeName+"]");
                        ((TextView)view.findViewById(R.id.tv_serve)).setText("服务人:"+ serveName_);

                        Button btn_edit = (Button) view.findViewById(R.id.btn_edit);
                        // Each listener captures the final locals of its own loop pass, so every
                        // row edits its own line. The number is passed as a String.
                        btn_edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent mIntent = new Intent(mContext, EditTimeActivity.class);
                                mIntent.putExtra("beforeCartGoodsCode", beforeCartGoodsCode);
                                mIntent.putExtra("planTime", planTime);
                                mIntent.putExtra("number", number+"");
                                startActivity(mIntent);
                            }
                        });

                        Button btn_edit_serve = (Button) view.findViewById(R.id.btn_edit_serve);
                        // This passes the row's beforeCartBusinessCode, which is read from the
                        // goods object and not from the group.
                        btn_edit_serve.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent mIntent = new Intent(mContext, SelectServeForCartActivity.class);
                                mIntent.putExtra("beforeCartBusinessCode", beforeCartBusinessCode);
                                startActivity(mIntent);
                            }
                        });

                        Button btn_delete = (Button) view.findViewById(R.id.btn_delete);
                        // Deletion happens only through the confirm button of the dialog. The
                        // cancel button just closes it.
                        btn_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                                builder.setTitle("提示");
                                builder.setMessage("确认删除吗?");
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        delete(beforeCartGoodsCode);
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                        });


                        ll_goods_out.addView(view);
                    }


                }

            } catch (Exception e) {
                // Any missing or mistyped key ends the whole loop. Rows already added stay on
                // screen, and the total has already been updated.
                Log.e("receive_data_json", e.getMessage());
            }
        }
        if (posttype == 3) {
            try {
                clickEnable = true;
                JSONObject json = (JSONObject) jo;
                // A successful delete triggers a fresh tag-1 request, so the rows and the total
                // both come from the server again.
                getCart();
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }
        if (posttype == 4) {
            try {
                clickEnable = true;
                JSONObject json = (JSONObject) jo;
                // Once the order is placed, the order screen opens and this activity finishes.
                // Going back then does not return to a cart that was already submitted.
                startActivity(new Intent(mContext, OrderActivity.class));
                finish();
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }
    }
}

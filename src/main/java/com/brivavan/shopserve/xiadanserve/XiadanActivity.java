/*
 * Lets staff build and place an order for one selected elderly person from a server-side pending
 * cart. A separate screen picks the person and address, and the choice comes back through a
 * broadcast that ThisReceiver handles; it stores elderlyCode and userAddressCode, which adding
 * goods, loading the cart and submitting all read. Each request goes through the base class post
 * helpers with a numeric code, and receive_data_json routes the reply by that code: a cart load
 * rebuilds the item rows, a delete triggers a reload, and a submit opens the order list and closes
 * this screen. Goods cannot be added, and submit does nothing, until a person has been chosen.
 */
package com.brivavan.shopserve.xiadanserve;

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

/**
 * Order entry screen whose item list is rebuilt from the server on each selection change,
 * cart-update broadcast or delete.
 */
public class XiadanActivity extends BaseActivity {

    // android
    TextView tv_address, tv_all_price;
    TextView tv_elderly ;
    LinearLayout ll_goods_out ;
    Button btn_elderly,btn_add_goods ;
    Button btn_submit ;

    // var
    String elderlyCode = "" ;
    /**
     * Together with elderlyCode above, stays empty until the select broadcast arrives; elderlyCode
     * is sent with cart loads and submits, userAddressCode only with submits.
     */
    String userAddressCode = "" ;
    /**
     * Kept as a field so onDestroy unregisters the same instance that onCreate registered.
     */
    private ThisReceiver thisReceiver ;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiadan);

        thisReceiver = new ThisReceiver();

        // Only two actions reach the receiver: the person and address choice, and a plain request
        // to reload the cart.
        IntentFilter filter = new IntentFilter();
        filter.addAction("update_select_elderly_address");
        filter.addAction("update_cart");
        // From Android 13 a runtime receiver must declare whether it is exported; it is registered
        // as not exported on every version, so only this app's own broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(thisReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(this, thisReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        // bind_var must run first because the listeners set up in bind_event use the view fields
        // it fills.
        bind_var();
        bind_event();

    }

    @Override
    public void onDestroy() {

        // Unregistered before the base class teardown, matching the registration in onCreate.
        unregisterReceiver(thisReceiver);

        super.onDestroy();
    }


    private void bind_var(){
        btn_elderly =  findViewById(R.id.btn_elderly) ;
        tv_elderly =  findViewById(R.id.tv_elderly) ;
        tv_address =  findViewById(R.id.tv_address) ;
        btn_add_goods =  findViewById(R.id.btn_add_goods) ;
        ll_goods_out =  findViewById(R.id.ll_goods_out) ;
        tv_all_price =   findViewById(R.id.tv_all_price) ;
        btn_submit = findViewById(R.id.btn_submit);
    }


    private void bind_event(){


        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        btn_elderly.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Nothing comes back as an activity result; the chosen person reaches this screen
                // only through the update_select_elderly_address broadcast.
                startActivity(new Intent(mContext, SelectElderlyActivity.class));
            }
        });

        btn_add_goods.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Goods are added per person, so the code must be set first; otherwise a prompt is
                // shown and no screen opens.
                if(elderlyCode.equals("")){
                    show_msg("先选择老人");
                    return ;
                }
                // The selected code is passed along so the goods screen knows whose cart to add
                // to.
                Intent intent = new Intent(mContext, SelectGoodsActivity.class);
                intent.putExtra("elderlyCode",elderlyCode) ;
                startActivity(intent);
            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Without a selected person the click is ignored with no message.
                if(elderlyCode.equals("")){

                    return ;
                }


                submit();

            }
        });

    }

    /**
     * Loads the pending cart for the current elderlyCode; the reply arrives in receive_data_json
     * as request 1.
     */
    private void getCart() {

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        // staffCode comes from the stored login JSON; if it is missing or cannot be parsed, the
        // error is logged and the request still goes out with an empty staffCode.
        String data_str_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String staffCode = "";
        try {
            JSONObject json_data = new JSONObject(data_str_str);
            staffCode = json_data.getString("staffCode");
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
        // Cleared before each request and set back to true at the start of the matching reply
        // branch.
        clickEnable = false;
        com_post_data_json_hidden(MyCommon.getHttpUrl("AppCare/BeforeCart"), json, 1);

    }


    /**
     * Removes one cart item by its goods code; the reply (request 3) reloads the whole cart rather
     * than removing the row locally.
     */
    private void delete(String beforeCartGoodsCode) {

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        String data_str_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String staffCode = "";
        try {
            JSONObject json_data = new JSONObject(data_str_str);
            staffCode = json_data.getString("staffCode");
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
     * Turns the cart of the selected person into an order for the chosen address, with payType and
     * clientType always sent as fixed values; the reply is request 4.
     */
    private void submit() {

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        String data_str_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String staffCode = "";
        try {
            JSONObject json_data = new JSONObject(data_str_str);
            staffCode = json_data.getString("staffCode");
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
            json.put("clientType", "serve");
        } catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("AppCare/BeforeCartSubmitServe"), json, 4);

    }


    /**
     * Any exception inside a branch, such as a missing key, is only logged, so the screen keeps
     * whatever it showed before.
     */
    @Override
    protected void receive_data_json(Object results,int which){
        // Request codes identify which request this reply belongs to: 1 is the cart load, 3 a
        // single item delete, 4 the order submit. They must match the last argument passed to the
        // post helpers.
        if (which==1){
            try {

                clickEnable = true;

                JSONObject j_data = (JSONObject) results;
                // The reply nests goods inside businesses: beforeCartDTO holds the total price and
                // a list of businesses, each with its own goods list.
                JSONObject beforeCartDTO = j_data.getJSONObject("beforeCartDTO") ;
                JSONArray listBeforeCartBusinessDTO = beforeCartDTO.getJSONArray("listBeforeCartBusinessDTO") ;
                double price = beforeCartDTO.getDouble("price") ;

                // The total is joined as a plain double, so 37.5 shows as "37.5", while row prices
                // below always use two decimals.
                tv_all_price.setText("总计："+price);

                // Clearing first makes every reload replace the rows instead of appending a second
                // copy.
                ll_goods_out.removeAllViews();

                // One row is added per goods item, not per business; serveCode, planTime and
                // goodsType come from the enclosing business and are shared by all its goods rows.
                for(int i = 0; i < listBeforeCartBusinessDTO.length();i++){

                    JSONObject listBeforeCartBusinessDTOJSONObject = listBeforeCartBusinessDTO.getJSONObject(i) ;
                    int goodsType = listBeforeCartBusinessDTOJSONObject.getInt("goodsType") ;
                    String serveCode = listBeforeCartBusinessDTOJSONObject.getString("serveCode") ;
                    String planTime = listBeforeCartBusinessDTOJSONObject.getString("planTime") ;
                    JSONArray listBeforeCartGoodsDTO =listBeforeCartBusinessDTOJSONObject.getJSONArray( "listBeforeCartGoodsDTO") ;

                    for(int j = 0; j < listBeforeCartGoodsDTO.length();j++){

                        JSONObject listBeforeCartGoodsDTOJSONObject = listBeforeCartGoodsDTO.getJSONObject(j) ;
                        String beforeCartGoodsCode = listBeforeCartGoodsDTOJSONObject.getString("beforeCartGoodsCode") ;
                        String goodsName = listBeforeCartGoodsDTOJSONObject.getString( "goodsName") ;
                        String goodsHead = listBeforeCartGoodsDTOJSONObject.getString( "goodsHead") ;
                        int number = listBeforeCartGoodsDTOJSONObject.getInt("number") ;
                        String beforeCartBusinessCode = listBeforeCartGoodsDTOJSONObject.getString("beforeCartBusinessCode") ;

                        JSONObject beforeCartGoodsPriceDTO = listBeforeCartGoodsDTOJSONObject.getJSONObject("beforeCartGoodsPriceDTO") ;
                        double cur_price = beforeCartGoodsPriceDTO.getDouble("price") ;

                        String serveName = "" ;
                        // org.json returns the text "null" for a JSON null, so an unassigned
                        // server leaves serveName empty and serveName is never read in that case.
                        if (!serveCode.equals("null")){
                            serveName = listBeforeCartGoodsDTOJSONObject.getString("serveName") ;
                        }

                        View magazine_layout = LayoutInflater.from(mContext).inflate(R.layout.activity_xiadan_goods_item,null) ;

                        TextView tv_name = magazine_layout.findViewById(R.id.tv_name) ;
                        tv_name.setText(goodsName);

                        ImageView iv_goodsimg = magazine_layout.findViewById(R.id.iv_goodsimg) ;
                        // The thumbnail URL adds "_310x310." and the extension from
                        // MyCommon.getExtensionName to the image host and goodsHead; if loading
                        // fails the def_none image is shown.
                        String url = MyCommon.getImgHost + goodsHead + "_310x310." + MyCommon.getExtensionName(goodsHead);
                        Glide.with(mContext)
                                .load(url)
                                .apply(new RequestOptions()
                                        .error(R.mipmap.def_none)
                                        .dontAnimate())
                                .into(iv_goodsimg);


                        TextView tv_price = magazine_layout.findViewById(R.id.tv_price) ;
                        // For example a unit price of 12.5 and number 3 shows "¥12.50 x 3".
                        tv_price.setText("¥"+String.format("%.2f", cur_price)+" x "+number);

                        // Only types 2 and 3 get a label; any other type leaves the brackets in
                        // the plan time line empty.
                        String goodsType_str = "" ;
                        if (goodsType ==2){
                            goodsType_str = "单独服务" ;
                        }
                        if (goodsType ==3){
                            goodsType_str = "合并服务" ;
                        }

                        TextView tv_planTime = magazine_layout.findViewById(R.id.tv_planTime) ;
                        tv_planTime.setText("预约时间:"+ MyCommon.dealDateFormatMin(planTime) + "[" + goodsType_str + "]");

                        TextView tv_serve = magazine_layout.findViewById(R.id.tv_serve) ;
                        tv_serve.setText("服务人:"+serveName);

                        final Button btn_edit = magazine_layout.findViewById(R.id.btn_edit);
                        // The listener captures this row's own beforeCartGoodsCode, planTime and
                        // number, so each row edits its own item.
                        btn_edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(mContext, EditTimeActivity.class);
                                intent.putExtra("beforeCartGoodsCode",beforeCartGoodsCode) ;
                                intent.putExtra("planTime",planTime) ;
                                // The count is sent as a String extra, not an int.
                                intent.putExtra("number",""+number) ;
                                startActivity(intent);

                            }
                        });

                        final Button btn_edit_serve = magazine_layout.findViewById(R.id.btn_edit_serve);
                        btn_edit_serve.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(mContext, SelectServeForCartActivity.class);
                                // Passes the business code rather than the goods code, so the
                                // server choice applies to the whole business group.
                                intent.putExtra("beforeCartBusinessCode",beforeCartBusinessCode) ;
                                startActivity(intent);


                            }
                        });

                        final Button btn_delete = magazine_layout.findViewById(R.id.btn_delete);
                        btn_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // Deletion only runs from the confirm button; cancel just closes
                                // the dialog.
                                new CustomDialog.Builder(mContext).setTitle("提示").setMessage("确认删除吗?").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                        delete(beforeCartGoodsCode) ;

                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();

                            }
                        });


                        ll_goods_out.addView(magazine_layout);

                    }


                }

            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }

        }

        // The delete reply content is not read; success only triggers a fresh cart load.
        if (which==3){
            try {

                clickEnable = true;

                JSONObject j_data = (JSONObject) results;

                getCart() ;


            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }

        }

        // After a successful submit the order list opens and this screen finishes, so going back
        // does not return to the submitted cart.
        if (which==4){
            try {

                clickEnable = true;

                JSONObject j_data = (JSONObject) results;

                startActivity(new Intent(mContext, OrderActivity.class));
                finish() ;


            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }

        }

    }


    /**
     * Runs on the main thread, so it can update views and start requests directly.
     */
    public class ThisReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            // Sets both codes from the extras, shows "name(phone)" and the address, then loads
            // that person's cart.
            if (action.equals("update_select_elderly_address")) {
                elderlyCode = bundle.getString("elderlyCode") ;
                userAddressCode = bundle.getString("userAddressCode") ;
                String name = bundle.getString("name") ;
                String phone = bundle.getString("phone") ;
                String address = bundle.getString("address") ;


                tv_elderly.setText(name+"("+phone+")");
                tv_address.setText(address);

                getCart() ;

            }
            // Other screens send this after changing the cart so the rows and total are reloaded.
            if (action.equals("update_cart")) {
                getCart() ;
            }

        }
    }


}

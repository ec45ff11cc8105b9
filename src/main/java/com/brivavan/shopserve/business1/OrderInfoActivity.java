/*
 * Displays the details of one business order that the server returns. onCreate reads the order
 * code from the launching intent, binds the views and the back button, and then init_data posts a
 * signed request tagged 1. The response comes back through receive_data_json, which fills the
 * header, one inflated row per goods item, the receiver, payment and order-type lines, the service
 * panel, and the start and end record photos. getStatusTitle turns the numeric status into a
 * label, and the meaning of each number depends on the order type.
 */
package com.brivavan.shopserve.business1;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderInfoActivity extends BaseActivity {

    /**
     * Replaced in onCreate by the intent extra, so it is null if the launcher did not supply
     * "orderBusinessCode".
     */
    private String orderBusinessCode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);

        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));

        orderBusinessCode = getIntent().getStringExtra("orderBusinessCode");

        // bind_var must run before init_data, because the response handler writes into the view
        // fields it assigns.
        bind_var();
        bind_event();
        init_data();
    }

    /**
     * Assigned once in bind_var and then written only by receive_data_json when the order response
     * arrives.
     */
    public TextView tv_time,tv_status,tv_xiaoji,tv_address,tv_phone,tv_name,tv_payType,tv_orderType;
    public TextView tv_servicename,tv_startTime,tv_endTime,tv_order_serialNumber,tv_serveContent,tv_minMinute,tv_maxMinute;
    public LinearLayout ll_out,ll_service,ll_img;
    public TextView tv_remark1,tv_remark2;
    public ImageView iv_img1,iv_img2,iv_img3,iv_img4;
    private void bind_var(){
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_status = (TextView) findViewById(R.id.tv_status);
        ll_out = (LinearLayout) findViewById(R.id.ll_out);
        tv_xiaoji = (TextView) findViewById(R.id.tv_xiaoji);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_payType = (TextView) findViewById(R.id.tv_payType);
        tv_orderType = (TextView) findViewById(R.id.tv_orderType);
        ll_service = (LinearLayout) findViewById(R.id.ll_service);
        tv_servicename = (TextView) findViewById(R.id.tv_servicename);
        tv_startTime = (TextView) findViewById(R.id.tv_startTime);
        tv_endTime = (TextView) findViewById(R.id.tv_endTime);
        tv_order_serialNumber = (TextView) findViewById(R.id.tv_order_serialNumber);
        tv_serveContent = (TextView) findViewById(R.id.tv_serveContent);
        tv_minMinute = (TextView) findViewById(R.id.tv_minMinute);
        tv_maxMinute = (TextView) findViewById(R.id.tv_maxMinute);
        ll_img = (LinearLayout) findViewById(R.id.ll_img);
        tv_remark1 = (TextView) findViewById(R.id.tv_remark1);
        iv_img1 = (ImageView) findViewById(R.id.iv_img1);
        iv_img2 = (ImageView) findViewById(R.id.iv_img2);
        tv_remark2 = (TextView) findViewById(R.id.tv_remark2);
        iv_img3 = (ImageView) findViewById(R.id.iv_img3);
        iv_img4 = (ImageView) findViewById(R.id.iv_img4);
    }
    /**
     * The back row only finishes the activity and returns no result.
     */
    private void bind_event(){
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Builds the request body from a fresh time string and a sign that MyCommon.getSign derives
     * from that same string, so both values must come from the one timeStr. If a put throws, the
     * error is only logged and the request is still sent with the keys already added.
     */
    private void init_data(){
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject jo = new JSONObject();
        try {
            jo.put("timeStr", timeStr);
            jo.put("from", "table");
            jo.put("sign", sign);
            jo.put("orderBusinessCode",orderBusinessCode);
        }catch (Exception e){
            Log.e("init_data",e.getMessage());
        }
        // Cleared before the request is sent and set back to true in receive_data_json when
        // response 1 is handled.
        clickEnable = false;
        String url = MyCommon.getHttpUrl("OrderBusiness/OrderDetail2");
        // The final argument 1 is the request tag that receive_data_json checks, so changing it
        // here means changing the check there too.
        com_post_data_json(url, jo, 1);
    }
    @Override
    protected void receive_data_json(Object obj, int num) {
        // Only the order-detail response, tag 1, is handled, and any other tag is ignored.
        if (num==1){
            try {
                clickEnable = true;
                JSONObject jo = (JSONObject) obj;
                JSONObject order = jo.getJSONObject("order");
                JSONObject orderBusiness = jo.getJSONObject("orderBusiness");
                JSONArray listOrderGoodsDTO = jo.getJSONArray("listOrderGoodsDTO");
                String payType = jo.getString("payType");
                JSONObject orderServeDTO = null;
                // A JSON null prints as "null", so this test leaves orderServeDTO as a Java null
                // when the server sends no service record. A literal string "null" would be
                // treated the same way.
                if (!jo.get("orderServeDTO").toString().equals("null")){
                    orderServeDTO = jo.getJSONObject("orderServeDTO");
                }

                String createTime = orderBusiness.getString("createTime");
                int status = orderBusiness.getInt("status");
                int orderType = orderBusiness.getInt("orderType");
                double price = orderBusiness.getDouble("price");
                String serialNumber = orderBusiness.getString("serialNumber");

                // getString on a JSON null yields the text "null", which is why the date and
                // plan-time fields are compared against "null" before they are formatted.
                tv_time.setText(MyCommon.dealDateFormatMin(createTime));
                tv_status.setText(getStatusTitle(orderType,status));
                // Formats the price to two decimals, so a price of 12.5 is shown as ¥12.50.
                tv_xiaoji.setText("¥"+String.format("%.2f",price));

                // Declared outside the loop, so after the loop it holds the name of the last goods
                // item, and the service panel uses that name as its content. With items A and B,
                // the panel shows B.
                String goodsname = "";
                // Clears earlier rows, so a repeated response does not add duplicate goods rows.
                ll_out.removeAllViews();
                for (int i=0;i<listOrderGoodsDTO.length();i++){
                    JSONObject jo1 = listOrderGoodsDTO.getJSONObject(i);
                    goodsname = jo1.getString("goodsName");
                    String goodsImg = jo1.getString("goodsImg");
                    double goodsPrice = jo1.getDouble("goodsPrice");
                    int number = jo1.getInt("number");
                    String planTime = jo1.getString("planTime");

                    View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_order2_lv_item_sub,null);
                    TextView tv_goodsname = (TextView) v.findViewById(R.id.tv_goodsname);
                    tv_goodsname.setText(goodsname);

                    ImageView iv_goodsimg = (ImageView) v.findViewById(R.id.iv_goodsimg);
                    // The thumbnail URL joins the image host, the stored path, "_310x310." and
                    // whatever getExtensionName returns for that path. If loading fails, the
                    // def_none placeholder is shown.
                    Glide.with(mContext).load(MyCommon.getImgHost+goodsImg+"_310x310."+MyCommon.getExtensionName(goodsImg)).apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate()).into(iv_goodsimg);
                    TextView tv_price = (TextView) v.findViewById(R.id.tv_price);
                    tv_price.setText("¥"+String.format("%.2f",goodsPrice));
                    TextView tv_num = (TextView) v.findViewById(R.id.tv_num);
                    tv_num.setText("x "+number);
                    TextView tv_plantime = (TextView) v.findViewById(R.id.tv_plantime);
                    // When there is no plan time, the row's text is set to empty, so nothing stale
                    // is left in that text view.
                    if (!planTime.equals("null")){
                        String planTime1 = MyCommon.dealDateFormatMin(planTime);
                        tv_plantime.setText("预约时间："+planTime1);
                    }else{
                        tv_plantime.setText("");
                    }
                    ll_out.addView(v);
                }

                String receiveName = order.getString("receiveName");
                String receivePhone = order.getString("receivePhone");
                String receiveAddress = order.getString("receiveAddress");
                tv_name.setText("服务对象："+receiveName);
                tv_phone.setText("手机："+receivePhone);
                tv_address.setText("地址："+receiveAddress);

                String payType_txt = "";
                // Any pay type other than wx, ali or yue leaves the label empty after the colon.
                if (payType.equals("wx")){payType_txt = "微信";}
                if (payType.equals("ali")){payType_txt = "支付宝";}
                if (payType.equals("yue")){payType_txt = "余额";}
                tv_payType.setText("付款类型："+payType_txt);

                String orderType_txt = "";
                // Order types other than 1, 2 or 3 show an empty type label.
                if (orderType==1){orderType_txt = "普通类";}
                if (orderType==2){orderType_txt = "服务单独类";}
                if (orderType==3){orderType_txt = "服务合并类";}
                tv_orderType.setText("订单类型："+orderType_txt);

                // In getStatusTitle's non-type-1 table, statuses 12, 13 and 14 are the accepted,
                // in-service and finished states, and the service panel is shown only for them.
                // Type-1 codes run from 0 to 6, so type-1 orders never reach this branch.
                if (status==12||status==13||status==14) {
                    ll_service.setVisibility(View.VISIBLE);

                    // If orderServeDTO was null at the earlier check, this throws. The catch then
                    // logs the error, and nothing after this point is filled.
                    JSONObject user = orderServeDTO.getJSONObject("userDTO");
                    String name = user.getString("name");
                    tv_servicename.setText("服务员："+name);
                    // A missing start or end time leaves only the label, with no time after it.
                    if (orderServeDTO.getString("startTime").equals("null")){
                        tv_startTime.setText("开始时间:");
                    }else{
                        String startTime = orderServeDTO.getString("startTime");
                        tv_startTime.setText("开始时间:"+MyCommon.dealDateFormatMin(startTime));
                    }
                    if (orderServeDTO.getString("endTime").equals("null")){
                        tv_endTime.setText("结束时间:");
                    }else{
                        String endTime = orderServeDTO.getString("endTime");
                        tv_endTime.setText("结束时间:"+MyCommon.dealDateFormatMin(endTime));
                    }
                    tv_order_serialNumber.setText("工单号："+serialNumber);
                    tv_serveContent.setText("服务内容："+goodsname);
                }else{
                    ll_service.setVisibility(View.GONE);
                }

                // Status 11 hides the photo area. Every other status shows it, even when the
                // record objects below are null.
                if (status==11){
                    ll_img.setVisibility(View.GONE);
                }else{
                    ll_img.setVisibility(View.VISIBLE);
                }

                // The start record's photos go into iv_img1 and iv_img2. Only lists of exactly one
                // or two images load anything, so zero or three images load none, and any earlier
                // images stay in the views.
                if (!jo.get("orderServeRecordDTOStart").toString().equals("null")) {
                    JSONObject orderServeRecordDTOStart = jo.getJSONObject("orderServeRecordDTOStart");
                    String remark = orderServeRecordDTOStart.getString("remark");
                    tv_remark1.setText("备注："+remark);
                    JSONArray listOrderServeRecordImg = orderServeRecordDTOStart.getJSONArray("listOrderServeRecordImg");
                    if (listOrderServeRecordImg.length() == 1) {
                        JSONObject jo1 = listOrderServeRecordImg.getJSONObject(0);
                        String imgPath1 = jo1.getString("imgPath");
                        Glide.with(mContext).load(MyCommon.getImgHost + imgPath1 + "_310x310." + MyCommon.getExtensionName(imgPath1)).apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate()).into(iv_img1);
                    }
                    if (listOrderServeRecordImg.length() == 2) {
                        JSONObject jo1 = listOrderServeRecordImg.getJSONObject(0);
                        JSONObject jo2 = listOrderServeRecordImg.getJSONObject(1);
                        String imgPath1 = jo1.getString("imgPath");
                        String imgPath2 = jo2.getString("imgPath");
                        Glide.with(mContext).load(MyCommon.getImgHost + imgPath1 + "_310x310." + MyCommon.getExtensionName(imgPath1)).apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate()).into(iv_img1);
                        Glide.with(mContext).load(MyCommon.getImgHost + imgPath2 + "_310x310." + MyCommon.getExtensionName(imgPath2)).apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate()).into(iv_img2);
                    }
                }
                // The end record's photos go into iv_img3 and iv_img4, under the same rule of
                // exactly one or two images.
                if (!jo.get("orderServeRecordDTOEnd").toString().equals("null")) {
                    JSONObject orderServeRecordDTOEnd = jo.getJSONObject("orderServeRecordDTOEnd");
                    String remark = orderServeRecordDTOEnd.getString("remark");
                    tv_remark2.setText("备注："+remark);
                    JSONArray listOrderServeRecordImg = orderServeRecordDTOEnd.getJSONArray("listOrderServeRecordImg");
                    if (listOrderServeRecordImg.length() == 1) {
                        JSONObject jo1 = listOrderServeRecordImg.getJSONObject(0);
                        String imgPath1 = jo1.getString("imgPath");
                        Glide.with(mContext).load(MyCommon.getImgHost + imgPath1 + "_310x310." + MyCommon.getExtensionName(imgPath1)).apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate()).into(iv_img3);
                    }
                    if (listOrderServeRecordImg.length() == 2) {
                        JSONObject jo1 = listOrderServeRecordImg.getJSONObject(0);
                        JSONObject jo2 = listOrderServeRecordImg.getJSONObject(1);
                        String imgPath1 = jo1.getString("imgPath");
                        String imgPath2 = jo2.getString("imgPath");
                        Glide.with(mContext).load(MyCommon.getImgHost + imgPath1 + "_310x310." + MyCommon.getExtensionName(imgPath1)).apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate()).into(iv_img3);
                        Glide.with(mContext).load(MyCommon.getImgHost + imgPath2 + "_310x310." + MyCommon.getExtensionName(imgPath2)).apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate()).into(iv_img4);
                    }
                }

            }catch (Exception e){
                // Any parse failure stops filling at the failing field. Views that were already
                // set keep their new values, and the rest keep whatever they showed before.
                Log.e("receive_data_json",e.getMessage());
            }
        }
    }
    /**
     * Type-1 orders use status codes 0 to 6, and every other order type uses 10 to 17. Unmatched
     * pairs keep the default label. For example, type 2 with status 13 gives the in-service label,
     * while type 1 with status 13 falls back to the default.
     */
    private String getStatusTitle(int orderType,int status){
        String status_txt = "其它";
        if (orderType==1){
            if (status==0){status_txt="待付款";}
            else if (status==1){status_txt="待发货";}
            else if (status==2){status_txt="待收货";}
            else if (status==3){status_txt="交易成功";}
            else if (status==4){status_txt="退款中";}
            else if (status==5){status_txt="交易关闭";}
            else if (status==6){status_txt="交易取消";}
        }else{
            if (status==10){status_txt="待付款";}
            else if (status==11){status_txt="待接单";}
            else if (status==12){status_txt="已接单";}
            else if (status==13){status_txt="服务中";}
            else if (status==14){status_txt="服务完成";}
            else if (status==15){status_txt="交易取消";}
            else if (status==16){status_txt="已评价";}
            else if (status==17){status_txt="已删除";}
        }
        return status_txt;
    }
}

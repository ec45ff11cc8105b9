/*
 * Shows the details of one order. onCreate reads the orderBusinessCode extra, binds the views,
 * wires the back button and posts a signed detail request tagged 1. The base class then hands the
 * JSON reply to receive_data_json, which fills the header, one inflated row per goods item,
 * recipient, payment and order type, the service block, the start and end record photos and the
 * service duration. getStatusTitle turns the orderType/status pair into the status label. The view
 * fields and orderBusinessCode are the state the methods share, and clickEnable is cleared while
 * the request is pending.
 */
package com.brivavan.shopserve.serve;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderInfoActivity extends BaseActivity {
    /**
     * View fields looked up once in bind_var; they must be bound before the reply arrives, because
     * receive_data_json writes into them without checks.
     */
    public TextView tv_time,tv_status,tv_xiaoji,tv_address,tv_phone,tv_name,tv_payType,tv_orderType
            ,tv_servicename,tv_startTime,tv_endTime,tv_order_serialNumber,tv_serveContent,tv_serveTime,tv_minMinute
            ,tv_maxMinute,tv_remark1,tv_remark2;
    public LinearLayout ll_out,ll_service,ll_img;
    public ImageView iv_img1,iv_img2,iv_img3,iv_img4;
    /**
     * Key of the order to show, copied from the launching intent in onCreate and sent unchanged in
     * the request body; it stays null when the extra is missing.
     */
    private String orderBusinessCode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));
        // The code must be read before init_data builds the request, and bind_var must run before
        // init_data so the views exist when the reply is handled.
        orderBusinessCode = getIntent().getStringExtra("orderBusinessCode");
        bind_var();
        bind_event();
        init_data();
    }
    /**
     * Resolves every view against activity_order_info, so it only works after setContentView has
     * run.
     */
    private void bind_var(){
        tv_time = findViewById(R.id.tv_time);
        tv_status = findViewById(R.id.tv_status);
        ll_out = findViewById(R.id.ll_out);
        tv_xiaoji = findViewById(R.id.tv_xiaoji);
        tv_address = findViewById(R.id.tv_address);
        tv_phone = findViewById(R.id.tv_phone);
        tv_name = findViewById(R.id.tv_name);
        tv_payType = findViewById(R.id.tv_payType);
        tv_orderType = findViewById(R.id.tv_orderType);
        ll_service = findViewById(R.id.ll_service);
        tv_servicename = findViewById(R.id.tv_servicename);
        tv_startTime = findViewById(R.id.tv_startTime);
        tv_endTime = findViewById(R.id.tv_endTime);
        tv_order_serialNumber = findViewById(R.id.tv_order_serialNumber);
        tv_serveContent = findViewById(R.id.tv_serveContent);
        tv_serveTime = findViewById(R.id.tv_serveTime);
        tv_minMinute = findViewById(R.id.tv_minMinute);
        tv_maxMinute = findViewById(R.id.tv_maxMinute);
        ll_img = findViewById(R.id.ll_img);
        tv_remark1 = findViewById(R.id.tv_remark1);
        iv_img1 = findViewById(R.id.iv_img1);
        iv_img2 = findViewById(R.id.iv_img2);
        tv_remark2 = findViewById(R.id.tv_remark2);
        iv_img3 = findViewById(R.id.iv_img3);
        iv_img4 = findViewById(R.id.iv_img4);

    }
    private void bind_event(){
        // The back row just closes the screen; there is no state to save.
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the request body: a time string from MyCommon, a signature derived from that same
     * string, the fixed source "table" and the order code. A failing put is only logged, and the
     * request is still sent with whatever keys made it in.
     */
    private void init_data(){
        String timeStr= MyCommon.getTimestr();
        String sign= MyCommon.getSign(timeStr);
        JSONObject js=new JSONObject();
        try {
            js.put("timeStr",timeStr);
            js.put("from","table");
            js.put("sign",sign);
            js.put("orderBusinessCode",orderBusinessCode);
        }catch (Exception e){
            Log.e("init_data",e.getMessage());
        }
        // Stays false until receive_data_json sets it back to true at the start of handling reply
        // 1.
        clickEnable=false;
        // Request code 1 must match the ac == 1 branch in receive_data_json, or the reply is
        // ignored.
        com_post_data_json(MyCommon.getHttpUrl("OrderBusiness/OrderDetail2"),js,1);
    }
    @Override
    protected void receive_data_json(Object o, int ac) {
        if(ac == 1){
            try {
                // Re-enabled first, so a reply that later fails to parse still releases
                // clickEnable.
                clickEnable  = true;
                JSONObject ob = (JSONObject) o;
                JSONObject orderObj = ob.getJSONObject("order");
                JSONObject orderBusinessObj = ob.getJSONObject("orderBusiness");
                JSONArray listOrderGoodsDTO = ob.getJSONArray("listOrderGoodsDTO");
                String payType = ob.getString("payType");
                String elderlyName = ob.getString("elderlyName");
                String elderlyPhone = ob.getString("elderlyPhone");
                JSONObject orderServeDTO=null;
                // A JSON null turns into the text "null", so this test leaves orderServeDTO as a
                // Java null when there is no service record.
                if(!ob.get("orderServeDTO").toString().equals("null")){
                    orderServeDTO = ob.getJSONObject("orderServeDTO");
                }
                String createTime = orderBusinessObj.getString("createTime");
                int status = orderBusinessObj.getInt("status");
                int orderType = orderBusinessObj.getInt("orderType");
                double price = orderBusinessObj.getDouble("price");
                String serialNumber= orderBusinessObj.getString("serialNumber");

                // Scratch label text, reset before each mapping below.
                String strTmp = "";
                tv_time.setText(MyCommon.dealDateFormatMin(createTime));
                tv_status.setText(getStatusTitle(orderType,status));
                // Two decimals, e.g. 12.5 becomes "¥12.50".
                tv_xiaoji.setText("¥"+String.format("%.2f",price));

                // Clears earlier rows so a repeated reply does not duplicate the goods list.
                ll_out.removeAllViews();
                // Declared outside the loop on purpose: after the loop they hold the last item's
                // values, and goodsName is reused below as the service content.
                String goodsName="",goodsImg="",planTime="";
                double goodsPrice=0;int number=0;
                for (int i=0;i<listOrderGoodsDTO.length();i++){
                    JSONObject mOrderGoodsObj = listOrderGoodsDTO.getJSONObject(i);
                    goodsName = mOrderGoodsObj.getString("goodsName");
                    goodsImg = mOrderGoodsObj.getString("goodsImg");
                    goodsPrice = mOrderGoodsObj.getDouble("goodsPrice");
                    number = mOrderGoodsObj.getInt("number");
                    planTime = mOrderGoodsObj.getString("planTime");

                    View mv = LayoutInflater.from(mContext).inflate(R.layout.fragment_order2_lv_item_sub,null);

                    TextView tv_goodsname = mv.findViewById(R.id.tv_goodsname);
                    tv_goodsname.setText(goodsName);

                    ImageView iv_goodsimg = mv.findViewById(R.id.iv_goodsimg);
                    // Thumbnail URL is host + path + "_310x310." + extension, e.g. if
                    // getExtensionName gives "jpg" for "a/b.jpg", the URL ends in
                    // "a/b.jpg_310x310.jpg". A failed load shows def_none.
                    Glide.with(mContext)
                            .load(MyCommon.getImgHost+goodsImg+"_310x310."+MyCommon.getExtensionName(goodsImg))
                            .apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate())
                            .into(iv_goodsimg);

                    TextView tv_price = mv.findViewById(R.id.tv_price);
                    tv_price.setText("¥"+String.format("%.2f",goodsPrice));
                    TextView tv_num = mv.findViewById(R.id.tv_num);
                    tv_num.setText("x "+number);

                    TextView tv_plantime = mv.findViewById(R.id.tv_plantime);
                    // A JSON null planTime comes back from getString as the text "null", so the
                    // appointment line is blanked rather than formatted.
                    if(!planTime.equals("null")){
                        tv_plantime.setText("预约时间："+MyCommon.dealDateFormatMin(planTime));
                    }else{
                        tv_plantime.setText("");
                    }
                    ll_out.addView(mv);
                }

                String receiveName = orderObj.getString("receiveName");
                String receivePhone = orderObj.getString("receivePhone");
                String receiveAddress = orderObj.getString("receiveAddress");
                tv_name.setText("服务对象："+elderlyName+"("+elderlyPhone+")");
                tv_phone.setText("收货人："+receiveName+"（"+receivePhone+"）");
                tv_address.setText("收货地址："+receiveAddress);

                // Only the codes wx, ali and yue get a name; any other code leaves the label empty
                // after the prefix.
                strTmp="";
                if(payType.equals("wx"))strTmp="微信";
                if(payType.equals("ali"))strTmp="支付宝";
                if(payType.equals("yue"))strTmp="余额";
                tv_payType.setText("付款类型："+strTmp);
                strTmp="";
                // orderType 1, 2 and 3 each get a name; other values leave the label empty.
                // getStatusTitle only tells 1 apart from everything else.
                if(orderType==3)strTmp="服务合并类";
                if(orderType==2)strTmp="服务单独类";
                if(orderType==1)strTmp="普通类";
                tv_orderType.setText("订单类型："+strTmp);

                // Statuses 12, 13, 14 and 16 show the service block and need orderServeDTO to be
                // present. If it is absent, the dereference throws into the outer catch, and the
                // photo and duration sections are then not filled.
                if(status==12 || status==13 || status==14 || status==16){
                    ll_service.setVisibility(View.VISIBLE);
                    JSONObject userDTOObj = orderServeDTO.getJSONObject("userDTO");
                    String servename = userDTOObj.getString("name");
                    tv_servicename.setText("服务员："+servename);

                    // A start or end time not yet recorded shows the bare label.
                    if(orderServeDTO.getString("startTime").equals("null")){
                        tv_startTime.setText("开始时间:");
                    }else{
                        String startTime = orderServeDTO.getString("startTime");
                        tv_startTime.setText("开始时间:"+MyCommon.dealDateFormatMin(startTime));
                    }

                    if(orderServeDTO.getString("endTime").equals("null")){
                        tv_endTime.setText("结束时间:");
                    }
                    else{
                        String endTime = orderServeDTO.getString("endTime");
                        tv_endTime.setText("结束时间:"+MyCommon.dealDateFormatMin(endTime));
                    }

                    tv_order_serialNumber.setText("工单号："+serialNumber);
                    // goodsName is the last goods item's name, or "" when the list was empty.
                    tv_serveContent.setText("服务内容："+goodsName);
                }else{
                    ll_service.setVisibility(View.GONE);
                }

                // Only status 11 hides the photo area; every other status shows it, even with no
                // record photos loaded.
                if(status==11){
                    ll_img.setVisibility(View.GONE);
                }else{
                    ll_img.setVisibility(View.VISIBLE);
                }

                // The start record fills the first remark and iv_img1/iv_img2. Only exactly one
                // photo (iv_img1) or exactly two (both) are loaded; zero or more than two leave
                // the image views unchanged.
                if(!ob.get("orderServeRecordDTOStart").toString().equals("null")) {
                    String remark = "";
                    JSONObject orderServeRecordDTOStartObj = ob.getJSONObject("orderServeRecordDTOStart");
                    remark = orderServeRecordDTOStartObj.getString("remark");
                    tv_remark1.setText("备注："+remark);

                    JSONArray listOrderServeRecordImg = orderServeRecordDTOStartObj.getJSONArray("listOrderServeRecordImg");
                    if (listOrderServeRecordImg.length() == 1) {
                        JSONObject ImgObj = listOrderServeRecordImg.getJSONObject(0);
                        String imgPath = ImgObj.getString("imgPath");
                        Glide.with(mContext)
                                .load(MyCommon.getImgHost + imgPath + "_310x310." + MyCommon.getExtensionName(imgPath))
                                .apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate())
                                .into(iv_img1);
                    }
                    if (listOrderServeRecordImg.length() == 2) {
                        JSONObject Img1Obj = listOrderServeRecordImg.getJSONObject(0);
                        String imgPath1 = Img1Obj.getString("imgPath");

                        JSONObject Img2Obj = listOrderServeRecordImg.getJSONObject(1);
                        String imgPath2 = Img2Obj.getString("imgPath");
                        Glide.with(mContext)
                                .load(MyCommon.getImgHost + imgPath1 + "_310x310." + MyCommon.getExtensionName(imgPath1))
                                .apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate())
                                .into(iv_img1);
                        Glide.with(mContext)
                                .load(MyCommon.getImgHost + imgPath2 + "_310x310." + MyCommon.getExtensionName(imgPath2))
                                .apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate())
                                .into(iv_img2);
                    }
                }

                // The end record follows the same one-or-two-photo rule, writing into tv_remark2,
                // iv_img3 and iv_img4.
                if(!ob.get("orderServeRecordDTOEnd").toString().equals("null")){
                    String remark = "";
                    JSONObject orderServeRecordDTOEndObj = ob.getJSONObject("orderServeRecordDTOEnd");
                    remark = orderServeRecordDTOEndObj.getString("remark");
                    tv_remark2.setText("备注："+remark);

                    JSONArray listOrderServeRecordImg = orderServeRecordDTOEndObj.getJSONArray("listOrderServeRecordImg");
                    if (listOrderServeRecordImg.length() == 1) {
                        JSONObject ImgObj = listOrderServeRecordImg.getJSONObject(0);
                        String imgPath = ImgObj.getString("imgPath");
                        Glide.with(mContext)
                                .load(MyCommon.getImgHost + imgPath + "_310x310." + MyCommon.getExtensionName(imgPath))
                                .apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate())
                                .into(iv_img3);
                    }
                    if (listOrderServeRecordImg.length() == 2) {
                        JSONObject Img1Obj = listOrderServeRecordImg.getJSONObject(0);
                        String imgPath1 = Img1Obj.getString("imgPath");

                        JSONObject Img2Obj = listOrderServeRecordImg.getJSONObject(1);
                        String imgPath2 = Img2Obj.getString("imgPath");
                        Glide.with(mContext)
                                .load(MyCommon.getImgHost + imgPath1 + "_310x310." + MyCommon.getExtensionName(imgPath1))
                                .apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate())
                                .into(iv_img3);
                        Glide.with(mContext)
                                .load(MyCommon.getImgHost + imgPath2 + "_310x310." + MyCommon.getExtensionName(imgPath2))
                                .apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate())
                                .into(iv_img4);
                    }
                }

                // Duration is shown only for statuses 14 and 16. Both times go through
                // dealDateFormatMin and are then parsed with "yyyy-MM-dd HH:mm", so a missing time
                // or other output from it raises a ParseException in the outer catch.
                if(status==14 || status==16){
                    String startTime =orderServeDTO.getString("startTime");
                    startTime = MyCommon.dealDateFormatMin(startTime);
                    String endTime=orderServeDTO.getString("endTime");
                    endTime = MyCommon.dealDateFormatMin(endTime);

                    DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date begin = simpleDateFormat.parse(startTime);
                    Date endd = simpleDateFormat.parse(endTime);
                    //时间相减得到整分钟数
                    double minutes = (endd.getTime() - begin.getTime()) / 1000L / 60L;
                    // With 95 minutes, hour = floor(95/60) = 1 and 95 % 60 = 35, so the text reads
                    // 1 hour 35 minutes.
                    double hour = Math.floor(minutes / 60.0);
                    tv_serveTime.setText("服务时长："+(int)hour+"小时"+(int)(minutes % 60.0)+"分");
                }else{
                    tv_serveTime.setText("服务时长：");
                }
            } catch (Exception e) {
                Log.e("receive_data_json",e.getMessage());
                Toast.makeText(mContext,"订单详情加载失败",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * orderType 1 uses status codes 0 to 6, and every other orderType uses codes 10 to 17. A code
     * outside the matching range, e.g. orderType 1 with status 12, falls through to the fallback
     * label.
     */
    private String getStatusTitle(int orderType,int status){
        if(orderType==1){
            if(status==0){
                return "待付款";
            }else if(status==1){
                return "待发货";
            }else if(status==2){
                return "待收货";
            }else if(status==3){
                return "交易成功";
            }else if(status==4){
                return "退款中";
            }else if(status==5){
                return "交易关闭";
            }else if(status==6){
                return "交易取消";
            }
        }else{
            if(status==10){
                return "待付款";
            }else if(status==11){
                return "待接单";
            }else if(status==12){
                return "已接单";
            }else if(status==13){
                return "服务中";
            }else if(status==14){
                return "服务完成";
            }else if(status==15){
                return "交易取消";
            }else if(status==16){
                return "已评价";
            }else if(status==17){
                return "已删除";
            }
        }
        return "其它";
    }
}

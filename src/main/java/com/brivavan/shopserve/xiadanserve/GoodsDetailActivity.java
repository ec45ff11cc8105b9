/*
 * Shows one goods item, fetched from the server by the goodsCode extra, and passes it on with the
 * elderlyCode extra to SelectTimeActivity when the add button is tapped. onCreate reads both
 * extras before init_data posts the detail query, and receive_data_json fills the name, price and
 * image from the type-1 reply.
 */
package com.brivavan.shopserve.xiadanserve;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONObject;

public class GoodsDetailActivity extends BaseActivity {

    ImageView iv_headImg;
    TextView tv_name;
    TextView tv_price;
    TextView tv_minMinute;
    TextView tv_scanNumber;
    Button btn_add_cart; //按钮

    String goodsCode = "";
    String elderlyCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);

        // Both extras are read before init_data runs, because the query and the add-button intent
        // use them; a missing extra leaves the field null.
        goodsCode = getIntent().getStringExtra("goodsCode");
        elderlyCode = getIntent().getStringExtra("elderlyCode");
        bind_var();
        bind_event();
        base_set_mothod();
        init_data();
    }

    private void bind_var() {
        iv_headImg=(ImageView)this.findViewById(R.id.iv_headImg);
        tv_name=(TextView)this.findViewById(R.id.tv_name);
        btn_add_cart=(Button)this.findViewById(R.id.btn_add_cart);
        tv_price=(TextView)this.findViewById(R.id.tv_price);
        tv_minMinute=(TextView)this.findViewById(R.id.tv_minMinute);
        tv_scanNumber=(TextView)this.findViewById(R.id.tv_scanNumber);
    }

    private void bind_event() {

        // 点击返回
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后跳转到选择时间页面
                Intent intent = new Intent(mContext, SelectTimeActivity.class);

                //将老人编号和物品编号传到选择时间页面
                intent.putExtra("elderlyCode",elderlyCode);
                intent.putExtra("goodsCode",goodsCode);


                startActivity(intent);

            }
        });
    }

    private void base_set_mothod() {

    }

    private void init_data() {

        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        JSONObject jsonObjectQuery = new JSONObject();

        try {
            jsonObjectQuery.put("timeStr", timeStr);
            jsonObjectQuery.put("from", "table");
            jsonObjectQuery.put("sign", sign);
            jsonObjectQuery.put("goodsCode",goodsCode);

        } catch (Exception e) {
            Log.e("init_data",e.getMessage());
        }
        // clickEnable stays false until the type-1 reply arrives and receive_data_json sets it
        // back.
        clickEnable = false;

        // Tag 1 is the only type that receive_data_json handles in this activity.
        com_post_data_json(MyCommon.getHttpUrl("Goods/GetGoodsDetailsForApp"), jsonObjectQuery, 1);
    }

    @Override
    protected void receive_data_json(Object object, int type) {
        if (type == 1) {
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject) object;
                // name, head1 and price are all read before any view is touched, so a missing key
                // stops every update and the error is only logged.
                String name=jsonObject.getString("name");
                String head1 = jsonObject.getString("head1"); //头像
                String price = jsonObject.getString("price");
                // The image URL is MyCommon.getImgHost, then head1, then "_310x310." and whatever
                // getExtensionName returns for head1. A failed load shows def_none, and
                // dontAnimate skips the fade.
                Glide.with(mContext).load(MyCommon.getImgHost + head1 + "_310x310." + MyCommon.getExtensionName(head1))
                        .apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate())
                        .into(iv_headImg);
                tv_name.setText(name);
                tv_price.setText("价格：" + price);

            } catch (Exception e) {
                Log.e("receive_data_json",e.getMessage());
            }
        }
    }
}

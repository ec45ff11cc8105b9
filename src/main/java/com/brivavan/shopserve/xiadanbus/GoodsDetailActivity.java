/*
 * Shows one goods item's name, price and image and leads on to choosing a time for it. onCreate
 * reads goodsCode and elderlyCode from the launching Intent, wires the back and add buttons, and
 * then init_data posts a signed detail request. receive_data_json renders that response. Both
 * codes are passed unchanged to SelectTimeActivity.
 */
package com.brivavan.shopserve.xiadanbus;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONObject;

public class GoodsDetailActivity extends BaseActivity {
    ImageView iv_headImg;
    TextView tv_name;
    Button btn_add_cart;
    TextView tv_price, tv_minMinute, tv_scanNumber;
    String goodsCode = "", elderlyCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);

        /*获取上一页跳转过来的数据*/
        goodsCode = getIntent().getStringExtra("goodsCode");
        // getStringExtra gives null for a missing extra, and that null replaces the empty-string
        // defaults.
        elderlyCode = getIntent().getStringExtra("elderlyCode");

        bind_var();
        bind_event();
        base_set_mothod();

        init_data();
    }

    private void bind_var() {
        iv_headImg = (ImageView) findViewById(R.id.iv_headImg);
        tv_name = (TextView) findViewById(R.id.tv_name);
        btn_add_cart = (Button) findViewById(R.id.btn_add_cart);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_minMinute = (TextView) findViewById(R.id.tv_minMinute);
        tv_scanNumber = (TextView) findViewById(R.id.tv_scanNumber);
    }

    private void bind_event() {
        //返回键
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen uses elderlyCode only to pass it on here.
                Intent intent = new Intent(mContext, SelectTimeActivity.class);
                intent.putExtra("elderlyCode", elderlyCode);
                intent.putExtra("goodsCode", goodsCode);
                startActivity(intent);
            }
        });
    }

    private void base_set_mothod() {

    }

    private void init_data() {
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        JSONObject json_obj = new JSONObject();
        try {
            json_obj.put("timeStr", timeStr);
            json_obj.put("from", "table");
            json_obj.put("sign", sign);
            json_obj.put("goodsCode", goodsCode);
        } catch (Exception e) {
            // A failed put is only logged; the request is still sent with whatever fields were
            // added before the failure.
            Log.e("init_data", e.getMessage());
        }
        clickEnable = false;
        // Response arrives in receive_data_json with which 1.
        com_post_data_json(MyCommon.getHttpUrl("Goods/GetGoodsDetailsForApp"), json_obj, 1);
    }

    @Override
    protected void receive_data_json(Object json_obj, int which) {
        if (which == 1) {
            try {
                // clickEnable is restored before parsing, so it is back on even when a field is
                // missing.
                clickEnable = true;
                JSONObject json_obj_tmp = (JSONObject) json_obj;
                String name = json_obj_tmp.getString("name");
                String head1 = json_obj_tmp.getString("head1");
                // head1 names the image: its URL is MyCommon.getImgHost, then head1, then
                // "_310x310." plus the extension MyCommon.getExtensionName takes from head1, and
                // def_none is shown if the load fails.
                String price = json_obj_tmp.getString("price");


                //头像
                Glide.with(mContext).load(MyCommon.getImgHost + head1 + "_310x310." + MyCommon.getExtensionName(head1))
                        .apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate())
                        .into(iv_headImg);

                tv_name.setText(name);
                tv_price.setText("价格：" + price);

            } catch (Exception e) {
                // A missing name, head1 or price, or a response that is not a JSONObject, lands
                // here; the views keep their layout text and a toast reports the failure.
                Log.e("receive_data_json", "parse goods detail failed", e);
                Toast.makeText(mContext, "商品详情加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

}

/*
 * Shows the activity_goods_info layout and does no further setup.
 */
package com.brivavan.shopserve.business1;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivavan.shopserve.R;

public class GoodsInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_info);
    }
}

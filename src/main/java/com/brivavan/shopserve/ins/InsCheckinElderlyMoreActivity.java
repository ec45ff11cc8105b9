/*
 * An options screen with a back button and one entry, tv_regFace, that opens FaceElderlyActivity.
 */
package com.brivavan.shopserve.ins;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;

public class InsCheckinElderlyMoreActivity extends BaseActivity {

    private TextView tv_regFace;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_checkin_elderly_more);
        bind_var();
        bind_event();
    }



    private void bind_var() {
        tv_regFace = (TextView) findViewById(R.id.tv_regFace);
    }



    private void bind_event() {

        // Closes only this screen; when it was opened from InsCheckinElderlyActivity, that list
        // reloads page 1 in its onResume.
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //去人脸库页面
        tv_regFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,FaceElderlyActivity.class));
            }
        });
    }
}

/*
 * Shows the activity_ins_nursing_plan screen, whose back control finishes the activity; bind_var
 * runs before bind_event.
 */
package com.brivavan.shopserve.ins;

import android.os.Bundle;
import android.view.View;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;

public class InsNursingPlanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_nursing_plan);
        bind_var();
        bind_event();
    }

    private void bind_event() {
        // ll_back must exist in activity_ins_nursing_plan, or findViewById returns null and this
        // call throws.
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void bind_var() {

    }


}

/*
 * Shows the nursing plan screen: the back row closes it, and the start row opens
 * MedNursingStartMulActivity.
 */
package com.brivavan.shopserve.med;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;

public class MedNursingPlanActivity extends BaseActivity {
    private RelativeLayout rl_nursing_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_nursing_plan);
        bind_var();
        bind_event();
    }

    private void bind_var(){
        rl_nursing_start = (RelativeLayout)findViewById(R.id.rl_nursing_start);
    }

    /**
     * Must run after bind_var, since rl_nursing_start stays null until then.
     */
    private void bind_event(){
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                MedNursingPlanActivity.this.finish();
            }
        });

        rl_nursing_start.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                // No extras are added, so the next screen receives no record or patient from here.
                Intent intent = new Intent(mContext,MedNursingStartMulActivity.class);
                MedNursingPlanActivity.this.startActivity(intent);
            }
        });
    }

}

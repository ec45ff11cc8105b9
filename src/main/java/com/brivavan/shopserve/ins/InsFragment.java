/*
 * Builds the institution menu screen. It inflates fragment_ins, looks up each tile LinearLayout
 * and gives each tile a click listener. Most listeners open a fixed activity with an explicit
 * Intent built from mContext. When the host activity is created, the fragment reads the FrontUser
 * data string through MyCommon.get_sp, logs that it was read and parses its user object.
 */
package com.brivavan.shopserve.ins;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivavan.shopserve.BaseFragment;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.med.MedMedicationPlanActivity;

import org.json.JSONObject;

/**
 * Uses BaseFragment for mContext and show_msg, and implements its bindLayout and bind_var hooks.
 */
public class InsFragment extends BaseFragment {
    private String TAG = "InsFragment";
    /**
     * Each LinearLayout field is one tile of fragment_ins and is filled by bind_var. A tile whose
     * id is missing from the layout stays null and makes bind_event throw on setOnClickListener.
     */
    LinearLayout ll_elderly; //老人签到
    LinearLayout ll_med;
    LinearLayout ll_medication_plan; //用药计划
    LinearLayout ll_medication_record; //用药记录单
    LinearLayout ll_nurse;
    LinearLayout ll_nurseAide;
    LinearLayout ll_nursing_plan; //护理计划
    LinearLayout ll_nursing_record; //护理记录单
    LinearLayout ll_serve;
    LinearLayout ll_nursing_error; //护理不良事件申报
    LinearLayout ll_pg_wait; //未评估老人
    LinearLayout ll_pg_record; //评估记录

    @Override
    protected View bindLayout(LayoutInflater inflate) {
        // Inflated with a null root, so the layout is not attached here and its root layout params
        // are not applied against a parent.
        View view = inflate.inflate(R.layout.fragment_ins, null);
        return view;
    }

    @Override
    protected void bind_var(View c) {
        // Every id must exist in fragment_ins, because bind_event dereferences each field without
        // a null check.
        ll_elderly = (LinearLayout) c.findViewById(R.id.ll_elderly);
        ll_med = (LinearLayout) c.findViewById(R.id.ll_med);
        ll_nurse = (LinearLayout) c.findViewById(R.id.ll_nurse);
        ll_nurseAide = (LinearLayout) c.findViewById(R.id.ll_nurseAide);
        ll_nursing_plan = (LinearLayout) c.findViewById(R.id.ll_nursing_plan);
        ll_nursing_record = (LinearLayout) c.findViewById(R.id.ll_nursing_record);
        ll_serve = (LinearLayout) c.findViewById(R.id.ll_serve);
        ll_nursing_error = (LinearLayout) c.findViewById(R.id.ll_nursing_error);
        ll_pg_wait = (LinearLayout) c.findViewById(R.id.ll_pg_wait);
        ll_pg_record = (LinearLayout) c.findViewById(R.id.ll_pg_record);
        ll_medication_plan = (LinearLayout)c.findViewById(R.id.ll_medication_plan);
        ll_medication_record = (LinearLayout)c.findViewById(R.id.ll_medication_record);

        // Listeners are attached only after all lookups above, since each one calls
        // setOnClickListener on a field set here.
        bind_event();
    }

    private void bind_event() {
        // Each listener starts a new activity on top of the host; the fragment itself stays in
        // place underneath.
        ll_elderly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InsCheckinElderlyActivity.class);
                startActivity(intent);
            }
        });

        ll_med.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MedActivity.class);
                startActivity(intent);
            }
        });

        ll_nurse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NurseActivity.class);
                startActivity(intent);
            }
        });

        ll_nurseAide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NurseAideActivity.class);
                startActivity(intent);
            }
        });

        ll_serve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InsServeActivity.class);
                startActivity(intent);
            }
        });


        ll_nursing_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InsNursingRecordActivity.class);
                startActivity(intent);
            }
        });


        ll_nursing_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_msg("开发中");
            }
        });

        ll_nursing_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_msg("开发中");
            }
        });

        ll_pg_wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_msg("开发中");
            }
        });

        ll_pg_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The assessment-record tile opens InsElderlyCheckinAssessActivity.
                Intent intent = new Intent(mContext, InsElderlyCheckinAssessActivity.class);
                startActivity(intent);
            }
        });

        ll_medication_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The medication-plan tile opens an activity from the med package rather than the
                // ins package.
                Intent intent = new Intent(mContext, MedMedicationPlanActivity.class);
                startActivity(intent);
            }
        });

        ll_medication_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InsMedicationRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the same FrontUser / data_str pair that InsMedicationRecordActivity parses for its
        // userCode.
        String sp_str = MyCommon.get_sp(getContext(), "FrontUser","data_str");
        Log.e(TAG, "FrontUser data_str read");
        // Parsing expects a user object inside the string; a malformed string or a missing key is
        // caught and printed, so the screen still opens.
        try {
            JSONObject json = new JSONObject(sp_str);
            JSONObject u = json.getJSONObject("user");
            u.getString("phone");
            u.getString("loginName");
            u.getString("name");
            u.getInt("userType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

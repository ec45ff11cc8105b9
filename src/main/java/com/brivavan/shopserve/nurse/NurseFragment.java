/*
 * Builds a menu screen of twelve tappable rows, each of which opens one fixed activity through an
 * explicit Intent. Two overridden hooks build the view: bindLayout returns the inflated layout,
 * and bind_var looks up every row in it and then attaches the click listeners, so the lookups must
 * finish before any listener is set. Once the host activity is created, the fragment reads the
 * stored login text under the FrontUser / data_str keys and parses the nested user object out of
 * it.
 */
package com.brivavan.shopserve.nurse;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivavan.shopserve.BaseFragment;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.med.ElderlyCheckinAssessActivity;
import com.brivavan.shopserve.med.MedArticleActivity;
import com.brivavan.shopserve.med.MedAssessWaitActivity;
import com.brivavan.shopserve.med.MedCheckWardActivity;
import com.brivavan.shopserve.med.MedCheckinElderlyActivity;
import com.brivavan.shopserve.med.MedMedicationPlanActivity;
import com.brivavan.shopserve.med.MedMedicationRecordActivity;
import com.brivavan.shopserve.med.MedNursingPlanActivity;
import com.brivavan.shopserve.med.MedNursingRecordActivity;
import com.brivavan.shopserve.med.MedServeActivity;
import com.brivavan.shopserve.med.MedTrainActivity;
import com.brivavan.shopserve.med.MedWorkPlanActivity;

import org.json.JSONObject;

/**
 * 护士
 */
public class NurseFragment extends BaseFragment {

    /**
     * Tag for the Log call below, taken from the class name.
     */
    private String TAG = NurseFragment.class.getSimpleName();
    /**
     * Row containers are assigned in bind_var and are null until then, so bind_event must not run
     * any earlier.
     */
    LinearLayout ll_elderly,ll_nursing_plan,ll_serve,ll_nursing_record,ll_medication_plan,ll_medication_record,ll_work_plan,ll_check_ward,ll_article,ll_train;
    /**
     * Two extra rows that open MedAssessWaitActivity and ElderlyCheckinAssessActivity;
     * NurseaideFragment has no counterpart for either of them.
     */
    LinearLayout ll_pg_wait,ll_pg_record;

    @Override
    protected View bindLayout(LayoutInflater inflater) {
        // Passing null as the root means layout params declared on the root of fragment_nurse are
        // not resolved against a parent, and the view is returned unattached.
        View view = inflater.inflate(R.layout.fragment_nurse, null);
        return view;
    }

    @Override
    protected void bind_var(View view) {
        // Each id must exist in fragment_nurse. findViewById returns null for an absent id, and
        // the matching setOnClickListener call in bind_event would then throw a
        // NullPointerException.
        ll_elderly = view.findViewById(R.id.ll_elderly);
        ll_nursing_plan = view.findViewById(R.id.ll_nursing_plan);
        ll_serve = view.findViewById(R.id.ll_serve);
        ll_nursing_record = view.findViewById(R.id.ll_nursing_record);
        ll_medication_plan = view.findViewById(R.id.ll_medication_plan);
        ll_medication_record = view.findViewById(R.id.ll_medication_record);
        ll_work_plan = view.findViewById(R.id.ll_work_plan);
        ll_pg_wait = view.findViewById(R.id.ll_pg_wait);
        ll_pg_record = view.findViewById(R.id.ll_pg_record);
        ll_check_ward = view.findViewById(R.id.ll_check_ward);
        ll_article = view.findViewById(R.id.ll_article);
        ll_train = view.findViewById(R.id.ll_train);

        // Called last so that all twelve fields above are already assigned when listeners are
        // attached.
        bind_event();
    }

    /**
     * Attaches one anonymous listener per row. Each listener builds an explicit Intent from
     * mContext and a target class, then starts that activity with no extras, so every tap opens a
     * fresh screen that carries no data from here.
     */
    private void bind_event(){
        ll_elderly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, MedCheckinElderlyActivity.class));
            }
        });
        ll_nursing_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, MedNursingPlanActivity.class));
            }
        });
        ll_serve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, MedServeActivity.class));
            }
        });
        ll_nursing_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, MedNursingRecordActivity.class));
            }
        });
        ll_medication_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, MedMedicationPlanActivity.class));
            }
        });
        ll_medication_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, MedMedicationRecordActivity.class));
            }
        });
        ll_work_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, MedWorkPlanActivity.class));
            }
        });
        ll_pg_wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, MedAssessWaitActivity.class));
            }
        });
        ll_pg_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ElderlyCheckinAssessActivity.class));
            }
        });
        ll_check_ward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, MedCheckWardActivity.class));
            }
        });
        ll_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, MedArticleActivity.class));
            }
        });
        ll_train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, MedTrainActivity.class));
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The super call comes first so the framework's own activity-created handling runs before
        // the stored record is read.
        super.onActivityCreated(savedInstanceState);

        // Fetches the stored login JSON text. The log line that follows records only that the read
        // happened, not the contents.
        String data = MyCommon.get_sp(getContext(), "FrontUser","data_str");
        Log.e(TAG, "FrontUser data_str loaded");
        // Malformed text, a missing "user" object, or an absent phone, loginName, name or userType
        // key each throws a JSONException from the org.json getters. The catch below takes these
        // and any other exception, so the method still returns normally.
        try {
            JSONObject jobj = new JSONObject(data);
            // "user" must be a nested object. For example,
            // {"user":{"phone":"1","loginName":"a","name":"b","userType":2}} yields all four
            // values; getInt also accepts a numeric string such as "2".
            JSONObject object = jobj.getJSONObject("user");
            // 电话号码
            String phone = object.getString("phone");
            // 登录名
            String loginName = object.getString("loginName");
            // 姓名
            String name = object.getString("name");
            // 用户类型
            int userType = object.getInt("userType");
        } catch (Exception ex) {
            // The only handling is a printed stack trace; the screen and its listeners are already
            // in place.
            ex.printStackTrace();
        }
    }
}

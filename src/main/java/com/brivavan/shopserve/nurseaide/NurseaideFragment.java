/*
 * Builds a menu screen of ten tappable rows, each of which opens one fixed activity through an
 * explicit Intent. It has the same shape as NurseFragment but uses its own layout and lacks that
 * fragment's two extra rows. bindLayout supplies the view, and bind_var finds each row and then
 * wires its listener. After the host activity is created, the stored FrontUser / data_str login
 * text is parsed for the user's fields.
 */
package com.brivavan.shopserve.nurseaide;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivavan.shopserve.BaseFragment;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.med.MedArticleActivity;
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

public class NurseaideFragment extends BaseFragment {

    /**
     * Log tag, taken from the class name.
     */
    private String TAG = NurseaideFragment.class.getSimpleName();
    /**
     * Assigned only in bind_var; each field stays null before that call.
     */
    LinearLayout ll_elderly,ll_nursing_plan,ll_serve,ll_nursing_record,ll_medication_plan,ll_medication_record,ll_work_plan,ll_check_ward,ll_article,ll_train;

    @Override
    protected View bindLayout(LayoutInflater inflater) {
        // Inflated with a null root, so the layout root's params are not applied against any
        // parent, and the view comes back detached.
        View view = inflater.inflate(R.layout.fragment_nurseaide, null);
        return view;
    }

    @Override
    protected void bind_var(View view) {
        // Every id here must be present in fragment_nurseaide. A missing one leaves its field
        // null, and bind_event would then throw when it sets that row's listener.
        ll_elderly = view.findViewById(R.id.ll_elderly);
        ll_nursing_plan = view.findViewById(R.id.ll_nursing_plan);
        ll_serve = view.findViewById(R.id.ll_serve);
        ll_nursing_record = view.findViewById(R.id.ll_nursing_record);
        ll_medication_plan = view.findViewById(R.id.ll_medication_plan);
        ll_medication_record = view.findViewById(R.id.ll_medication_record);
        ll_work_plan = view.findViewById(R.id.ll_work_plan);
        ll_check_ward = view.findViewById(R.id.ll_check_ward);
        ll_article = view.findViewById(R.id.ll_article);
        ll_train = view.findViewById(R.id.ll_train);

        // Runs after all ten lookups, so no listener is set on an unassigned field.
        bind_event();
    }

    /**
     * One anonymous listener per row. Each creates an explicit Intent from mContext and a target
     * class and starts it without extras.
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
        // The base implementation runs first, before the saved login text is read.
        super.onActivityCreated(savedInstanceState);

        // Reads the saved login JSON. The debug log that follows notes only that the read took
        // place, not the data.
        String data = MyCommon.get_sp(getContext(), "FrontUser","data_str");
        Log.d(TAG, "stored login data read");
        // Parsing fails with an exception if the text is malformed, has no "user" object, or lacks
        // any of the four keys, because the org.json getters throw on absent keys. Every such case
        // falls into the catch below.
        try {
            JSONObject jobj = new JSONObject(data);
            // Expects the shape {"user":{...}}. With
            // {"user":{"phone":"1","loginName":"a","name":"b","userType":3}}, each getter below
            // returns its value, and userType becomes 3.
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
            // The failure is only printed; the method still returns normally, with the views
            // already bound.
            ex.printStackTrace();
        }
    }
}

/*
 * Shows a menu of twelve LinearLayout entries, each of which opens its own activity through an
 * explicit Intent with no extras. Views are found in bind_var, which then attaches every listener
 * in bind_event, so all fields are set before any listener is registered. Once the host activity
 * exists, onActivityCreated reads the stored "FrontUser" record and pulls the user's phone, login
 * name, name and type out of its "user" object.
 */
package com.brivavan.shopserve.med;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivavan.shopserve.BaseFragment;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONObject;

public class MedFragment extends BaseFragment {

    /**
     * Log tag for this fragment; the data_str value itself is never logged, only the fact that it
     * was read.
     */
    private String TAG = "MedFragment";

    LinearLayout ll_elderly;
    LinearLayout ll_train;
    LinearLayout ll_serve;
    LinearLayout ll_article;
    LinearLayout ll_nursing_plan;
    LinearLayout ll_nursing_record;
    LinearLayout ll_medication_plan;
    LinearLayout ll_medication_record;
    LinearLayout ll_pg_wait;
    LinearLayout ll_pg_record;
    LinearLayout ll_check_ward;
    LinearLayout ll_video_record;

    @Override
    protected View bindLayout(LayoutInflater inflater) {
        // Inflating with a null root returns an unattached view, so attributes that rely on a
        // parent layout are not resolved at this point.
        View view = inflater.inflate(R.layout.fragment_med, null);
        return view;
    }

    @Override
    protected void bind_var(View root) {
        this.ll_elderly = root.findViewById(R.id.ll_elderly); // 登记入住老人
        this.ll_nursing_plan = root.findViewById(R.id.ll_nursing_plan); // 护理计划
        this.ll_serve = root.findViewById(R.id.ll_serve); // 便民服务
        this.ll_nursing_record = root.findViewById(R.id.ll_nursing_record); // 护理记录
        this.ll_medication_plan = root.findViewById(R.id.ll_medication_plan); // 药品餐单计划
        this.ll_medication_record = root.findViewById(R.id.ll_medication_record); // 发药记录
        this.ll_pg_wait = root.findViewById(R.id.ll_pg_wait); // PG评估待完成
        this.ll_pg_record = root.findViewById(R.id.ll_pg_record); // PG评估记录
        this.ll_check_ward = root.findViewById(R.id.ll_check_ward); // 查房记录
        this.ll_video_record = root.findViewById(R.id.ll_video_record); // 视频记录
        this.ll_article = root.findViewById(R.id.ll_article); // 资讯
        this.ll_train = root.findViewById(R.id.ll_train); // 培训
        // Called last so every field above is already assigned; calling it earlier would hit a
        // null view in bind_event.
        this.bind_event();

    }

    private void bind_event(){

        // Each entry follows the same pattern, an explicit Intent built from mContext and started
        // with no extras, so adding an entry means adding a field, a lookup in bind_var and a
        // listener here.
        this.ll_elderly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MedCheckinElderlyActivity.class);
                startActivity(intent);
            }
        });

        this.ll_nursing_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MedNursingPlanActivity.class);
                startActivity(intent);
            }
        });

        this.ll_serve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MedServeActivity.class);
                startActivity(intent);
            }
        });

        this.ll_nursing_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MedNursingRecordActivity.class);
                startActivity(intent);
            }
        });

        this.ll_medication_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MedMedicationPlanActivity.class);
                startActivity(intent);
            }
        });

        this.ll_medication_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MedMedicationRecordActivity.class);
                startActivity(intent);
            }
        });

        this.ll_pg_wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MedAssessWaitActivity.class);
                startActivity(intent);
            }
        });

        this.ll_pg_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The PG assessment record entry opens ElderlyCheckinAssessActivity, a screen
                // without the Med prefix used by the other entries.
                Intent intent = new Intent(mContext, ElderlyCheckinAssessActivity.class);
                startActivity(intent);
            }
        });

        this.ll_check_ward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MedCheckWardActivity.class);
                startActivity(intent);
            }
        });

        this.ll_video_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MedVideoRecordActivity.class);
                startActivity(intent);
            }
        });

        this.ll_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MedArticleActivity.class);
                startActivity(intent);
            }
        });

        this.ll_train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MedTrainActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reads the string saved under the "FrontUser" store and "data_str" key through
        // MyCommon.get_sp.
        String data_str = MyCommon.get_sp(MedFragment.this.getContext(), "FrontUser", "data_str");
        Log.e(TAG, "FrontUser data_str read");

        // Any parse problem, such as a missing or malformed record, or a "user" object lacking
        // phone, loginName, name or an integer userType, is caught and only printed, so the
        // fragment keeps running.
        try {
            JSONObject data = new JSONObject(data_str);
            JSONObject user = data.getJSONObject("user");
            String phone = user.getString("phone");
            String loginName = user.getString("loginName");
            String name = user.getString("name");
            int userType = user.getInt("userType");

        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}

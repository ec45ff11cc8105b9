/*
 * Shows the logged-in social worker's name and phone and opens settings from one tap. bindLayout
 * inflates the view, and bind_var finds the three text views and wires the tap. onActivityCreated
 * then reads the user object from the stored FrontUser data_str JSON into tv_name and tv_phone.
 */
package com.brivavan.shopserve.socialworker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivavan.shopserve.BaseFragment;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.serve.SetupActivity;

import org.json.JSONObject;

/**
 * Profile tab for social workers: name and phone from the stored login data, and the settings.
 */
public class MineSocialWorkerFragment extends BaseFragment {
    private String TAG = "MineSocialWorkerFragment";
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_setup;

    protected View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_mine_social_worker, null);
    }

    protected void bind_var(View root) {
        tv_name = root.findViewById(R.id.tv_name);
        tv_phone = root.findViewById(R.id.tv_phone);
        tv_setup = root.findViewById(R.id.tv_setup);

        // Has to follow the lookup of tv_setup, because the listener is attached to that field.
        bind_event();
    }

    private void bind_event() {
        tv_setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SetupActivity.class));
            }
        });
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String data_str = MyCommon.get_sp(getContext(), "FrontUser", "data_str");
        // A parse failure or a missing user, name or phone key is printed and leaves the views as
        // the layout has them. Name is written before phone is read, so a missing phone still
        // leaves the name shown.
        try {
            JSONObject jb_user = new JSONObject(data_str).getJSONObject("user");
            tv_name.setText(jb_user.getString("name"));
            tv_phone.setText(jb_user.getString("phone"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

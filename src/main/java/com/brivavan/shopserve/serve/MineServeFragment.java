/*
 * Shows the logged-in service worker's name and phone and turns four taps into screen changes.
 * bindLayout inflates the view, bind_var finds the views and then wires their listeners, and
 * onActivityCreated fills the two text views from the JSON stored under FrontUser/data_str. That
 * last step writes into tv_name and tv_phone, so it depends on bind_var having run first.
 */
package com.brivavan.shopserve.serve;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavan.shopserve.BaseFragment;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONObject;

/**
 * Profile tab for service staff. It shows the name and phone from the stored login data and opens
 * clock-in, the clock-in records, the statistics and the settings.
 */
public class MineServeFragment extends BaseFragment {
    private String TAG = "MineServeFragment";
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_setup;
    /**
     * Tappable rows; each listener only starts its activity from mContext and expects no result
     * back.
     */
    private RelativeLayout rl_daka, rl_daka_record, rl_tongji;

    protected View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_mine_serve, null);
    }

    protected void bind_var(View root) {
        tv_name = root.findViewById(R.id.tv_name);
        tv_phone = root.findViewById(R.id.tv_phone);
        tv_setup = root.findViewById(R.id.tv_setup);
        rl_daka = root.findViewById(R.id.rl_daka);
        rl_daka_record = root.findViewById(R.id.rl_daka_record);
        rl_tongji = root.findViewById(R.id.rl_tongji);

        // bind_event must come after every lookup above, since it calls setOnClickListener on
        // these fields.
        bind_event();
    }

    private void bind_event() {
        rl_daka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, DakaActivity.class));
            }
        });
        rl_daka_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, DakaRecordActivity.class));
            }
        });
        rl_tongji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, Tongji2Activity.class));
            }
        });
        tv_setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SetupActivity.class));
            }
        });
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The stored string is expected to hold an object with a user member, e.g.
        // {"user":{"name":...,"phone":...}}.
        String data_str = MyCommon.get_sp(getContext(), "FrontUser", "data_str");
        // Any failure is only printed: a missing or unparsable string, or no user, name or phone
        // key. If name is present but phone is missing, tv_name is already set and tv_phone keeps
        // its layout text.
        try {
            JSONObject jb_user = new JSONObject(data_str).getJSONObject("user");
            tv_name.setText(jb_user.getString("name"));
            tv_phone.setText(jb_user.getString("phone"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

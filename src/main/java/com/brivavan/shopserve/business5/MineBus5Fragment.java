/*
 * Shows the signed-in user's name and phone in a profile fragment and opens SetupBus5Activity from
 * its setup entry. bind_var finds the views and wires the click handler, and onActivityCreated
 * then fills in the text from the user object in the stored FrontUser data_str JSON.
 */
package com.brivavan.shopserve.business5;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivavan.shopserve.BaseFragment;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONObject;

public class MineBus5Fragment extends BaseFragment {
    private String TAG = "MineServeFragment";
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_setup;

    protected View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_mine_bus5, null);
    }

    /**
     * bind_event is called from here because tv_setup must be found before a listener can be
     * attached to it.
     */
    protected void bind_var(View root) {
        tv_name = root.findViewById(R.id.tv_name);
        tv_phone = root.findViewById(R.id.tv_phone);
        tv_setup = root.findViewById(R.id.tv_setup);

        bind_event();
    }

    private void bind_event() {
        tv_setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SetupBus5Activity.class));
            }
        });
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads user.phone and user.name; if the stored JSON is missing or lacks either key, the
        // exception is printed and both views keep their layout text.
        String data_str = MyCommon.get_sp(getContext(), "FrontUser", "data_str");
        try {
            JSONObject jb_dataStr = new JSONObject(data_str);
            JSONObject jb_user = jb_dataStr.getJSONObject("user");
            String photoUrl = jb_user.getString("phone");
            String name = jb_user.getString("name");

            tv_name.setText(name);
            tv_phone.setText(photoUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

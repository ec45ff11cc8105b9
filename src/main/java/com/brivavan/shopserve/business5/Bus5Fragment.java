/*
 * Binds three tappable rows of a tab fragment to screens: one opens ElderlyRelListActivity, one
 * ElderlyRelHealthActivity and one MessageListActivity. bind_var looks up the rows and labels in
 * the inflated layout and must run before bind_event, because the listeners are attached to those
 * fields. Response handling only re-enables clicks, and the labels tv_apply and tv_receive are
 * looked up but not filled here.
 */
package com.brivavan.shopserve.business5;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavan.shopserve.BaseFragment;
import com.brivavan.shopserve.R;

import org.json.JSONArray;

public class Bus5Fragment extends BaseFragment {

	LinearLayout ll_apply;
	LinearLayout ll_receive;
	LinearLayout ll_message;
	TextView tv_apply;
	TextView tv_receive;

	public Bus5Fragment() {

	}

	@Override
	protected View bindLayout(LayoutInflater inflater) {
		// With a null parent, the layout_* attributes on the XML root are not applied at inflation
		// time.
		View root_view = inflater.inflate(R.layout.fragment_bus5, null);
		return root_view;
	}

	@Override
	protected void bind_var(View root_view) {
		ll_apply = (LinearLayout) root_view.findViewById(R.id.ll_apply);
		ll_receive = (LinearLayout) root_view.findViewById(R.id.ll_receive);
		ll_message = (LinearLayout) root_view.findViewById(R.id.ll_message);
		tv_apply = (TextView) root_view.findViewById(R.id.tv_apply);
		tv_receive = (TextView) root_view.findViewById(R.id.tv_receive);
		bind_event();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Listeners were already attached in bind_var; calling this again just replaces each row's
		// listener, since a view keeps only one click listener.
		bind_event();
		base_set_mothod();
	}

	private void base_set_mothod() {

	}

	private void bind_event() {
		ll_apply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent9 = new Intent(mContext, ElderlyRelListActivity.class);
				startActivity(intent9);
			}
		});

		ll_receive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent9 = new Intent(mContext, ElderlyRelHealthActivity.class);
				startActivity(intent9);
			}
		});

		ll_message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent9 = new Intent(mContext, MessageListActivity.class);
				startActivity(intent9);
			}
		});
	}

	// 接收数据
	@Override
	protected void receive_data_json(JSONArray jsonArray, int which) {
		// clickEnable is set back to true first, so clicks return even when the array is empty and
		// getJSONObject(0) throws into the catch.
		if (which == 1) {
			try {
				clickEnable = true;
				jsonArray.getJSONObject(0);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (which == 2) {
			try {
				clickEnable = true;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}

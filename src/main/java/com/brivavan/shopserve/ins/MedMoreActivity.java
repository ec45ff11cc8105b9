/*
 * Menu screen reached from MedActivity's settings row: the back row closes it, and the
 * face-registration entry opens FaceMedActivity.
 */
package com.brivavan.shopserve.ins;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;

public class MedMoreActivity extends BaseActivity {
	private TextView tv_regFace;//用药器注册面部信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_med_more);

		bind_var();
		bind_event();
	}

	private void bind_var() {
		tv_regFace = (TextView)findViewById(R.id.tv_regFace);
	}
	private void bind_event() {
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tv_regFace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No extras are put on the intent, so FaceMedActivity gets no user or mode values
				// from this screen.
				startActivity(new Intent(mContext, FaceMedActivity.class));
			}
		});
	}

}

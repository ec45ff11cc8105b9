/*
 * Shows the activity_nurse_more screen, where the back row finishes this activity and tv_regFace
 * starts FaceNurseActivity. The layout must be set before bind_var finds tv_regFace. bind_var must
 * run before bind_event, which puts the click listener on that field.
 */
package com.brivavan.shopserve.ins;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;

public class NurseMoreActivity extends BaseActivity {

	private TextView tv_regFace;	                   //注册人脸
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nurse_more);
		bind_var();//绑定变量
		bind_event();//绑定事件
	}
	
	// 绑定变量 
	private void bind_var() {
		tv_regFace = (TextView)findViewById(R.id.tv_regFace);
	}

	// 绑定事件 
	private void bind_event() {
		//返回
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NurseMoreActivity.this.finish();
			}
		});
		//点击--注册人脸
		tv_regFace.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(mContext, FaceNurseActivity.class));
			}
		});
	}
}

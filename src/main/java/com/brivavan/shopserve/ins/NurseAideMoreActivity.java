/*
 * Shows the activity_nurse_aide_more screen, where the back row closes the activity and tv_regFace
 * opens FaceNurseAideActivity. onCreate must set the layout before bind_var looks up tv_regFace.
 * bind_var must run before bind_event attaches its click listener, since the listener is set on
 * that field.
 */
package com.brivavan.shopserve.ins;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;

public class NurseAideMoreActivity extends BaseActivity {

	private TextView tv_regFace;	               //注册人脸
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nurse_aide_more);
		bind_var();//绑定变量
		bind_event();//绑定事件
	}
	
	//绑定变量
	private void bind_var() {
		tv_regFace  = (TextView)findViewById(R.id.tv_regFace);
	}

	//绑定事件
	private void bind_event() {
		
		//返回
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NurseAideMoreActivity.this.finish();
			}
		});
		
		// 点击注册人脸
		tv_regFace.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(mContext, FaceNurseAideActivity.class);
				startActivity(intent);
			}
		});
	}
}

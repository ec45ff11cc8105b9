/*
 * Builds the service tab's menu and sends each tapped entry to another screen. bind_var looks up
 * the nine menu rows and five count labels, then bind_event attaches the click handlers. Six rows
 * open OrderListActivity with a different integer "status" extra. Two rows open the order-placing
 * and order-record screens. The scan row first checks camera permission and otherwise asks in a
 * dialog. receive_data_json re-enables clicks when a response for request code 1 or 2 arrives.
 */
package com.brivavan.shopserve.serve;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavan.shopserve.BaseFragment;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.SaoYiSao.xj_sys_ac;
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.xiadanserve.OrderActivity;
import com.brivavan.shopserve.xiadanserve.XiadanActivity;

import org.json.JSONArray;

public class ServeFragment extends BaseFragment {
	
	/**
	 * Clickable menu rows; each is assigned in bind_var and must be non-null before bind_event
	 * runs.
	 */
	LinearLayout ll_apply,ll_receive,ll_started,ll_wait_pj,ll_pj_over,ll_refund,ll_make_order,ll_make_order_record,ll_scan_order;
	TextView tv_apply,tv_receive,tv_started,tv_wait_pj,tv_pj_over;
	/**
	 * bindLayout and bind_var are overrides of BaseFragment, which decides when they are called.
	 */
	@Override 
	 protected View bindLayout(LayoutInflater inflater) {  
	   return inflater.inflate(R.layout.fragment_serve, null);  
	 }  
	@Override 
    protected void bind_var(View view) { 
		ll_apply =(LinearLayout) view.findViewById(R.id.ll_apply);
		ll_receive =(LinearLayout) view.findViewById(R.id.ll_receive);
		ll_started =(LinearLayout) view.findViewById(R.id.ll_started);
		ll_wait_pj =(LinearLayout) view.findViewById(R.id.ll_wait_pj);
		ll_pj_over =(LinearLayout) view.findViewById(R.id.ll_pj_over);
		ll_refund =(LinearLayout) view.findViewById(R.id.ll_refund);
		ll_make_order= (LinearLayout) view.findViewById(R.id.ll_make_order);
		ll_make_order_record= (LinearLayout) view.findViewById(R.id.ll_make_order_record);
		ll_scan_order= (LinearLayout) view.findViewById(R.id.ll_scan_order);
		
		tv_apply =(TextView) view.findViewById(R.id.tv_apply);
		tv_receive =(TextView) view.findViewById(R.id.tv_receive);
		tv_started =(TextView) view.findViewById(R.id.tv_started);
		tv_wait_pj =(TextView) view.findViewById(R.id.tv_wait_pj);
		tv_pj_over =(TextView) view.findViewById(R.id.tv_pj_over);
		
		// bind_event dereferences every ll_ field, so it has to follow the lookups above.
		bind_event();
		
	}   
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);  
		
		// bind_event runs again here; setOnClickListener replaces a view's previous listener, so
		// each row still ends up with a single handler.
		bind_event();
	}
	
	private void bind_event(){
		// The six order-list rows differ only in the "status" value they pass: 11, 12, 13, 14, 16
		// and 17, in row order.
		ll_apply.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent_back = new Intent(mContext,OrderListActivity.class);
				intent_back.putExtra("status", 11);
	        	startActivity(intent_back);
			}
		});
		
		ll_receive.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent_back = new Intent(mContext,OrderListActivity.class);
				intent_back.putExtra("status", 12);
	        	startActivity(intent_back);
			}
		});
		ll_started.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent_back = new Intent(mContext,OrderListActivity.class);
				intent_back.putExtra("status", 13);
	        	startActivity(intent_back);
			}
		});
		ll_wait_pj.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent_back = new Intent(mContext,OrderListActivity.class);
				intent_back.putExtra("status", 14);
	        	startActivity(intent_back);
			}
		});
		ll_pj_over.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent_back = new Intent(mContext,OrderListActivity.class);
				intent_back.putExtra("status", 16);
	        	startActivity(intent_back);
			}
		});
		ll_refund.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent_back = new Intent(mContext,OrderListActivity.class);
				intent_back.putExtra("status", 17);
	        	startActivity(intent_back);
			}
		});
		// The two order rows below start their activities with no extras.
		ll_make_order.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent_back = new Intent(mContext,XiadanActivity.class);
	        	startActivity(intent_back);
			}
		});
		ll_make_order_record.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent_back = new Intent(mContext,OrderActivity.class);
	        	startActivity(intent_back);
			}
		});
		
		ll_scan_order.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				//扫一扫之前判断摄像头权限
				String perms[]={Manifest.permission.CAMERA};
			    // With camera permission already granted, the scanner opens directly; otherwise
			    // the dialog below must be confirmed first.
			    if(MyCommon.hasPermissions(mContext,perms))//如果有摄像头权限  
			    {
					Intent intent_sys = new Intent(mContext,xj_sys_ac.class);
					// The scanner gets the scanType "elderly2"; the dialog's confirm branch passes
					// the same value, so both paths open an identical scanner.
					intent_sys.putExtra("scanType","elderly2");
		        	startActivity(intent_sys);
			    }else{
					CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
					builder.setTitle("提示");
					builder.setMessage("为了扫二维码，需要申请使用摄像头权限");
					builder.setPositiveButton("同意",  
						new DialogInterface.OnClickListener() {  
						public void onClick(DialogInterface dialog, int which) {  
							dialog.dismiss();  
							Intent intent_sys = new Intent(mContext,xj_sys_ac.class);
							intent_sys.putExtra("scanType","elderly2");
				        	startActivity(intent_sys);

						}  
					});  
					// Cancelling only closes the dialog, and the scanner does not open.
					builder.setNegativeButton("取消",  
						new android.content.DialogInterface.OnClickListener() {  
						public void onClick(DialogInterface dialog, int which) {  
							dialog.dismiss();  
						}  
					});  
					builder.create().show();  
			    }
			}
		});
	
	}
	
	@Override 
	protected void receive_data_json(JSONArray data,int data_code){
		// clickEnable is set before the JSON read, so it is true again even when the read fails.
		if(data_code==1){
			try {
				clickEnable=true;
				// The returned object is not used; on an empty array the call throws a
				// JSONException, which is caught and printed.
				data.getJSONObject(0);
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(data_code==2){

			try {
				clickEnable=true;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
}

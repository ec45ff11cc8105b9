/*
 * Settings screen: it opens the agreement and privacy pages, shows the app version, and handles
 * logout and account cancellation. Both logout paths ask for confirmation and then run the same
 * steps. They post a LoginOut request built from the stored user record, close all tracked
 * activities and clear the "FrontUser" preferences. Then they open Login and finish this screen.
 * The request must be built before the preferences are cleared, because it reads the userCode from
 * them.
 */
package com.brivavan.shopserve.serve;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.RegisterLogin.HrefActivity;
import com.brivavan.shopserve.RegisterLogin.Login;
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.xj_AM_Base;

import org.json.JSONObject;

public class SetupActivity extends BaseActivity {
 
	private TextView tv_xieyi,tv_yinsi,tv_version;
	private TextView tv_tuichu,tv_zhuxiao;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_setup_bus1);
	    // bind_var has to run before bind_event, which dereferences the fields it fills.
	    bind_var();
	    bind_event(); 
	    
	    
	}
	private void bind_var(){
		
		tv_xieyi=(TextView) findViewById(R.id.tv_xieyi);
		tv_yinsi=(TextView) findViewById(R.id.tv_yinsi);
		tv_version=(TextView) findViewById(R.id.tv_version);
		tv_tuichu=(TextView) findViewById(R.id.tv_tuichu);
		tv_zhuxiao=(TextView) findViewById(R.id.tv_zhuxiao);
	}
	
	private void bind_event(){
		//标题栏返回 
		findViewById(R.id.ll_back).setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
	        	SetupActivity.this.finish();
			}
		});
		// Each of the two document rows opens HrefActivity with a title and a URL taken from
		// MyCommon.
		tv_xieyi.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent_back = new Intent(mContext,HrefActivity.class);
				intent_back.putExtra("title", "用户协议");
				intent_back.putExtra("href", MyCommon.getHrefXieYi);
	        	startActivity(intent_back);
			}
		});
		tv_yinsi.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent_back = new Intent(mContext,HrefActivity.class);
				intent_back.putExtra("title", "隐私政策");
				intent_back.putExtra("href", MyCommon.getHrefYinSi);
	        	startActivity(intent_back);
			}
		});
		
		tv_tuichu.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				tuichu();
			}
		});
		 
		//显示版本号
		tv_version.setText("版本号："+MyCommon.getVersionName(mContext));
		tv_zhuxiao.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				zhuxiao();
			}
		});
	}
	
	
	
	
	protected void tuichu(){
		 
		CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("确认退出吗?");
		builder.setPositiveButton("确认",  
				new DialogInterface.OnClickListener() {  
				public void onClick(DialogInterface dialog, int which) {  
					dialog.dismiss();  
					//执行退出任务
					tuichu_do();
					// All tracked activities are closed before Login starts, so Login becomes the
					// only screen left.
					xj_AM_Base.getScreenManager().popAllActivity();
					MyCommon.clear_sp(SetupActivity.this, "FrontUser");
					Intent intent_back = new Intent(mContext,Login.class);
					startActivity(intent_back);
					SetupActivity.this.finish();

				}  
			});  
		builder.setNegativeButton("取消",  
			new android.content.DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int which) {  
				dialog.dismiss();  
			}  
		});  
		builder.create().show();  
		
	}
	
	
	
	/**
	 * The confirm branch runs the same steps as tuichu; only the dialog message is different.
	 */
	protected void zhuxiao(){
		 
		CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("确认注销吗?");
		builder.setPositiveButton("确认",  
				new DialogInterface.OnClickListener() {  
				public void onClick(DialogInterface dialog, int which) {  
					dialog.dismiss();  
					//执行退出任务
					tuichu_do();
					xj_AM_Base.getScreenManager().popAllActivity();
					MyCommon.clear_sp(SetupActivity.this, "FrontUser");
					Intent intent_back = new Intent(mContext,Login.class);
					startActivity(intent_back);
					SetupActivity.this.finish();

				}  
			});  
		builder.setNegativeButton("取消",  
			new android.content.DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int which) {  
				dialog.dismiss();  
			}  
		});  
		builder.create().show();  
		
	}
	
	/**
	 * Builds and posts the Serve/LoginOut request. The body has a timestamp, a sign derived from
	 * that timestamp, the fixed "from" value and the user's code.
	 */
	private void tuichu_do(){
		String timeStr=MyCommon.getTimestr();
		String sign= MyCommon.getSign(timeStr);
		String data=MyCommon.get_sp(mContext, "FrontUser","data_str");
		// userCode stays empty when the stored data_str is missing or unparseable, or lacks
		// user.userCode; the exception is printed and the request is still sent.
		String userCode="";
		
		try {
			JSONObject obj_data = new JSONObject(data);
			JSONObject i_user = obj_data.getJSONObject("user");
			userCode=i_user.getString("userCode");
		}catch(Exception e){
			e.printStackTrace();
		}
		JSONObject params= new JSONObject();  
	    try {   
	    	params.put("timeStr",timeStr);
	    	params.put("from","table");  
	    	params.put("sign",sign);
	    	params.put("userCode",userCode);
	    }catch(Exception e){          
	       e.printStackTrace();          
	    } 
	    // clickEnable stays false until receive_data_json gets the reply for request code 1.
	    clickEnable=false;  
	    // Request code 1 tags this response so that receive_data_json can pick it out.
	    com_post_data_json_hidden(MyCommon.getHttpUrl("Serve/LoginOut"),params,1);
	}
	
	@Override 
	protected void receive_data_json(Object data,int data_code){
		// Only request code 1 is handled, and it just re-enables clicks; the response body is
		// ignored.
		if(data_code==1){
			try {
				clickEnable=true;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

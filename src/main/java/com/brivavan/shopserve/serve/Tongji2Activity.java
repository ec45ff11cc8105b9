/*
 * Shows order statistics for a date range the user picks. On creation it registers a receiver for
 * the picked dates, then binds views and handlers. It then fills in a default range from three
 * days before today to three days after and requests that range at once. Date labels open
 * TimeSquareActivity, and the picked date comes back only through TimeBackReceiver. The search
 * button posts the range currently shown to OrderBusiness/Statistics. The reply's counts go into
 * four labels.
 */
package com.brivavan.shopserve.serve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.TimeSquareActivity;
import com.brivavan.shopserve.common.MyCommon;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Tongji2Activity extends BaseActivity { 
	private TextView  tv_startTime,tv_endTime,tv_search;
	private TextView  tv_yijiedan_count,tv_startService_count,tv_wancheng_count,tv_quxiao_count;
	/**
	 * The receiver is created with the activity; it is registered in onCreate and unregistered in
	 * onDestroy, so it only updates labels while this instance exists.
	 */
	private TimeBackReceiver timeBackReceiver = new TimeBackReceiver();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_tongji2);

	    //注册日期选择回传广播
	    IntentFilter filter = new IntentFilter();
	    filter.addAction("start_time_back");
	    filter.addAction("end_time_back");
	    // Registering before the first date picker can open means no broadcast is missed;
	    // onDestroy must unregister this same instance.
	    registerReceiver(timeBackReceiver, filter); 
		Window window = getWindow();
		 //access the status bar
		 window.setStatusBarColor(getResources().getColor(R.color.mainColor));
	    bind_var();
	    bind_event();
	    // This runs last because it writes into tv_startTime and tv_endTime, which bind_var
	    // assigns.
	    base_set_mothod();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(timeBackReceiver);/* 取消注册广播 */
	}
	
	private void bind_var(){
		tv_yijiedan_count = (TextView)  findViewById(R.id.tv_yijiedan_count);
		tv_startService_count = (TextView)  findViewById(R.id.tv_startService_count);
		tv_wancheng_count = (TextView)  findViewById(R.id.tv_wancheng_count); 
		tv_quxiao_count = (TextView)  findViewById(R.id.tv_quxiao_count);

		tv_startTime = (TextView) findViewById(R.id.tv_startTime);
		tv_endTime = (TextView) findViewById(R.id.tv_endTime);
		tv_search = (TextView) findViewById(R.id.tv_search);
	}   
	private void bind_event(){
		//标题栏返回 
		findViewById(R.id.ll_back).setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
	        	Tongji2Activity.this.finish();
			}
		});
		tv_startTime.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent it = new Intent(Tongji2Activity.this, TimeSquareActivity.class);
				// "FromTag" tells the picker whether it is choosing the start or the end date; the
				// two handlers differ only in this value.
				it.putExtra("FromTag", "start");
				startActivity(it);
			}
		});
		tv_endTime.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent it = new Intent(Tongji2Activity.this, TimeSquareActivity.class);
				it.putExtra("FromTag", "end");
				startActivity(it);
			}
		});
		tv_search.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The labels' text is sent exactly as shown, in the yyyy-MM-dd form that both
				// base_set_mothod and TimeBackReceiver write.
				String startTime = tv_startTime.getText().toString();
				String endTime = tv_endTime.getText().toString();
				
				init_data(startTime,endTime);
			}
		});
	}
	private void base_set_mothod(){
		Date Nowdate = new Date(); 
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");   
		  
		// setDate normalizes out-of-range days. On the 10th the start becomes the 7th. On the 2nd,
		// the value -1 rolls back into the last days of the previous month.
		int date2 = Nowdate.getDate()-3;
		Nowdate.setDate(date2);
	
		String Stime = simpleDateFormat.format(Nowdate);
		tv_startTime.setText(Stime);
		// The +6 is applied to the date already moved back by 3, so the end lands 3 days after
		// today, the 13th in the example above.
		date2 = Nowdate.getDate()+6;
		Nowdate.setDate(date2);
		
		String Etime = simpleDateFormat.format(Nowdate);
		tv_endTime.setText(Etime);
		
		init_data(Stime,Etime) ;
		
	}
	
	/**
	 * The request is built like the logout request but adds the date range. userCode stays empty
	 * when the stored user record cannot be read.
	 */
	private void init_data(String startTime,String endTime){
		String timeStr=MyCommon.getTimestr();
		String sign= MyCommon.getSign(timeStr);
		String data=MyCommon.get_sp(mContext, "FrontUser","data_str");
		String userCode="";
		try {
			JSONObject obj1 = new JSONObject(data);
			JSONObject i_user = obj1.getJSONObject("user");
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
	    	params.put("startTime",startTime);
	    	params.put("endTime",endTime);
	    }catch(Exception e){          
	       e.printStackTrace();          
	    } 
	    // Clicks stay disabled until the reply for request code 1 comes back.
	    clickEnable=false; 
	    com_post_data_json_hidden(MyCommon.getHttpUrl("OrderBusiness/Statistics"),params,1); 
	}
	
	@Override 
	protected void receive_data_json(Object data,int data_code){
		if(data_code==1){
			try {
				clickEnable=true;
					
				JSONObject obj1 = (JSONObject)data;	
				int countAll =obj1.getInt("countAll");
				// count11 and count16 are read but not shown. Every getInt throws if its key is
				// missing or not numeric, and all reads come before any setText, so one bad field
				// leaves all four labels unchanged.
				obj1.getInt("count11");
				int count12 =obj1.getInt("count12");
				int count13 =obj1.getInt("count13");
				int count14 =obj1.getInt("count14");
				obj1.getInt("count16");
				// Label mapping: count12, count13 and count14 go to the first three labels, and
				// countAll goes to tv_quxiao_count.
				tv_yijiedan_count .setText(count12 + "");
				tv_startService_count .setText(count13 + "");
				tv_wancheng_count .setText(count14 + "");
				tv_quxiao_count.setText(countAll + "");
			} catch (Exception e) {
				// getMessage can return null, so the exception is logged as the throwable.
				Log.e("receive_data_json", String.valueOf(e.getMessage()), e);	
			}
		}
	}
	/**
	 * Inner class, so it writes straight into the activity's date labels; both actions convert a
	 * "time" extra into a yyyy-MM-dd string.
	 */
	class TimeBackReceiver extends BroadcastReceiver {
		  @Override
		  public void onReceive(Context context, Intent intent) {
		    // 收到选择的时间后，处理发来的数据
		    String action = intent.getAction();
		    if (action.equals("start_time_back")) {
		    	String time = intent.getStringExtra("time");
		    	// The extra is parsed as epoch milliseconds; a missing or non-numeric value makes
		    	// Long.parseLong throw before the label changes.
		    	Date dt = new Date(Long.parseLong(time));
		        // The default time zone is used, so the label shows the local calendar date for
		        // that instant.
		        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		        String sDateTime = sdf.format(dt).toString();
		        tv_startTime.setText(sDateTime);
		    }  
		    if (action.equals("end_time_back")) {
		    	String time = intent.getStringExtra("time");
		    	Date dt = new Date(Long.parseLong(time));
		        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		        String sDateTime = sdf.format(dt).toString();
		        tv_endTime.setText(sDateTime);
		    }
		  } 
	}
}

/*
 * Lets the user add a ward-check record for one elderly person. Tapping the selector opens
 * MedSelectElderlyActivity, and its result fills elderlyCode and the label. Submit is blocked
 * until a person is chosen and a remark is entered. It then reads userCode from the stored
 * "FrontUser" data, builds a signed JSON body and posts it to "CheckWardRecord/Add" with tag 3.
 * receive_data_json handles tag 3 by showing success and closing the screen.
 */
package com.brivavan.shopserve.med;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONException;
import org.json.JSONObject;

public class MedCheckWardAddActivity extends BaseActivity{
	
	 private RelativeLayout rl_select_elderly;
	 private TextView tv_select_elderly;
	 private EditText et_remarks;
	 private Button btn_submit;
	
	 /**
	  * An empty string means no person is selected yet. Submit compares against "", so this must
	  * never become null, and only onActivityResult sets it.
	  */
	 private String elderlyCode = "";
	 
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_med_check_ward_add);
		
		this.bind_var();
		this.bind_event();
	}
     /**
	   * 绑定控件
	   */
	  private void bind_var() {	 
		  rl_select_elderly=(RelativeLayout)findViewById(R.id.rl_select_elderly);
		  tv_select_elderly=(TextView)findViewById(R.id.tv_select_elderly);
		  et_remarks=(EditText)findViewById(R.id.et_remarks);
		  btn_submit=(Button)findViewById(R.id.btn_submit);
	  }
	  /**
	   * 绑定点击事件
	   */
	  private void bind_event() {
	       findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	         finish();
	        }
	       });
	       
	       rl_select_elderly.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		        	Intent intent = new Intent(mContext, MedSelectElderlyActivity.class);
		        	intent.putExtra("comeFrom", "checkWard");
		        	// Request code 11 must match the check in onActivityResult, or the chosen
		        	// person is ignored.
		        	startActivityForResult(intent,11);
		        }
		     });
	       
	       btn_submit.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {	
				 //验证  
				 if(elderlyCode.equals("")){
					 show_msg("请选择老人");
					  return;
				 }
				 // Trimming makes a remark of only spaces count as empty and be rejected.
				 String remarks=et_remarks.getText().toString().trim();			
				 if(remarks.equals("")){
					 show_msg("请输入备注");
					  return;
				 }
				 //读取用户信息
				 String data_str=MyCommon.get_sp(mContext, "FrontUser","data_str");		
				 String userCode="";
					// If the stored user data is missing or malformed, the error is logged and
					// userCode stays "", but the request is still sent.
					try {
						JSONObject entJson= new JSONObject(data_str);
						userCode=entJson.getJSONObject("user").getString("userCode");				
					} catch (Exception e) {
						Log.e("pulldown_data", e.getMessage());
					}
				  //拼参数
				  JSONObject jsonObject = new JSONObject();
				  try {
					    // The sign is computed from this same timestr, so both values must come
					    // from one call and be sent together.
					    String timestr = MyCommon.getTimestr();
						String sign = MyCommon.getSign(timestr);	
						jsonObject.put("timeStr", timestr);
						jsonObject.put("sign", sign);				
						jsonObject.put("userCode",userCode);
						jsonObject.put("elderlyCode",elderlyCode);			
						jsonObject.put("remarks",remarks);
	
					} catch (Exception e) {
						e.printStackTrace();
					}
				  String url=MyCommon.getHttpUrl("CheckWardRecord/Add");
				  // Tag 3 is the value receive_data_json checks to recognise this submission's
				  // response.
				  com_post_data_json(url, jsonObject, 3);	
			   }
			 });
	  }
	  
	  //重写onActivityResult方法，接收选择的老人
	  @Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  	
		  Log.e("requestCode", requestCode + "");
		  Log.e("resultCode", resultCode + "");
		  Log.e("data",data+"");
	   if (requestCode == 11) { // 返回的码跟上面的一样
	  	 // A cancelled or other result leaves the previous selection and label unchanged.
	  	 if (resultCode == RESULT_OK) {
	  	  String _jsonStr = data.getStringExtra("jsonObject");
	  	  try {
				 // The result must carry elderlyCode, name and idCard, and the label is shown as
				 // name(idCard), e.g. "A(123)". A missing key throws JSONException, which is
				 // printed, and the rest of the block is skipped.
				 JSONObject _jsonObj = new JSONObject(_jsonStr);
				 elderlyCode = _jsonObj.getString("elderlyCode");	
				 String elderlyName=_jsonObj.getString("name");	
				 String idCard=_jsonObj.getString("idCard");
				 tv_select_elderly.setText(elderlyName+"("+idCard+")");
				} catch (JSONException e) {		
				    e.printStackTrace();		
				}			
	      }
	     }
	   super.onActivityResult(requestCode, resultCode, data);
	  }
	  
	  @Override
		protected void receive_data_json(Object jsonObject, int which) {
		  // Only the submit tag is handled; no other request is made from this screen.
		  if(which==3){	
			   show_msg("提交成功");	
			   finish();
			}
	   }
}

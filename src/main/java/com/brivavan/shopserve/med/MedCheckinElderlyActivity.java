/*
 * Shows a paged list of elderly people with pull-down refresh and pull-up load-more. onCreate
 * binds views, wires listeners, then base_set_mothod creates the adapter and picks the endpoint
 * URL from the stored user type, and only then is the first page requested. pulldown_data posts
 * with tag 1, and its response replaces the list. pullup_data posts with tag 2, and its response
 * is appended. Both responses update the shared pageIndex and haveornot, which decide the next
 * page and whether pull-up sends anything.
 */
package com.brivavan.shopserve.med;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedCheckinElderlyActivity extends BaseActivity{
	private PullToRefreshListView mPullRefreshListView;
	private TextView tv_empty;
	
	/**
	 * The 1-based page to request next. It advances only when a full page comes back.
	 */
	private int pageIndex;
	private int pageSize;
	/**
	 * 1 while more pages may exist, and 0 once a page shorter than pageSize arrives. Only a
	 * pull-down resets it to 1.
	 */
	private int haveornot;
	/**
	 * Holds every row loaded so far. It stays null until the first tag-1 response, and pull-up
	 * responses are appended into this same array.
	 */
	private JSONArray list;
	/**
	 * Stays "" unless the user type is 7, 8 or 9 or MyCommon.useAllElderly is set.
	 */
	private String url="";
    private Adapter_One adapter_one;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_med_checkin_elderly);
		
		this.bind_var();
		this.bind_event();
		this.base_set_mothod();
		this.pulldown_data();
	}
	  /**
	   * 绑定控件
	   */
	  private void bind_var() {
		  mPullRefreshListView=(PullToRefreshListView)findViewById(R.id.pull_refresh_list);
		  tv_empty=(TextView)findViewById(R.id.tv_empty);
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
	       mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
		    		@Override
			        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			         String label = DateUtils.formatDateTime(mContext,System.currentTimeMillis(),
			           DateUtils.FORMAT_SHOW_TIME| DateUtils.FORMAT_SHOW_DATE| DateUtils.FORMAT_ABBREV_ALL);
			         refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			         // Resetting here makes a refresh start again from page 1 and re-enables
			         // load-more after the end was reached.
			         pageIndex=1;
			         pageSize=10;
			         haveornot=1;		         
			         pulldown_data();	         	 				
			        }
	
			        @Override
			        public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
			         String label = DateUtils.formatDateTime(mContext,System.currentTimeMillis(),
			           DateUtils.FORMAT_SHOW_TIME| DateUtils.FORMAT_SHOW_DATE| DateUtils.FORMAT_ABBREV_ALL);
			         refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
					 
					// With no more pages, no request is sent and the list stays as it is.
					if (haveornot == 1) {
						pullup_data();
					} else {
						Handler handler = new Handler();						
					    //没有更多数据，稍后结束刷新状态
					    Runnable runnable = new Runnable(){
					     @Override
					     public void run() {
				        	 mPullRefreshListView.onRefreshComplete();					         
					     }
					    };
					    handler.postDelayed(runnable, 50 );
					}												
			        }
		      });
	  }
	  private void base_set_mothod(){
		  
		 pageIndex=1;
		 pageSize=10;
		 haveornot=1;
		  
		 // BOTH enables the header for refresh and the footer for load-more.
		 mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		 //设置空数据
	     mPullRefreshListView.setEmptyView(tv_empty);
	     //设置header标签 下拉显示的是此文字；
	     ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
	     startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
	     startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
	     startLabels.setReleaseLabel("放开以刷新");// 下拉达到一定距离时，显示的提示
	     //设置footer标签 上拉显示的是此文字；
	     ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
	     endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
	     endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
	     endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示		        
	     
	     // The list is still null here, so getCount returns 0 and the empty view shows until the
	     // first response.
	     adapter_one = new Adapter_One(mContext,list);
	     mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
	     
	     //读取用户信息，按用户类型选择接口
	     String data_str=MyCommon.get_sp(mContext, "FrontUser","data_str");			
	 	 try {
			JSONObject entJson= new JSONObject(data_str);
			int userType=entJson.getJSONObject("user").getInt("userType");				
			// The checks run in order and each can overwrite url, so useAllElderly wins over any
			// user type. If parsing fails, url keeps its earlier value.
			if(userType==7){
				url=MyCommon.getHttpUrl("Mediciner/ElderlyPageApp");
			}
			if(userType==8){
				url=MyCommon.getHttpUrl("Nurse/ElderlyPageApp");
			}
			if(userType==9){
				url=MyCommon.getHttpUrl("NurseAide/ElderlyPageApp");
			}
			if(MyCommon.useAllElderly){
				url=MyCommon.getHttpUrl("Elderly/InsPageApp");
			}
		 } catch (Exception e) {
				e.printStackTrace();
			}
	  }
	  private void pulldown_data() {		
			//读取用户信息
			 String data_str=MyCommon.get_sp(mContext, "FrontUser","data_str");		
			 String userCode="";
				try {
					JSONObject entJson= new JSONObject(data_str);
					userCode=entJson.getJSONObject("user").getString("userCode");				
				} catch (Exception e) {
					Log.e("pulldown_data", e.getMessage());
				}
			 
			 String timestr=MyCommon.getTimestr();
			 String sign=MyCommon.getSign(timestr);
			 
			 JSONObject jsonObject=new JSONObject();
			 try {	 
				 jsonObject.put("timeStr", timestr)	;
				 jsonObject.put("sign", sign)	;				 
			     jsonObject.put("userCode", userCode);	
			     jsonObject.put("pageIndex", pageIndex);
			     jsonObject.put("pageSize", pageSize);
			     jsonObject.put("userName", "");	
						 
			 } catch (Exception ex) {
				ex.printStackTrace();
			 }	 
			 // clickEnable stays false until receive_data_json sets it back to true for this tag.
			 clickEnable=false;
			 com_post_data_json(url, jsonObject, 1);				 
		}
	  private void pullup_data() {
			// 读取用户信息
			String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
			String userCode = "";
			try {
				JSONObject entJson = new JSONObject(data_str);
				userCode = entJson.getJSONObject("user").getString("userCode");
			} catch (Exception e) {
				Log.e("pulldown_data", e.getMessage());
			}

			String timestr = MyCommon.getTimestr();
			String sign = MyCommon.getSign(timestr);

			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("timeStr", timestr);
				// Unlike the pull-down request, load-more also sends from "table". The rest of the
				// body is the same.
				jsonObject.put("from", "table");
				jsonObject.put("sign", sign);
				jsonObject.put("userCode", userCode);
				jsonObject.put("pageIndex", pageIndex);
				jsonObject.put("pageSize", pageSize);
				jsonObject.put("userName", "");

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			clickEnable = false;
			// Tag 2 routes the response to the append branch of receive_data_json.
			com_post_data_json(url, jsonObject, 2);
		}
	  //数据加载 重写父类-服务器执行完毕，返回给客户端，再更新界面	
	  @Override
	  protected void receive_data_json(Object jsonObject,int which){
		  if(which==1){
			   try {
				//下拉	
				clickEnable=true;
				JSONObject entJson=(JSONObject) jsonObject;
				JSONObject pageinfo_Json=entJson.getJSONObject("pageInfo");
				// The list is replaced by the server's array itself, so later appends modify the
				// array the adapter shows.
				list=pageinfo_Json.getJSONArray("list");
				// With pageSize 10, a first page of 10 rows moves pageIndex to 2 for the next
				// pull-up. A page of 4 rows sets haveornot to 0 and leaves pageIndex as it was.
				if(list.length()<pageSize){
					 haveornot=0;
				}else{
					    pageIndex++;
				}
				// Refresh is completed on both the success and the exception path, so the
				// indicator is cleared whenever the response is handled.
				mPullRefreshListView.onRefreshComplete();
			    adapter_one.updateListView(list);							
							
			 } catch (Exception e) {
				e.printStackTrace();
				mPullRefreshListView.onRefreshComplete();
			}
		  }
		   //上拉
		  if(which==2){  
			    try {		
			    	clickEnable=true;
					JSONObject entJson=(JSONObject) jsonObject;
					JSONObject pageinfo_Json=entJson.getJSONObject("pageInfo");
					JSONArray jsonArray=pageinfo_Json.getJSONArray("list");
                    if(jsonArray.length()<pageSize){
                       haveornot=0;
                    }else{
                       pageIndex++;
                    }
                    //叠加原list
                     for (int i = 0; i <jsonArray.length(); i++) {
                    	// Rows are appended in place. For example, 10 existing rows plus 4 new
                    	// ones give 14, and the adapter is then re-notified.
                    	list.put(jsonArray.get(i));
				  }
                    mPullRefreshListView.onRefreshComplete();
	                adapter_one.updateListView(list);									 
			    } catch (Exception e) {
					e.printStackTrace();
					mPullRefreshListView.onRefreshComplete();
				}	  
		  }
	  }
	  
	  //自定义适配器
	  public class Adapter_One extends BaseAdapter {
	     final int VIEW_TYPE = 2;
	 	 final int TYPE_1 = 0;
	 	 final int TYPE_2 = 1;
         private LayoutInflater mInflater;
	     private JSONArray jsonArray;
	     
	     public Adapter_One(Context context,JSONArray jsonArray) {
		          mInflater = LayoutInflater.from(context);
		          this.jsonArray=jsonArray;	
		  }

	      public int getCount() {
	    	 // A null array counts as zero rows, which lets the adapter be built before any data
	    	 // arrives.
	    	 return jsonArray==null?0:jsonArray.length();
		  }
          public Object getItem(int position) {
        	  try {
        		  return jsonArray==null?null:jsonArray.get(position);
		      } catch (Exception e) {
				e.printStackTrace();
				return null;
			  }
		  }
	      public long getItemId(int position) {
		     return position;
		  }
	      /**
	       * Every row reports TYPE_1, so getView always takes the ViewHolder path with the item
	       * layout.
	       */
	      @Override
		  public int getItemViewType(int position) {
			//列表显示信息
	    		 return TYPE_1;
		  }
	      @Override
	  	  public int getViewTypeCount() {
	  		return VIEW_TYPE;
	  	  }
	      public View getView(final int position, View convertView, ViewGroup parent) {
	    	
	    	int type = getItemViewType(position);
	    	ViewHolder holder = null;
			ViewHolder_right holder_right=null;		
			// A new row inflates the layout once and caches its views in the tag. A recycled row
			// reuses the cached holder, so the data section below must set every field.
			if (convertView == null) {
		    	switch (type) {
				   case TYPE_1:
					    holder = new ViewHolder();
						convertView = mInflater.inflate(R.layout.activity_med_checkin_elderly_lv_item, null);
						holder.ll_out=(LinearLayout)convertView.findViewById(R.id.ll_out);				
						holder.tv_userName=(TextView)convertView.findViewById(R.id.tv_userName);
						holder.tv_isRegFace=(TextView)convertView.findViewById(R.id.tv_isRegFace);
						holder.tv_idCard=(TextView)convertView.findViewById(R.id.tv_idCard);
						holder.tv_address=(TextView)convertView.findViewById(R.id.tv_address);
						holder.tv_phone=(TextView)convertView.findViewById(R.id.tv_phone);	
						convertView.setTag(holder);
						break;
				  case TYPE_2:
					    holder_right=new ViewHolder_right();
						convertView = mInflater.inflate(R.layout.activity_med_checkin_elderly_lv_item, null);
						convertView.setTag(holder_right);
						break;
				   default:
						break;
			   }
			}else{
		    	  switch (type) {
				      case TYPE_1:
					       holder = (ViewHolder) convertView.getTag();
					       break;
					  case TYPE_2:
						   holder_right=(ViewHolder_right) convertView.getTag();	
						   break;
				      default:
					       break;
				   }
		    }
		      switch (type) {
		      case TYPE_1:
		      try {
		        // Each row needs name, isRegFace, idCard, homeAddress and phone. A missing key
		        // throws, the error is printed, and the remaining fields keep whatever a recycled
		        // view last showed.
		        JSONObject rowJson=(JSONObject)jsonArray.get(position);
		        String userName = rowJson.getString("name");
		        boolean isRegFace = rowJson.getBoolean("isRegFace");
		        String idCard = rowJson.getString("idCard");
		        String homeAddress = rowJson.getString("homeAddress");
		        String phone = rowJson.getString("phone");
		        holder.tv_userName.setText(userName);	
		        holder.tv_phone.setText("手机："+phone);	
		        holder.tv_idCard.setText("身份证号："+idCard);
		        holder.tv_address.setText("地址："+homeAddress);
		        // The isRegFace label is shown only for people whose face is not registered.
		        if(isRegFace){
		        	holder.tv_isRegFace.setVisibility(View.GONE);
		        	
		        }else{
		        	holder.tv_isRegFace.setVisibility(View.VISIBLE);
		        }	        
		      } catch (Exception e1) {
					e1.printStackTrace();
			   }	 
		      break;
			}
		    return convertView;
		  }
		  //改变数据后，界面刷新
		  public void updateListView(JSONArray jsonArray) {
	            this.jsonArray=jsonArray;
	            notifyDataSetChanged();
		  }
		  //rowlist
		  public class ViewHolder {
			 public LinearLayout ll_out;
			 public TextView tv_userName;
			 public TextView tv_isRegFace;
			 public TextView tv_idCard;
			 public TextView tv_address;
			 public TextView tv_phone;
		  }
		  public class ViewHolder_right {
		  }
	 }
}

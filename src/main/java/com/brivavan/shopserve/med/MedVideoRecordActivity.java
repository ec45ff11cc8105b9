/*
 * Shows a paged list of message records from the Message/UserPage endpoint in a pull-to-refresh
 * list, each row naming the other party of the record and its time. onCreate wires the views and
 * listeners, resets paging and requests page 1. Pulling down restarts at page 1 with flag 1, and
 * pulling up asks for pageIndex with flag 2 while haveornot is 1. receive_data_json reads
 * pageInfo.list, replaces or extends the shared list and hands it to Adapter_One. Adapter_One
 * compares each record against the userCode field set by pulldown_data to choose which name to
 * show.
 */
package com.brivavan.shopserve.med;

import android.annotation.SuppressLint;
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

public class MedVideoRecordActivity extends BaseActivity {
	private PullToRefreshListView mPullRefreshListView;
	private Adapter_One adapter_one;
	
	/**
	 * Paging state shared by both request builders and receive_data_json: pageIndex is the page
	 * the next request asks for, pageSize is the rows per page (10), and haveornot drops to 0 once
	 * a short page arrives.
	 */
	private int pageIndex,pageSize,haveornot;
	/**
	 * The rows currently shown. It is null until a list arrives, is replaced by a flag 1 answer
	 * and is appended to by a flag 2 answer.
	 */
	private JSONArray list;
	/**
	 * The current user's code. pulldown_data writes it and Adapter_One.getView reads it;
	 * pullup_data uses its own local variable and leaves this field unchanged.
	 */
	private String userCode = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_med_video_record);
		
		// The list view must be looked up before bind_event and base_set_mothod use it.
		bind_var();
		bind_event();
		
		// Sets the paging fields before the first request reads them; otherwise pageIndex and
		// pageSize would be 0.
		base_set_mothod();
		
		pulldown_data();
	}
	
	private void bind_var(){
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
	}
	
	private void bind_event(){
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();			
			}
		});
		
		// OnRefreshListener2 gives separate header (pull-down) and footer (pull-up) callbacks,
		// both of which Mode.BOTH enables.
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Stamps the loading header with the current date and time in abbreviated form.
				String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				
				// A pull-down starts over: page 1 with ten rows, and pull-up is allowed again.
				pageIndex = 1;
				pageSize = 10;
				haveornot = 1;
				
				pulldown_data();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {	
				String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				
				// After a short page no request is sent, and the footer's refreshing state is just
				// ended 50 ms later.
				if(haveornot == 1){					
					pullup_data();
				}else{
					Handler uiHandler = new Handler();
					uiHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mPullRefreshListView.onRefreshComplete();
						}
					}, 50);
				}
			}
		});
	}
	
	@SuppressLint("ResourceAsColor")
	private void base_set_mothod(){
		pageIndex = 1;
		pageSize = 10;
		haveornot = 1;
		
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		
		// The (true, false) proxy addresses only the header labels; (false, true) below addresses
		// only the footer labels.
		ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("正在下拉刷新...");
		startLabels.setRefreshingLabel("正在玩命加载中...");
		startLabels.setReleaseLabel("放开以刷新");
		
		ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("正在上拉刷新...");
		endLabels.setRefreshingLabel("正在玩命加载中...");
		endLabels.setReleaseLabel("放开以刷新");
		
		// list is still null here, so the adapter shows zero rows until updateListView gives it
		// data.
		adapter_one = new Adapter_One(mContext,list);
		mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
		
	}
	
	/**
	 * Builds and sends the first-page request. It also refreshes the userCode field from the
	 * stored FrontUser/data_str JSON.
	 */
	private void pulldown_data(){
		String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
		
		// If the stored JSON is missing or malformed, the error is logged and userCode keeps its
		// previous value, which starts out empty.
		try {
			JSONObject jo1 = new JSONObject(data_str);
			userCode = jo1.getJSONObject("user").getString("userCode");
		} catch (Exception e1) {
			Log.e("pulldown_data", e1.getMessage());
		}
		
		// The sign is computed from the same timeStr sent alongside it.
		String timeStr = MyCommon.getTimestr();
		String sign = MyCommon.getSign(timeStr);
		
		JSONObject json = new JSONObject();
		try {
			json.put("timeStr", timeStr);
			json.put("sign", sign);
			json.put("userCode", userCode);
			json.put("pageIndex", pageIndex);
			json.put("pageSize", pageSize);
		}catch (Exception e){
			e.printStackTrace();
		}
	
		// clickEnable stays false until receive_data_json sets it back to true.
		clickEnable = false;
		com_post_data_json(MyCommon.getHttpUrl("Message/UserPage"),json,1);
	}
	
	/**
	 * Sends the same request as pulldown_data for the current pageIndex, plus from=table, with
	 * flag 2 so the answer is appended.
	 */
	private void pullup_data(){
		String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
		String userCode = "";
		try {
			JSONObject jo1 = new JSONObject(data_str);
			userCode = jo1.getJSONObject("user").getString("userCode");
		} catch (Exception e1) {
			Log.e("pulldown_data", e1.getMessage());
		}
		
		String timeStr = MyCommon.getTimestr();
		String sign = MyCommon.getSign(timeStr);
		
		JSONObject json = new JSONObject();
		try {
			json.put("timeStr", timeStr);
			json.put("from", "table");
			json.put("sign", sign);
			json.put("userCode", userCode);
			json.put("pageIndex", pageIndex);
			json.put("pageSize", pageSize);
		}catch (Exception e){
			e.printStackTrace();
		}
	
		clickEnable = false;
		com_post_data_json(MyCommon.getHttpUrl("Message/UserPage"),json,2);
	}
	
	@Override
	protected void receive_data_json(Object json_obj,int flag){
		// Flag 1 answers a first-page request, so the whole list is replaced.
		if(flag == 1){
			try {
				clickEnable = true;
				JSONObject data_obj = (JSONObject)json_obj;
				// Here the rows sit one level deeper than a top-level list, under pageInfo.list.
				JSONObject h5page = data_obj.getJSONObject("pageInfo");
				list = h5page.getJSONArray("list");
				// A page shorter than pageSize is the last one. With pageSize 10, an answer of 10
				// rows moves pageIndex from 1 to 2, while 4 rows set haveornot to 0.
				if(list.length() < pageSize){
					haveornot = 0;
				}else{					
					pageIndex++;
				}
				
				// The refresh indicator is ended on both the success path and the catch path, so
				// the list does not stay refreshing.
				mPullRefreshListView.onRefreshComplete();
				adapter_one.updateListView(list);
			} catch (Exception e) {	
				e.printStackTrace();
				mPullRefreshListView.onRefreshComplete();
			}		
		}
		
		// Flag 2 answers a next-page request, so the new rows are added to the end.
		if(flag == 2){	
			try {
				clickEnable = true;
				JSONObject data_obj = (JSONObject)json_obj;
				JSONObject h5page = data_obj.getJSONObject("pageInfo");
				JSONArray listTemp = h5page.getJSONArray("list");
				
				if(listTemp.length() < pageSize){
					haveornot = 0;
				}else{					
					pageIndex++;
				}
				
				// If no first-page list was stored, an empty array is created so the rows can
				// still be appended.
				if (this.list == null) {
					this.list = new JSONArray();
				}
				// Appends into the array object the adapter holds, then passes it again so the
				// longer list is redrawn.
				for (int i = 0; i < listTemp.length(); i++) {
					this.list.put(listTemp.get(i));
				}
				
				mPullRefreshListView.onRefreshComplete();
				adapter_one.updateListView(list);
			} catch (Exception e) {	
				e.printStackTrace();
				mPullRefreshListView.onRefreshComplete();
			}		
		}
		
	}
	
    /**
     * Renders each message record as a row with a fixed title, the other party's name and the
     * creation time; a null array gives zero rows.
     */
    public class Adapter_One extends BaseAdapter {
        private LayoutInflater mInflater;
        
        /**
         * Two view types are declared, but getItemViewType returns TYPE_1 for every position, so
         * only the TYPE_1 branches run.
         */
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        
        private JSONArray jsonArray;
        
        public Adapter_One(Context context,JSONArray jsonArray) {
        	mInflater = LayoutInflater.from(context);
        	this.jsonArray = jsonArray;
        }

        public int getCount() {
        	return (jsonArray == null) ? 0 : jsonArray.length();
        }

        /**
         * Returns the raw element, or null when the array is null or JSONArray.get throws for an
         * out-of-range position.
         */
        public Object getItem(int position) {
    	    Object result = null;
        	try {
        		result = (jsonArray != null) ? jsonArray.get(position) : result;
        	} catch (Exception e) {
    			e.printStackTrace();
    		}
        	
        	return result;
        }

        public long getItemId(int position) {
            return position;
        }
        
        @Override
		public int getItemViewType(int position) {
			return TYPE_1;
		}
        
		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE;
		}

        /**
         * A row is inflated and its child views are cached in a holder tag only when convertView
         * is null; recycled rows reuse the tag before their text is filled in from the record.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
        	
        	int type = this.getItemViewType(position);
        	
            ViewHolder holder = null;
            ViewHolder_right holder_right = null;
            if (convertView == null) {
            	switch(type){
	            	case TYPE_1:  
	            		holder = new ViewHolder();
	                    convertView = mInflater.inflate(R.layout.activity_med_article_lv_item, null);
	                    
	                    holder.ll_out = (LinearLayout)convertView.findViewById(R.id.ll_out);
	                    holder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
	                    holder.tv_desc = (TextView)convertView.findViewById(R.id.tv_desc);
	                    holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
	                    
	                    convertView.setTag(holder);                                                
	                    break;
	                    
	            	case TYPE_2:
	            		holder_right = new ViewHolder_right();
	                    convertView = mInflater.inflate(R.layout.activity_med_article_lv_item, null);     
	                    convertView.setTag(holder_right);                                                
	                    break;
	                    
	                default:
	                	break;
	            }

            } else {
            	switch(type){
	            	case TYPE_1:  
	                    holder = (ViewHolder) convertView.getTag();                                       
	                    break;
	                    
	            	case TYPE_2:
	                    holder_right = (ViewHolder_right) convertView.getTag();                                       
	                    break;
	                    
	                default:
	                	break;
	            }
            }
            
            if(type == TYPE_1){
            	try {
            		JSONObject obj = (JSONObject)jsonArray.get(position);
            		// getString throws when any of these six keys is missing, and the catch then
            		// leaves the row's text as it was.
            		String userCodeSendName = obj.getString("userCodeSendName");
            		String userCodeReceiveName = obj.getString("userCodeReceiveName");
            		String createTime = obj.getString("createTime");
            		String userCodeSend = obj.getString("userCodeSend");
            		String userCodeReceive = obj.getString("userCodeReceive");
            		String message = obj.getString("message");
            		String desc = "";
            		
            		// When the current user is the receiver, the sender is the other party;
            		// otherwise the receiver is. For userCode A with send B and receive A, the row
            		// shows the sender's name.
            		if(userCode.equals(userCodeReceive)){
            			desc = "老人："+userCodeSendName;
            		}else{
            			desc = "老人："+userCodeReceiveName;
            		}
            		
            		// The title text is fixed for every row, and only the description and the time
            		// vary; the time is reformatted by MyCommon.dealDateFormat.
            		holder.tv_title.setText("视频问诊");
            		holder.tv_desc.setText(desc);
            		holder.tv_time.setText("时间："+MyCommon.dealDateFormat(createTime));
            	} catch (Exception e) {
        			e.printStackTrace();
        		}
	        }
            
            return convertView;
        }
         
		/**
		 * Swaps in the given array, which may be the same object after an append, and makes the
		 * list re-read its count and rows.
		 */
		public void updateListView(JSONArray jsonArray) {

			this.jsonArray = jsonArray;
			notifyDataSetChanged();
		}
		
		/**
		 * Caches one row's child views so recycled rows skip findViewById.
		 */
		public class ViewHolder 
		{
			public LinearLayout ll_out;
			public TextView tv_title;
			public TextView tv_desc;
			public TextView tv_time;
			
        }
        
        public class ViewHolder_right 
		{
        }
    }
}

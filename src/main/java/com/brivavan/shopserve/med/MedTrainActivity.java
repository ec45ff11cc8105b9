/*
 * Shows a paged list of training items from the Train/GovPageApp endpoint in a pull-to-refresh
 * list, and opens an item's href in MedTrainInfoActivity when its row is tapped. onCreate looks up
 * the views, wires the listeners, resets paging and requests page 1. Pulling down restarts at page
 * 1 with flag 1. Pulling up asks for pageIndex with flag 2, but only while haveornot is 1.
 * receive_data_json replaces or extends the shared list, hands it to Adapter_One and updates the
 * page counters that the next pull-up sends.
 */
package com.brivavan.shopserve.med;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

public class MedTrainActivity extends BaseActivity {
	private PullToRefreshListView mPullRefreshListView;
	private Adapter_One adapter_one;
	
	/**
	 * Paging state shared by both request builders and receive_data_json: pageIndex is the page
	 * the next request asks for, pageSize is the rows per page (10), and haveornot is 1 while more
	 * pages may exist and 0 once a short page has arrived.
	 */
	private int pageIndex,pageSize,haveornot;
	/**
	 * The rows currently shown. It is null until the first answer with a list arrives, is replaced
	 * by a flag 1 answer and is appended to by a flag 2 answer.
	 */
	private JSONArray list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_med_train);
		
		// The list view must be looked up first, because bind_event and base_set_mothod both use
		// mPullRefreshListView.
		bind_var();
		bind_event();
		
		// Sets the paging fields before the first request reads them; without this, pageIndex and
		// pageSize would still be 0 when pulldown_data builds its JSON.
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
		
		// OnRefreshListener2 has separate callbacks for the header (pull-down) and footer
		// (pull-up) gestures, both of which Mode.BOTH enables.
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
				
				// After a short page there is nothing more to fetch, so no request is sent and the
				// footer's refreshing state is simply ended 50 ms later.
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
		
		// The (true, false) proxy addresses only the header labels; the (false, true) proxy below
		// addresses only the footer labels.
		ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("正在下拉刷新...");
		startLabels.setRefreshingLabel("正在玩命加载中...");
		startLabels.setReleaseLabel("放开以刷新");
		
		ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("正在上拉刷新...");
		endLabels.setRefreshingLabel("正在玩命加载中...");
		endLabels.setReleaseLabel("放开以刷新");
		
		// list is still null here, so the adapter starts with zero rows until updateListView gives
		// it data.
		adapter_one = new Adapter_One(mContext,list);
		mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
		
	}
	
	/**
	 * Builds and sends the first-page request. The user code comes from the stored
	 * FrontUser/data_str JSON under user.userCode; if that JSON is missing or malformed, the error
	 * is logged and an empty userCode is sent.
	 */
	private void pulldown_data(){
		String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
		String userCode = "";
		try {
			JSONObject jo1 = new JSONObject(data_str);
			userCode = jo1.getJSONObject("user").getString("userCode");
		} catch (Exception e1) {
			Log.e("pulldown_data", e1.getMessage());
		}
		
		// The sign is computed from the same timeStr that is sent alongside it, so both come from
		// this one pair of calls.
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
	
		// clickEnable stays false until receive_data_json sets it back to true when the answer is
		// handled.
		clickEnable = false;
		com_post_data_json(MyCommon.getHttpUrl("Train/GovPageApp"),json,1);
	}
	
	/**
	 * Sends the same request as pulldown_data for the current pageIndex, plus a from=table field,
	 * with flag 2 so that the answer is appended instead of replacing the list.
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
		com_post_data_json(MyCommon.getHttpUrl("Train/GovPageApp"),json,2);
	}
	
	@Override
	protected void receive_data_json(Object json_obj,int flag){
		// Flag 1 answers a first-page request, so the whole list is replaced.
		if(flag == 1){
			try {
				clickEnable = true;
				JSONObject data_obj = (JSONObject)json_obj;
				
				list = data_obj.getJSONArray("list");
				// A page shorter than pageSize is the last one. With pageSize 10, an answer of 10
				// rows moves pageIndex from 1 to 2, while 7 rows set haveornot to 0 and leave
				// pageIndex unchanged.
				if(list.length() < pageSize){
					haveornot = 0;
				}else{					
					pageIndex++;
				}
				
				// The refresh indicator is ended on both the success path and the catch path, so
				// the list does not stay in the refreshing state after an answer.
				mPullRefreshListView.onRefreshComplete();
				adapter_one.updateListView(list);
			} catch (Exception e) {	
				e.printStackTrace();
				mPullRefreshListView.onRefreshComplete();
			}		
		}
		
		// Flag 2 answers a next-page request, so the new rows go onto the end of the existing
		// list.
		if(flag == 2){	
			try {
				clickEnable = true;
				JSONObject data_obj = (JSONObject)json_obj;
				JSONArray listTemp = data_obj.getJSONArray("list");
				
				if(listTemp.length() < pageSize){
					haveornot = 0;
				}else{					
					pageIndex++;
				}
				
				// Appends into the same JSONArray object the adapter already holds, then passes it
				// again so that notifyDataSetChanged redraws the longer list.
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
     * Renders each JSON object of the array as a row with title, description and time; the row
     * count comes straight from the array, so a null array shows no rows.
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
         * Returns the raw element, or null when the array is null or the position is out of range;
         * JSONArray.get throws in the second case and the exception is printed and swallowed.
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
         * A new row is inflated and its child views are cached in a holder tag only when
         * convertView is null; a recycled row reuses its tag. The row's JSON object then fills in
         * the text fields.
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
            		// getString throws if title, description, createTime or trainCode is missing,
            		// and the catch then leaves the row's fields as they were.
            		JSONObject obj = (JSONObject)jsonArray.get(position);
            		String title = obj.getString("title");
            		String description = obj.getString("description");
            		String createTime = obj.getString("createTime");
            		String publishCode = obj.getString("trainCode");

            		holder.tv_title.setText(title);
            		// createTime is reformatted by MyCommon.dealDateFormat before it is shown.
            		holder.tv_time.setText(MyCommon.dealDateFormat(createTime));
            		holder.tv_desc.setText(description);
            		// Tapping the row opens MedTrainInfoActivity with the item's href; optString
            		// does not throw when href is absent.
            		holder.ll_out.setOnClickListener(new View.OnClickListener() {
            			@Override
            			public void onClick(View v) {
            				Intent intent = new Intent(mContext, MedTrainInfoActivity.class);
            				intent.putExtra("href", obj.optString("href"));
            				startActivity(intent);
            			}
            		});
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
		 * Caches one row's child views so that recycled rows skip findViewById.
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

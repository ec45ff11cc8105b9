/*
 * Shows one news message, identified by the newsCode intent extra. On start and on each pull-down
 * it reads the logged-in user code from stored preferences and posts a signed News/Read request.
 * The single reply object is wrapped in a one-element array and handed to the adapter, which shows
 * the message type, content and time. Only pull from the start refreshes; each reply replaces the
 * previous one.
 */
package com.brivavan.shopserve.business5;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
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

public class MessageDetailActivity extends BaseActivity {
	
	private PullToRefreshListView mPullRefreshListView;
	private Adapter_One adapter_one;

	/**
	 * Starts as an empty array so the adapter shows zero rows before the first reply; each reply
	 * then replaces it with a new one-element array.
	 */
	private JSONArray jsonArray = new JSONArray();
	
	/**
	 * Identifies which message to read; taken from the intent and sent with every request.
	 */
	private String newsCode = "";
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);

		newsCode = this.getIntent().getStringExtra("newsCode");
		
		bind_var();
	}
	/**
	 * The list view must be looked up before the listener and adapter are attached, and both must
	 * exist before the first request is sent.
	 */
	protected void bind_var() {
		
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		
		bind_event();
		base_set_mothod();
		pulldown_data();
	}
	
		private void bind_event(){
			findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					MessageDetailActivity.this.finish();
				}
			});
			
			// Pull-down reloads the message; pull-up only updates the label, as the mode set in
			// base_set_mothod allows pulling from the start only.
			mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					String label = DateUtils.formatDateTime(mContext,System.currentTimeMillis(),DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE |DateUtils.FORMAT_ABBREV_ALL);
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
					pulldown_data();
				}
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					String label = DateUtils.formatDateTime(mContext,System.currentTimeMillis(),DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE |DateUtils.FORMAT_ABBREV_ALL);
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				}
			});
			
		}
		private void base_set_mothod() {
			// Only the top edge can be pulled, so a pull-up refresh is not normally started.
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			//下拉
			ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
			startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
			startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
			startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示
			
			//上拉
			ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
			endLabels.setPullLabel("正在上拉刷新...");
			endLabels.setRefreshingLabel("正在玩命加载中...");
			endLabels.setReleaseLabel("放开以刷新");
			

			// The adapter keeps its own reference, which updateListView replaces when a reply
			// arrives.
			adapter_one = new Adapter_One(mContext, jsonArray);
			mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
			
		};
		  
		  //下拉数据
		  private void pulldown_data() {
			  // The user code is read on each request from the saved "FrontUser" JSON at
			  // user.userCode; if that text does not parse or lacks the key, the error is printed,
			  // userCode stays empty and the request is still sent.
			  String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
				String userCode = "";
				try {
					JSONObject jbObject11 = new JSONObject(data_str);
					JSONObject user = jbObject11.getJSONObject("user");
					userCode = user.getString("userCode");
				} catch (Exception e) {
					e.printStackTrace();
				}
			  String timeStr = MyCommon.getTimestr();
			  String sign = MyCommon.getSign(timeStr);
			  JSONObject newJSONObject = new JSONObject();
			  try {
					newJSONObject.put("timeStr",timeStr);
					newJSONObject.put("sign", sign);
					newJSONObject.put("userCode", userCode);
					newJSONObject.put("newsCode", newsCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			  clickEnable = false;
			  // Tag 1 routes the reply to the only branch in receive_data_json.
			  com_post_data_json(MyCommon.getHttpUrl("News/Read"),newJSONObject, 1);
		  }
		  
		@Override
		protected void receive_data_json(Object obj, int web_api) {
			
			if(web_api == 1){
				
				try {
					clickEnable = true;
					JSONObject myJSONObject = (JSONObject) obj;
					// A new array each time means repeated pull-downs show one message rather than
					// growing the list.
					jsonArray= new JSONArray();
					jsonArray.put(myJSONObject);
					mPullRefreshListView.onRefreshComplete();
					adapter_one.updateListView(jsonArray);
				} catch (Exception e) {
					e.printStackTrace();
					mPullRefreshListView.onRefreshComplete();
				}
			}
			
			
		}
		/**
		 * Shows each reply object as a row with a type label, the news content and a formatted
		 * time.
		 */
		public class Adapter_One extends BaseAdapter {
			final int VIEW_TYPE = 2;
			final int TYPE_1 = 0;
			final int TYPE_2 = 1;
			private LayoutInflater mInflater;
			private JSONArray jsonArray2;
			
			public Adapter_One(Context context, JSONArray jsonArray) {
				mInflater = LayoutInflater.from(context);
				this.jsonArray2 = jsonArray;
			}
			@Override
			public int getCount() {
				// A null array is treated as zero rows, so the list can be drawn before any reply
				// arrives.
				return jsonArray2 == null ? 0 : jsonArray2.length();
			}
			@Override
			public long getItemId(int arg0) {
				return arg0;
			}
			@Override
			public int getItemViewType(int position) {
				return 0;
			}
			@Override
			public int getViewTypeCount() {
				return VIEW_TYPE;
			}
			@Override
			public Object getItem(int arg0) {
				try {
					return jsonArray2 != null ? jsonArray2.get(arg0) : null;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			   @Override
				public View getView(int position, View convertView, ViewGroup parent) {
					int type = getItemViewType(position);
					ViewHolder holder = null;
					ViewHolder_right holderRight = null;
					if (convertView == null) {
						switch (type) {
						case TYPE_1:
							holder = new ViewHolder();
							convertView = mInflater.inflate(R.layout.activity_message_detail_lv_item,null);
							
							holder.ll_item= (LinearLayout)convertView.findViewById(R.id.ll_item);
							holder.tv_name= (TextView)convertView.findViewById(R.id.tv_name);
							holder.tv_content= (TextView)convertView.findViewById(R.id.tv_content);
							holder.tv_time= (TextView)convertView.findViewById(R.id.tv_time);
							
							convertView.setTag(holder);
							break;
						case TYPE_2:
							holderRight = new ViewHolder_right();
							convertView = mInflater.inflate(R.layout.activity_message_detail_lv_item,null);
							convertView.setTag(holderRight);
							break;
						}
					} else {
						switch (type) {
						case TYPE_1:
							holder = (ViewHolder) convertView.getTag();
							break;
						case TYPE_2:
							holderRight = (ViewHolder_right) convertView.getTag();
							break;
						}
					}

					switch (type) {
						case TYPE_1:
							try {
								JSONObject myJSONObject = (JSONObject) jsonArray2.get(position);
								
								// Every row reads the nested "news" object; if it or one of its
								// keys is missing, the catch prints the error and the row keeps
								// its earlier text.
								JSONObject news = myJSONObject.getJSONObject("news");
								String content = news.getString("content");
								String createTime = news.getString("createTime");
								String contentType = news.getString("contentType");
								// The second check overrides only on a match: "balance" and
								// "device" each map to their own label, and any other contentType
								// gives an empty title.
								String contentType_str = contentType.equals("balance")?"余额变动":"";
								contentType_str = contentType.equals("device")?"设备报警":contentType_str;
								
								holder.tv_name.setText(contentType_str);
								holder.tv_content.setText(content);
								// Uses dealDateFormat, not the minute-based formatter used for
								// health readings.
								holder.tv_time.setText(MyCommon.dealDateFormat(createTime));
								
								
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						case TYPE_2:
						break;
					}
					return convertView;
				}
			    /**
			     * Swaps in the new array and redraws; the activity's jsonArray field and this copy
			     * point to the same array after the call.
			     */
			    public void updateListView(JSONArray ja) {
			        this.jsonArray2 = ja;
			        notifyDataSetChanged();
			    }
		
			public class ViewHolder {
				public LinearLayout ll_item;
				public TextView tv_name;
				public TextView tv_content;
				public TextView tv_time;
			}
			public class ViewHolder_right {
			}
			
		}
}

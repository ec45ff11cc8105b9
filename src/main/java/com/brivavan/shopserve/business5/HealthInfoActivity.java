/*
 * Shows a paged list of one user's health readings, filtered by a chosen value type. The user code
 * comes from the launching intent, and each request is signed with a timestamp and sent to the
 * device API. Pull-down and tab clicks reload page 1 with request tag 1; pull-up loads the next
 * page with tag 2. receive_data_json either replaces or extends the shared list and hands it to
 * the adapter. pageIndex and haveornot carry the paging state between calls, so they must change
 * only through those two paths.
 */
package com.brivavan.shopserve.business5;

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

public class HealthInfoActivity extends BaseActivity {
	
	private PullToRefreshListView mPullRefreshListView;
	private TextView tv_empty,tv_status_0,tv_status_1,tv_status_2,tv_status_3,tv_status_4,tv_status_5;
	private Adapter_One adapter_one;
	/**
	 * pageIndex is the next page to request and pageSize is the page length (20). valueType is the
	 * filter code sent to the server; its -1 initial value is replaced with 1 in base_set_mothod
	 * before the first request.
	 */
	private int pageIndex,pageSize,valueType=-1;
	/**
	 * 1 while more pages may exist, 0 once a page came back shorter than pageSize; pull-up reads
	 * it to decide whether to call the server at all.
	 */
	private int haveornot;
	/**
	 * loadSeq counts reloads; pullupSeq holds its value when the last pull-up was sent, so a
	 * pull-up reply that arrives after a later reload is not appended.
	 */
	private int loadSeq, pullupSeq;
	/**
	 * The rows shown, held by the adapter as the same object; it stays null until the first tag-1
	 * response arrives.
	 */
	private JSONArray list;
	
	/**
	 * Owner of the readings, read from the "userCode" intent extra and sent unchanged with every
	 * page request.
	 */
	String userCode2 = "";
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_info);

		userCode2 = this.getIntent().getStringExtra("userCode");

		bind_var();
	}
	/**
	 * Views must be looked up before bind_event and base_set_mothod use them, and paging state
	 * must be set before pulldown_data sends the first request.
	 */
	private void bind_var() {
		
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		tv_empty = (TextView)findViewById(R.id.tv_empty);
		tv_status_0 = (TextView)findViewById(R.id.tv_status_0);
		tv_status_1 = (TextView)findViewById(R.id.tv_status_1);
		tv_status_2 = (TextView)findViewById(R.id.tv_status_2);
		tv_status_3 = (TextView)findViewById(R.id.tv_status_3);
		tv_status_4 = (TextView)findViewById(R.id.tv_status_4);
		tv_status_5 = (TextView)findViewById(R.id.tv_status_5);
		
		bind_event();
		base_set_mothod();
		pulldown_data();
		
	}
	
	private void bind_event(){
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				HealthInfoActivity.this.finish();
			}
		});
		
		// Both edges are active (Mode.BOTH), so pull-down and pull-up each get a handler here, and
		// both stamp the current date and time as the last-updated label.
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(mContext,System.currentTimeMillis(),DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE |DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// pulldown_data resets these same values itself, so this line only repeats them.
				pageIndex=1; pageSize=20; haveornot=1;
				pulldown_data();
			}
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(mContext,System.currentTimeMillis(),DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE |DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Example: a first page of 20 leaves haveornot at 1, so pull-up fetches page 2; a
				// first page of 7 sets it to 0, so pull-up fetches nothing.
				if(haveornot == 1){
					pullup_data();
				}else{
					// With no request to wait for, nothing else would end the pull-up spinner, so
					// the refresh is completed from a posted task after 50 ms rather than inside
					// this callback.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							mPullRefreshListView.onRefreshComplete();
						}
					}, 50);
				}
			}
		});
		
		// Each tab stores its filter code (1, 2, 3, 4, 5 or 9), marks itself as the only
		// highlighted tab and reloads from page 1, so results from different filters are never
		// mixed.
		tv_status_0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				valueType = 1;
				clear_color();
				tv_status_0.setTextColor(getResources().getColor(R.color.mainColor));
				pulldown_data();
			}
		});
		tv_status_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				valueType = 2;
				clear_color();
				tv_status_1.setTextColor(getResources().getColor(R.color.mainColor));
				pulldown_data();
			}
		});
		tv_status_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				valueType = 3;
				clear_color();
				tv_status_2.setTextColor(getResources().getColor(R.color.mainColor));
				pulldown_data();
			}
		});
		tv_status_3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				valueType = 4;
				clear_color();
				tv_status_3.setTextColor(getResources().getColor(R.color.mainColor));
				pulldown_data();
			}
		});
		tv_status_4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				valueType = 5;
				clear_color();
				tv_status_4.setTextColor(getResources().getColor(R.color.mainColor));
				pulldown_data();
			}
		});
		tv_status_5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				valueType = 9;
				clear_color();
				tv_status_5.setTextColor(getResources().getColor(R.color.mainColor));
				pulldown_data();
			}
		});
		
	}
	/**
	 * Sets the starting page and filter, highlights the first tab to match valueType 1, and sets
	 * the pull labels for both edges.
	 */
	private void base_set_mothod() {
		pageIndex=1; pageSize=20; haveornot=1; valueType = 1;
		
		tv_status_0.setTextColor(getResources().getColor(R.color.mainColor));
		
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setEmptyView(tv_empty);
		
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

		// The adapter starts with the still-null list, which getCount treats as zero rows, so the
		// empty view is shown until data arrives.
		adapter_one = new Adapter_One(mContext, list);
		mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
		
	};
	private void clear_color() {
		tv_status_0.setTextColor(getResources().getColor(R.color.default_black));
		tv_status_1.setTextColor(getResources().getColor(R.color.default_black));
		tv_status_2.setTextColor(getResources().getColor(R.color.default_black));
		tv_status_3.setTextColor(getResources().getColor(R.color.default_black));
		tv_status_4.setTextColor(getResources().getColor(R.color.default_black));
		tv_status_5.setTextColor(getResources().getColor(R.color.default_black));
	}
	  //下拉数据
	  private void pulldown_data() {
		  // A reload always starts from page 1 and assumes more pages exist, whatever the earlier
		  // state was.
		  pageIndex=1; pageSize=20; haveornot=1;
		  loadSeq++;
		  // The sign is computed from this exact timeStr, and both are sent together so they
		  // match.
		  String timeStr = MyCommon.getTimestr();
		  String sign = MyCommon.getSign(timeStr);
		  JSONObject newJSONObject = new JSONObject();
		  try {
				newJSONObject.put("timeStr",timeStr);
				newJSONObject.put("from", "table");
				newJSONObject.put("sign", sign);
				newJSONObject.put("userCode", userCode2);
				newJSONObject.put("pageIndex", pageIndex);
				newJSONObject.put("pageSize", pageSize);
				newJSONObject.put("valueType", valueType);
				newJSONObject.put("deviceType", "h09");
			} catch (Exception e) {
				e.printStackTrace();
			}
		  // Set back to true in receive_data_json when the reply is handled.
		  clickEnable = false;
		  // Tag 1 makes receive_data_json replace the list instead of appending to it.
		  com_post_data_json(MyCommon.getHttpUrlDevice("DataAll/PageByUserCodeDeviceTypeValueType"),newJSONObject, 1);
	  }
	  //上拉数据
	  private void pullup_data() {
		  
		  // Unlike pulldown_data, this keeps pageIndex as advanced by the previous reply, so it
		  // asks for the next page.
		  String timeStr = MyCommon.getTimestr();
		  String sign = MyCommon.getSign(timeStr);
		  JSONObject newJSONObject = new JSONObject();
		  try {
				newJSONObject.put("timeStr",timeStr);
				newJSONObject.put("from", "table");
				newJSONObject.put("sign", sign);
				newJSONObject.put("userCode", userCode2);
				newJSONObject.put("pageIndex", pageIndex);
				newJSONObject.put("pageSize", pageSize);
				newJSONObject.put("valueType", valueType);
				newJSONObject.put("deviceType", "h09");
			} catch (Exception e) {
				e.printStackTrace();
			}
		  clickEnable = false;
		  pullupSeq = loadSeq;
		  // Tag 2 makes receive_data_json append the results to the list already shown.
		  com_post_data_json(MyCommon.getHttpUrlDevice("DataAll/PageByUserCodeDeviceTypeValueType"),newJSONObject, 2);
	  }
	  
	@Override
	protected void receive_data_json(Object obj, int web_api) {
		
		// A reload replaces the list field with the server's pageInfo.list array outright.
		if(web_api == 1){
			try {
				clickEnable = true;
				JSONObject myJSONObject = (JSONObject) obj;
				JSONObject pageInfoJSONObject = myJSONObject.getJSONObject("pageInfo");
				list = pageInfoJSONObject.getJSONArray("list");
				// A full page (20 rows) moves pageIndex to 2 for the next pull-up; a short one,
				// e.g. 12 rows, sets haveornot to 0 and leaves pageIndex unchanged.
				if (list.length() < pageSize) {
					haveornot = 0;
				} else {
					pageIndex = pageIndex + 1;
				}
				// The spinner is closed here once a reply parses; a missing pageInfo or list
				// skips to the catch, which closes it as well.
				mPullRefreshListView.onRefreshComplete();
				adapter_one.updateListView(list);
			} catch (Exception e) {
				mPullRefreshListView.onRefreshComplete();
				Log.e("receive_data_json", e.getMessage());
			}
		}
		
		if(web_api == 2){
			if (pullupSeq != loadSeq) {
				mPullRefreshListView.onRefreshComplete();
				return;
			}
			try {
				clickEnable = true;
				JSONObject myJSONObject = (JSONObject) obj;
				JSONObject pageInfoJSONObject = myJSONObject.getJSONObject("pageInfo");
				// Same paging rule as the reload branch, applied to this page alone: 20 rows on
				// page 2 moves pageIndex to 3.
				JSONArray temparray = pageInfoJSONObject.getJSONArray("list");
				if (temparray.length() < pageSize) {
					haveornot = 0;
				} else {
					pageIndex = pageIndex + 1;
				}
				// Appends in place to the array the adapter already holds, so earlier pages stay
				// on screen ahead of the new rows.
				for (int i = 0; i < temparray.length(); i++) {
					
					list.put(temparray.get(i));
				}
				mPullRefreshListView.onRefreshComplete();
				adapter_one.updateListView(list);
			} catch (Exception e) {
				Log.e("receive_data_json", e.getMessage());
				mPullRefreshListView.onRefreshComplete();
			}
		}
		
	}
	/**
	 * Shows one row per JSON object: the value, a normal or abnormal label and a formatted time.
	 */
	public class Adapter_One extends BaseAdapter {
		final int VIEW_TYPE = 2;
		final int TYPE_1 = 0;
		final int TYPE_2 = 1;
		private LayoutInflater mInflater;
		private JSONArray jsonArray;
		
		public Adapter_One(Context context, JSONArray jsonArray) {
			mInflater = LayoutInflater.from(context);
			this.jsonArray = jsonArray;
		}
		@Override
		public int getCount() {
			// A null array counts as zero rows, so the list can be drawn before any reply arrives.
			return jsonArray == null ? 0 : jsonArray.length();
		}
		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
		@Override
		public int getItemViewType(int position) {
			// Every row reports type 0, so getView always uses the ViewHolder layout path.
			return 0;
		}
		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE;
		}
		@Override
		public Object getItem(int arg0) {
			try {
				return jsonArray != null ? jsonArray.get(arg0) : null;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		   @Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled views keep their ViewHolder in the tag, so the child views are looked
				// up only when a row is first inflated.
				int type = getItemViewType(position);
				ViewHolder holder = null;
				ViewHolder_right holderRight = null;
				if (convertView == null) {
					switch (type) {
					case TYPE_1:
						holder = new ViewHolder();
						convertView = mInflater.inflate(R.layout.activity_health_info_lv_item,null);
						
						holder.tv_value = (TextView)convertView.findViewById(R.id.tv_value);
						holder.tv_normal = (TextView)convertView.findViewById(R.id.tv_normal);
						holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
						holder.ll_out = (LinearLayout)convertView.findViewById(R.id.ll_out);
						
						convertView.setTag(holder);
						break;
					case TYPE_2:
						holderRight = new ViewHolder_right();
						convertView = mInflater.inflate(R.layout.activity_health_info_lv_item,null);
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
							// Each element must be an object with value, createTime and isNormal;
							// a missing key is caught and printed, and the row keeps whatever text
							// it had before.
							JSONObject jsonObject = (JSONObject) jsonArray.get(position);
							
							String value = jsonObject.getString("value");
							String createTime = jsonObject.getString("createTime");
							int isNormal = jsonObject.getInt("isNormal");
							
							holder.tv_value.setText(value);
							// isNormal equal to 1 shows the first label; any other number shows
							// the second.
							holder.tv_normal.setText(isNormal==1 ? "正常" : "异常");
							holder.tv_time.setText("时间："+MyCommon.dealDateFormatMin(createTime));
							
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
		     * Only the array reference is swapped; notifyDataSetChanged makes the list redraw with
		     * the new count and rows.
		     */
		    public void updateListView(JSONArray ja) {
		        this.jsonArray = ja;
		        notifyDataSetChanged();
		    }
	
		public class ViewHolder {
			 public LinearLayout ll_out;
			 public TextView tv_value;
			 public TextView tv_normal;
			 public TextView tv_time;
		}
		public class ViewHolder_right {
		}
		  
	}
}

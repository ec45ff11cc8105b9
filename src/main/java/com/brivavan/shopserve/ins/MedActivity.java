/*
 * Shows a paged list of people fetched from the "Mediciner/InsPageApp" endpoint, with
 * pull-to-refresh at both ends, and lets the user open face registration for anyone not yet
 * registered. onCreate binds the views, sets paging to page 1 of 10 rows, builds the adapter and
 * requests the first page. A pull-down resets paging and replaces the list, while a pull-up
 * requests the next page and appends it. Each request is tagged 1 or 2 for receive_data_json,
 * which updates the shared fields pageIndex, haveornot and list. The same JSONArray is then handed
 * to Adapter_One.
 */
package com.brivavan.shopserve.ins;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedActivity extends BaseActivity {
	private PullToRefreshListView mPullRefreshListView;
	private TextView tv_empty;//空数据
	private RelativeLayout rl_set;
	
	//列表临时变量
	private int pageIndex;
	/**
	 * pageIndex is the next page to request; it moves forward only when a full page of pageSize
	 * rows comes back.
	 */
	private int pageSize;
	/**
	 * Null until the first successful response. After updateListView the adapter holds this same
	 * object, so rows put into it are the adapter's rows too.
	 */
	private JSONArray list;//当前列表
	/**
	 * Drops to 0 once a page returns fewer than pageSize rows, which blocks further pull-up
	 * requests until a pull-down sets it back to 1.
	 */
	private int haveornot;//有无数据：0无，1有

	//适配器
	private Adapter_One adapter_one;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_med);

		bind_var();
		bind_event();

		// Must run before pulldown_data, because it sets the paging fields sent in the request and
		// creates adapter_one, which the response handler uses.
		base_set_mothod();
		pulldown_data();
	}

	private void bind_var() {
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		tv_empty = (TextView)findViewById(R.id.tv_empty);
		rl_set = (RelativeLayout)findViewById(R.id.rl_set);
	}
	private void bind_event() {
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rl_set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, MedMoreActivity.class));
			}
		});

		// 刷新监听
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 更新同步时间
						String label = DateUtils.formatDateTime(mContext,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								label);

						// Restart at the first page and allow pull-ups again, so a reload after
						// the end of the data was reached can page forward once more.
						pageIndex = 1;
						pageSize = 10;
						haveornot = 1;
						// 下拉刷新相关/初始化
						pulldown_data();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 更新同步时间
						String label = DateUtils.formatDateTime(mContext,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								label);

						// Past the last page no request is sent, but the library has already
						// entered its refreshing state, so it still has to be ended.
						if (haveornot == 1) {
							pullup_data();
						} else {
							// The spinner is ended 50 ms later on a new main-thread message rather
							// than inside the callback.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									mPullRefreshListView.onRefreshComplete();
								}
							}, 50);
						}
					}
				});
	}


	private void base_set_mothod() {
		// 下拉刷新相关/初始化
		pageIndex = 1;
		pageSize = 10;
		haveornot = 1;// 1有0无

		//基础设置
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setTag(tv_empty);

		ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
		ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);

		//顶部刷新载入层
		startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
		startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示
		//尾部刷新载入层
		endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
		endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示
		// list is still null here, so getCount returns 0 and the list stays empty until the first
		// response arrives.
		adapter_one = new Adapter_One(mContext, list);
		mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
	}


	private void pulldown_data() {
		String page = "pulldown_data";
		//通用数据
		String c_sp_ = MyCommon.get_sp(mContext, "FrontUser", "data_str");
		// If the stored user data is missing or malformed, the error is logged and the request
		// still goes out with an empty userCode.
		String userCode = "";
		try {
			JSONObject j_sp_ = new JSONObject(c_sp_);
			JSONObject user_ = j_sp_.getJSONObject("user");
			userCode = user_.getString("userCode");
		} catch (Exception e) {
			String log_str = e.getMessage();
			Log.e(page, log_str);
		}

		String timeStr = MyCommon.getTimestr();
		// The signature is computed from the same timestamp that is sent as timeStr, so both
		// belong to this one request.
		String sign = MyCommon.getSign(timeStr);

		String api_url = "Mediciner/InsPageApp";
		JSONObject param = new JSONObject();
		try {
			param.put("timeStr", timeStr);
			param.put("sign", sign);
			param.put("userCode", userCode);
			param.put("pageIndex", pageIndex);
			param.put("pageSize", pageSize);
			param.put("name", "");
			param.put("status", -1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		clickEnable = false;
		// Tag 1 routes the response to the replace branch of receive_data_json.
		com_post_data_json(MyCommon.getHttpUrl(api_url), param, 1);
	}
	private void pullup_data() {
		String page = "pulldown_data";
		//通用数据
		String c_sp_ = MyCommon.get_sp(mContext, "FrontUser", "data_str");
		String userCode = "";
		try {
			JSONObject j_sp_ = new JSONObject(c_sp_);
			JSONObject user_ = j_sp_.getJSONObject("user");
			userCode = user_.getString("userCode");
		} catch (Exception e) {
			String log_str = e.getMessage();
			Log.e(page, log_str);
		}

		String timeStr = MyCommon.getTimestr();
		String sign = MyCommon.getSign(timeStr);

		String api_url = "Mediciner/InsPageApp";
		JSONObject param = new JSONObject();
		try {
			param.put("timeStr", timeStr);
			// Apart from the "from" field and the tag 2, this request is identical to
			// pulldown_data.
			param.put("from", "table");
			param.put("sign", sign);
			param.put("userCode", userCode);
			param.put("pageIndex", pageIndex);
			param.put("pageSize", pageSize);
			param.put("name", "");
			param.put("status", -1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		clickEnable = false;
		// Tag 2 routes the response to the append branch of receive_data_json.
		com_post_data_json(MyCommon.getHttpUrl(api_url), param, 2);
	}

	@Override
	protected void receive_data_json(Object data, int what) {
		// Any missing key in the response is caught below, where onRefreshComplete still ends the
		// spinner.
		if (what == 1) {//下拉刷新
			try {
				clickEnable = true;
				JSONObject json = (JSONObject) data;
				//实体数据
				JSONObject j_pageInfo_ = json.getJSONObject("pageInfo");
				JSONArray array_ = j_pageInfo_.getJSONArray("list");
				// A pull-down replaces the whole list with the first page instead of merging it
				// with older rows.
				list = array_;
				// With pageSize 10, a page of 10 rows moves pageIndex from 1 to 2, while a page of
				// 7 leaves pageIndex at 1 and sets haveornot to 0.
				if (array_.length() < pageSize) {
					haveornot = 0;
				} else {//此处+1
					pageIndex += 1;
				}

				// 停止刷新
				mPullRefreshListView.onRefreshComplete();
				// 更新数据
				adapter_one.updateListView(list);
			} catch (Exception e) {
				e.printStackTrace();
				mPullRefreshListView.onRefreshComplete();
			}
		}
		// Rows are appended to the existing list object in place; an empty list is created first
		// if no pull-down load has set it yet.
		if (what == 2) {//上拉刷新
			try {
				clickEnable = true;
				JSONObject json = (JSONObject) data;
				//实体数据
				JSONObject j_pageInfo_ = json.getJSONObject("pageInfo");
				JSONArray array_ = j_pageInfo_.getJSONArray("list");
				if (array_.length() < pageSize) {
					haveornot = 0;
				} else {//此处+1
					pageIndex += 1;
				}
				// 此处加载更多数据
				if (list == null) {
					list = new JSONArray();
				}
				for (int i = 0; i < array_.length(); i++) {
					list.put(array_.get(i));
				}

				// 停止刷新
				mPullRefreshListView.onRefreshComplete();
				// 更新数据
				adapter_one.updateListView(list);
			} catch (Exception e) {
				e.printStackTrace();
				mPullRefreshListView.onRefreshComplete();
			}
		}
	}
	
	/*********************adapter_one*********************/
	public class Adapter_One extends BaseAdapter {
		final int VIEW_TYPE = 2;// 布局种类数
		final int TYPE_1 = 0;
		final int TYPE_2 = 1;
		private LayoutInflater mInflater;
		private JSONArray jsonArray;

		public Adapter_One(Context context, JSONArray jsonArray) {
			this.mInflater = LayoutInflater.from(context);
			this.jsonArray = jsonArray;// 初始化数据
		}

		@Override
		public int getCount() {
			int count = 0;
			// A null array, as when no data has arrived yet, counts as zero rows.
			if (jsonArray == null) {
				count = 0;
			} else {
				count = jsonArray.length();
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			Object item = null;
			try {
				if (jsonArray == null) {
					item = null;
				} else {
					// An out-of-range position throws inside get; that is caught and printed, and
					// null is returned.
					item = jsonArray.get(position);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return item;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			int itemViewType = TYPE_1;
			return itemViewType;// TYPE_1/TYPE_2
		}

		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE;
		}

		

		/******************* view holder ********************/
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			ViewHolder_right holder_right = null;

			int type = getItemViewType(position);// TYPE_1/TYPE_2
			// Each row view is inflated once and its holder is stored in the view's tag, so a
			// recycled view skips the findViewById lookups.
			if (convertView == null) {
				switch (type) {
					case TYPE_1:
						holder = new ViewHolder();
						convertView = mInflater.inflate(R.layout.activity_ins_checkin_elderly_lv_item, null);
						holder.ll_out = (LinearLayout)convertView.findViewById(R.id.ll_out);
						holder.tv_userName = (TextView)convertView.findViewById(R.id.tv_userName);
						holder.tv_isRegFace = (TextView)convertView.findViewById(R.id.tv_isRegFace);
						holder.tv_idCard = (TextView)convertView.findViewById(R.id.tv_idCard);
						holder.btn_goReg = (Button)convertView.findViewById(R.id.btn_goReg);
						holder.tv_address = (TextView)convertView.findViewById(R.id.tv_address);
						convertView.setTag(holder);
						break;

					case TYPE_2:
						convertView = mInflater.inflate(R.layout.activity_ins_checkin_elderly_lv_item, null);
						convertView.setTag(new ViewHolder_right());
						break;
				}
			}else{
				switch(type){
					case TYPE_1:
						holder = (ViewHolder)convertView.getTag();
						break;

					case TYPE_2:
						holder_right = (ViewHolder_right)convertView.getTag();
						break;
				}
			}

			if (type == TYPE_1) {
				try {
					//获取数据
					JSONObject jo = (JSONObject) jsonArray.get(position);
					String name = jo.getString("name");
					boolean isRegFace = jo.getBoolean("isRegFace");
					String idCard = jo.getString("idCard");
					String address = jo.getString("address");

					//各项(4个)借助上面
					holder.tv_userName.setText(name);
					holder.tv_idCard.setText("身份证号："+idCard);
					holder.tv_address.setText("地址："+address);
					// The "not registered" label and the register button appear only for rows
					// whose isRegFace is false.
					if(isRegFace){
						holder.tv_isRegFace.setVisibility(View.GONE);
						holder.btn_goReg.setVisibility(View.GONE);
					}else{
						holder.tv_isRegFace.setVisibility(View.VISIBLE);
						holder.btn_goReg.setVisibility(View.VISIBLE);
					}


					//监控事件
					final String userCode = jo.getString("userCode");//通用字段
					// The listener is set again on every bind, so a recycled button carries the
					// userCode of the row it now shows, not the earlier one.
					holder.btn_goReg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext, InsFaceAddActivity.class);
							intent.putExtra("userCode", userCode);
							intent.putExtra("userFaceCode", "");//绑定标识码
							intent.putExtra("type", "add");
							startActivity(intent);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return convertView;
		}

		public class ViewHolder {
			public LinearLayout ll_out;
			public TextView tv_userName;
			public TextView tv_isRegFace;
			public TextView tv_idCard;
			public Button btn_goReg;
			public TextView tv_address;
		}

		public class ViewHolder_right {

		}

		/******************* 更新数据 ********************/
		public void updateListView(JSONArray jsonArray) {
			// Only the reference is replaced; notifyDataSetChanged makes the ListView ask for
			// getCount and getView again.
			this.jsonArray = jsonArray;
			this.notifyDataSetChanged();
		}

	}

	
}

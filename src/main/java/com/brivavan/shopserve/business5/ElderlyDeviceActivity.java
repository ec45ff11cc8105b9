/*
 * Shows the devices bound to the user named by the "userCode" intent extra, in a pull-to-refresh
 * list. onCreate binds the views, sets up the labels and the adapter, and then posts one signed
 * request. The reply with tag 1 becomes one display entry for each non-empty device list, and
 * Adapter_One draws those entries as rows. Pulling down resets the paging fields and repeats the
 * request. Each reply to that request, including a refused one, ends the refresh animation and
 * restores clickEnable.
 */
package com.brivavan.shopserve.business5;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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

/*
 * 老人绑定设备
 */

public class ElderlyDeviceActivity extends BaseActivity {

	/**
	 * Paging state is reset to page 1 and size 10 on setup and on pull-down, but pulldown_data
	 * does not send it.
	 */
	private int pageIndex;
	private int pageSize;
	/**
	 * Set to 1 on setup and on pull-down; a pull-up only ends its refresh when this is not 1.
	 */
	private int haveornot;
	private PullToRefreshListView mPullRefreshListView;
	private TextView tv_empty;
	private Adapter_One adapter_one;
	/**
	 * Holds the device entries built from the last reply; each reply replaces it with a new array,
	 * so the adapter learns of it through updateListView.
	 */
	private JSONArray jsonArray = new JSONArray();
	private JSONObject userDevice = new JSONObject();
	/**
	 * The empty start value is overwritten in onCreate by the intent extra, which is null if that
	 * extra is absent.
	 */
	String userCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elderly_device);
		userCode = getIntent().getStringExtra("userCode");
		bind_var();
		bind_event();
		base_set_mothod();
		// The first load runs straight away, so the list fills without the user having to pull.
		pulldown_data();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void bind_var() {
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		tv_empty = (TextView) findViewById(R.id.tv_empty);
	}

	private void bind_event() {
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Stamps the pull header with the current abbreviated date and time as its
				// last-updated text.
				String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Pull-down always restarts from page 1 with size 10 before reloading.
				pageIndex = 1;
				pageSize = 10;
				haveornot = 1;
				pulldown_data();
			}

			@Override
			public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Pull-up makes no request, so the footer is only released here; posting with a 50
				// ms delay defers the call until after this listener has returned.
				if (haveornot != 1) {
					Handler handler2 = new Handler();
					handler2.postDelayed(new Runnable() {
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
		pageIndex = 1;
		pageSize = 10;
		haveornot = 1;
		// Only pull-down is enabled, so the end labels set below belong to a footer this mode does
		// not offer.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// The list shows tv_empty whenever the adapter has no rows, for example when no device is
		// bound.
		mPullRefreshListView.setEmptyView(tv_empty);
		ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("正在下拉刷新...");
		startLabels.setRefreshingLabel("正在玩命加载中...");
		startLabels.setReleaseLabel("放开以刷新");

		ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("正在上拉刷新...");
		endLabels.setRefreshingLabel("正在玩命加载中...");
		endLabels.setReleaseLabel("放开以刷新");
		// The adapter starts on the same empty array as the field.
		adapter_one = new Adapter_One(mContext, jsonArray);
		mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
		TextView tv_title = ((TextView) findViewById(R.id.tv_title));
		tv_title.setText("绑定设备");
	}

	// 获取绑定设备
	private void pulldown_data() {
		// The sign is derived from the same time string that is sent beside it.
		String timeStr = MyCommon.getTimestr();
		String sign = MyCommon.getSign(timeStr);
		JSONObject jo_send = new JSONObject();
		try {
			jo_send.put("timeStr", timeStr);
			jo_send.put("sign", sign);
			jo_send.put("userCode", userCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clicks stay disabled until a reply with tag 1 reaches receive_data_json or
		// receive_data_json1.
		clickEnable = false;
		com_post_data_json(MyCommon.getHttpUrlDevice("UserDevice/GetInfoApp2"), jo_send, 1);
	}

	// 接收数据
	@Override
	protected void receive_data_json(Object response, int which) {
		if (which == 1) {
			try {
				clickEnable = true;
				JSONObject jo_send = (JSONObject) response;
				// If the userDevice key is missing, this throws; the catch then ends the refresh
				// and leaves the list as it was.
				userDevice = jo_send.getJSONObject("userDevice");
				// A fresh array is built each time, so entries from an earlier reply never linger.
				jsonArray = new JSONArray();
				// getString turns a JSON null into the text "null", so a user with no bound device
				// gets an empty list and tv_empty shows.
				if (!userDevice.getString("userDeviceCode").equals("null")) {
					JSONArray listDeviceXiaodouDTO = userDevice.getJSONArray("listDeviceXiaodouDTO");
					// Only the first watch record is read; its onLine2 and battery strings travel
					// in the entry so that getView can format them.
					if (listDeviceXiaodouDTO.length() > 0) {
						JSONObject jo = new JSONObject();
						jo.put("name", "4G智能手表");
						jo.put("deviceType", "xiaoDou");
						jo.put("icon", "watch.png");
						jo.put("onLine2", listDeviceXiaodouDTO.getJSONObject(0).getString("onLine2"));
						jo.put("battery", listDeviceXiaodouDTO.getJSONObject(0).getString("battery"));
						jsonArray.put(jo);
					}

					// Every one of these array keys must be present; if one is missing,
					// getJSONArray throws and the rest of this block is skipped, so the list is
					// not updated; the catch still ends the refresh.
					if (userDevice.getJSONArray("listDeviceXyjAiaole").length() > 0) {
						JSONObject jo = new JSONObject();
						jo.put("name", "爱奥乐血压计");
						jo.put("deviceType", "xueYaJiAiAoLe");
						jo.put("icon", "watch.png");
						jsonArray.put(jo);
					}

					if (userDevice.getJSONArray("listDeviceYjgateway").length() > 0) {
						JSONObject jo = new JSONObject();
						jo.put("name", "宜居网关");
						jo.put("deviceType", "yjgateway");
						jo.put("icon", "watch.png");
						jsonArray.put(jo);
					}

					if (userDevice.getJSONArray("listDeviceYjsbjian").length() > 0) {
						JSONObject jo = new JSONObject();
						jo.put("name", "宜居睡倍健");
						jo.put("deviceType", "yjsbjian");
						jo.put("icon", "watch.png");
						jsonArray.put(jo);
					}

					if (userDevice.getJSONArray("listDeviceQzXuetangyi").length() > 0) {
						JSONObject jo = new JSONObject();
						jo.put("name", "三诺血糖仪");
						jo.put("deviceType", "qzxueTangYi");
						jo.put("icon", "watch.png");
						jsonArray.put(jo);
					}

					if (userDevice.getJSONArray("listDeviceCamera").length() > 0) {
						JSONObject jo = new JSONObject();
						jo.put("name", "海康摄像头");
						jo.put("deviceType", "cameraHK");
						jo.put("icon", "watch.png");
						jsonArray.put(jo);
					}

					if (userDevice.getJSONArray("listDeviceNanXue").length() > 0) {
						JSONObject jo = new JSONObject();
						jo.put("name", "南雪一体机");
						jo.put("deviceType", "nanXue");
						jo.put("icon", "watch.png");
						jsonArray.put(jo);
					}

					if (userDevice.getJSONArray("listDeviceOWon").length() > 0) {
						JSONObject jo = new JSONObject();
						jo.put("name", "NB报警器");
						jo.put("deviceType", "oWon");
						jo.put("icon", "watch.png");
						jsonArray.put(jo);
					}
				}

				// The refresh ends before the swap. updateListView is needed because the adapter
				// holds its own reference to the old array, and reassigning the field alone would
				// not reach it.
				mPullRefreshListView.onRefreshComplete();
				adapter_one.updateListView(jsonArray);
			} catch (Exception e) {
				e.printStackTrace();
				mPullRefreshListView.onRefreshComplete();
			}
		}
	}

	// A refused request (error 1) reaches here instead: the list and its clicks are released.
	@Override
	protected void receive_data_json1(String msg, int which) {
		clickEnable = true;
		mPullRefreshListView.onRefreshComplete();
	}

	/**
	 * Renders each entry as a row showing its name, plus status text for the watch entry only.
	 */
	public class Adapter_One extends BaseAdapter {
		private LayoutInflater mInflater;
		private JSONArray jsonArray;

		public Adapter_One(Context context, JSONArray jsonArray) {
			this.mInflater = LayoutInflater.from(context);
			this.jsonArray = jsonArray;
		}

		/**
		 * Two view types are declared, but getItemViewType returns TYPE_1 for every position, so
		 * only the ViewHolder branch builds rows and ViewHolder_right is never used.
		 */
		final int VIEW_TYPE = 2;
		final int TYPE_1 = 0;
		final int TYPE_2 = 1;

		@Override
		public int getItemViewType(int position) {
			int p = 0;
			return p;
		}

		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE;
		}

		@Override
		public int getCount() {
			// A null array counts as empty instead of throwing.
			if (jsonArray == null) {
				return 0;
			} else {
				return jsonArray.length();
			}
		}

		@Override
		public Object getItem(int position) {
			// Returns null when the array is null, or when the position is out of range and
			// JSONArray.get throws into the catch.
			Object jo2 = null;
			try {
				if (jsonArray != null) {
					jo2 = jsonArray.get(position);
				}
				return jo2;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			ViewHolder_right holder_right = null;
			int type = getItemViewType(position);
			// Rows are inflated once and then reused; the holder stored in the tag spares repeated
			// findViewById lookups.
			if (convertView == null) {
				switch (type) {
				case TYPE_1:
					holder = new ViewHolder();
					convertView = mInflater.inflate(R.layout.activity_elderly_device_lv_item, null);
					holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
					holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
					holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
					convertView.setTag(holder);
					break;
				case TYPE_2:
					holder_right = new ViewHolder_right();
					convertView = mInflater.inflate(R.layout.activity_elderly_device_lv_item, null);
					convertView.setTag(holder_right);
					break;
				}
			} else {
				switch (type) {
				case TYPE_1:
					holder = (ViewHolder) convertView.getTag();
					break;
				case TYPE_2:
					holder_right = (ViewHolder_right) convertView.getTag();
					break;
				}
			}

			switch (type) {
			case TYPE_1:
				try {
					JSONObject jo = (JSONObject) jsonArray.get(position);
					String name = jo.getString("name");
					holder.tv_name.setText(name);
					// Cleared first, because a reused row may still carry the watch's status text
					// from another entry.
					holder.tv_info.setText("");
					if (name.equals("4G智能手表")) {
						String onLine2 = jo.getString("onLine2");
						String battery = jo.getString("battery");
						// For example, onLine2 "true" and battery "80" give 在线状态:在线,电量:80%; any
						// other onLine2 value shows 离线, offline.
						String temp_status = "离线";
						if (onLine2.equals("true")) {
							temp_status = "在线";
						}

						holder.tv_info.setText("在线状态:" + temp_status + ",电量:" + battery + "%");
					}

				} catch (Exception e) {
					// A missing key skips the rest of this row, which keeps whatever text a reused
					// view already had.
					e.printStackTrace();
				}
				break;

			case TYPE_2:
				break;
			}

			return convertView;
		}

		public class ViewHolder {
			public TextView tv_name;
			public TextView tv_info;
			public LinearLayout ll_out;
		}

		public class ViewHolder_right {

		}

		/**
		 * Swaps in the new array and asks the list to redraw; the adapter no longer refers to the
		 * old array.
		 */
		public void updateListView(JSONArray a) {
			this.jsonArray = a;
			notifyDataSetChanged();
		}
	}
}

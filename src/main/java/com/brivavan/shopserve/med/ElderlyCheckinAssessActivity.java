/*
 * Shows a paged, pull-to-refresh list of check-in assessment records fetched from the
 * ElderlyCheckinAssess/ElderlyServePageApp endpoint. onCreate binds the list view, attaches the
 * listeners, sets the paging defaults and the adapter, then requests page 1. Pulling down resets
 * paging and sends request type 1, whose response replaces the list; pulling up sends type 2,
 * whose response is appended to the same JSONArray. The fields pageIndex, pageSize and haveornot
 * carry the paging state from each request to its response. Tapping a row opens the detail screen
 * with that record's code.
 */
package com.brivavan.shopserve.med;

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

//入住评估
public class ElderlyCheckinAssessActivity extends BaseActivity {

	private PullToRefreshListView mPullRefreshListView;		// 创建PullToRefreshListView

	private Adapter_One adapter_one;				// 列表适配器
	private JSONArray list;	                        // JSONArray数据
	
	// ↓↓↓↓↓↓↓↓↓↓定义变量↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
	
	private int pageIndex;			//页码
	private int pageSize;			//每页条数
	private int haveornot;			//列表是否有更多数据(1:有  0:没有)

	//加载布局文件
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elderly_checkin_assess);
		bind_var();// 绑定变量
		bind_event();// 绑定事件
		base_set_mothod();// 初始化相关数据,赋初值
		// Must run after base_set_mothod, because the response handler calls
		// adapter_one.updateListView and the adapter is only created there.
		pulldown_data();// 获取第一页数据[下拉刷新调用]
	}

	// 绑定变量
	private void bind_var() {
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);// 绑定变量
	}

	// 绑定事件
	private void bind_event() {
		
		//点击返回
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ElderlyCheckinAssessActivity.this.finish();
			}
		});
		
		// Set a listener to be invoked when the list should be refreshed. 下拉刷新和上拉刷新
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			// 下拉刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);				// Do work to refresh the list here.
				// Resetting to page 1 and setting haveornot back to 1 lets a pull-down resume
				// paging after an earlier short page ended it; the type-1 response then replaces
				// the whole list.
				pageIndex = 1;	
				pageSize = 10;
				haveornot =1;
				pulldown_data();
			}

			//上拉刷新
			@Override
			public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// receive_data_json sets haveornot to 0 once a response holds fewer than pageSize
				// items; after that, a pull-up sends no request.
				if(haveornot == 1 ){
					pullup_data();
				}else{
					//没有更多数据，延迟50毫秒后结束上拉刷新
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mPullRefreshListView.onRefreshComplete();//停止上拉刷新，前面转的圆圈不再显示
						}
					}, 50);//延迟50毫秒
				}
			}
		});

	}

	/**
	 * Sets the initial paging state and the loading labels, and creates the adapter with list,
	 * which is still null here, so getCount reports 0 until the first response arrives.
	 */
	private void base_set_mothod() {
		//初始化变量
		pageIndex = 1;	
		pageSize = 10;
		haveornot =1;
		
		//设置 当前列表 是上拉或下拉刷新
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH); // 既可以上拉又可以下拉

		// 设置 下拉 时的提示信息
	    ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);// 头部
	    startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示

	    startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
	    startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

	    // 设置 上拉 时的提示信息
	    ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);// 底部
	    endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
	    endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
	    endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示
		
		// 为ListView 设置适配器
		adapter_one = new Adapter_One(mContext, list);
		mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
	}

	// 下拉刷新，获取入住评估列表练信息
	private void pulldown_data() {
		//获取用户数据
		String FrontUser = MyCommon.get_sp(mContext, "FrontUser", "data_str");
		// If FrontUser is missing, is not valid JSON, or lacks user.userCode, parsing throws and
		// userCode stays empty; the request is still sent with that empty value.
		String userCode = "";
		try {
			JSONObject jobj = new JSONObject(FrontUser);
			userCode = jobj.getJSONObject("user").getString("userCode");
		} catch (Exception e) {
			Log.e("pulldown_data", e.getMessage());
		}
		
		// The sign is derived from the same timestr that is sent alongside it, so both must come
		// from this one call.
		String timestr = MyCommon.getTimestr();
		String sign = MyCommon.getSign(timestr);
		// 参数
		JSONObject params = new JSONObject();
		try {
			//标准固定参数
			params.put("timeStr", timestr);
			params.put("sign", sign);
			//需求参数
			params.put("userCode", userCode);
			params.put("pageIndex", pageIndex);
			params.put("pageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Cleared before sending and set back to true in receive_data_json when the response is
		// handled.
		clickEnable = false;		
		String url = MyCommon.getHttpUrl("ElderlyCheckinAssess/ElderlyServePageApp"); // 请求的url
		
		// The type comes back in receive_data_json, where it selects replacing the list (1) rather
		// than appending to it (2).
		int requestType = 1;				// 请求接口类型，接受到返回值后用来判断
		com_post_data_json(url, params, requestType);
	}

	// 上拉刷新，获取下一页数据
	private void pullup_data() {
		//获取用户数据
		String FrontUser = MyCommon.get_sp(mContext, "FrontUser", "data_str");
		// Builds the same request as pulldown_data, plus a from=table parameter, and uses request
		// type 2. pageIndex is already the next page, because the previous full response advanced
		// it.
		String userCode = "";
		try {
			JSONObject jobj = new JSONObject(FrontUser);
			userCode = jobj.getJSONObject("user").getString("userCode");
		} catch (Exception e) {
			Log.e("pulldown_data", e.getMessage());
		}
		
		String timestr = MyCommon.getTimestr();
		String sign = MyCommon.getSign(timestr);
		// 参数
		JSONObject params = new JSONObject();
		try {
			//标准固定参数
			params.put("timeStr", timestr);
			params.put("from", "table");
			params.put("sign", sign);
			//需求参数
			params.put("userCode", userCode);
			params.put("pageIndex", pageIndex);
			params.put("pageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		clickEnable = false;		
		String url = MyCommon.getHttpUrl("ElderlyCheckinAssess/ElderlyServePageApp"); // 请求的url
		
		int requestType = 2;				// 请求接口类型，接受到返回值后用来判断
		com_post_data_json(url, params, requestType);
	}

	// 将返回的数据显示到屏幕上
	@Override
	protected void receive_data_json(Object json, int requestType) {
		// → 入住评估列表
		if (requestType == 1) {
			// Both branches share the paging rule. With pageSize 10, a page of 10 items moves
			// pageIndex from 1 to 2 and keeps haveornot at 1. A page of 4 items sets haveornot to
			// 0 and leaves pageIndex unchanged, so no further page is fetched.
			try {
				clickEnable = true;
				JSONObject jsonObject = (JSONObject) json;
				JSONArray jsonArray = jsonObject.getJSONObject("pageInfo").getJSONArray("list");
				// Keeps the response array itself, so later type-2 responses append into this same
				// object.
				list = jsonArray;
				//判断 - 获取到的数据是否够一页的条数,如果够，表示还有下一页
				if(jsonArray.length()<pageSize){ 
					haveornot = 0; //没有：说明没有下一页了
				}else{
					pageIndex++;
				}
				// If parsing throws before this line, the spinner is stopped in the catch block.
				mPullRefreshListView.onRefreshComplete();
				adapter_one.updateListView(jsonArray);

			} catch (Exception e) {
				e.printStackTrace();
				// A parse failure, such as a missing pageInfo or list key, still stops the spinner
				// but leaves list and the adapter unchanged.
				mPullRefreshListView.onRefreshComplete();
			}
		}
		// → 上拉刷新
		if (requestType == 2) {
			try {
				clickEnable = true;
				JSONObject jsonObject = (JSONObject) json;
				JSONArray jsonArray = jsonObject.getJSONObject("pageInfo").getJSONArray("list");
				
				//判断 - 获取到的数据是否够一页的条数,如果够，表示还有下一页
				if(jsonArray.length()<pageSize){ 
					haveornot = 0; //没有：说明没有下一页了
				}else{
					pageIndex++;
				}
				// Appends in place to list. The adapter already holds this array, and
				// updateListView then triggers the redraw.
				for(int i=0; i<jsonArray.length(); i++){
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

	/**
	 * Binds each JSONObject of its JSONArray to a row. It holds whichever array updateListView
	 * last passed it, as a reference, not a copy.
	 */
	public class Adapter_One extends BaseAdapter {
		public class ViewHolder_right {
		}
		// ↓↓↓↓↓↓↓↓↓↓ 左边数据视图 start ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
		public class ViewHolder {
			public LinearLayout ll_out;
			public TextView tv_userName;
			public TextView tv_fen;
			public TextView tv_createTime;
		}

		final int VIEW_TYPE = 2; // 左右两布局所以是2
		private LayoutInflater mInflater; // 加载XML文件布局转换成View对象
		private JSONArray jsonArray; // JSONArray数据

		// 构造函数
		public Adapter_One(Context context, JSONArray data_list) {
			this.mInflater = LayoutInflater.from(context);
			this.jsonArray = data_list;
		}

		// 获取指定元素的长度
		@Override
		public int getCount() {
			// Returns 0 while no response has set an array.
			if (null == jsonArray)
				return 0;
			else
				return jsonArray.length();
		}

		// 获取指定对象
		@Override
		public Object getItem(int position) {
			// Returns null when no array is set, or when position is out of range, because
			// JSONArray.get throws in that case.
			try {
				if (null != jsonArray)
					return jsonArray.get(position);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		// 获取指定ID
		@Override
		public long getItemId(int position) {
			return position;
		}

		final int TYPE_1 = 0; // 左边视图
		final int TYPE_2 = 1; // 右边视图

		// 获得布局的数量
		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE;
		}

		// 返回指定位置的数据类型 0:左 1:右
		@Override
		public int getItemViewType(int position) {
			// Every position reports TYPE_1, the row layout bound through ViewHolder.
			return TYPE_1;
		}

		// 获取指定view
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final int type = getItemViewType(position); // 判断View类型
			ViewHolder holder = null;
			ViewHolder_right holder_right = null;
			// A new row inflates the item layout and stores its looked-up views in a holder with
			// setTag. A recycled row reads that holder back with getTag, so findViewById runs only
			// once per row view.
			if (convertView == null) {
				switch (type) {
				case TYPE_1: // 左边视图
					holder = new ViewHolder();
					convertView = mInflater.inflate(R.layout.activity_elderly_checkin_assess_lv_item, null); // 绑定布局文件
					holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out); // 绑定变量
					holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_userName); // 绑定变量
					holder.tv_fen = (TextView) convertView.findViewById(R.id.tv_fen); // 绑定变量
					holder.tv_createTime = (TextView) convertView.findViewById(R.id.tv_createTime); // 绑定变量
					convertView.setTag(holder);
					break;
				case TYPE_2: // 右边视图
					holder_right = new ViewHolder_right();
					convertView = mInflater.inflate(R.layout.activity_elderly_checkin_assess_lv_item, null); // 绑定布局文件
					convertView.setTag(holder_right);
					break;
				}
			} else {
				switch (type) {
				case TYPE_1: // 左边视图
					holder = (ViewHolder) convertView.getTag();
					break;
				case TYPE_2: // 右边视图
					holder_right = (ViewHolder_right) convertView.getTag();
					break;
				}

			}
			// 填充数据
			switch (type) {
			// 从集合获取左边数据
			case TYPE_1: // 左边视图
				try {
					// Reads elderlyName, fraction and createTime. If any of these keys is missing,
					// getString throws and the rest of this row's binding, including the click
					// listener, is skipped.
					JSONObject obj = (JSONObject) jsonArray.get(position);// 取当前行数据
					
					String elderlyName = obj.getString("elderlyName");//用户姓名
					String fraction = obj.getString("fraction");//得分
					String createTime = obj.getString("createTime");//时间
					
					holder.tv_userName.setText(elderlyName);
					holder.tv_fen.setText("得分："+fraction);
					holder.tv_createTime.setText("时间："+MyCommon.dealDateFormat(createTime));
					
					// Captured in a final local, so each row's listener sends its own record's
					// code to the detail screen. Setting a new listener on a recycled row replaces
					// its old one.
					final String elderlyCheckinAssessCode = obj.getString("elderlyCheckinAssessCode");//获取详情
					holder.ll_out.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Intent intent=new Intent(mContext, ElderlyCheckinAssessClassActivity.class);
							intent.putExtra("elderlyCheckinAssessCode", elderlyCheckinAssessCode);
							startActivity(intent);
						}
					});
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}

			return convertView;
		}

		/*
		 * 当 list 集合的值发生改变时，调用此方法更新视图
		 */
		public void updateListView(JSONArray dataList) {
			// Stores the given array and asks the list to redraw. The type-2 path passes the same
			// list it has just appended to.
			this.jsonArray = dataList; // 把最新的值赋给当前的 list
			this.notifyDataSetChanged(); // 更新视图
		}
	}

}

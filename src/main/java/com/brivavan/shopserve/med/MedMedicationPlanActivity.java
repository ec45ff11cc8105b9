/*
 * Shows the medication schedules of the logged-in user's institution from today through 30 days
 * ahead, as a paged pull-to-refresh list. Pulling down reloads page 1 (mark 1), and pulling up
 * appends the next page (mark 2). Both go through receive_data_json, which updates the shared
 * list, pageIndex and haveornot. A row button opens a confirm dialog in pre_do, which posts a
 * medication record (mark 3). That reply flips the matching slot's hadUse flag in the local list,
 * so Adapter_One redraws that button as done.
 */
package com.brivavan.shopserve.med;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

// 用药计划
public class MedMedicationPlanActivity extends BaseActivity
{
	/**
	 * Registered as the list's empty view in base_set_mothod, so it shows whenever the adapter
	 * reports zero rows, including before the first response arrives.
	 */
	private TextView tv_empty;
	// PullToRefreshListView
	private PullToRefreshListView mPullRefreshListView;
	
	/**
	 * Page number the next request will ask for; it starts at 1 and is incremented only when a
	 * full page comes back.
	 */
	private int pageIndex;
	/**
	 * Rows per request; a reply shorter than this is taken as the last page.
	 */
	private int pageSize;
	/**
	 * Rows currently shown; null until the first successful mark 1 reply. Mark 1 replaces it, mark
	 * 2 appends to it and mark 3 edits its entries in place.
	 */
	private JSONArray list;
	private Adapter_One adapter_one;
	/**
	 * 1 while more pages may exist, 0 once a short page was received; only a pull-down or
	 * base_set_mothod sets it back to 1.
	 */
	private int haveornot;

	/**
	 * bind_var must run before bind_event and base_set_mothod because both use
	 * mPullRefreshListView. base_set_mothod must run before pulldown_data so the paging values and
	 * adapter exist before the reply arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_med_medication_plan);
		bind_var();
		bind_event();
		
		base_set_mothod();
		pulldown_data();
	}
	
	private void bind_var()
	{
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		tv_empty = (TextView) findViewById(R.id.tv_empty);
	}
	
	private void bind_event()
	{
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// A pull-down restarts paging from page 1 and re-enables pull-up loading before
				// reloading.
				pageIndex = 1;
				pageSize = 10;
				haveornot = 1;
				pulldown_data();
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// After the last page, no request is sent, but the pull-up spinner still has to be
				// closed.
				if (haveornot == 1)
				{
					pullup_data();
				} else
				{
					// onRefreshComplete is posted 50 ms later through a Handler on the UI thread,
					// so it runs after this refresh callback has returned.
					new Handler().postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							mPullRefreshListView.onRefreshComplete();
						}
					}, 50);
				}
			}
		});
	}
	
	private void base_set_mothod()
	{
		// Initial paging state, the same values a pull-down sets.
		pageIndex = 1;
		pageSize = 10;
		haveornot = 1;
		
		// BOTH enables the pull-down header and the pull-up footer; their labels are set
		// separately below.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setEmptyView(tv_empty);

		ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("正在下拉刷新...");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
		startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

		ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在玩命加载中...");// 刷新时
		endLabels.setReleaseLabel("放开以刷新");// 上拉达到一定距离时，显示的提示
		
		// The adapter is built while list is still null; getCount treats null as zero rows until
		// updateListView supplies data.
		adapter_one = new Adapter_One(mContext, list);
		mPullRefreshListView.getRefreshableView().setAdapter(adapter_one);
	}
	
	private void pulldown_data()
	{
		// Reads the stored user record as a JSON string. If it is missing or cannot be parsed,
		// institutionCode stays empty and the request is still sent.
		String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
		Log.e("data_str", "FrontUser data_str read");
		String institutionCode = "";
		try
		{
			JSONObject jobj = new JSONObject(data_str);
			JSONObject user = jobj.getJSONObject("user");
			// The value is discarded, but getString throws when userCode is absent, which skips
			// the institutionCode assignment.
			user.getString("userCode");
			institutionCode = user.getString("institutionCode");
		} catch (Exception e)
		{
			Log.e("pulldown_data", e.getMessage());
		}
		
		String timeStr = MyCommon.getTimestr();
		String sign = MyCommon.getSign(timeStr);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式  
		Calendar rightNow = Calendar.getInstance();
		// The query window runs from today's date to the date 30 days later, both formatted as
		// yyyy-MM-dd.
		String startTime = sdf.format(rightNow.getTime());
		rightNow.add(Calendar.DATE, 30);
		String endTime = sdf.format(rightNow.getTime());
		
		JSONObject jobject = new JSONObject();
		try
		{
			jobject.put("timeStr", timeStr);
			jobject.put("sign", sign);
			jobject.put("elderlyCode", "");
			jobject.put("institutionCode", institutionCode);
			jobject.put("startTime", startTime);
			jobject.put("endTime", endTime);
			jobject.put("pageIndex", pageIndex);
			jobject.put("pageSize", pageSize);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Cleared before each post and set back to true in receive_data_json when the matching
		// reply is handled.
		clickEnable = false;
		String url = MyCommon.getHttpUrl("MedicationScheduling/InsPageAPP");
		// Mark 1 tells receive_data_json to replace the list rather than append.
		com_post_data_json(url, jobject, 1);
	}
	
	/**
	 * Builds the same request as pulldown_data, plus a "from" field, using the current pageIndex.
	 * It sends with mark 2 so the reply is appended.
	 */
	private void pullup_data()
	{
		String data_str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
		String institutionCode = "";
		try
		{
			JSONObject jobj = new JSONObject(data_str);
			JSONObject user = jobj.getJSONObject("user");
			user.getString("userCode");
			institutionCode = user.getString("institutionCode");
		} catch (Exception e)
		{
			Log.e("pulldown_data", e.getMessage());
		}
		
		String timeStr = MyCommon.getTimestr();
		String sign = MyCommon.getSign(timeStr);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式  
		Calendar rightNow = Calendar.getInstance();
		String startTime = sdf.format(rightNow.getTime());
		rightNow.add(Calendar.DATE, 30);
		String endTime = sdf.format(rightNow.getTime());
		
		JSONObject jobject = new JSONObject();
		try
		{
			jobject.put("timeStr", timeStr);
			jobject.put("from", "table");
			jobject.put("sign", sign);
			jobject.put("elderlyCode", "");
			jobject.put("institutionCode", institutionCode);
			jobject.put("startTime", startTime);
			jobject.put("endTime", endTime);
			jobject.put("pageIndex", pageIndex);
			jobject.put("pageSize", pageSize);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		clickEnable = false;
		String url = MyCommon.getHttpUrl("MedicationScheduling/InsPageAPP");
		com_post_data_json(url, jobject, 2);
	}
	
	/**
	 * Dispatches on the mark given to com_post_data_json: 1 replaces the list, 2 appends a page, 3
	 * records a confirmed dose.
	 */
	@Override
	protected void receive_data_json(Object packet, int mark)
	{
		if (mark == 1)
		{
			try
			{
				clickEnable = true;
				JSONObject rows = ((JSONObject) packet).getJSONObject("pageInfo");
				list = rows.getJSONArray("list");
				// Example with pageSize 10: a reply of 10 rows moves pageIndex from 1 to 2 for the
				// next pull-up. A reply of 7 rows sets haveornot to 0, and later pull-ups only
				// close the spinner.
				if (list.length() < pageSize)
				{
					haveornot = 0;
				} else
				{
					pageIndex++;
				}
				mPullRefreshListView.onRefreshComplete();
				adapter_one.updateListView(list);
			} catch (Exception e)
			{
				e.printStackTrace();
				// If the reply lacks pageInfo or list, the old rows stay and only the spinner is
				// closed.
				mPullRefreshListView.onRefreshComplete();
			}
		}
		
		if (mark == 2)
		{
			try
			{
				clickEnable = true;
				JSONObject rows = ((JSONObject) packet).getJSONObject("pageInfo");
				JSONArray list2 = rows.getJSONArray("list");
				if (list2.length() < pageSize)
				{
					haveornot = 0;
				} else
				{
					pageIndex++;
				}
				// Entries are appended into the existing array, so the adapter, which holds the
				// same reference, sees them too.
				for (int i = 0; i < list2.length(); i++)
				{
					list.put(list2.get(i));
				}
				mPullRefreshListView.onRefreshComplete();
				adapter_one.updateListView(list);
			} catch (Exception e)
			{
				e.printStackTrace();
				mPullRefreshListView.onRefreshComplete();
			}
		}
		
		// The reply body is not inspected; reaching this branch is enough to mark the slot saved
		// in backCode as used.
		if (mark == 3)
		{
			try
			{
				clickEnable = true;
				JSONObject rows = ((JSONObject) packet);
				// Each entry's morning, noon and night codes are compared with backCode in that
				// order, and the loop stops at the first match. An entry lacking any of the three
				// objects throws, which skips the adapter refresh.
				for (int i = 0; i < list.length(); i++)
				{
					JSONObject temp = list.getJSONObject(i);
					JSONObject obj1 = temp.getJSONObject("medicationSchedulingMorningDTO");
					String temp_str = obj1.getString("medicationSchedulingMorningCode");
					if (temp_str.equals(backCode))
					{
						obj1.put("hadUse", true);
						break;
					}
					JSONObject obj2 = temp.getJSONObject("medicationSchedulingNoonDTO");
					temp_str = obj2.getString("medicationSchedulingNoonCode");
					if (temp_str.equals(backCode))
					{
						obj2.put("hadUse", true);
						break;
					}
					JSONObject obj3 = temp.getJSONObject("medicationSchedulingNightDTO");
					temp_str = obj3.getString("medicationSchedulingNightCode");
					if (temp_str.equals(backCode))
					{
						obj3.put("hadUse", true);
						break;
					}
				}
				// Redrawing makes the matched slot's button show 已用药 and become disabled.
				adapter_one.updateListView(list);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Code of the slot last confirmed in pre_do; mark 3 uses it to find which slot to flag as
	 * used.
	 */
	private String backCode = "";
	/**
	 * Asks for confirmation, then posts a medication record for one slot. The caller passes that
	 * slot's own code as both code and its slot argument, and null for the other two slots.
	 */
	void pre_do(final String code, final String elderlyCode, final String medicationSchedulingCode, final String medicationSchedulingMorningCode, final String medicationSchedulingNoonCode, final String medicationSchedulingNightCode)
	{
		final CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("确认用药吗?");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				// Saved before the request so the mark 3 reply can find the slot locally.
				backCode = code;
				String userCode = "";
				String data_str = MyCommon.get_sp(MedMedicationPlanActivity.this.mContext, "FrontUser", "data_str");
				try
				{
					JSONObject jobj = new JSONObject(data_str);
					JSONObject user = jobj.getJSONObject("user");
					// If the stored user record cannot be read, userCode is sent as an empty
					// string.
					userCode = user.getString("userCode");
				} catch (Exception e)
				{
					Log.e("pulldown_data", e.getMessage());
				}
				String timeStr = MyCommon.getTimestr();
				String sign = MyCommon.getSign(timeStr);
				JSONObject jobject = new JSONObject();
				try
				{
					jobject.put("timeStr", timeStr);
					jobject.put("from", "table");
					jobject.put("sign", sign);
					jobject.put("userCode", userCode);
					jobject.put("elderlyCode", elderlyCode);
					jobject.put("medicationSchedulingCode", medicationSchedulingCode);
					// org.json drops a key whose value is null, so only the chosen slot's code is
					// sent.
					jobject.put("medicationSchedulingMorningCode", medicationSchedulingMorningCode);
					jobject.put("medicationSchedulingNoonCode", medicationSchedulingNoonCode);
					jobject.put("medicationSchedulingNightCode", medicationSchedulingNightCode);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				clickEnable = false;
				String url = MyCommon.getHttpUrl("MedicationRecord/Add");
				com_post_data_json(url, jobject, 3);
			}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		final CustomDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * List adapter whose rows show one schedule entry with morning, noon and night sections. Each
	 * section has a text summary and a confirm button.
	 */
	public class Adapter_One extends BaseAdapter
	{
		final int VIEW_TYPE = 2;
		final int TYPE_1 = 0;
		final int TYPE_2 = 1;
		
		private LayoutInflater mInflater;
		private JSONArray jsonArray;
		
		/**
		 * Keeps the array reference it is given rather than a copy; updateListView swaps in a new
		 * one.
		 */
		public Adapter_One(Context ctx, JSONArray list)
		{
			mInflater = LayoutInflater.from(ctx);
			this.jsonArray = list;
		}
		
		@Override
		public int getViewTypeCount()
		{
			return VIEW_TYPE;
		}
		
		/**
		 * 一共有多少个
		 */
		@Override
		public int getCount()
		{
			// A null array counts as empty, which keeps the empty view visible before the first
			// load.
			return jsonArray == null ? 0 : jsonArray.length();
		}
		
		/**
		 * 每一个单独项
		 */
		@Override
		public Object getItem(int position)
		{
			try
			{
				return jsonArray == null ? null : jsonArray.get(position);
			} catch (Exception e)
			{
				e.printStackTrace();
				return null;
			}
		}
		
		@Override
		public long getItemId(int position)
		{
			return position;
		}
		
		/**
		 * Returns 0, TYPE_1, for every position.
		 */
		@Override
		public int getItemViewType(int position)
		{
			int temp = 0;
			return temp;
		}
		
		public class ViewHolder
		{
			public LinearLayout ll_out;
			public TextView tv_name;
			public TextView tv_time;
			public LinearLayout ll_morning;
			public TextView tv_morning;
			public Button btn_morning;
			public LinearLayout ll_noon;
			public TextView tv_noon;
			public Button btn_noon;
			public LinearLayout ll_night;
			public TextView tv_night;
			public Button btn_night;
		}
		
		public class ViewHolder_right
		{
		}
		
		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Recycled row views carry their ViewHolder in the tag, so the findViewById lookups
			// run only when a row is first inflated.
			View v = convertView;
			ViewHolder holder = null;
			ViewHolder_right holder_right = null;
			int type = getItemViewType(position);
			
			if (v == null)
			{
				switch (type)
				{
					case TYPE_1:
						holder = new ViewHolder();
						v = mInflater.inflate(R.layout.activity_med_medication_plan_lv_item, null);
						holder.ll_out = (LinearLayout) v.findViewById(R.id.ll_out);
						holder.tv_name = (TextView) v.findViewById(R.id.tv_name);
						holder.tv_time = (TextView) v.findViewById(R.id.tv_time);
						
						holder.ll_morning = (LinearLayout) v.findViewById(R.id.ll_morning);
						holder.tv_morning = (TextView) v.findViewById(R.id.tv_morning);
						holder.btn_morning = (Button) v.findViewById(R.id.btn_morning);
						
						holder.ll_noon = (LinearLayout) v.findViewById(R.id.ll_noon);
						holder.tv_noon = (TextView) v.findViewById(R.id.tv_noon);
						holder.btn_noon = (Button) v.findViewById(R.id.btn_noon);
						
						holder.ll_night = (LinearLayout) v.findViewById(R.id.ll_night);
						holder.tv_night = (TextView) v.findViewById(R.id.tv_night);
						holder.btn_night = (Button) v.findViewById(R.id.btn_night);
						
						v.setTag(holder);
						break;
					case TYPE_2:
						holder_right = new ViewHolder_right();
						v = mInflater.inflate(R.layout.activity_med_medication_plan_lv_item, null);
						v.setTag(holder_right);
						break;
					default:
						break;
				}
			} else
			{
				switch (type)
				{
					case TYPE_1:
						holder = (ViewHolder) v.getTag();
						break;
					case TYPE_2:
						holder_right = (ViewHolder_right) v.getTag();
					default:
						break;
				}
			}
			
			switch (type)
			{
				case TYPE_1:
					try
					{
						// Any missing field or wrong type throws here or below and is caught at
						// the end. The row then keeps whatever the recycled view last showed for
						// the fields not yet set.
						JSONObject temp = (JSONObject) jsonArray.get(position);
						String time = temp.getString("time");
						String elderlyName = temp.getString("elderlyName");
						final String elderlyCode = temp.getString("elderlyCode");
						final String medicationSchedulingCode = temp.getString("medicationSchedulingCode");
						holder.tv_name.setText(elderlyName);
						// Keeps the first 10 characters of the converted time. A shorter result
						// throws and is caught like any other binding error.
						holder.tv_time.setText(MyCommon.dealDateFormat(time).substring(0, 10));
						
						JSONObject obj1 = temp.getJSONObject("medicationSchedulingMorningDTO");
						final String medicationSchedulingMorningCode = obj1.getString("medicationSchedulingMorningCode");
						JSONArray listMedicationSchedulingMorningItemDTO = obj1.getJSONArray("listMedicationSchedulingMorningItemDTO");
						boolean hadUse = obj1.getBoolean("hadUse");
						// Builds the summary by group. For example, a group "A" holding items "x"
						// and "y" gives "早晨用药：A[x,y,]，".
						String str_temp = "早晨用药：";
						for (int i = 0; i < listMedicationSchedulingMorningItemDTO.length(); i++)
						{
							str_temp += listMedicationSchedulingMorningItemDTO.getJSONObject(i).getString("medicationGroupName");
							str_temp += "[";
							JSONArray listMedicationItem = listMedicationSchedulingMorningItemDTO.getJSONObject(i).getJSONArray("listMedicationItem");
							for (int j = 0; j < listMedicationItem.length(); j++)
							{
								str_temp += listMedicationItem.getJSONObject(j).getString("name") + ",";
							}
							str_temp += "]，";
						}
						holder.tv_morning.setText(str_temp);
						// A slot with no medication groups is hidden entirely. Visibility is set
						// in both branches because the row view may be recycled.
						if (listMedicationSchedulingMorningItemDTO.length() == 0)
						{
							holder.ll_morning.setVisibility(View.GONE);
						} else
						{
							holder.ll_morning.setVisibility(View.VISIBLE);
						}
						// Both enabled state and label are reset on every bind so a recycled
						// button never keeps another row's state.
						if (hadUse)
						{
							holder.btn_morning.setEnabled(false);
							holder.btn_morning.setText("已用药");
						} else
						{
							holder.btn_morning.setEnabled(true);
							holder.btn_morning.setText("早晨用药");
						}
						// The listener is replaced on each bind so it captures this row's codes,
						// not those of the row the view was recycled from.
						holder.btn_morning.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// Passes the morning code as the slot code and leaves the noon and
								// night codes null.
								pre_do(medicationSchedulingMorningCode, elderlyCode, medicationSchedulingCode, medicationSchedulingMorningCode, null, null);
							}
						});
						
						JSONObject obj2 = temp.getJSONObject("medicationSchedulingNoonDTO");
						final String medicationSchedulingNoonCode = obj2.getString("medicationSchedulingNoonCode");
						JSONArray listMedicationSchedulingNoonItemDTO = obj2.getJSONArray("listMedicationSchedulingNoonItemDTO");
						hadUse = obj2.getBoolean("hadUse");
						str_temp = "中午用药：";
						for (int i = 0; i < listMedicationSchedulingNoonItemDTO.length(); i++)
						{
							str_temp += listMedicationSchedulingNoonItemDTO.getJSONObject(i).getString("medicationGroupName");
							str_temp += "[";
							JSONArray listMedicationItem = listMedicationSchedulingNoonItemDTO.getJSONObject(i).getJSONArray("listMedicationItem");
							for (int j = 0; j < listMedicationItem.length(); j++)
							{
								str_temp += listMedicationItem.getJSONObject(j).getString("name") + ",";
							}
							str_temp += "]，";
						}
						holder.tv_noon.setText(str_temp);
						if (listMedicationSchedulingNoonItemDTO.length() == 0)
						{
							holder.ll_noon.setVisibility(View.GONE);
						} else
						{
							holder.ll_noon.setVisibility(View.VISIBLE);
						}
						if (hadUse)
						{
							holder.btn_noon.setEnabled(false);
							holder.btn_noon.setText("已用药");
						} else
						{
							holder.btn_noon.setEnabled(true);
							holder.btn_noon.setText("中午用药");
						}
						holder.btn_noon.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// Passes the noon code as the slot code and leaves the morning and
								// night codes null.
								pre_do(medicationSchedulingNoonCode, elderlyCode, medicationSchedulingCode, null, medicationSchedulingNoonCode, null);
							}
						});
						
						JSONObject obj3 = temp.getJSONObject("medicationSchedulingNightDTO");
						final String medicationSchedulingNightCode = obj3.getString("medicationSchedulingNightCode");
						JSONArray listMedicationSchedulingNightItemDTO = obj3.getJSONArray("listMedicationSchedulingNightItemDTO");
						hadUse = obj3.getBoolean("hadUse");
						str_temp = "晚上用药组：";
						for (int i = 0; i < listMedicationSchedulingNightItemDTO.length(); i++)
						{
							str_temp += listMedicationSchedulingNightItemDTO.getJSONObject(i).getString("medicationGroupName");
							str_temp += "[";
							JSONArray listMedicationItem = listMedicationSchedulingNightItemDTO.getJSONObject(i).getJSONArray("listMedicationItem");
							for (int j = 0; j < listMedicationItem.length(); j++)
							{
								str_temp += listMedicationItem.getJSONObject(j).getString("name") + ",";
							}
							str_temp += "]，";
						}
						holder.tv_night.setText(str_temp);
						if (listMedicationSchedulingNightItemDTO.length() == 0)
						{
							holder.ll_night.setVisibility(View.GONE);
						} else
						{
							holder.ll_night.setVisibility(View.VISIBLE);
						}
						if (hadUse)
						{
							holder.btn_night.setEnabled(false);
							holder.btn_night.setText("已用药");
						} else
						{
							holder.btn_night.setEnabled(true);
							holder.btn_night.setText("晚上用药");
						}
						holder.btn_night.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// Passes the night code as the slot code and leaves the morning
								// and noon codes null.
								pre_do(medicationSchedulingNightCode, elderlyCode, medicationSchedulingCode, null, null, medicationSchedulingNightCode);
							}
						});
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					break;
				case TYPE_2:
				default:
					break;
			}
			return v;
		}
		
		/**
		 * 更新
		 */
		public void updateListView(JSONArray list)
		{
			// Takes the new array reference and asks the list to redraw all visible rows.
			this.jsonArray = list;
			this.notifyDataSetChanged();
		}
	}
}

/*
 * Lists the assessment classes for an elder, shows each class's score summed from the picks stored
 * by MedAssessGroupActivity, and posts the stored picks of all classes together. onCreate
 * registers ThisReceiver for the "update_assess_class" broadcast, wires the views and requests the
 * classes as request code 1. The elder is chosen in MedSelectElderlyActivity with request code 11.
 * Tapping a class opens MedAssessGroupActivity for that elder and class, and its submit broadcasts
 * so this list redraws with the new totals. The select button gathers every class's stored picks
 * and posts them as request code 2, and the reply clears those picks and closes the screen.
 */
package com.brivavan.shopserve.med;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedAssessNewActivity extends BaseActivity {
    public ListView lv_main;
    public Button btn_select;
    private RelativeLayout rl_select_elderly;
    private TextView tv_select_elderly;
    private Adapter_One adapter_one;
    /**
     * Classes from the request code 1 reply, each with name and checkinAssessClassCode; null until
     * that reply is parsed.
     */
    private JSONArray list;
    /**
     * Empty until an elder is chosen, and rows refuse to open while it is empty. It is the first
     * part of every preference key "elderlyCode-classCode".
     */
    private String elderlyCode="";
    private ThisReceiver thisReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_assess_new);

        this.thisReceiver = new ThisReceiver();
        IntentFilter filter_tr = new IntentFilter();
        filter_tr.addAction("update_assess_class");
        // Registered in onCreate, so a submit on the group screen, which is opened on top of this
        // activity, reaches the receiver while this screen is still alive. onDestroy unregisters
        // it.
        registerReceiver(this.thisReceiver, filter_tr);

        bind_var();
        bind_event();
        init_data();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate. The receiver is an inner class and holds a
        // reference to this activity.
        unregisterReceiver(this.thisReceiver);
        super.onDestroy();
    }

    private void bind_var() {
        rl_select_elderly=(RelativeLayout)findViewById(R.id.rl_select_elderly);
        tv_select_elderly=(TextView)findViewById(R.id.tv_select_elderly);
        lv_main = (ListView) findViewById(R.id.lv_main);
        btn_select=(Button)findViewById(R.id.btn_select);
    }

    private void bind_event() {
        View.OnClickListener btn_back_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedAssessNewActivity.this.finish();
            }
        };
        findViewById(R.id.ll_back).setOnClickListener(btn_back_listener);
        View.OnClickListener btn_rl_select_elderly_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // comeFrom tells the picker which screen asked, and the chosen elder comes back
                // through onActivityResult with request code 11.
                Intent intent = new Intent(mContext, MedSelectElderlyActivity.class);
                intent.putExtra("comeFrom","assessNew");
                startActivityForResult(intent, 11);
            }
        };
        rl_select_elderly.setOnClickListener(btn_rl_select_elderly_listener);
        btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects one {checkinAssessClassCode, items} object per class, where items is
                // the array the group screen stored. Example: classes C1 and C2 stored for elder E
                // under "E-C1" and "E-C2" give [{C1, items1}, {C2, items2}].
                JSONArray jsonArray1=new JSONArray();
                try {
                    // Every class must have a stored entry under "elderlyCode-classCode". The
                    // first class without one shows a message and stops the submit. If list is
                    // still null or an entry cannot be read, the submit is stopped as well.
                    for (int i=0;i<list.length();i++){
                        JSONObject jsonObject=list.getJSONObject(i);
                        String checkinAssessClassCode = jsonObject.getString("checkinAssessClassCode");
                        String hashMapStr=MyCommon.get_sp(mContext,"Assessor",elderlyCode+"-"+checkinAssessClassCode);
                        if (!hashMapStr.equals("")) {
                            JSONArray jsonArray2=new JSONArray(hashMapStr);
                            JSONObject jsonObject1=new JSONObject();
                            jsonObject1.put("checkinAssessClassCode",checkinAssessClassCode);
                            jsonObject1.put("items",jsonArray2);
                            jsonArray1.put(jsonObject1);
                        }else{
                            show_msg("评估项目不全");
                            return;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    show_msg("评估项目不全");
                    return;
                }
                // userCode is read as in init_data and stays empty if the stored user JSON cannot
                // be parsed.
                String data_str=MyCommon.get_sp(mContext, "FrontUser", "data_str");
                String userCode="";
                try {
                    JSONObject jsonObject=new JSONObject(data_str);
                    JSONObject shop=jsonObject.getJSONObject("user");
                    userCode=shop.getString("userCode");
                } catch (Exception e) {
                    Log.e("pulldown_data", e.getMessage());
                }
                String timestr = MyCommon.getTimestr();
                String sign = MyCommon.getSign(timestr);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("timeStr", timestr);
                    jsonObject.put("from", "table");
                    jsonObject.put("sign", sign);
                    jsonObject.put("userCode", userCode);
                    jsonObject.put("elderlyCode", elderlyCode);
                    // The elder is sent once at the top level, and every class's picks go nested
                    // inside jsonArray.
                    jsonObject.put("jsonArray", jsonArray1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                clickEnable = false;
                String http_url = MyCommon.getHttpUrl("ElderlyCheckinAssess/ServeAddApp");
                com_post_data_json(http_url, jsonObject, 2);
            }
        });
        adapter_one = new Adapter_One(mContext, list);
        lv_main.setAdapter(adapter_one);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        Log.e("requestCode",""+requestCode);
        Log.e("resultCode",""+resultCode);
        Log.e("data",""+data);
        switch (requestCode) {
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns the elder as a JSON string extra. Its elderlyCode becomes
                    // the key prefix for stored picks, and the label shows "name(idCard)". If the
                    // string cannot be parsed, the earlier elder stays selected.
                    String jsonObject=data.getStringExtra("jsonObject");
                    try {
                        JSONObject jsonObject1=new JSONObject(jsonObject);
                        this.elderlyCode=jsonObject1.getString("elderlyCode");
                        String name=jsonObject1.getString("name");
                        String idCard=jsonObject1.getString("idCard");
                        tv_select_elderly.setText(name+"("+idCard+")");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the signed request for the class list. Unlike the group screen, it sends no class
     * code, and the reply arrives as request code 1.
     */
    private void init_data(){
        String data_str=MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode="";
        try {
            JSONObject jsonObject=new JSONObject(data_str);
            JSONObject shop=jsonObject.getJSONObject("user");
            userCode=shop.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStr", timestr);
            jsonObject.put("from", "table");
            jsonObject.put("sign", sign);
            jsonObject.put("userCode", userCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.clickEnable = false;
        String http_url = MyCommon.getHttpUrl("CheckinAssessClass/InsListApp");
        com_post_data_json_hidden(http_url, jsonObject, 1);
    }


    @Override
    protected void receive_data_json(Object res, int requestCode) {
        // Classes arrive under list; the field is also used by the select button and by the
        // clean-up after a submit.
        if(requestCode==1){
            try {
                JSONObject jsonObject=(JSONObject)res;
                list=jsonObject.getJSONArray("list");
                adapter_one.updateListView(this.list);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(requestCode==2){
            try {
                JSONObject jsonObject=(JSONObject)res;
                // After a successful submit, this elder's stored picks are removed from the
                // "Assessor" store; other elders' picks stay.
                SharedPreferences.Editor assessor = getSharedPreferences("Assessor", MODE_PRIVATE).edit();
                // Keys are rebuilt from the same list, so only the classes in it are removed for
                // this elder.
                for (int i=0;i<list.length();i++){
                    assessor.remove(elderlyCode+"-"+list.getJSONObject(i).getString("checkinAssessClassCode"));
                }
                // commit writes synchronously, so the removal is saved before the screen closes.
                assessor.commit();
                finish();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Renders one row per class, with the class name and the score total of the picks stored for
     * the current elder.
     */
    public class Adapter_One extends BaseAdapter {
        final int VIEW_TYPE = 2;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        private LayoutInflater mInflater;
        private JSONArray jsonArray;

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_1;
        }

        public Adapter_One(Context context, JSONArray jsonArray) {
            this.mInflater = LayoutInflater.from(context);

            this.jsonArray = jsonArray;
        }

        public int getCount() {
            return jsonArray == null ? 0 : jsonArray.length();
        }

        public Object getItem(int position) {
            try {
                return jsonArray == null ? null : jsonArray.get(position);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            ViewHolder_right holder_right = null;
            int type = getItemViewType(position);
            // A recycled row keeps its holder in its tag, so only new rows inflate the layout and
            // look up their views.
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.activity_assessor_class_lv_item, null);
                        holder.rl_out = (RelativeLayout) convertView.findViewById(R.id.rl_out);
                        holder.tv_goodsClassName = (TextView) convertView.findViewById(R.id.tv_goodsClassName);
                        holder.tv_fraction = (TextView) convertView.findViewById(R.id.tv_fraction);
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_assessor_class_lv_item, null);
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
                        JSONObject jsonObject = (JSONObject)jsonArray.get(position);
                        String name = jsonObject.getString("name");
                        final String checkinAssessClassCode = jsonObject.getString("checkinAssessClassCode");
                        // The total is the sum of fraction over the picks stored for this elder
                        // and class, and 0 when none are stored. Example: stored
                        // [{fraction:2},{fraction:5}] shows 7.
                        int fraction=0;
                        String hashMapStr=MyCommon.get_sp(mContext,"Assessor",elderlyCode+"-"+checkinAssessClassCode);
                        if (!hashMapStr.equals("")){
                            Log.e("hashMapStr",hashMapStr);
                            JSONArray jsonArray=new JSONArray(hashMapStr);
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                                fraction+=jsonObject1.getInt("fraction");
                            }
                        }
                        holder.tv_goodsClassName.setText(name);
                        holder.tv_fraction.setText(fraction + "");
                        // The listener is set again on every bind, so a recycled row opens the
                        // class it currently shows. Without an elder, a prompt is shown instead.
                        holder.rl_out.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (elderlyCode.equals("")){
                                    show_msg("请选择患者");
                                }else{
                                    // The group screen is started without asking for a result; its
                                    // broadcast is what refreshes this list.
                                    Intent intent=new Intent(mContext,MedAssessGroupActivity.class);
                                    intent.putExtra("checkinAssessClassCode",checkinAssessClassCode);
                                    intent.putExtra("elderlyCode",elderlyCode);
                                    startActivity(intent);
                                }
                            }
                        });

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case TYPE_2:
                    break;
            }
            return convertView;
        }


        public class ViewHolder {
            public TextView tv_goodsClassName;
            public TextView tv_fraction;
            public RelativeLayout rl_out;
        }


        public class ViewHolder_right {

        }

        /**
         * ThisReceiver also calls this with the unchanged list, which simply makes getView read
         * the stored totals again.
         */
        public void updateListView(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws the class list when the group screen broadcasts after saving its picks, so each
     * row's total reflects the new stored values.
     */
    public class ThisReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle b = intent.getExtras();
            if (action.equals("update_assess_class")) {
                // The same list is passed back in; if it is still null, the adapter shows no rows.
                MedAssessNewActivity.this.adapter_one.updateListView(MedAssessNewActivity.this.list);
            }
        }
    }
}

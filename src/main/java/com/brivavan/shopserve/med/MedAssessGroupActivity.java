/*
 * Lets the user pick one scored item in each group of one assessment class for one elder, then
 * saves and posts the picks. onCreate reads the elder and class codes from the intent, wires the
 * views, requests the groups as request code 1 and restores earlier picks from the "Assessor"
 * preferences into hashMap, which maps group code to chosen item code. Adapter_One draws each
 * group with one radio button per item, and each click rewrites hashMap. The select button checks
 * that every group has a pick and turns hashMap into {group, item, fraction} objects, with the
 * score found by getFraction. submit stores them, broadcasts a redraw to MedAssessNewActivity and
 * posts them as request code 2.
 */
package com.brivavan.shopserve.med;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedAssessGroupActivity extends BaseActivity {
    public ListView lv_main;
    public Button btn_select;
    private Adapter_One adapter_one;
    /**
     * Groups of the class from the request code 1 reply; each element carries name,
     * checkinAssessGroupCode, maxFraction and a checkinAssessItemList whose items have name,
     * fraction and checkinAssessItemCode. Stays null until that reply is parsed.
     */
    private JSONArray list;
    /**
     * Together with checkinAssessClassCode this forms the preference key
     * "elderlyCode-checkinAssessClassCode" under which the picks for this screen are saved and
     * read.
     */
    private String elderlyCode="";
    private String checkinAssessClassCode="";
    /**
     * Current picks, group code to item code. One entry per group lets a later pick in the same
     * group replace the earlier one, and the select button compares the map's size with the group
     * count.
     */
    HashMap<String,String> hashMap=new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_assess_group);
        this.elderlyCode=getIntent().getStringExtra("elderlyCode");
        this.checkinAssessClassCode=getIntent().getStringExtra("checkinAssessClassCode");
        bind_var();
        bind_event();
        init_data();
        JSONArray jsonArray=new JSONArray();
        try {
            // Restores picks saved by an earlier submit for this elder and class; an empty result
            // is treated as nothing saved. The stored array has the {group, item, fraction} shape
            // that the select button builds, and only the two codes are copied back into hashMap.
            String hashMapStr=MyCommon.get_sp(mContext,"Assessor",elderlyCode+"-"+checkinAssessClassCode);
            Log.e("hashMapStr2",hashMapStr);
            if (!hashMapStr.equals("")){
                jsonArray=new JSONArray(hashMapStr);
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    String checkinAssessGroupCode=jsonObject.getString("checkinAssessGroupCode");
                    String checkinAssessItemCode=jsonObject.getString("checkinAssessItemCode");
                    hashMap.put(checkinAssessGroupCode,checkinAssessItemCode);
                }
            }
        }catch (Exception e){
            // A malformed stored string ends the restore at that entry; any picks read before it
            // stay in hashMap.
            e.printStackTrace();
        }
    }

    private void bind_var() {
        lv_main = (ListView) findViewById(R.id.lv_main);
        btn_select=(Button)findViewById(R.id.btn_select);
    }

    /**
     * Finds an item's score by scanning every group's item list in order and returning the
     * fraction of the first item whose code matches. Returns 0 when no item matches, and also when
     * a parse error is hit before a match. Example: groups [G1: I1=2, I2=5] and code I2 give 5;
     * code I9 gives 0. It needs list loaded, which the select button checks before calling it.
     */
    private int getFraction(String checkinAssessItemCode){
        int fraction=0;
        try {
            for(int i=0;i<list.length();i++){
                JSONObject jsonObject0=list.getJSONObject(i);
                JSONArray checkinAssessItemList=jsonObject0.getJSONArray("checkinAssessItemList");
                for(int j=0;j<checkinAssessItemList.length();j++){
                    JSONObject jsonObject1=checkinAssessItemList.getJSONObject(j);
                    String checkinAssessItemCode1=jsonObject1.getString("checkinAssessItemCode");
                    if (checkinAssessItemCode1.equals(checkinAssessItemCode)){
                        fraction=jsonObject1.getInt("fraction");
                        return fraction;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return fraction;
    }

    private void bind_event() {
        View.OnClickListener btn_back_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedAssessGroupActivity.this.finish();
            }
        };
        // Going back closes the screen without calling submit, so picks made here and not
        // submitted are not written to preferences.
        findViewById(R.id.ll_back).setOnClickListener(btn_back_listener);
        btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs one pick per group. Since the map holds one entry per group
                // code, equal sizes mean every group was answered, provided the stored codes
                // belong to this list. If list is still null, nothing is submitted and the
                // incomplete message is shown.
                if (list!=null && list.length()==hashMap.size()){
                    try {
                        JSONArray jsonArray=new JSONArray();
                        // Each map entry becomes one object, so the array holds one element per
                        // answered group, in the map's iteration order. Example: hashMap {G1→I2}
                        // with I2 scored 5 yields
                        // [{"checkinAssessGroupCode":"G1","checkinAssessItemCode":"I2","fraction":5}].
                        Set set=hashMap.keySet();
                        Iterator iterator=set.iterator();
                        while (iterator.hasNext()){
                            String checkinAssessGroupCode2=(String)iterator.next();
                            String checkinAssessItemCode2=hashMap.get(checkinAssessGroupCode2);
                            JSONObject jsonObject=new JSONObject();
                            jsonObject.put("checkinAssessGroupCode",checkinAssessGroupCode2);
                            jsonObject.put("checkinAssessItemCode",checkinAssessItemCode2);
                            jsonObject.put("fraction",getFraction(checkinAssessItemCode2));
                            jsonArray.put(jsonObject);
                        }
                        submit(jsonArray);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else{
                    show_msg("评估项目选择不全");
                }
            }
        });
        // The adapter is built while list is still null, so it shows no rows until
        // receive_data_json hands it the groups.
        adapter_one = new Adapter_One(mContext, list);
        lv_main.setAdapter(adapter_one);
    }


    /**
     * Builds the signed request for the groups of this class. userCode comes from the logged-in
     * user JSON in preferences and stays empty if that cannot be parsed. timeStr and the sign
     * MyCommon derives from it are sent with it, and the reply arrives in receive_data_json as
     * request code 1.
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
            jsonObject.put("checkinAssessClassCode", checkinAssessClassCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.clickEnable = false;
        String http_url = MyCommon.getHttpUrl("CheckinAssessGroup/ListByClassCode");
        com_post_data_json(http_url, jsonObject, 1);
    }

    /**
     * Stores the picks for this elder and class where MedAssessNew reads them, tells it to redraw,
     * then posts them. The response arrives as request code 2, and that response closes the screen.
     */
    private void submit(JSONArray items){
        // The whole array is written under one key, so a second submit for the same elder and
        // class replaces the earlier picks rather than adding to them.
        getSharedPreferences("Assessor", MODE_PRIVATE).edit().putString(elderlyCode + "-" + checkinAssessClassCode, items.toString()).apply();
        // MedAssessNewActivity's ThisReceiver listens for this action and redraws its class list,
        // which recomputes each class total from the stored picks.
        sendBroadcast(new Intent("update_assess_class"));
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
            jsonObject.put("checkinAssessClassCode", checkinAssessClassCode);
            // The same array that was just stored locally goes nested under jsonArray.
            jsonObject.put("jsonArray", items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.clickEnable = false;
        String http_url = MyCommon.getHttpUrl("ElderlyCheckinAssess/ServeAddApp2");
        com_post_data_json(http_url, jsonObject, 2);
    }


    @Override
    protected void receive_data_json(Object res, int requestCode) {
        // Request code 1: the groups arrive under list. Keeping them in the field lets getFraction
        // and the select button use them, and the adapter redraws the rows.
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
                // If res is not a JSONObject the cast throws, the error is only printed and the
                // screen stays open.
                JSONObject jsonObject=(JSONObject)res;
                finish();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Renders one row per group from the array it holds. That array starts as whatever list was
     * when the adapter was built and is replaced through updateListView.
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
            // Every position reports TYPE_1, so rows are built and bound through ViewHolder.
            return TYPE_1;
        }

        public Adapter_One(Context context, JSONArray jsonArray) {
            this.mInflater = LayoutInflater.from(context);

            this.jsonArray = jsonArray;
        }

        public int getCount() {
            // A null array counts as zero rows, which covers the time before the groups arrive.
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
                        convertView = mInflater.inflate(R.layout.activity_assessor_class_group_lv_item, null);
                        holder.ll_out = (LinearLayout) convertView.findViewById(R.id.ll_out);
                        holder.tv_goodsClassName = (TextView) convertView.findViewById(R.id.tv_goodsClassName);
                        convertView.setTag(holder);
                        break;
                    case TYPE_2:
                        holder_right = new ViewHolder_right();
                        convertView = mInflater.inflate(R.layout.activity_assessor_class_group_lv_item, null);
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
                        String checkinAssessGroupCode = jsonObject.getString("checkinAssessGroupCode");
                        String maxFraction = jsonObject.getString("maxFraction");
                        // The header shows the group name with its maximum score, for example
                        // "Name(10)".
                        holder.tv_goodsClassName.setText(name + "(" + maxFraction + ")");
                        JSONArray checkinAssessItemList=jsonObject.getJSONArray("checkinAssessItemList");
                        LinearLayout ll = holder.ll_out;
                        // A recycled row still holds the item views of the group it showed before,
                        // so they are removed before this group's items are added.
                        ll.removeAllViews();
                        for (int i = 0; i < checkinAssessItemList.length(); i++) {
                            JSONObject jsonObject1=checkinAssessItemList.getJSONObject(i);
                            String name1=jsonObject1.getString("name");
                            String fraction=jsonObject1.getString("fraction");
                            final String checkinAssessItemCode=jsonObject1.getString("checkinAssessItemCode");
                            View sub_convertView = mInflater.inflate(R.layout.activity_assessor_class_group_lv_item_sub, null);
                            TextView tv_goodsName = (TextView) sub_convertView.findViewById(R.id.tv_goodsName);
                            tv_goodsName.setText("("+fraction+")"+name1);
                            RadioButton rb_item=(RadioButton)sub_convertView.findViewById(R.id.rb_item);
                            // The item code is the button's tag, which lets a click find the
                            // sibling buttons inside ll with findViewWithTag.
                            rb_item.setTag(checkinAssessItemCode);
                            rb_item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RadioButton rb_item0=(RadioButton)v;
                                    // A click records the pick for this row's group, then unchecks
                                    // every other item button in the same row. Each button lives
                                    // in its own inflated item view, so this loop is what keeps a
                                    // single choice per group. Example: items I1, I2 and I3 with
                                    // I1 checked; clicking I3 puts G→I3 and unchecks I1 and I2.
                                    hashMap.put(checkinAssessGroupCode,checkinAssessItemCode);
                                    try {
                                        for (int i0=0;i0<checkinAssessItemList.length();i0++){
                                            JSONObject jsonObject=checkinAssessItemList.getJSONObject(i0);
                                            String checkinAssessItemCode1=jsonObject.getString("checkinAssessItemCode");
                                            RadioButton rb_item1=(RadioButton)ll.findViewWithTag(checkinAssessItemCode1);
                                            if (rb_item0!=rb_item1){
                                                rb_item1.setChecked(false);
                                            }
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // The first pass checks the button if preferences hold this item as
                            // the saved pick for this group. The hashMap pass after it sets the
                            // final state, so a pick made on this screen overrides the saved one
                            // when the row is redrawn.
                            String hashMapStr=MyCommon.get_sp(mContext,"Assessor",elderlyCode+"-"+checkinAssessClassCode);
                            if (!hashMapStr.equals("")){
                                JSONArray jsonArray=new JSONArray(hashMapStr);
                                for(int j=0;j<jsonArray.length();j++){
                                    JSONObject jsonObject2=jsonArray.getJSONObject(j);
                                    String checkinAssessGroupCode2 = jsonObject2.getString("checkinAssessGroupCode");
                                    String checkinAssessItemCode2 = jsonObject2.getString("checkinAssessItemCode");
                                    if (checkinAssessGroupCode2.equals(checkinAssessGroupCode) && checkinAssessItemCode2.equals(checkinAssessItemCode)){
                                        rb_item.setChecked(true);
                                    }
                                }
                            }
                            // Only the entry for this row's group matters: the button is checked
                            // when its code is the group's current pick and unchecked otherwise. A
                            // group absent from hashMap keeps the state the saved pass set.
                            Set set=hashMap.keySet();
                            Iterator iterator=set.iterator();
                            while (iterator.hasNext()){
                                String checkinAssessGroupCode2=(String)iterator.next();
                                if(checkinAssessGroupCode2.equals(checkinAssessGroupCode)){
                                    String checkinAssessItemCode2=hashMap.get(checkinAssessGroupCode2);
                                    if(checkinAssessItemCode2.equals(checkinAssessItemCode)){
                                        rb_item.setChecked(true);
                                    }else{
                                        rb_item.setChecked(false);
                                    }
                                }
                            }
                            ll.addView(sub_convertView);
                        }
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
            public LinearLayout ll_out;
        }


        public class ViewHolder_right {

        }

        /**
         * Swaps in the new group array and asks the ListView to redraw, which calls getView again
         * for the visible rows.
         */
        public void updateListView(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }
    }

}

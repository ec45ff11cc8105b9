/*
 * Lets the user pick a quantity, a date and a time, then posts an add-to-cart request for the
 * goods and elderly codes passed in the launching Intent. The date and time pickers write into the
 * shared year, month, day, hour and minute fields. Those fields start at the current moment, and
 * the submit handler formats them into yyyy-MM-dd and HH:mm:00 strings. Submission is refused for
 * a non-numeric quantity or a time before now; otherwise submit builds the signed JSON body and
 * posts it as request 1. receive_data_json handles that reply by broadcasting update_cart and
 * popping activities back to XiadanActivity.
 */
package com.brivavan.shopserve.xiadanbus;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.xj_AM;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectTimeActivity extends BaseActivity {

    /**
     * Filled from Intent extras in onCreate; getStringExtra returns null when the extra is absent,
     * replacing the empty default.
     */
    String elderlyCode ="";
    String goodsCode ="";

    EditText et_number;
    Button btn_date;
    TextView tv_date;
    Button btn_time;
    TextView tv_time;
    Button btn_submit;


    /**
     * These initial values are overwritten from Calendar in onCreate. month is zero-based as in
     * Calendar, so it is shown and sent as month+1.
     */
    int year = 2016; //年
    int month = 10;//月
    int day = 8;//日
    int hour = 15;//时
    int minute = 20; //分

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_time);

        Intent intent = getIntent();
        elderlyCode = intent.getStringExtra("elderlyCode");
        goodsCode = intent.getStringExtra("goodsCode");

        et_number = (EditText)findViewById(R.id.et_number);
        btn_date = (Button)findViewById(R.id.btn_date);
        tv_date = (TextView)findViewById(R.id.tv_date);
        btn_time = (Button)findViewById(R.id.btn_time);
        tv_time = (TextView)findViewById(R.id.tv_time);
        btn_submit = (Button)findViewById(R.id.btn_submit);


        //如果需要获取现在的时间，就需要使用到一个Calendar对象
        Calendar ca = Calendar.getInstance();
        // Seeds the pickers and the submit check with the current moment, so submitting without
        // touching the pickers uses the moment the screen opened.
        year = ca.get(Calendar.YEAR);
        month = ca.get(Calendar.MONTH);
        day = ca.get(Calendar.DATE);

        hour = ca.get(Calendar.HOUR_OF_DAY);
        minute = ca.get(Calendar.MINUTE);



         findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
         });


        btn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at the last chosen date; the listener stores the choice in the shared
                // fields that the submit handler reads.
                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int new_year, int new_month, int new_day) {

                        year = new_year;
                        month = new_month;
                        day = new_day;

                        // new_month is zero-based, hence the +1 for display.
                        tv_date.setText("你选择的日期是："+year+"年"+(month+1)+"月"+day+"日");
                    }
                }, year,//初始显示的year
                        month,//初始显示的month
                        day);//初始显示的day

                datePickerDialog.show();
            }
        });


        btn_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final true argument selects the 24-hour picker, matching the HH pattern
                // parsed on submit.
                TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int new_hour, int new_minute) {
                        hour = new_hour;
                        minute = new_minute;

                        tv_time.setText("你选择的时间是："+hour+"时"+minute+"分");
                    }
                }, hour,  //初始显示的小时
                        minute,
                        true);

                timePickerDialog.show();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number;
                try {
                    // Empty or non-numeric text throws NumberFormatException and stops submission
                    // with a message; zero and negative values pass.
                    number = Integer.parseInt(et_number.getText().toString());
                } catch (NumberFormatException e) {
                    show_msg("请输入正确的数量");
                    return;
                }
                String date = "";
                // Zero-pads month and day to two digits so the string fits yyyy-MM-dd. For
                // example, month=8 and day=5 give year-09-05, while month=10 and day=12 give
                // year-11-12.
                if((month+1)<10){
                    if(day<10){
                        date = year+"-0"+(month+1)+"-0"+day;
                    }
                    else {
                        date = year+"-0"+(month+1)+"-"+day;
                    }
                }
                else {
                    if(day<10){
                        date = year+"-"+(month+1)+"-0"+day;
                    }
                    else {
                        date = year+"-"+(month+1)+"-"+day;
                    }
                }

                String time = "";
                // Builds HH:mm:00 with zero padding, so hour=9 and minute=5 give 09:05:00; the
                // seconds are always 00.
                if(hour<10){
                    time = "0"+hour+":";
                }
                else {
                    time = hour+":";
                }

                if(minute<10){
                    time += "0"+minute+":"+"00";
                }
                else {
                    time += minute+":"+"00";
                }

                java.util.Date date_devaite = null;
                try {
                    // SimpleDateFormat parses in the device's default time zone, so the check
                    // below compares local wall-clock times.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date_devaite = sdf.parse(date+" "+time);
                } catch (Exception e) {
                    e.printStackTrace();
                }

//          判断输入的日期是否比当前日期更迟，当前不允许预约比当前日期更早的日期
                if(date_devaite.getTime()<(new java.util.Date().getTime())){
                    show_msg("预约时间须早于当前时间");
                }
                else {
                    submit(number,date,time);
                }


            }
        });


    }

    /**
     * Posts the cart request; number, date and time arrive already checked and formatted by the
     * submit handler.
     */
    private void submit(int number,String date,String time) {
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);

        // staffCode comes from the login JSON stored in shared preferences; if it is missing or
        // unparsable, code stays empty and the request is still sent.
        String user_login_info = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String code = "";
        try {
            JSONObject user_login_json_one = new JSONObject(user_login_info);
            code = user_login_json_one.getString("staffCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }

        JSONObject init_json = new JSONObject();

        try{
            init_json.put("timeStr", timeStr);
            init_json.put("from", "table");
            init_json.put("sign", sign);
            init_json.put("goodsCode", goodsCode);
            init_json.put("elderlyCode", elderlyCode);
            init_json.put("staffCode", code);
            init_json.put("number", number);
            init_json.put("planTime", date+" "+time);
            // The same empty JSONArray is placed under both attribute keys, so no goods attributes
            // are sent.
            JSONArray array = new JSONArray();
            init_json.put("goodsAttributeCodesArg",array);//商品属性数组
            init_json.put("goodsAttributeCodesValueArg",array);//商品属性值数组
        }catch (Exception e){
            Log.e("init_data",e.getMessage());
        }

        // Disables clicks until receive_data_json re-enables them on reply 1.
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("AppCare/BeforeCartAdd"), init_json, 1);
    }

    @Override
    protected void receive_data_json(Object response, int which) {
        // Only reply 1, the BeforeCartAdd reply, is handled; the response body is not inspected.
        if(which==1){
            try {
                // Re-enabled before the cast, so a reply that is not a JSONObject still leaves the
                // screen usable. In that case the cast throws ClassCastException, which is caught
                // below, and the broadcast and stack pop are skipped.
                clickEnable = true;
                JSONObject re_json = (JSONObject) response;

                // Notifies receivers registered for update_cart before this screen and the others
                // above XiadanActivity are popped.
                Intent intent = new Intent("update_cart");
                sendBroadcast(intent);
                //关闭中间的页面，回到下单页面
                xj_AM.getScreenManager().popAllActivityExceptOne(XiadanActivity.class);
            }catch (Exception e){
                Log.e("receive_data_json",e.getMessage());
            }
        }
    }
}

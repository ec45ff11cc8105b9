/*
 * Lets the user change the planned date and time, and the quantity, of the entry named by
 * beforeCartGoodsCode. onCreate parses the intent's planTime into the year, month, day, hour and
 * minute fields. Both pickers open on those fields and write them back when a value is set. The
 * submit button rebuilds a yyyy-MM-dd HH:mm:ss string from the fields and refuses a time earlier
 * than now; otherwise submit posts it, with the parsed quantity and the stored staff code, to
 * AppCare/BeforeCartChange. The reply broadcasts update_cart and closes the screen.
 */
package com.brivavan.shopserve.xiadanserve;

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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONObject;

/*
* 商品修改时间
* */
public class EditTimeActivity extends BaseActivity {

    Button btn_date;
    TextView tv_date;
    Button btn_time;
    TextView tv_time;
    EditText et_number;
    Button btn_submit;

    /**
     * State shared by the initial parse, both pickers and the submit handler. month is zero-based
     * as in Calendar and DatePickerDialog, so every display adds one. These initial values remain
     * only if planTime cannot be parsed.
     */
    int year=2016,month=10,day=8,hour=15,minute=20;

    String beforeCartGoodsCode = "";
    String planTime = "";
    String number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_time);
        beforeCartGoodsCode = getIntent().getStringExtra("beforeCartGoodsCode");
        planTime = getIntent().getStringExtra("planTime");
        number = getIntent().getStringExtra("number");

        et_number = (EditText) this.findViewById(R.id.et_number);
        btn_date = (Button) this.findViewById(R.id.btn_date);
        tv_date = (TextView) this.findViewById(R.id.tv_date);
        btn_time = (Button) this.findViewById(R.id.btn_time);
        tv_time = (TextView) this.findViewById(R.id.tv_time);
        btn_submit = (Button) this.findViewById(R.id.btn_submit);

        this.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //..赋值
        //..获取时间
        SimpleDateFormat   sdf   =   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        Date date = null;
        try{
            // Parsing succeeds only when dealDateFormat yields text in the yyyy-MM-dd HH:mm:ss
            // pattern. If it throws, the fields keep their initial values, both labels stay unset,
            // and the quantity field is not prefilled, since setText(number) sits inside the same
            // try.
            date=sdf.parse(MyCommon.dealDateFormat(planTime));
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            tv_date.setText("你选择的日期是："+year+"年"+(month+1)+"月"+day+"日");
            tv_time.setText("你选择的时间是："+hour+"时"+minute+"分");
            et_number.setText(number);
        }catch(Exception e){
            e.printStackTrace();
        }

        //选择日期
        btn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the current fields and its callback writes them back, so
                // opening it again starts from the last choice.
                new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year2, int month2, int dayOfMonth) {
                        year = year2;
                        month = month2;
                        day = dayOfMonth;
                        tv_date.setText("你选择的日期是："+year+"年"+(month+1)+"月"+day+"日");
                    }
                }, year, month, day).show();
            }
        });

        btn_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The true argument opens a 24-hour picker, so hour runs 0 to 23 and matches the
                // HH in the submit string.
                new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute2) {
                        hour = hourOfDay;
                        minute = minute2;
                        tv_time.setText("你选择的时间是："+hour+"时"+minute+"分");
                    }
                }, hour, minute, true).show();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each part is zero-padded to two digits to fit the parse pattern. Month index 2
                // and day 7 give -03-07, hour 9 and minute 5 give 09:05, and seconds are always
                // :00.
                String chosenDate = year+"-";
                if(month+1<10) chosenDate+="0"+(month+1)+"-";
                else chosenDate+=(month+1)+"-";
                if(day<10) chosenDate+="0"+day;
                else chosenDate+=day;
                String chosenTime = "";
                if(hour<10) chosenTime+="0"+hour+":";
                else chosenTime+=hour+":";
                if(minute<10) chosenTime+="0"+minute;
                else chosenTime+=minute;
                chosenTime+=":00";

                //..比较
                Date date1 = null;
                try{
                    date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(chosenDate+" "+chosenTime);
                }catch(Exception e){
                    e.printStackTrace();
                }

                // A time strictly earlier than now is rejected with a message; a time equal to or
                // later than the current moment is submitted.
                Date sysdate = new Date();
                if(date1.getTime()<sysdate.getTime()){
                    show_msg("预约时间须早于当前时间");
                }else{
                    submit(chosenDate+" "+chosenTime);
                }
            }
        });
    }

    private void submit(String planTime2) {
        String timestr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timestr);
        String staffCode = "";
        String dataStr = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try {
            JSONObject userJo = new JSONObject(dataStr);
            staffCode = userJo.getString("staffCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        int number2;
        try {
            // The quantity is trimmed before parsing, so surrounding spaces are accepted;
            // non-numeric or empty text shows a message and nothing is sent.
            number2 = Integer.parseInt(et_number.getText().toString().trim());
        } catch (NumberFormatException e) {
            show_msg("请输入正确的数量");
            return;
        }

        JSONObject jo = new JSONObject();
        try {
            jo.put("timeStr", timestr);
            jo.put("from", "table");
            jo.put("sign", sign);
            jo.put("beforeCartGoodsCode", beforeCartGoodsCode);
            // planTime2 is the string built in the submit handler, already in yyyy-MM-dd HH:mm:ss
            // form, so unlike the quantity screen it is not passed through dealDateFormat here.
            jo.put("planTime", planTime2);
            jo.put("number", number2);
            jo.put("staffCode", staffCode);
        } catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }

        // clickEnable is reset in the case 1 branch of receive_data_json, which matches the code
        // passed here.
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("AppCare/BeforeCartChange"), jo, 1);
    }

    @Override
    protected void receive_data_json(Object data, int state) {
        switch (state) {
            case 1:
                try {
                    clickEnable = true;
                    JSONObject jo = (JSONObject) data;
                    // Notifies any update_cart listener that the entry changed, then closes.
                    sendBroadcast(new Intent("update_cart"));
                    finish();
                } catch (Exception e) {
                    Log.e("receive_data_json", e.getMessage());
                }
                break;

        }
    }
}

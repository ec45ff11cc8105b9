/*
 * Changes the planned time and the quantity of the item identified by beforeCartGoodsCode, and
 * posts both to AppCare/BeforeCartChange. The incoming planTime is normalized by
 * MyCommon.dealDateFormat and parsed, then split into the year, month, day, hour and minute fields
 * that seed the pickers and the two labels. The pickers write their results back into those same
 * fields. Submitting rebuilds a "yyyy-MM-dd HH:mm:ss" string from the fields and sends it with the
 * quantity and the stored staff code. It goes only if that time is not before now and the quantity
 * parses as an integer. A code-1 reply broadcasts "update_cart" and closes the screen.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONObject;

public class EditTimeActivity extends BaseActivity {
    Button btn_date,btn_time,btn_submit;
    TextView tv_date,tv_time;
    EditText et_number;
    String beforeCartGoodsCode = "",planTime = "",number = "";
    /**
     * These values seed the pickers only when planTime fails to parse; month is zero-based as in
     * Calendar, so display and submission add 1.
     */
    int year = 2016,month = 10,day = 8,hour = 15,minute = 20;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_time);
        beforeCartGoodsCode = getIntent().getStringExtra("beforeCartGoodsCode");
        planTime = getIntent().getStringExtra("planTime");
        number = getIntent().getStringExtra("number");
        et_number = (EditText) findViewById(R.id.et_number);
        btn_date = (Button) findViewById(R.id.btn_date);
        tv_date = (TextView) findViewById(R.id.tv_date);
        btn_time = (Button) findViewById(R.id.btn_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 解析传入的预约时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // If normalizing or parsing fails, the labels and quantity box are left unset and the
            // field defaults remain; the exception is only printed.
            Date date = simpleDateFormat.parse(MyCommon.dealDateFormat(planTime));
            Calendar c = new GregorianCalendar();
            c.setTime(date);
            year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, which is the form DatePickerDialog takes and returns,
            // so the field is stored as is.
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
            // HOUR_OF_DAY gives 0 to 23, matching the 24-hour TimePickerDialog opened below.
            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);
            tv_date.setText("你选择的日期是：" + year + "年" + (month + 1) + "月" + day + "日");
            tv_time.setText("你选择的时间是：" + hour + "时" + minute + "分");
            et_number.setText(number);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        btn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each dialog is seeded from the current fields, so it reopens on the last chosen
                // value.
                new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker dp, int y, int m,
                                          int d) {
                        year = y;
                        month = m;
                        day = d;
                        tv_date.setText("你选择的日期是：" + year + "年" + (month + 1) + "月" + day + "日");
                    }
                }, year, month, day).show();
            }
        });

        btn_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker timePicker, int h, int m) {
                        hour = h;
                        minute = m;
                        tv_time.setText("你选择的时间是：" + hour + "时" + minute + "分");
                    }
                }, hour, minute, true).show();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_date = "";
                // Builds a zero-padded date: a month field of 2 becomes tmonth 3 and "03-", and
                // day 5 becomes "05".
                str_date = year + "-";
                int tmonth = month + 1;
                if (tmonth < 10) {
                    str_date += "0" + tmonth + "-";
                } else {
                    str_date += tmonth + "-";
                }
                if (day < 10) {
                    str_date += "0" + day;
                } else {
                    str_date += day;
                }
                String str_time = "";
                // Hour 9 and minute 7 give "09:07", and seconds are fixed as ":00", so the string
                // matches the pattern parsed next.
                if (hour < 10) {
                    str_time += "0" + hour + ":";
                } else {
                    str_time += hour + ":";
                }
                if (minute < 10) {
                    str_time += "0" + minute;
                } else {
                    str_time += minute;
                }
                str_time += ":00";
                Date date = null;
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date = simpleDateFormat.parse(str_date + " " + str_time);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Both values are epoch milliseconds, and the parse reads the string in the
                // device's default time zone; because seconds are zero, a pick in the current
                // minute is already behind now unless now falls exactly on that minute's start.
                long this_time = date.getTime();// 选中时间
                date = new Date();
                long now_time = date.getTime();
                if (this_time >= now_time) {// 选中时间不早于当前时间才可提交
                    submit(str_date + " " + str_time);
                } else {
                    show_msg("预约时间须早于当前时间");
                }
            }
        });

    }
    private void submit(String timeTime){
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        String staffCode = "";
        // staffCode is read from the JSON stored under FrontUser and data_str; if parsing fails or
        // the key is missing, the error is logged and an empty staffCode is sent.
        String data_str = MyCommon.get_sp(mContext,"FrontUser","data_str");
        try {
            JSONObject jsonObject = new JSONObject(data_str);
            staffCode = jsonObject.getString("staffCode");
        } catch (Exception ex) {
            Log.e("pulldown_data", ex.getMessage());
        }
        // The quantity must be a plain integer; empty or non-numeric input is refused with a
        // message.
        int number;
        try {
            // No trim is applied, so " 3" is refused just like an empty box.
            number = Integer.parseInt(et_number.getText().toString());
        } catch (NumberFormatException ex) {
            show_msg("请输入正确的数量");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("timeStr", timeStr);
            params.put("from", "table");
            params.put("sign", sign);
            params.put("beforeCartGoodsCode", beforeCartGoodsCode);
            params.put("planTime",timeTime);
            // number goes into the JSON as a number, parsed from the box rather than the string
            // passed in at launch.
            params.put("number",number);
            params.put("staffCode",staffCode);
        } catch (Exception e) {
            Log.e("init_data",e.getMessage());
        }
        // clickEnable is cleared before posting and restored when the code-1 reply arrives.
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("AppCare/BeforeCartChange"), params, 1);
    }

    @Override
    protected void receive_data_json(Object msg, int code) {
        if (code == 1) {
            try {
                clickEnable = true;
                JSONObject jsonObject = (JSONObject) msg;
                // The "update_cart" broadcast is sent before finishing, so any receiver registered
                // for it can refresh the cart with the new time and quantity.
                sendBroadcast(new Intent("update_cart"));
                finish();
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }
    }
}

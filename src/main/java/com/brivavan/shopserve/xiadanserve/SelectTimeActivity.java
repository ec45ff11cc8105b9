/*
 * Collects an appointment date, time and quantity for one goods item and one elderly person, then
 * posts them as a cart entry. onCreate seeds the year, month, day, hour and minute fields from the
 * current clock, and the date and time picker callbacks overwrite them and echo the choice in the
 * text views. The submit listener parses the quantity, formats the fields as "yyyy-MM-dd" and
 * "HH:mm:ss", checks that moment against now, and only then calls submit. submit builds the signed
 * JSON request and posts it with tag 1, so the reply is handled by the type-1 branch of
 * receive_data_json.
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
import com.brivavan.shopserve.common.xj_AM;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectTimeActivity extends BaseActivity {
    Button btn_date;
    TextView tv_date;
    Button btn_time;
    TextView tv_time;

    EditText et_number;

    Button btn_submit;

    /**
     * Both codes are read from the launching intent's extras in onCreate and are sent unchanged in
     * the request.
     */
    String elderlyCode = "";
    String goodsCode = "";

    /**
     * These initial values are overwritten in onCreate before any listener can read them. month
     * stays zero-based, as Calendar and DatePickerDialog use it, so 0 means January.
     */
    int year = 2016;
    int month = 10;
    int day = 8;
    int hour = 15;
    int minute = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_time);

        elderlyCode = getIntent().getStringExtra("elderlyCode");
        goodsCode = getIntent().getStringExtra("goodsCode");

        et_number = (EditText) findViewById(R.id.et_number);
        btn_date = (Button) findViewById(R.id.btn_date);
        tv_date = (TextView) findViewById(R.id.tv_date);
        btn_time = (Button) findViewById(R.id.btn_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        // Calendar.getInstance uses the default time zone, the same one SimpleDateFormat uses when
        // the values are parsed back at submit.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the stored fields, so reopening it shows the last date
                // picked, or today if none was picked.
                DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        SelectTimeActivity.this.year = year;
                        SelectTimeActivity.this.month = monthOfYear;
                        SelectTimeActivity.this.day = dayOfMonth;
                        // month + 1 turns the zero-based picker month into the displayed one; for
                        // example, monthOfYear 9 is shown as 10月.
                        tv_date.setText("你选择的日期是：" + SelectTimeActivity.this.year + "年" + (SelectTimeActivity.this.month + 1) + "月" + SelectTimeActivity.this.day + "日");
                    }
                },year, month, day);
                dialog.show();
            }
        });

        btn_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog dialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                        SelectTimeActivity.this.hour = hourOfDay;
                        SelectTimeActivity.this.minute = minuteOfHour;
                        tv_time.setText("你选择的时间是：" + SelectTimeActivity.this.hour + "时" + SelectTimeActivity.this.minute + "分");
                    }
                }, hour, minute, true);
                dialog.show();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.parseInt throws NumberFormatException on an empty or non-numeric field,
                // in which case a message is shown and nothing is submitted.
                int cout;
                try {
                    cout = Integer.parseInt(et_number.getText().toString());
                } catch (NumberFormatException e) {
                    show_msg("请输入正确的数量");
                    return;
                }
                // Zero padding is done by hand; for example, year 2016, month 2 and day 5 give
                // "2016-03-05".
                String date = year + "-";
                if (month + 1 < 10) {
                    date += "0" + (month + 1) + "-";
                } else {
                    date += (month + 1) + "-";
                }
                if (day < 10) {
                    date += "0" + day;
                } else {
                    date += day;
                }
                // Seconds are always fixed at 00; for example, hour 9 and minute 7 give
                // "09:07:00".
                String time = "";
                if (hour < 10) {
                    time += "0" + hour + ":";
                } else {
                    time += hour + ":";
                }
                if (minute < 10) {
                    time += "0" + minute;
                } else {
                    time += minute;
                }
                time += ":00";
                Date date1 = null;
                try {
                     // The pattern matches the padded strings built above, so parsing "2016-03-05
                     // 09:07:00" gives that moment in the default time zone.
                     date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date + " " + time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reject appointments that lie in the past
                if (date1.getTime() < new Date().getTime()) {
                    show_msg("预约时间须早于当前时间");
                } else {
                    // The padded strings are passed rather than the parsed Date, so the request
                    // carries exactly the text checked above.
                    submit(cout, date, time);
                }
            }
        });
    }

    /**
     * Gets staffCode from the JSON stored in shared preferences under "FrontUser"/"data_str". If
     * that JSON is absent or malformed, the error is logged and staffCode stays "", but the
     * request is still sent. The sign is computed by MyCommon from the same timeStr that is sent
     * with it. Both attribute arguments receive the same empty JSONArray instance.
     */
    private void submit(int cout, String date, String time) {
        String timeStr = MyCommon.getTimestr();
        String sign = MyCommon.getSign(timeStr);
        String staffCode = "";
        String str = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        try {
            JSONObject obj = new JSONObject(str);
            staffCode = obj.getString("staffCode");
        } catch (Exception e) {
            Log.e("pulldown_data", e.getMessage());
        }
        JSONObject json = new JSONObject();
        try {
            json.put("timeStr", timeStr);
            json.put("from", "table");
            json.put("sign", sign);
            json.put("goodsCode", goodsCode);
            json.put("elderlyCode", elderlyCode);
            json.put("staffCode", staffCode);
            json.put("number", cout);
            json.put("planTime", date + " " + time);
            JSONArray array = new JSONArray();
            json.put("goodsAttributeCodesArg", array);
            json.put("goodsAttributeCodesValueArg", array);
        } catch (Exception e) {
            Log.e("init_data", e.getMessage());
        }
        // clickEnable is cleared before posting and set back to true only in the type-1 reply
        // handler.
        clickEnable = false;
        com_post_data_json(MyCommon.getHttpUrl("AppCare/BeforeCartAdd"), json, 1);
    }

    @Override
    protected void receive_data_json(Object args, int type) {
        if (type == 1) {
            try {
                clickEnable = true;
                JSONObject json = (JSONObject) args;
                sendBroadcast(new Intent("update_cart"));
                xj_AM.getScreenManager().popAllActivityExceptOne(XiadanActivity.class);
            } catch (Exception e) {
                Log.e("receive_data_json", e.getMessage());
            }
        }
    }
}

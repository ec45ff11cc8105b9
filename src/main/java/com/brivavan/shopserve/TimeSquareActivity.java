package com.brivavan.shopserve;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker. The caller passes "FromTag"; the picked day goes back as the broadcast
 * FromTag + "_time_back" with extra "time" (epoch milliseconds as a string), and the screen closes.
 */
public class TimeSquareActivity extends BaseActivity {
    private String TAG = "TimeSquareActivity";
    private String FromTag = "";
    private CalendarPickerView calendar_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_square);
        FromTag = getIntent().getStringExtra("FromTag");
        Log.e(TAG, "FromTag " + FromTag);

        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // One year back to one year ahead (the upper bound is exclusive), today selected.
        Calendar min = Calendar.getInstance();
        min.add(Calendar.YEAR, -1);
        Calendar max = Calendar.getInstance();
        max.add(Calendar.YEAR, 1);
        calendar_view = (CalendarPickerView) findViewById(R.id.calendar_view);
        calendar_view.init(min.getTime(), max.getTime())
                .inMode(CalendarPickerView.SelectionMode.SINGLE)
                .withSelectedDate(new Date());
        calendar_view.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                Intent intent = new Intent(FromTag + "_time_back");
                intent.putExtra("time", String.valueOf(date.getTime()));
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                finish();
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });
    }
}

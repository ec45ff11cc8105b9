/*
 * Inflates the clock-in layout in onCreate and does nothing else: no data is loaded and no
 * listeners are set.
 */
package com.brivavan.shopserve.med;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivavan.shopserve.R;

public class MedServeClockinActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_serve_clockin);
    }
}

/*
 * Shows a web page in a WebView under a header with a back button. The header text and the URL
 * come from the "title" and "href" intent extras, which the agreement dialog supplies.
 */
package com.brivavan.shopserve.RegisterLogin;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;

public class HrefActivity extends BaseActivity {
    private String title = "";
    private String href = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_href);

        // getStringExtra returns null when an extra is absent, which replaces the fields'
        // empty-string defaults.
        title = getIntent().getStringExtra("title");
        href = getIntent().getStringExtra("href");

        bind_var();
    }

    private void bind_var(){
        bind_event();
        base_set_mothod();
    }

    /**
     * Relies on setContentView having already run in onCreate, because every view here is looked
     * up by id. The back button simply finishes the activity.
     */
    private void base_set_mothod(){
        ImageButton headerBack = findViewById(R.id.headerBack);
        headerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView headerTitle = findViewById(R.id.headerTitle);
        headerTitle.setText(title);

        WebView wv_main = findViewById(R.id.wv_main);
        wv_main.getSettings().setJavaScriptEnabled(true);
        wv_main.loadUrl(href);
    }

    private void bind_event(){

    }
}

/*
 * Displays one article page, whose address arrives as the "href" Intent extra, in a WebView with
 * JavaScript enabled. While a page loads, a translucent overlay that swallows touches and a
 * loading indicator cover it. When the page finishes, a script rewrites every link so its href
 * starts with "newtab:". Taps on those links reach shouldOverrideUrlLoading, which strips the
 * prefix and loads the target itself.
 */
package com.brivavan.shopserve.med;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import java.util.Map;

public class MedArticleInfoActivity extends BaseActivity {

    private View mLoadingView;
    private View v_bg_eee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_article_info);
        mLoadingView = findViewById(R.id.baseweb_loading_indicator);
        v_bg_eee = findViewById(R.id.v_bg_eee);
        // Alpha 50 of 255 keeps the overlay mostly see-through, and the touch listener returns
        // true, so taps on the overlay are consumed and do not reach the page underneath.
        v_bg_eee.getBackground().setAlpha(50);
        v_bg_eee.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        Intent it = getIntent();
        String href = it.getStringExtra("href");
        Log.e("href", href);
        //webView
        WebView wv_main = (WebView)findViewById(R.id.wv_main);
        WebSettings webSettings = wv_main.getSettings();
        webSettings.setJavaScriptEnabled(true);
        wv_main.setWebViewClient(new myWebViewClient());
        wv_main.loadUrl(href);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private class myWebViewClient extends WebViewClient {
        /**
         * Returning true means the WebView does not follow a link by itself; each branch that
         * should navigate calls loadUrl, and a parsed map whose type is not "url" loads nothing.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("newtab:")) {
                // 7 is the length of "newtab:", so newtab:[...] becomes [...]. Its brackets are
                // then turned into braces so MyCommon.getMapForJson can read it as a map.
                url = url.substring(7, url.length());
                if(url.indexOf("[")!=-1){
                    String json = url.replace("[", "{").replace("]", "}");
                    Map<String, Object> map = MyCommon.getMapForJson(json);
                    if (map == null || map.get("type") == null) {
                        view.loadUrl(url);
                        return true;
                    }
                    String type = map.get("type").toString();
                    switch (type) {
                        case "url":
                            String title = map.get("title").toString();
                            String newUrl = map.get("url").toString();
                            view.loadUrl(newUrl);
                            break;
                    }
                } else {
                    view.loadUrl(url);
                }


            } else {
                view.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            v_bg_eee.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 拼装JavaScripts代码
            String javascripts = "(function(){" + "var allLinks = document.getElementsByTagName('a');if (allLinks) {" + "for (var i=0; i<allLinks.length; i++) {" + "var link = allLinks[i];"
                    + "link.href = 'newtab:'+link.getAttribute('href');" + "}" + "}" + "})();";
            // 调用JavaScript代码
            view.loadUrl("javascript:" + javascripts);

            v_bg_eee.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

}

/*
 * Shows the web page named by the href extra in a WebView and keeps link clicks inside it. After
 * each page loads, injected JavaScript prefixes every anchor's href with newtab:.
 * shouldOverrideUrlLoading strips that prefix and loads the rest, or, when the rest contains
 * square brackets, reads it as a JSON menu and loads the menu's url entry. A translucent overlay
 * and a spinner stay visible from onPageStarted until onPageFinished.
 */
package com.brivavan.shopserve.med;

import android.annotation.SuppressLint;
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

public class MedTrainInfoActivity extends BaseActivity {
	private View v_bg_eee,mLoadingView;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_med_train_info);
		bind_var();
		
		String href = getIntent().getStringExtra("href");
		Log.e("href", href);
		
		WebView wv_main = (WebView) findViewById(R.id.wv_main);
		WebSettings webSettings = wv_main.getSettings();
		webSettings.setJavaScriptEnabled(true);//支持js  
		wv_main.setWebViewClient(new myWebViewClient());
		wv_main.loadUrl(href);
		
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();			
			}
		});
	}
	
	private void bind_var(){
		mLoadingView = findViewById(R.id.baseweb_loading_indicator);
		v_bg_eee = findViewById(R.id.v_bg_eee);
		// An alpha of 50 out of 255 makes the overlay mostly transparent, and its touch listener
		// returns true so touches are consumed while it is visible.
		v_bg_eee.getBackground().setAlpha(50);
		v_bg_eee.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}
	
	private class myWebViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("newtab:")) {
				// Drops the seven-character newtab: prefix.
				url = url.substring(7, url.length());
				
				if (url.indexOf("[") != -1) {
					// Square brackets are turned into braces so the text can be parsed as a JSON
					// object; only a type of url acts, by loading the menu's url entry.
					url = url.replace("[", "{");
					url = url.replace("]", "}");
					Map<String, Object> menu = MyCommon.getMapForJson(url);
					if (menu == null || menu.get("type") == null) {
						return true;
					}

					String type = menu.get("type").toString();

					String springtitle,springurl;

					switch (type) {
						case "url":
							springtitle = menu.get("title").toString();
							springurl = menu.get("url").toString();
							view.loadUrl(springurl);
							break;
					}
				} else {
					view.loadUrl(url);
				}

			} else {
				view.loadUrl(url);
			}
			// Returning true keeps navigation inside this WebView, since the URL has already been
			// loaded here by hand.
			return true; //默认返回false，调用系统或默认浏览器，这里改为以内部方式打开
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			v_bg_eee.setVisibility(View.VISIBLE);
			mLoadingView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			//页面下载完毕
			final String addListener = "(function(){" +
					"var allLinks = document.getElementsByTagName('a');" +
					"if (allLinks) {" +
					"for (var i=0; i<allLinks.length; i++) {" +
					"var link = allLinks[i];" +
					"link.href = 'newtab:'+link.getAttribute('href');" +
					"}" +
					"}" +
					"})();";
			// Rewrites the links of the page that just finished loading; because this runs on
			// every page finish, each newly loaded page gets rewritten too.
			view.loadUrl("javascript:" + addListener);
			v_bg_eee.setVisibility(View.GONE);
			mLoadingView.setVisibility(View.GONE);
		}
	}
}

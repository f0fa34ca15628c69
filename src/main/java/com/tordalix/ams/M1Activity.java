/*
 * Base activity for subclass pages that show a title bar above a WebView. onCreate registers each
 * instance with ScreenManager. initPage sets the layout and title, enables JavaScript and loads a
 * URL taken from a string resource. Both the back button handler and the hardware back key call
 * ScreenManager's popActivity. moreClick and bottomClick do nothing here, so layouts can bind them
 * and subclasses can override them.
 */
package com.tordalix.ams;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class M1Activity extends Activity {
	protected Context context;
	protected SysApplication sysApplication;

	protected TextView textViewTitle;
	protected int MAX_WIDTH;
	protected int MAX_HEIGHT;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.gc();
		super.onCreate(savedInstanceState);
		context = M1Activity.this;
		sysApplication=(SysApplication) getApplication();
		ScreenManager.getScreenManager().pushActivity(this);
	}
	
	/**
	 * 子類的頁面：標題列與網頁
	 */
	protected void initPage(int layoutId, String title, int urlId) {
		// Subclasses call this after onCreate; the layout must contain text_title and webView
		// views.
		setContentView(layoutId);
		textViewTitle = findViewById(R.id.text_title);
		textViewTitle.setText(title);
		WebView webView = findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getResources().getString(urlId));
	}

	/**
	 * 預設按後退鍵
	 */
	public boolean back(View view) {
		ScreenManager.getScreenManager().popActivity();
		return true;
	}
	
	/**
	 * 空函式，給子類的按鈕使用
	 */
	public void moreClick(View view)
	{
		
	}

   	/**
	 * 空函式，給子類的按鈕使用
	 */
	public void bottomClick(View view)
	{
		
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through ScreenManager, and false is returned, so the event is reported
		// as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
            ScreenManager.getScreenManager().popActivity();
			return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }		
	}
}

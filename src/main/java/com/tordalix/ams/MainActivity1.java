/*
 * Main screen that starts Baidu push, shows the shopping site in a WebView and asks the server for
 * a newer APK. init finds the views, sets up the WebView with the two clients defined here and at
 * once runs GetVersionData. That task shows progress dialog 0 and fetches version XML on a
 * background thread. If the server's VERSION_NO is higher and HEAD/REMESSAGE is SUCCESS, it opens
 * DownloadDialog with the download URL. The layout view is a pop-up menu toggled by moreClick and
 * hidden before each menu action. The back key closes the menu, steps back in web history, or
 * exits on a second press within five seconds.
 */
package com.tordalix.ams;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.tordalix.ams.member.LoginActivity;
import com.tordalix.ams.member.MemberDataEditActivity;
import com.tordalix.ams.member.MyOrderList;
import com.tordalix.ams.member.ShopCarActivity;
import com.tordalix.ams.utils.ToastUtil;
import com.tordalix.ams.utils.Utils;
import com.tordalix.ams.webservice.MyHttpGet;

import java.io.StringReader;
import java.util.Timer;
import java.util.TimerTask;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class MainActivity1 extends Activity {
	SysApplication sysApplication;
	private Context context;
	WebView webView;
	/**
	 * Start page, read from a string resource in onCreate; the home button in bottomClick reloads
	 * it.
	 */
	String url="";
	/**
	 * layout is the More menu panel; layout_loading is an overlay that onProgressChanged hides
	 * once a page reaches 100.
	 */
	LinearLayout layout,layout_loading;
	ProgressBar progressbar;//下拉式進度
	
	/**
	 * 取得APP最新版本資訊
	 */
	private GetVersionData getVersionData;

	/**
	 * 網頁載入錯誤判斷
	 */
	protected WebViewClient MyWebViewClient = new WebViewClient() {
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 預設處理：取消載入
			super.onReceivedSslError(view, handler, error);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.e("shouldOverrideUrlLoading", String.valueOf(url));
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.e("onPageStarted", String.valueOf(url));
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.e("onPageFinished", String.valueOf(url));
			
			super.onPageFinished(view, url);
		}
	};

	/**
	 * 用來擷取網頁內容，或改變網頁
	 */
	protected WebChromeClient MyWebChromeClient = new WebChromeClient() {
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			// Shows the page's alert text in a dialog that can't be cancelled and whose key
			// listener swallows every key, so only the OK button closes it. confirm is called
			// right after show, so the page's script continues while the dialog is still open.
			AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
			b.setTitle("").setMessage(message).setPositiveButton("确定", null);
            b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
            b.setCancelable(false);
            AlertDialog dialog = b.create();
            dialog.show();
            result.confirm();
			return true; // I handled it
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 both the bar and the loading overlay are hidden. Lower values show only the
			// bar again, since nothing here makes layout_loading visible a second time.
			if (newProgress == 100) {
				progressbar.setVisibility(View.GONE);
				layout_loading.setVisibility(View.GONE);
			} else {
				if (progressbar.getVisibility() == View.GONE) {
					progressbar.setVisibility(View.VISIBLE);
				}
				progressbar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	};
	boolean isClick=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity1);
		
		sysApplication=(SysApplication) getApplication();
		// Push is started with the key from string resources each time this activity is created.
		PushManager.startWork(getApplicationContext(), 0, getResources().getString(R.string.baidu_push_key));
		context=MainActivity1.this;
		url=getResources().getString(R.string.url_new_shopping);
		
		init();
	}

	private void init() {
		moreLayout = findViewById(R.id.moreLayout);
		layout = findViewById(R.id.layout);
		// The menu panel starts hidden.
		layout.setVisibility(View.GONE);
		layout_loading=findViewById(R.id.layout_loading);
		
		progressbar = findViewById(R.id.progressBar);
		image_more = findViewById(R.id.image_more);

		initWebView();
		
		getVersionData=new GetVersionData();
		// A version check runs every time the activity is created.
		getVersionData.execute("");
		
	}
	
	public void bottomClick(View view){
		if(view.getId()==R.id.home){
			// Home reloads the start page only when the WebView has back history; otherwise the
			// click does nothing.
			if (webView.canGoBack()) {
				webView.loadUrl(url);
			}
		}
		
		if(view.getId()==R.id.shopCar){
			Utils.startActivity(context, ShopCarActivity.class);
		}
	}

	/**
	 * webview載入
	 */
	private void initWebView() {
		webView = findViewById(R.id.webView);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Pages start at 100 percent scale with zoom controls, and LOAD_NO_CACHE makes each load
		// go to the network.
		webView.setInitialScale(100);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webView.getSettings().setPluginsEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不用cache
		
		webView.setWebViewClient(MyWebViewClient);
		webView.setWebChromeClient(MyWebChromeClient);
		webView.loadUrl(url);
	}
	
	public void menuClick(View view) 
	{
		switch (view.getId()) 
		{
		case R.id.recordLayout:
			// Each menu entry first hides the menu panel, then opens its screen.
			if (layout.getVisibility() == View.VISIBLE)
				layout.setVisibility(View.GONE);
			Utils.startActivity(context, LoginActivity.class);
			break;
		case R.id.installLayout:
			if (layout.getVisibility() == View.VISIBLE)
				layout.setVisibility(View.GONE);
			Utils.startActivity(context, MemberDataEditActivity.class);
			break;
			
		case R.id.listLayout:
			if (layout.getVisibility() == View.VISIBLE)
				layout.setVisibility(View.GONE);
			Utils.startActivity(context, MyOrderList.class);
			break;
		case R.id.favLayout:
			if (layout.getVisibility() == View.VISIBLE)
				layout.setVisibility(View.GONE);
			Utils.startActivity(context, MyFavorite.class);
			break;
		case R.id.aboutLayout:
			if (layout.getVisibility() == View.VISIBLE)
				layout.setVisibility(View.GONE);
			Utils.startActivity(context, AboutUs.class);
			break;
		case R.id.versionLayout:
			if (layout.getVisibility() == View.VISIBLE)
				layout.setVisibility(View.GONE);
			// An AsyncTask instance can run only once, so any current check is cancelled and a new
			// task is started.
			if (getVersionData != null) {
				getVersionData.cancel(true);
				getVersionData=null;
			}
			getVersionData=new GetVersionData();
			getVersionData.execute("");
			break;
		case R.id.exitLayout:
			if (layout.getVisibility() == View.VISIBLE)
				layout.setVisibility(View.GONE);
			new AlertDialog.Builder(context)
			.setTitle("系统提示")
			.setMessage("是否退出系统？")
			.setPositiveButton("是", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					// System.exit after finish ends the whole process, not just this activity.
					finish();
					System.exit(0);
				}
			})
			.setNegativeButton("否", null)
			.show();
			break;

		}

	}

	private LinearLayout moreLayout;// [更多]按鈕布局
	private ImageView image_more;// [更多]按鈕圖示

	/**
	 * 顯示或隱藏更多選單
	 */
	public void moreClick(View view) {
		
		if (layout.getVisibility() == View.VISIBLE) 
		{
			layout.setVisibility(View.GONE);

		} else 
		{
			layout.setVisibility(View.VISIBLE);

		}
	}

	public void layoutClick(View view) {
		if (layout.getVisibility() == View.VISIBLE) {
			layout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * volatile because the Timer thread resets it while key events read it on the main thread.
	 */
	private volatile boolean firstKeyback=false;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			if (layout.getVisibility() == View.VISIBLE) {
				layout.setVisibility(View.GONE);
				
			} else {
				

				if (webView.canGoBack()) {
					webView.goBack();

				} else {
					
					// A first press with no web history sets the flag and shows a hint. A second
					// press within 5 seconds exits. Otherwise the Timer task clears the flag and
					// cancels its own Timer.
					if(!firstKeyback) {
						firstKeyback=true;
						Toast.makeText(context, "再点击一次退出程序", 2000).show();
						final Timer tExit = new Timer();
						tExit.schedule(new TimerTask() {
							@Override
							public void run() {
								firstKeyback=false;
								tExit.cancel();
							}
						}, 5000); // 5秒內未再按返回鍵則重置
					}else{

						finish();
						System.exit(0);
						
					}
				}
			}
		}
		return false;
	}
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 0:

			// Dialog 0 is the indeterminate progress shown by GetVersionData. setCancelable(false)
			// blocks the usual back-key cancel, so the key listener cancels it on back itself and
			// swallows all other keys.
			ProgressDialog cProgress = new ProgressDialog(this);
			dialog = cProgress;
			cProgress.setMessage("正在檢測APP版本，請稍後。。。");
			cProgress.setIndeterminate(true);
			cProgress.setCancelable(false);

			cProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						d.cancel();
					}
					return true;
				}
			});

			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}


	/**
	 * 取得APP最新版本資訊
	 */
	class GetVersionData extends AsyncTask<String, String, String> {


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Paired with removeDialog(0) in onPostExecute, so onCreateDialog builds a new dialog
			// for each check.
			showDialog(0);

		}

		@Override
		protected String doInBackground(String... params) {
			String result;
			try {
				// Any exception from the HTTP fetch becomes a null result, which onPostExecute
				// reports as a network failure.
				result = MyHttpGet.GetData(MainActivity1.this, getResources().getString(R.string.url_version));
				Log.e("result", String.valueOf(result));
				
				return result;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			removeDialog(0);

			if (result == null) 
			{
				Toast.makeText(MainActivity1.this, "網絡不給力，請稍後再試！", Toast.LENGTH_SHORT).show();
			}else
			{
				try
				{
					SAXReader reader = new SAXReader();
					// 不解析外部實體
					reader.setEntityResolver(new EntityResolver() {
						@Override
						public InputSource resolveEntity(String publicId, String systemId) {
							return new InputSource(new StringReader(""));
						}
					});
					Document doc = reader.read(new StringReader(result));

					Element root = doc.getRootElement();
					Log.e("VERSION_NO",root.element("BODY_AMS").elementText("VERSION_NO")+"   "+sysApplication.getVersionName(context));
					
					// Both versions are compared as doubles. Server 1.2 against installed 1.1 is
					// higher, so the check moves on to HEAD/REMESSAGE; equal or lower shows the
					// up-to-date toast. A missing element or non-numeric text throws and lands in
					// the catch below.
					if (Double.parseDouble(root.element("BODY_AMS").elementText("VERSION_NO"))<=Double.parseDouble(sysApplication.getVersionName(context)))
					{
						ToastUtil.show(context, "已是最新版本！");
					} 
					else if (root.element("HEAD").elementText("REMESSAGE").equals("SUCCESS"))
					{
						// These keys match what DownloadDialog.getIntentData reads; the APK is
						// always saved as AMS.apk.
						Bundle bundle = new Bundle();
						bundle.putString("fileName", "AMS.apk");
						bundle.putString("downloadUrl", root.element("BODY_AMS").elementText("DOWNLOAD_URL"));
						bundle.putString("titleStr", "軟體更新");
						Utils.startActivity(context, bundle, DownloadDialog.class);
						
					}else {
						// A higher version without a SUCCESS reply is also reported as up to date.
						Toast.makeText(context, "已是最新版本！", Toast.LENGTH_LONG).show();
					}
				
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.show(context, "網絡不給力，請稍後再試！");
				}
			}
		}
	}
}

/*
 * Shows a confirm dialog that, on OK, switches to a progress view, starts an APK download through
 * Utils and follows its progress through AMS_DOWNLOAD_APK broadcasts. onCreate reads fileName,
 * downloadUrl and titleStr from the launching intent's extras, sizes the root layout to the screen
 * and clears DownloadService's stop flag. The inner receiver parses a percentage out of each
 * status string and drives MyProgressBar. At 100 it opens the downloaded file with an ACTION_VIEW
 * intent and finishes. A failure status shows a toast that depends on the network state and closes
 * the activity. onDestroy sets the stop flag, stops DownloadService and unregisters the receiver.
 */
package com.tordalix.ams;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordalix.ams.UI.MyProgressBar;
import com.tordalix.ams.utils.DownloadService;
import com.tordalix.ams.utils.ToastUtil;
import com.tordalix.ams.utils.Utils;

import java.io.File;

public class DownloadDialog extends Activity{
	
	public final String TAG = "DownloadDialog";
	//屏幕的宽度、高度
	private int screenWidth;
	private int screenHeight;
	/**
	 * Filled by getIntentData; fileName also names the file opened under the SD card path once
	 * progress reaches 100.
	 */
	private String fileName;
	private String downloadUrl;
	private String titleStr;
	
	private Context context;
	//下载的进度
	private int progress = 0;
	//更新的进度条
	private MyProgressBar download_bar;
	//父布局
	private RelativeLayout parent_layout;
	//背景布局
	private RelativeLayout download_layout;
	//前景布局
	private RelativeLayout dialog_layout;
	//广播接收者
	private DownloadReceiver downloadReceiver;
	private TextView tv_title;
	//网络状态
	private ConnectivityManager cwjManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.realway_navi_dialog);
		
		this.context = this;
		// Clears the static stop flag before any download starts, because onDestroy of an earlier
		// dialog leaves it set to true.
		DownloadService.setStop(false);
		// Kept so the receiver can tell a missing network from a server-side failure when a
		// download fails.
		cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		//获取Intent中传来的参数
		getIntentData();
		//获取屏幕的尺寸
		getScreenSize();
		//初始化控件/变量
		initView();
	}
	
	/**获取Intent中传递的参数
	 * 
	 */
	private void getIntentData(){
		// Expects the launcher to put all three keys in the extras, as MainActivity1 does;
		// getExtras returns null when no extras were given.
		Bundle bundle = getIntent().getExtras();
		fileName = bundle.getString("fileName");
		downloadUrl = bundle.getString("downloadUrl");
		titleStr = bundle.getString("titleStr");
	}
	
	private void initView(){
		download_layout = findViewById(R.id.download_layout);
		dialog_layout = findViewById(R.id.dialog_layout);
		parent_layout = findViewById(R.id.parent_layout);
		tv_title = findViewById(R.id.tv_title);
		// A null or blank title keeps the layout's default title text.
		if(titleStr != null && !titleStr.trim().equals("")){
			tv_title.setText(titleStr);
		}
		// Uses the sizes measured by getScreenSize, so onCreate must call getScreenSize before
		// initView.
		ViewGroup.LayoutParams params = parent_layout.getLayoutParams();
		params.width = screenWidth;
		params.height = screenHeight;
		parent_layout.setLayoutParams(params);
		download_bar = findViewById(R.id.download_bar);
		download_bar.setProgress(progress);
		download_bar.setText(0);
		// The bar takes the pixel width and height of the decoded background bitmap.
		Bitmap bitmapBg = BitmapFactory.decodeResource(getResources(), R.drawable.realway_navidialog_bar);
		ViewGroup.LayoutParams layoutParams = download_bar.getLayoutParams();
		layoutParams.width = bitmapBg.getWidth();
		layoutParams.height = bitmapBg.getHeight();
		download_bar.setLayoutParams(layoutParams);
	}
	
	/**点击事件
	 * @param view
	 */
	public void viewClick(View view){
		switch (view.getId()) {
			case R.id.btn_ok:
				//Sd卡可用
				if(Utils.isHasSdcard()){
					// The receiver is registered before Utils.downloadApp is called, so progress
					// broadcasts sent right after the start are not missed.
					dialog_layout.setVisibility(View.GONE);
					download_layout.setVisibility(View.VISIBLE);
					//注册广播接收者
					registerBroadcastReceiver();
					//开始下载apk文件
					Utils.downloadApp(context,downloadUrl,fileName);
				}else{
					ToastUtil.show(context, "未檢測到您的SD卡，下載失敗！");
				}
				break;
			case R.id.btn_cancel:
				DownloadDialog.this.finish();
				break;
			default:
				break;
			}
		}
	
	
	/**注册广播接收者
	 * 
	 */
	private void registerBroadcastReceiver(){
		
		// Unregisters any earlier receiver, so at most one instance listens at a time.
		if(downloadReceiver != null){
			unregisterReceiver(downloadReceiver);
		}
			
		downloadReceiver = new DownloadReceiver();
		IntentFilter intentFilter = new IntentFilter("AMS_DOWNLOAD_APK");
		//注册广播接收者，只收持有本应用签名权限者发出的广播
		registerReceiver(downloadReceiver, intentFilter, "com.tordalix.ams.permission.DOWNLOAD_APK", null);
	}
	
	/**
	 * 获取屏幕宽度、高度
	 */
	private void getScreenSize() {
		// Reads the default display's pixel size into screenWidth and screenHeight.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		Display display = getWindowManager().getDefaultDisplay();
		display.getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
	}

	
	@Override
	protected void onDestroy() {
		Log.d(TAG, "onDestroy...");
		if(!DownloadService.isStop()){
			DownloadService.setStop(true);
		}
		// Stops DownloadService whether or not a download was started; stopService returns false
		// when the service isn't running, as the log shows.
		Intent intent = new Intent();
		intent.setClass(context, DownloadService.class);
		boolean isStopService = context.stopService(intent);
		Log.d(TAG, "isStopService------>" + isStopService);
		// The receiver exists only after OK was pressed, hence the null check.
		if(downloadReceiver != null){
			unregisterReceiver(downloadReceiver);
		}
		
		super.onDestroy();
	}
	
	/**
	 * Registered without a handler, so onReceive runs on the main thread and can update the views
	 * and fields directly.
	 */
	public class DownloadReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if("AMS_DOWNLOAD_APK".equals(action)){
				String progressStr = intent.getStringExtra("status");
				
				// A missing status or the failure text ends the download. With an active,
				// available network the toast reports that no data came back; otherwise it asks
				// the user to check the network.
				if(progressStr == null || progressStr.trim().equals("下載失敗")){
					if (cwjManager != null) {
						if (cwjManager.getActiveNetworkInfo()!=null && cwjManager
								.getActiveNetworkInfo().isAvailable()){
							ToastUtil.show(DownloadDialog.this.context, "暫無數據，下載失敗");
						}else {
							ToastUtil.show(DownloadDialog.this.context, "網絡不佳，請檢查網絡");
						}
					}else{
						ToastUtil.show(DownloadDialog.this.context, "暫無數據，下載失敗");
					}
					
					DownloadDialog.this.finish();
					return;
				}
				
				try{
					//去掉数字后面的百分号并转换成整型
					String percentStr = progressStr.substring(4, progressStr.indexOf("%"));
					progress = Integer.valueOf(percentStr);
				}catch(IndexOutOfBoundsException e){
					e.printStackTrace();
					DownloadDialog.this.finish();
				}catch(NumberFormatException e){
					e.printStackTrace();
					DownloadDialog.this.finish();
				}

				// Clamps the value to 0..100, so 120 displays as 100 and also triggers
				// installation.
				if(progress < 0){
					progress = 0;
				}else if(progress > 100){
					progress = 100;
				}
				download_bar.setText(progress);
				download_bar.setProgress(progress);
				//下载完成
				if(progress == 100){
					//安装文件
					try{
						// Builds the path from the SD card root plus fileName, the same name
						// passed to Utils.downloadApp, and opens it with the MIME type Utils
						// derives from the file.
						final File file = new File(Utils.getSDPath() + "/" + fileName);
						Intent installIntent = new Intent();
						installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						installIntent.setAction(Intent.ACTION_VIEW);
						String type = Utils.getMIMEType(file);
						installIntent.setDataAndType(Uri.fromFile(file),type);
						DownloadDialog.this.context.startActivity(installIntent);
					}catch(Exception e){
						// A failure to start the viewer is only logged; the dialog finishes either
						// way.
						e.printStackTrace();
					}
					DownloadDialog.this.finish();
					
					}
				}
			}
		}
}

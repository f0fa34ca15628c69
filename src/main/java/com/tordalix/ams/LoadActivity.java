/*
 * Splash screen that stores the installed version name and opens MainActivity1 after a five-second
 * delay, then finishes. A worker thread sleeps once, raises time to 1 and posts a message to a
 * Handler created on the main thread. The handler skips the launch while the activity is paused or
 * finishing. onResume sends the message again once the delay has passed, so leaving the splash
 * postpones the switch until the user comes back.
 */
package com.tordalix.ams;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tordalix.ams.utils.Utils;

public class LoadActivity extends Activity {
	private Context context;
	private Handler handler;
	private Thread thread;
	int time = 0;
	private boolean paused;
	
	SysApplication sysApplication;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_activity);
		
		sysApplication=(SysApplication) getApplication();
		// context must be set before getVersionName, which reads the package name through it.
		context=LoadActivity.this;
		getVersionName();
		
		init();
	}

	private void init() {
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				//離開啟動畫面時不開主畫面，回來時再開
				if(!paused && !isFinishing()){
					Utils.startActivity(context, MainActivity1.class);
					finish();
				}
			}
		};
		
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// The loop ends after the first completed sleep raises time to 1; an interrupt
				// only logs the exception and sleeps again.
				while(time<1){
					try {
						Thread.sleep(5000);
						time++;
						Message message=new Message();
						message.what=1;
						handler.sendMessage(message);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
				}
			}
		});
		thread.start();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		// Covers a delayed message that arrived while the activity was paused and was ignored.
		if(time >= 1){
			handler.sendEmptyMessage(1);
		}
	}
	
	private void getVersionName()
	{
		// Falls back to 1.0 if the package lookup fails; either value is stored in SysApplication.
		String versionname="1.0";
		try
		{
		    PackageManager pm = getPackageManager();
		    PackageInfo pi = pm.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
		    versionname = pi.versionName;
		}
		catch (PackageManager.NameNotFoundException e){ }
		
		sysApplication.setVersionName(versionname);
	}
	
}

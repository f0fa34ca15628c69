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
	
	SysApplication sysApplication;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_activity);
		
		sysApplication=(SysApplication) getApplication();
		context=LoadActivity.this;
		getVersionName();
		
		init();
	}

	private void init() {
		handler=new Handler(){
			@Override
			public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
				Utils.startActivity(context, MainActivity1.class);
				finish();
				return super.sendMessageAtTime(msg, uptimeMillis);
			}
		};
		
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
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
	
	private void getVersionName()
	{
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

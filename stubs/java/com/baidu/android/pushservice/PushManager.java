package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Baidu push SDK's PushManager, which no registry serves. The push service
 * can't be had here: startWork only logs that push work started, and sends nothing.
 */
public class PushManager {
	public static void startWork(Context context, int loginType, String apiKey) {
		// This stub only logs, unlike the real SDK, which registers the device for push.
		Log.i("PushManager", "push work started, key " + apiKey);
	}
}

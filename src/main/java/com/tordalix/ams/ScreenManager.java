/*
 * Keeps one process-wide stack of activities, created lazily under the class lock. Callers push
 * each activity they open, and popActivity finishes the latest one, doing nothing when the stack
 * is empty.
 */
package com.tordalix.ams;

import android.app.Activity;

import java.util.Stack;

/**
 * 管理M1Activity開啟的頁面
 */
public class ScreenManager {
	private static ScreenManager instance;
	private Stack<Activity> activityStack = new Stack<Activity>();

	public static synchronized ScreenManager getScreenManager() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	public void pushActivity(Activity activity) {
		activityStack.push(activity);
	}

	//關閉最後開啟的頁面
	public void popActivity() {
		if (!activityStack.isEmpty()) {
			activityStack.pop().finish();
		}
	}
}

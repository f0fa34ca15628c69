package com.tordalix.ams;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app on Robolectric, doing the device's part: storage mounted, the launcher activity
 * started, the activity it hands on to started, the main looper run; then prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/** Runs the main looper until done holds, or for at most ms milliseconds. */
	static boolean idleUntil(BooleanSupplier done, long ms) throws InterruptedException {
		// This is a wall-clock limit because work from other threads reaches the main looper only
		// while this loop idles it.
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				// Times out by returning false, not by failing; callers decide whether to assert.
				return false;
			}
			// The sleep lets background threads progress before their posted work is run.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return true;
	}

	@Test
	public void start() throws Exception {
		// Unless storage is mounted, Utils.isHasSdcard reports no SD card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity splash = Robolectric.setupActivity(LoadActivity.class);
		System.out.println("[AMS] splash shows " + splash.getString(R.string.app_name));
		// The splash opens the next screen only after a delay.
		idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		System.out.println("[AMS] splash opened " + next.getComponent().getShortClassName());

		// Started with the splash's own intent, as the system would start it.
		MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, next).setup().get();
		// A toast or a started activity shows that the version check has ended.
		idleUntil(() -> ShadowToast.getLatestToast() != null
				|| shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20000);
		WebView webView = main.findViewById(R.id.webView);
		System.out.println("[AMS] page loaded: " + shadowOf(webView).getLastLoadedUrl());
		System.out.println("[AMS] last toast: " + ShadowToast.getTextOfLatestToast());
		// This is null when the check ended with only a toast.
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (opened != null) {
			System.out.println("[AMS] opened next: " + opened.getComponent().getShortClassName() + " " + opened.getExtras());
		}
	}
}

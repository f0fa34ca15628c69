/*
 * Robolectric tests of the LoadActivity splash. It stores version 1.0 in SysApplication, opens
 * MainActivity1 about five seconds after start and finishes. A splash left by Home or Back starts
 * nothing until it is resumed.
 */
package com.tordalix.ams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
	@Test
	public void splashStoresTheVersionAndOpensTheShopAfterFiveSeconds() throws Exception {
		LoadActivity splash = Robolectric.setupActivity(LoadActivity.class);
		assertEquals("1.0", ((SysApplication) splash.getApplication()).VersionName);
		// Four of the five seconds have passed, and the splash must still be open.
		Thread.sleep(4000);
		assertFalse(splash.isFinishing());

		// idleUntil keeps running the main looper for up to five more seconds, until the start is
		// recorded.
		assertTrue(Launch.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 5000));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity1.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leavingTheSplashHoldsTheShopUntilItComesBack() throws Exception {
		// home is paused and stopped as by the Home key; back is backed out and destroyed.
		ActivityController<LoadActivity> home = Robolectric.buildActivity(LoadActivity.class).setup().pause().stop();
		ActivityController<LoadActivity> back = Robolectric.buildActivity(LoadActivity.class).setup();
		back.get().onBackPressed();
		back.pause().stop().destroy();
		// Waits until the time field of both has reached 1, then runs queued work once more so any
		// pending start would be recorded.
		assertTrue(Launch.idleUntil(() -> home.get().time >= 1 && back.get().time >= 1, 10000));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(home.get()).peekNextStartedActivity());
		assertNull(shadowOf(back.get()).peekNextStartedActivity());

		// Only on return does the kept splash start MainActivity1 and finish.
		home.restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity1.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.get().isFinishing());
	}
}

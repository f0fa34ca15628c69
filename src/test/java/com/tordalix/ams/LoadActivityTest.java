package com.tordalix.ams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
	@Test
	public void splashStoresTheVersionAndOpensTheShopAfterFiveSeconds() throws Exception {
		LoadActivity splash = Robolectric.setupActivity(LoadActivity.class);
		assertEquals("1.0", ((SysApplication) splash.getApplication()).VersionName);
		Thread.sleep(4000);
		assertFalse(splash.isFinishing());

		assertTrue(Launch.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 5000));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity1.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}

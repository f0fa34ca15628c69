/*
 * Robolectric tests of the MainActivity1 shop screen: page loading and the loading cover, page
 * alerts as dialogs, the more menu and its entries, the member pages they open, the bottom bar,
 * the back key and the exit dialog. setUp builds a fresh resumed activity for each test and keeps
 * its menu layout and the shadow of its WebView. Tests drive that WebView directly through the
 * chrome client, setCanGoBack and the recorded loads.
 */
package com.tordalix.ams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordalix.ams.member.LoginActivity;
import com.tordalix.ams.member.MemberDataEditActivity;
import com.tordalix.ams.member.MyOrderList;
import com.tordalix.ams.member.ShopCarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {
	private MainActivity1 activity;
	private View menu;
	private ShadowWebView webView;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(MainActivity1.class);
		menu = activity.findViewById(R.id.layout);
		webView = shadowOf((WebView) activity.findViewById(R.id.webView));
	}

	/**
	 * Taps a view and takes the next recorded activity start, or null. Taking it clears it, so
	 * each tap sees only its own start.
	 */
	private Intent click(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private void pressBack() {
		// Calls onKeyDown directly, so only the activity's own back handling is tested.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void shopScreenLoadsThePageAndHidesTheCoverWhenLoaded() {
		assertEquals(activity.getString(R.string.url_new_shopping), webView.getLastLoadedUrl());
		assertTrue(((WebView) activity.findViewById(R.id.webView)).getSettings().getJavaScriptEnabled());
		ProgressBar progressBar = activity.findViewById(R.id.progressBar);
		View loading = activity.findViewById(R.id.layout_loading);

		// At 40 the bar follows the progress and the cover stays; at 100 both are hidden.
		webView.getWebChromeClient().onProgressChanged(null, 40);
		assertEquals(40, progressBar.getProgress());
		assertEquals(View.VISIBLE, loading.getVisibility());

		webView.getWebChromeClient().onProgressChanged(null, 100);
		assertEquals(View.GONE, progressBar.getVisibility());
		assertEquals(View.GONE, loading.getVisibility());
	}

	@Test
	public void pageAlertShowsAsDialog() {
		boolean[] confirmed = new boolean[1];
		// The receiver records the answer. confirmed turns true without any tap, which shows the
		// client confirms the alert itself.
		JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
		WebView view = activity.findViewById(R.id.webView);
		webView.getWebChromeClient().onJsAlert(view, "", "已加入购物车", result);
		assertEquals("已加入购物车", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(confirmed[0]);
	}

	@Test
	public void moreButtonTogglesTheMenuAndBackgroundOrBackKeyClosesIt() {
		assertEquals(View.GONE, menu.getVisibility());
		click(R.id.moreLayout);
		assertEquals(View.VISIBLE, menu.getVisibility());
		click(R.id.moreLayout);
		assertEquals(View.GONE, menu.getVisibility());

		click(R.id.moreLayout);
		// Tapping the open menu layout itself also closes it.
		menu.performClick();
		assertEquals(View.GONE, menu.getVisibility());

		click(R.id.moreLayout);
		pressBack();
		assertEquals(View.GONE, menu.getVisibility());
		// With the menu open, Back only closes it and shows no exit warning.
		assertFalse(ShadowToast.showedToast("再点击一次退出程序"));
	}

	@Test
	public void menuEntriesOpenTheirPages() {
		// Each row holds a menu entry id, the activity it opens, that activity's expected title
		// and its page URL resource.
		Object[][] pages = {
				{ R.id.recordLayout, LoginActivity.class, "登录", R.string.url_login },
				{ R.id.installLayout, MemberDataEditActivity.class, "修改资料", R.string.url_modify },
				{ R.id.listLayout, MyOrderList.class, "我的订单", R.string.url_order },
				{ R.id.favLayout, MyFavorite.class, "我的收藏", R.string.url_favorite },
				{ R.id.aboutLayout, AboutUs.class, "关于我们", R.string.url_about_us } };
		for (Object[] page : pages) {
			// The menu is reopened each round because every entry tap hides it.
			click(R.id.moreLayout);
			Intent intent = click((Integer) page[0]);
			assertEquals(View.GONE, menu.getVisibility());
			assertEquals(((Class<?>) page[1]).getName(), intent.getComponent().getClassName());

			// Built from the recorded intent, so the page sees what the shop screen sent.
			Activity opened = Robolectric.buildActivity(((Class<?>) page[1]).asSubclass(Activity.class), intent).setup().get();
			assertEquals(page[2], ((TextView) opened.findViewById(R.id.text_title)).getText().toString());
			WebView pageView = opened.findViewById(R.id.webView);
			assertEquals(activity.getString((Integer) page[3]), shadowOf(pageView).getLastLoadedUrl());
			assertTrue(pageView.getSettings().getJavaScriptEnabled());
		}
	}

	@Test
	public void memberPageClosesByItsBackButtonAndByTheBackKey() {
		Activity about = Robolectric.setupActivity(AboutUs.class);
		Activity login = Robolectric.setupActivity(LoginActivity.class);
		// Back on the later page finishes only that page; the earlier one stays open.
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(login.isFinishing());
		assertFalse(about.isFinishing());

		((ViewGroup) about.findViewById(R.id.text_title).getParent()).getChildAt(0).performClick();
		// The tap before this hits the first child of the title's parent, taken here as the page's
		// back button.
		assertTrue(about.isFinishing());
	}

	@Test
	public void bottomBarOpensShopCarAndHomeReloadsTheShop() {
		Intent intent = click(R.id.shopCar);
		assertEquals(ShopCarActivity.class.getName(), intent.getComponent().getClassName());
		Activity shopCar = Robolectric.buildActivity(ShopCarActivity.class, intent).setup().get();
		assertEquals("购物车", ((TextView) shopCar.findViewById(R.id.text_title)).getText().toString());

		WebView view = activity.findViewById(R.id.webView);
		// A new page without history: Home leaves it in place. Only once the view reports it can
		// go back does Home reload url_new_shopping.
		view.loadUrl("http://127.0.0.1:5500/shop/item.html");
		click(R.id.home);
		assertEquals("http://127.0.0.1:5500/shop/item.html", webView.getLastLoadedUrl());
		webView.setCanGoBack(true);
		click(R.id.home);
		assertEquals(activity.getString(R.string.url_new_shopping), webView.getLastLoadedUrl());
	}

	@Test
	public void backKeyStepsBackThenWarnsAndExitAsksFirst() {
		webView.setCanGoBack(true);
		pressBack();
		// With history, Back steps the page back once and shows no warning.
		assertEquals(1, webView.getGoBackInvocations());
		assertFalse(ShadowToast.showedToast("再点击一次退出程序"));

		webView.setCanGoBack(false);
		// Without history, the first Back only warns and the activity stays open.
		pressBack();
		assertTrue(ShadowToast.showedToast("再点击一次退出程序"));
		assertFalse(activity.isFinishing());

		click(R.id.moreLayout);
		click(R.id.exitLayout);
		// The exit entry hides the menu and asks in a dialog.
		assertEquals(View.GONE, menu.getVisibility());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出系统？", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The button's dismissal is queued on the main looper, so the looper is run before
		// isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}

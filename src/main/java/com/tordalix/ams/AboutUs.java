/*
 * Screen showing the about-us page: initPage gets its layout, its title and the URL resource of
 * the page it loads.
 */
package com.tordalix.ams;

import android.os.Bundle;

public class AboutUs extends M1Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPage(R.layout.about_us, "关于我们", R.string.url_about_us);
	}
}

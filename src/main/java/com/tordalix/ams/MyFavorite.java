/*
 * Favorites screen: hands initPage its layout, the 我的收藏 title and the url_favorite page resource.
 */
package com.tordalix.ams;

import android.os.Bundle;

public class MyFavorite extends M1Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPage(R.layout.my_favorite, "我的收藏", R.string.url_favorite);
	}
}

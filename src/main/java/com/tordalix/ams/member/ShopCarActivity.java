/*
 * Shopping cart screen: hands initPage its layout, the 购物车 title and the url_shop_car page
 * resource.
 */
package com.tordalix.ams.member;

import android.os.Bundle;

import com.tordalix.ams.M1Activity;
import com.tordalix.ams.R;

public class ShopCarActivity extends M1Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPage(R.layout.shop_car_activity, "购物车", R.string.url_shop_car);
	}
}

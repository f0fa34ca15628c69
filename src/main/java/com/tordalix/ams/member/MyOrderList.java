/*
 * Order list screen: hands initPage its layout, the 我的订单 title and the url_order page resource.
 */
package com.tordalix.ams.member;

import android.os.Bundle;

import com.tordalix.ams.M1Activity;
import com.tordalix.ams.R;

public class MyOrderList extends M1Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPage(R.layout.my_order_list, "我的订单", R.string.url_order);
	}
}

/*
 * Login screen: hands initPage its layout, the 登录 title and the url_login page resource.
 */
package com.tordalix.ams.member;

import android.os.Bundle;

import com.tordalix.ams.M1Activity;
import com.tordalix.ams.R;

public class LoginActivity extends M1Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPage(R.layout.login_activity, "登录", R.string.url_login);
	}
}

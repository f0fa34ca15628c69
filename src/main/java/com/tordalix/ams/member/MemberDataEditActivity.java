/*
 * Member data editing screen: hands initPage its layout, the 修改资料 title and the url_modify page
 * resource.
 */
package com.tordalix.ams.member;

import android.os.Bundle;

import com.tordalix.ams.M1Activity;
import com.tordalix.ams.R;

public class MemberDataEditActivity extends M1Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPage(R.layout.member_data_edit_activity, "修改资料", R.string.url_modify);
	}
}

/*
 * Static helpers to open activities by class, optionally with extras, check and locate external
 * storage, hand a download to DownloadService and pick a MIME type for a file.
 */
package com.tordalix.ams.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

public class Utils {
	public static void startActivity(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	public static void startActivity(Context context, Bundle bundle, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	//SD卡是否可用
	public static boolean isHasSdcard() {
		// Only the fully mounted state counts; read-only or removed storage gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	//由DownloadService下載檔案到SD卡
	public static void downloadApp(Context context, String url, String fileName) {
		// These extra keys must match the ones DownloadService.onStartCommand reads.
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra("downloadUrl", url);
		intent.putExtra("fileName", fileName);
		context.startService(intent);
	}

	public static String getMIMEType(File file) {
		if (file.getName().toLowerCase().endsWith(".apk")) {
			return "application/vnd.android.package-archive";
		}
		return "*/*";
	}
}

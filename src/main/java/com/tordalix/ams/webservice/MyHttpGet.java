/*
 * Performs one blocking GET, collects the whole body in memory and decodes it as UTF-8. Error
 * statuses surface as the IOException that HttpURLConnection throws from getInputStream.
 */
package com.tordalix.ams.webservice;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyHttpGet {
	/**
	 * GET請求，回傳網頁內容
	 */
	public static String GetData(Context context, String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			// Decoding only after all bytes are in keeps multibyte characters intact when they are
			// split across 4096-byte reads.
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}

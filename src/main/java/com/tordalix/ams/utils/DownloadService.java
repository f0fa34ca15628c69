/*
 * Started service that downloads one URL on a new thread into a named file under external storage,
 * then stops itself. onStartCommand reads the downloadUrl and fileName extras, and download
 * streams the body while sendStatus broadcasts each whole-percent step. sendStatus also broadcasts
 * completion or failure. The static stop flag, set from outside, ends the copy loop between reads.
 */
package com.tordalix.ams.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下載檔案到SD卡，以廣播"AMS_DOWNLOAD_APK"回報進度
 */
public class DownloadService extends Service {
	/**
	 * Shared by all downloads and never reset here. Once it is set true, later downloads stop at
	 * their first loop check until setStop(false) is called.
	 */
	private static volatile boolean stop = false;

	public static void setStop(boolean isStop) {
		stop = isStop;
	}

	public static boolean isStop() {
		return stop;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final String downloadUrl = intent.getStringExtra("downloadUrl");
		final String fileName = intent.getStringExtra("fileName");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					download(downloadUrl, new File(Utils.getSDPath(), fileName));
					// A stopped download gets no completion message, only the progress already
					// sent.
					if (!stop) {
						sendStatus("已下載：100%");
					}
				} catch (IOException e) {
					Log.e("DownloadService", "download failed", e);
					sendStatus("下載失敗");
				}
				// Runs after success, stop or failure. START_NOT_STICKY keeps the system from
				// restarting the service if it is killed.
				stopSelf();
			}
		}).start();
		return START_NOT_STICKY;
	}

	private void download(String downloadUrl, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			// Opened only after the input stream, so a request that fails creates no file.
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				long count = 0;
				int len, percent = 0;
				while (!stop && (len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					count += len;
					// For example, total 300000 after one 4096-byte read gives 1. An unknown
					// length (-1) gives 0, so no progress is sent.
					int now = total > 0 ? (int) (count * 100 / total) : 0;
					//100%在檔案寫完後才送出
					if (now > percent && now < 100) {
						percent = now;
						sendStatus("已下載：" + percent + "%");
					}
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	private void sendStatus(String status) {
		Intent intent = new Intent("AMS_DOWNLOAD_APK");
		intent.putExtra("status", status);
		sendBroadcast(intent);
	}
}

package com.tordalix.ams;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tordalix.ams.utils.DownloadService;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Version check and update download, against a local server on the address that url_version names. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private HttpServer server;
	/**
	 * Applies to every answer, the apk included; one test sets 404 to fail the download.
	 */
	private int status = 200;
	private byte[] body;
	/**
	 * 300000 bytes span many 4096-byte reads, so progress passes through several percents. The
	 * last byte is set to 7 so that a zero-filled file of the right length won't match.
	 */
	private final byte[] apk = new byte[300000];
	private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 5500), 0);
		server.createContext("/", exchange -> {
			byte[] answer = exchange.getRequestURI().getPath().equals("/AMS.apk") ? apk : body;
			// Giving the length sends a Content-Length, which DownloadService needs to compute
			// percentages.
			exchange.sendResponseHeaders(status, answer.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		});
		server.start();
		apk[apk.length - 1] = 7;
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Builds the answer the version check parses: a result message and a version number, with the
	 * download URL pointing back at this server.
	 */
	private static String versionXml(String version, String remessage) {
		return "<ROOT><HEAD><REMESSAGE>" + remessage + "</REMESSAGE></HEAD><BODY_AMS><VERSION_NO>" + version
				+ "</VERSION_NO><DOWNLOAD_URL>http://127.0.0.1:5500/AMS.apk</DOWNLOAD_URL></BODY_AMS></ROOT>";
	}

	/** Starts the shop screen with the server answering text, and returns the toast it ends with. */
	private String versionCheck(String text) throws Exception {
		body = text.getBytes(StandardCharsets.UTF_8);
		// Cleared so a toast from an earlier check isn't read as this one's. The method returns
		// null when only an activity started.
		ShadowToast.reset();
		Robolectric.setupActivity(MainActivity1.class);
		Launch.idleUntil(() -> ShadowToast.getLatestToast() != null || app.peekNextStartedActivity() != null, 15000);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void newerVersionOpensTheUpdateDialog() throws Exception {
		// 1.1 is newer than the installed 1.0, so there is no toast and the update dialog opens
		// with these extras.
		assertNull(versionCheck(versionXml("1.1", "SUCCESS")));
		Intent intent = app.getNextStartedActivity();
		assertEquals(DownloadDialog.class.getName(), intent.getComponent().getClassName());
		assertEquals("AMS.apk", intent.getStringExtra("fileName"));
		assertEquals("http://127.0.0.1:5500/AMS.apk", intent.getStringExtra("downloadUrl"));
		assertEquals("軟體更新", intent.getStringExtra("titleStr"));
	}

	@Test
	public void versionCheckAnswersLatestOrNetworkError() throws Exception {
		assertEquals("已是最新版本！", versionCheck(versionXml("1.0", "SUCCESS")));
		// A FAIL result counts as up to date even when its version is newer.
		assertEquals("已是最新版本！", versionCheck(versionXml("2.0", "FAIL")));
		assertEquals("網絡不給力，請稍後再試！", versionCheck("<html>not the version file</html>"));
		// With the server down the connection fails, which gives the same network error and opens
		// no dialog.
		server.stop(0);
		assertEquals("網絡不給力，請稍後再試！", versionCheck(versionXml("2.0", "SUCCESS")));
		assertNull(app.peekNextStartedActivity());
	}

	private DownloadDialog openDialog() {
		Bundle extras = new Bundle();
		extras.putString("fileName", "AMS.apk");
		extras.putString("downloadUrl", "http://127.0.0.1:5500/AMS.apk");
		extras.putString("titleStr", "軟體更新");
		DownloadDialog dialog = Robolectric.buildActivity(DownloadDialog.class, new Intent().putExtras(extras)).setup().get();
		assertEquals("軟體更新", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
		return dialog;
	}

	/** Taps OK and, as the system would, runs the DownloadService that the dialog asked for. */
	private void download(DownloadDialog dialog) throws Exception {
		dialog.findViewById(R.id.btn_ok).performClick();
		Intent service = app.getNextStartedService();
		// Starts the service by hand with the recorded intent. The wait ends when the dialog
		// finishes.
		Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
		Launch.idleUntil(dialog::isFinishing, 15000);
	}

	@Test
	public void okDownloadsTheUpdateAndStartsTheInstaller() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DownloadDialog dialog = openDialog();
		download(dialog);
		assertTrue(dialog.isFinishing());
		// Finds the registered DownloadReceiver to check the permission it requires of
		// broadcasters.
		ShadowApplication.Wrapper receiver = app.getRegisteredReceivers().stream()
				.filter(wrapper -> wrapper.broadcastReceiver instanceof DownloadDialog.DownloadReceiver).findFirst().get();
		assertEquals("com.tordalix.ams.permission.DOWNLOAD_APK", receiver.broadcastPermission);
		// The question is hidden, the progress layout is shown and the bar is full.
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_layout).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.download_layout).getVisibility());
		assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.download_bar)).getProgress());
		File saved = new File(Environment.getExternalStorageDirectory(), "AMS.apk");
		// The saved file matches the served bytes exactly.
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
		// The installer is started with a file URI and the package-archive type.
		Intent install = app.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file://" + saved.getPath(), install.getData().toString());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void downloadErrorsAndCancelCloseTheDialog() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		DownloadDialog dialog = openDialog();
		dialog.findViewById(R.id.btn_ok).performClick();
		// With no storage there is a toast and no service is started.
		assertEquals("未檢測到您的SD卡，下載失敗！", ShadowToast.getTextOfLatestToast());
		assertNull(app.peekNextStartedService());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		status = 404;
		download(dialog);
		assertTrue(dialog.isFinishing());
		// A 404 fails the download: the dialog closes with this message and no installer starts.
		assertEquals("暫無數據，下載失敗", ShadowToast.getTextOfLatestToast());
		assertNull(app.peekNextStartedActivity());

		DownloadDialog cancelled = openDialog();
		// Cancel closes a fresh dialog without downloading.
		cancelled.findViewById(R.id.btn_cancel).performClick();
		assertTrue(cancelled.isFinishing());
	}
}

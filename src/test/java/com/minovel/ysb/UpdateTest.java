package com.minovel.ysb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.minovel.ysb.activity.InitActivity;
import com.minovel.ysb.activity.MainActivity;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** U1: an update offered by the backend is downloaded and handed to the installer, or put off. */
public class UpdateTest extends AppTestBase {

	@After
	public void noUpdate() {
		server.setUpdate("", null);
	}

	private AlertDialog offer(String mode, InitActivity[] init) {
		server.setUpdate(mode, "发现新版本");
		waitForDialog(() -> init[0] = start(InitActivity.class, null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void forcedUpdateDownloadsThePackageAndAsksToInstallIt() {
		InitActivity[] init = new InitActivity[1];
		AlertDialog dialog = offer("1", init);
		assertEquals(android.view.View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// the installer is asked for, and the closed progress dialog also goes home
		Intent install = waitForStart(init[0]);
		if (!Intent.ACTION_VIEW.equals(install.getAction())) {
			install = shadowOf(init[0]).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertTrue(apk.length() > 0);
	}

	@Test
	public void optionalUpdatePutOffGoesHome() {
		InitActivity[] init = new InitActivity[1];
		AlertDialog dialog = offer("2", init);
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(), shadowOf(init[0]).getNextStartedActivity().getComponent().getClassName());
		assertTrue(init[0].isFinishing());
		assertNull(shadowOf(init[0]).getNextStartedActivity());
	}
}

/*
 * Robolectric tests of the update offer. offer sets the server's update mode and hint, starts
 * InitActivity, and returns the dialog once its message matches the hint. A forced offer ("1")
 * hides the put-off button, ignores Back, downloads the package and asks for the installer without
 * going home. A blocked download ends in a toast, and an optional offer ("2") can be put off,
 * which leads to MainActivity. The @After method clears the offer so each test starts from none.
 */
package com.minovel.ysb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** U1: an update offered by the backend is downloaded and handed to the installer, or put off. */
public class UpdateTest extends AppTestBase {

	@After
	public void noUpdate() {
		// An empty mode means no offer, so later tests start without the dialog.
		server.setUpdate("", null);
	}

	/**
	 * init is an out-parameter: the lambda fills init[0] so callers can check what that activity
	 * started.
	 */
	private AlertDialog offer(String mode, InitActivity[] init) {
		server.setUpdate(mode, "发现新版本");
		waitForDialog(() -> init[0] = start(InitActivity.class, null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void forcedUpdateDownloadsThePackageAndAsksToInstallIt() throws Exception {
		InitActivity[] init = new InitActivity[1];
		AlertDialog dialog = offer("1", init);
		assertEquals(android.view.View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
		// Back does not put a forced update off
		dialog.onBackPressed();
		// Idling runs whatever the Back press posted before the dialog's state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isShowing());
		assertNull(shadowOf(init[0]).getNextStartedActivity());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// the installer is asked for, and the app does not go home past it
		Intent install = waitForStart(init[0]);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertTrue(apk.length() > 0);
		shadowOf(Looper.getMainLooper()).idle();
		// The install intent was already taken, so null here means nothing was started after it,
		// MainActivity included.
		assertNull(shadowOf(init[0]).getNextStartedActivity());
		// no storage card here: the package stays in the app's files, readable but not writable by others
		assertEquals(init[0].getFilesDir(), apk.getParentFile());
		waitFor(() -> permissions(apk).contains(PosixFilePermission.OTHERS_READ)); // chmod runs as its own process
		// A pause after the read bit appears gives the permission change time to finish before the
		// write bit is checked.
		Thread.sleep(200);
		assertFalse(permissions(apk).contains(PosixFilePermission.OTHERS_WRITE));
	}

	/**
	 * Rethrows IOException unchecked, so callers need no try block inside a lambda or an
	 * assertion.
	 */
	private static Set<PosixFilePermission> permissions(File file) {
		try {
			return Files.getPosixFilePermissions(file.toPath());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void failedForcedDownloadSaysSoAndStaysOffTheHomeScreen() {
		// the package cannot be written: a folder stands where it goes
		assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "fcard.apk").mkdirs());
		InitActivity[] init = new InitActivity[1];
		offer("1", init).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("下载失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(init[0]).getNextStartedActivity());
	}

	@Test
	public void optionalUpdatePutOffGoesHome() {
		InitActivity[] init = new InitActivity[1];
		AlertDialog dialog = offer("2", init);
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Reading the intent here removes it, so the later assertNull shows that only one activity
		// was started.
		assertEquals(MainActivity.class.getName(), shadowOf(init[0]).getNextStartedActivity().getComponent().getClassName());
		assertTrue(init[0].isFinishing());
		assertNull(shadowOf(init[0]).getNextStartedActivity());
	}
}

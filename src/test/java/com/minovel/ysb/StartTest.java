/*
 * Robolectric tests of the launch path. InitActivity is started, and the backend's answer decides
 * whether it goes on to MainActivity or shows an update dialog. The home screen's tabs and tiles
 * are then clicked to see which screen each one asks for; while no user is logged in, those that
 * need a user lead to LoginActivity. The last test points the server address property at an
 * unreachable port and expects the failure dialog instead of a next screen.
 */
package com.minovel.ysb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.minovel.ysb.activity.ChooseTranPathActivity;
import com.minovel.ysb.activity.DriverNearSourceActivity;
import com.minovel.ysb.activity.FreightLinesActivity;
import com.minovel.ysb.activity.InitActivity;
import com.minovel.ysb.activity.LoginActivity;
import com.minovel.ysb.activity.MainActivity;
import com.minovel.ysb.activity.SourceNearDriverActivity;
import com.minovel.ysb.activity.TrackSearchActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A1: the app starts, asks the backend, and shows the home screen with its tab bar (or, when a backend
 * given on the command line offers an update, the update dialog: README's start command).
 */
public class StartTest extends AppTestBase {

	@Test
	public void startShowsHomeScreenWhoseTabsOpenTheirScreens() {
		InitActivity init = start(InitActivity.class, null);
		// Either outcome can come first, so both are polled. peekNextStartedActivity leaves the
		// intent queued, so startNext below can still use it.
		waitFor(() -> shadowOf(init).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		// No started activity means the update dialog came first: only its positive button label
		// is checked, then the test ends.
		if (shadowOf(init).peekNextStartedActivity() == null) {
			assertEquals("更新", update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
			System.out.println("Update dialog shows: " + texts(update.getWindow().getDecorView()));
			return;
		}
		MainActivity main = startNext(MainActivity.class, init);
		// The launch screen must close itself once it hands over to the home screen.
		assertTrue(init.isFinishing());
		List<String> shown = texts(main.getWindow().getDecorView());
		System.out.println("Home screen shows: " + shown);
		assertTrue(shown.toString(), shown.contains("找货源"));

		// logged out: the personal and message tabs ask for a login first
		click(main, R.id.tab_psn);
		// getNextStartedActivity removes the intent it returns, so the next check sees only what
		// the message tab started.
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(main, R.id.tab_msg);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeTilesOpenTheirScreensAndAskForALoginWhereTheyNeedAUser() {
		MainActivity main = home();
		// tiles and screens are read pairwise by index. The last three tiles need a user, so here
		// they lead to LoginActivity.
		int[] tiles = { R.id.main_1, R.id.main_2, R.id.main_3, R.id.main_4, R.id.main_5, R.id.main_6, R.id.main_7, R.id.main_8 };
		Class<?>[] screens = { ChooseTranPathActivity.class, DriverNearSourceActivity.class, SourceNearDriverActivity.class,
				FreightLinesActivity.class, TrackSearchActivity.class, LoginActivity.class, LoginActivity.class, LoginActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			click(main, tiles[i]);
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// The target screen is started with the very intent the tile sent and must not finish
			// at once.
			assertFalse(start(screens[i].asSubclass(Activity.class), intent).isFinishing());
		}
	}

	@Test
	public void startWithoutBackendEndsInTheFailureDialog() {
		String url = System.getProperty("ysb.server.url");
		// Port 1 on the loopback address is used so the request fails to connect. The old value is
		// put back in finally so other tests in the same run are unaffected.
		System.setProperty("ysb.server.url", "http://127.0.0.1:1/clientInfMainAction!process.ac");
		try {
			// A one-element array lets the lambda hand the activity out, since a captured local
			// must be effectively final.
			InitActivity[] init = new InitActivity[1];
			assertTrue(waitForDialog(() -> init[0] = start(InitActivity.class, null)).contains("网络连接失败"));
			assertEquals(null, shadowOf(init[0]).getNextStartedActivity());
		} finally {
			System.setProperty("ysb.server.url", url);
		}
	}
}

/*
 * Shared base for the Robolectric UI tests. Once per test class it starts a BackendStandIn on a
 * free local port, unless a backend URL is already set, and publishes the URL in the
 * ysb.server.url system property. Every activity a test builds is kept in built and destroyed
 * after the test, and the user is logged out before each test. The helpers drive screens the way a
 * user does: start an activity, click and type, then wait on the main looper until the next
 * screen, dialog or result appears.
 */
package com.minovel.ysb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendStandIn;

import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.activity.InitActivity;
import com.minovel.ysb.activity.LoginActivity;
import com.minovel.ysb.activity.MainActivity;
import com.minovel.ysb.activity.SetAddressActivity;
import com.minovel.ysb.activity.TakePhotoActivity;
import com.minovel.ysb.activity.UserCenterActivity;

import java.io.ByteArrayOutputStream;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the backend stand-in once per class and points the app at it; helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static BackendStandIn server;
	private static final List<ActivityController<?>> built = new ArrayList<ActivityController<?>>();
	/**
	 * The URL given from outside, or null when this class started its own server.
	 */
	private static String external;

	@BeforeClass
	public static void startServer() throws Exception {
		// A backend already given on the command line (README) is used as it is.
		external = System.getProperty("ysb.server.url");
		if (external == null) {
			// Port 0 lets the server pick a free port, which getPort reads back after start.
			server = new BackendStandIn(0);
			server.start();
			System.setProperty("ysb.server.url", "http://127.0.0.1:" + server.getPort() + "/clientInfMainAction!process.ac");
		}
	}

	@AfterClass
	public static void stopServer() {
		// Only a server this class started is stopped and its property cleared; an external URL is
		// left as given.
		if (server != null) {
			server.stop();
			server = null;
			System.clearProperty("ysb.server.url");
		}
	}

	@Before
	public void grantPhoneState() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Every test starts logged out.
		GlobalInfo.currentUserInfo = null;
	}

	/** Runs the main looper until the condition holds (requests answer on other threads). */
	protected static void waitFor(BooleanSupplier condition) {
		// 15 s deadline. Each round runs the tasks queued on the main looper, checks the
		// condition, then sleeps 20 ms so answers on other threads can arrive. A condition that
		// never holds fails the test.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	/** Waits for the activity to start another one and returns its intent. */
	protected static Intent waitForStart(Activity activity) {
		final Intent[] next = new Intent[1];
		// getNextStartedActivity consumes the intent it returns, so the intent is kept in the
		// array, which the lambda can write to.
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Runs the action, waits for the dialog (not the loading one) it brings up and returns its texts. */
	protected static String waitForDialog(Runnable action) {
		// Counting first means an older dialog that is still showing cannot satisfy the wait.
		final int before = ShadowDialog.getShownDialogs().size();
		action.run();
		// The loading dialog is skipped because its layout has loadingMsg.
		waitFor(() -> ShadowDialog.getShownDialogs().size() > before && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.loadingMsg) == null);
		return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
	}

	/** Runs the action with the backend out of reach (a closed port), waits for the dialog it brings up and returns its texts. */
	protected static String offline(Runnable action) {
		String url = System.getProperty("ysb.server.url");
		System.setProperty("ysb.server.url", "http://127.0.0.1:1/clientInfMainAction!process.ac");
		try {
			return waitForDialog(action);
		} finally {
			// Restored in finally, even when the wait fails.
			System.setProperty("ysb.server.url", url);
		}
	}

	/** Whether the latest dialog is the loading one and shows. */
	protected static boolean loading() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.loadingMsg) != null;
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return build(cls, intent).get();
	}

	/** Creates, starts and resumes the activity; it is destroyed when the test ends. */
	protected static <T extends Activity> ActivityController<T> build(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start and resume and makes it visible.
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		built.add(controller);
		return controller;
	}

	/**
	 * Destroys the test's activities, so that work they left running (the check code countdown
	 * posts for a minute) no longer reaches attached views in later tests.
	 */
	@After
	public void destroyActivities() {
		for (ActivityController<?> controller : built) {
			controller.destroy();
		}
		built.clear();
	}

	/** Leaves the activity as the user does: pauses, stops and destroys it. */
	protected static void close(Activity activity) {
		for (ActivityController<?> controller : built) {
			if (controller.get() == activity) {
				controller.pause().stop().destroy();
				// Removed here so @After does not destroy it twice; the immediate return stops the
				// loop from going on over the changed list.
				built.remove(controller);
				return;
			}
		}
		fail("not started by the test");
	}

	protected static <T extends Activity> T startNext(Class<T> cls, Activity from) {
		// Robolectric does not start the next activity itself, so the intent is read, its target
		// checked, and a new activity built from it.
		Intent intent = waitForStart(from);
		assertNotNull(intent);
		org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(cls, intent);
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** From the start: InitActivity to the home screen. */
	protected static MainActivity home() {
		// InitActivity must itself start MainActivity for this to pass.
		return startNext(MainActivity.class, start(InitActivity.class, null));
	}

	/** Opens the screen a tab of the home screen leads to. */
	protected static <T extends Activity> T tab(MainActivity main, int tabId, Class<T> cls) {
		click(main, tabId);
		return startNext(cls, main);
	}

	/** Fills the login screen and sends it; returns whether it closed (logged in). */
	protected static boolean logIn(LoginActivity login, String account, String pwd) {
		type(login, R.id.etUserName, account);
		type(login, R.id.etPsw, pwd);
		click(login, R.id.btnLogin);
		// Done when the screen closes on success or a message dialog shows on refusal.
		waitFor(() -> login.isFinishing() || alertShown());
		return login.isFinishing();
	}

	/** Logs in from the start and opens the personal center. */
	protected static UserCenterActivity login(String account, String pwd) {
		MainActivity main = home();
		assertTrue("login refused", logIn(tab(main, R.id.tab_psn, LoginActivity.class), account, pwd));
		// Once logged in, the same tab leads to the personal center instead of the login screen.
		return tab(main, R.id.tab_psn, UserCenterActivity.class);
	}

	/** Whether the latest dialog is a message dialog (not the loading one) and shows. */
	protected static boolean alertShown() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A message dialog is told apart by its dialog_message view.
		return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_message) != null;
	}

	/** The message of the latest dialog. */
	protected static String alertText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString();
	}

	/** Presses the button of the latest message dialog. */
	protected static void clickOk() {
		ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
	}

	/** The text of the latest custom toast. */
	protected static String toastText() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvMsg)).getText().toString();
	}

	/** Picks an item of the single-choice dialog that the click opens. */
	protected static void choose(Activity activity, int id, int item) {
		click(activity, id);
		// Works only for AlertDialog single-choice lists, not for the app's own Dialog layouts.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/** A small JPEG, Base64 as the photo screen returns it. */
	protected static String photo() {
		// An 8x8 bitmap at JPEG quality 90 keeps the Base64 text short.
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	/** Taps a photo button and answers the photo screen it opens with a picture under that id. */
	protected static void givePhoto(Activity activity, int buttonId, int photoId) {
		click(activity, buttonId);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(TakePhotoActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(photoId, started.intent.getIntExtra("id", -1));
		// Cleared so a later waitForStart does not pick up the photo screen's intent.
		shadowOf(activity).clearNextStartedActivities();
		// The photo screen is never run; photoId goes back as the result code, with the picture
		// under ImgStr.
		shadowOf(activity).receiveResult(started.intent, photoId, new Intent().putExtra("ImgStr", photo()));
	}

	/** Picks a region (list positions) on the address screen that the click opens, and hands its result back. */
	protected static void pickRegion(Activity activity, int id, int province, int city, int area) {
		click(activity, id);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SetAddressActivity.class.getName(), started.intent.getComponent().getClassName());
		shadowOf(activity).clearNextStartedActivities();
		// Unlike the photo screen, the address picker is really started and driven, and its own
		// result code and intent are passed back.
		SetAddressActivity picker = start(SetAddressActivity.class, started.intent);
		choose(picker, R.id.rlProvince, province);
		choose(picker, R.id.rlCity, city);
		choose(picker, R.id.rlArea, area);
		click(picker, R.id.btnConfirm);
		assertTrue(picker.isFinishing());
		shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Every non-empty text shown under the view. */
	protected static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// Invisible and gone views are skipped along with everything under them.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and edit fields are TextViews too, so their texts are collected; empty texts are
		// left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}

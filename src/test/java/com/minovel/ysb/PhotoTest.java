/*
 * Drives the camera screen under Robolectric. photoTaken starts TakePhotoActivity with a title and
 * a caller id, hands it the preview's holder through surfaceCreated, taps capture and waits for
 * the upload control to show. The first test uploads and checks that the screen finishes with
 * result code 1 and a non-empty ImgStr extra. The second replays a loss and re-creation of the
 * surface and checks that the screen returns to capture mode.
 */
package com.minovel.ysb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;

import com.minovel.ysb.activity.TakePhotoActivity;

import org.junit.Test;

/** The photo step of the registration and upgrade forms: the capture control takes a picture. */
public class PhotoTest extends AppTestBase {

	/** Opens the photo screen for id 1 over its preview and takes a picture. */
	private static TakePhotoActivity photoTaken() {
		Intent intent = new Intent().putExtra("titleName", "身份证照片").putExtra("id", 1);
		TakePhotoActivity camera = start(TakePhotoActivity.class, intent.setClassName("com.minovel.ysb", TakePhotoActivity.class.getName()));
		// The callback is invoked directly so the screen has the preview holder before capture is
		// tapped.
		camera.surfaceCreated(((SurfaceView) camera.findViewById(R.id.surface_view)).getHolder());
		click(camera, R.id.take_photo);
		waitFor(() -> camera.findViewById(R.id.upload_photo).getVisibility() == View.VISIBLE);
		return camera;
	}

	@Test
	public void captureTakesAPictureAndReturnsItUnderTheCallersId() {
		TakePhotoActivity camera = photoTaken();
		click(camera, R.id.upload_photo);
		assertTrue(camera.isFinishing());
		// The result code equals the id extra passed when the screen was started, 1.
		assertEquals(1, shadowOf(camera).getResultCode());
		assertTrue(shadowOf(camera).getResultIntent().getStringExtra("ImgStr").length() > 0);
	}

	@Test
	public void aPhotoDroppedWithThePreviewInTheBackgroundIsTakenAgain() {
		TakePhotoActivity camera = photoTaken();
		SurfaceView preview = (SurfaceView) camera.findViewById(R.id.surface_view);
		// the screen goes to the background and comes back: the device releases the preview's surface, then makes it again
		camera.surfaceDestroyed(preview.getHolder());
		camera.surfaceCreated(preview.getHolder());
		assertEquals(View.GONE, camera.findViewById(R.id.upload_photo).getVisibility());
		assertEquals(View.VISIBLE, camera.findViewById(R.id.take_photo).getVisibility());
	}
}

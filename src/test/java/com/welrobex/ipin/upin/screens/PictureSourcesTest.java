/*
 * Tests the three picture sources: the bundled pictures, the camera folder and the SD card
 * explorer, each ending in an intent for GameActivity. Camera and SD card pictures are real PNG
 * files written to external storage before the screen opens. open builds a screen and its
 * ScreenConfig, and play presses the play button and waits for the next started intent.
 */
package com.welrobex.ipin.upin.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrobex.ipin.upin.Host;
import com.welrobex.ipin.upin.R;
import com.welrobex.ipin.upin.provider.ImageWorkerAdapter;
import com.welrobex.ipin.upin.utils.ScreenConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PictureSourcesTest {

	@Before
	public void setUp() {
		Host.setUp();
		// As SplashActivity sets it on a fresh install.
		BundlePicActivity.IMAGES_NUMBER = HomeScreen.EASY_CELLS;
	}

	/**
	 * The content is always PNG whatever extension the name carries, so the name alone decides how
	 * the file is treated.
	 */
	static File picture(File dir, String name) throws Exception {
		dir.mkdirs();
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(240, 360, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	static <T extends Activity> T open(Class<T> screen) {
		T activity = Robolectric.buildActivity(screen).setup().get();
		new ScreenConfig(activity);
		return activity;
	}

	static Intent play(Activity activity) throws Exception {
		HomeScreenTest.click(activity, R.id.play);
		return Host.nextStarted(activity, 10000);
	}

	@Test
	public void bundleNextStopsAtLastAndPlaysIt() throws Exception {
		BundlePicActivity pics = open(BundlePicActivity.class);
		// TOTAL_IMAGES − 1 clicks reach the last picture from the first; the extra click checks
		// that next stays there, so play sends img25.
		for (int i = 0; i < BundlePicActivity.TOTAL_IMAGES; i++)
			HomeScreenTest.click(pics, R.id.next_btn);
		Intent game = play(pics);
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(R.drawable.img25, game.getIntExtra(BundlePicActivity.BUNDLE_TAG, 0));
		// 16 pieces, matching the easy level set in setUp.
		assertEquals(16, BundlePicActivity.smallimages.size());
	}

	@Test
	public void tapPastTheLastBundlePictureShowsAndPlaysTheFirst() throws Exception {
		BundlePicActivity pics = open(BundlePicActivity.class);
		// One click short leaves the last picture showing; a tap at the far right edge (x =
		// screenWidth − 1) then moves past it and wraps to img1.
		for (int i = 1; i < BundlePicActivity.TOTAL_IMAGES; i++)
			HomeScreenTest.click(pics, R.id.next_btn);
		ImageView picture = pics.findViewById(R.id.picture);
		int x = ScreenConfig.screenWidth - 1;
		picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
		picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.img1, shadowOf(picture.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.img1, play(pics).getIntExtra(BundlePicActivity.BUNDLE_TAG, 0));
	}

	@Test
	public void imageCountsMatchTheImagesGiven() {
		// The adapter is created before its static lookups; the last thumb index is count − 1 and
		// holds img25, and every camera index must give a non-null image.
		ImageWorkerAdapter.getInstance(RuntimeEnvironment.getApplication());
		int last = ImageWorkerAdapter.getImageCount(ImageWorkerAdapter.THUMB_IMAGE) - 1;
		assertEquals(R.drawable.img25, ImageWorkerAdapter.getImage(ImageWorkerAdapter.THUMB_IMAGE, last));
		for (int i = 0; i < ImageWorkerAdapter.getImageCount(ImageWorkerAdapter.CAMERA_IMAGE); i++)
			assertNotNull(ImageWorkerAdapter.getImage(ImageWorkerAdapter.CAMERA_IMAGE, i));
	}

	@Test
	public void emptyCameraFolderStartsNoGame() throws Exception {
		// With no camera pictures, next and play do nothing: no dialog opens and no game starts
		// within the wait.
		CameraPicActivity pics = open(CameraPicActivity.class);
		HomeScreenTest.click(pics, R.id.next_btn);
		HomeScreenTest.click(pics, R.id.play);
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(Host.nextStarted(pics, 1000));
	}

	@Test
	public void cameraPicturesAreListedAndPlayed() throws Exception {
		// The bucket id is fixed when the class loads, so storage stays where it was then.
		File camera = new File(CameraPicActivity.CAMERA_IMAGE_BUCKET_NAME);
		// Storage is rooted at the camera folder's grandparent so that folder lies under it; c.png
		// sits in a sibling folder "Other" and must not be listed.
		ShadowEnvironment.setExternalStorageDirectory(camera.getParentFile().getParentFile().toPath());
		picture(camera, "a.jpg");
		File second = picture(camera, "b.png");
		picture(new File(camera.getParentFile(), "Other"), "c.png");
		CameraPicActivity pics = open(CameraPicActivity.class);
		// Two next clicks from a.jpg must end on b.png.
		HomeScreenTest.click(pics, R.id.next_btn);
		HomeScreenTest.click(pics, R.id.next_btn);
		Intent game = play(pics);
		assertEquals(second.getPath(), game.getStringExtra(CameraPicActivity.CAMERA_TAG));
		// The camera screen finishes once the game starts.
		assertTrue(pics.isFinishing());
	}

	@Test
	public void sdCardFoldersAndPicture() throws Exception {
		// Root holds a Pictures folder and a text file; only the folder is listed, with a trailing
		// slash.
		File root = Environment.getExternalStorageDirectory();
		File picture = picture(new File(root, "Pictures"), "p.jpeg");
		new File(root, "notes.txt").createNewFile();
		AndroidExplorer explorer = open(AndroidExplorer.class);
		ListView list = explorer.getListView();
		assertEquals(root.getPath(), ((TextView) explorer.findViewById(R.id.path)).getText().toString());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Pictures/", list.getAdapter().getItem(0));

		// Entering Pictures lists "../" first, then p.jpeg; clicking "../" returns to the root.
		list.performItemClick(null, 0, 0);
		assertEquals("../", list.getAdapter().getItem(0));
		assertEquals("p.jpeg", list.getAdapter().getItem(1));
		list.performItemClick(null, 0, 0);
		assertEquals(root.getPath(), ((TextView) explorer.findViewById(R.id.path)).getText().toString());

		// Enter Pictures again, then pick p.jpeg at position 1; its path goes to the game under
		// CAMERA_TAG.
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 1, 1);
		Intent game = Host.nextStarted(explorer, 10000);
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(picture.getPath(), game.getStringExtra(CameraPicActivity.CAMERA_TAG));
	}
}

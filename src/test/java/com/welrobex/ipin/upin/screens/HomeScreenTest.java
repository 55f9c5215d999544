/*
 * Drives the home screen under Robolectric and checks its panels, the level setting, the help and
 * about screens, the options menu, the review popup and the share mail. Each test starts from a
 * fresh HomeScreen built in setUp. The click helper idles the main looper so posted work runs
 * before the assertions. tearDown puts back two static fields that some tests change, so later
 * tests see the defaults again.
 */
package com.welrobex.ipin.upin.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrobex.ipin.upin.Host;
import com.welrobex.ipin.upin.R;
import com.welrobex.ipin.upin.utils.AnimationHandler;
import com.welrobex.ipin.upin.utils.ScreenConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * Rebuilt in setUp for every test, so each test starts on the home panel.
	 */
	HomeScreen home;

	@Before
	public void setUp() {
		Host.setUp();
		home = Robolectric.buildActivity(HomeScreen.class).setup().get();
	}

	@After
	public void tearDown() {
		// The hard-level test raises IMAGES_NUMBER to 25 and the bounce test sets
		// interpolatorIndex to 3; both are static and would otherwise carry over into the next
		// test.
		BundlePicActivity.IMAGES_NUMBER = HomeScreen.EASY_CELLS;
		AnimationHandler.interpolatorIndex = 0;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		// performClick returns true only when a click listener ran, so this fails on a view with
		// no handler; idling then runs anything the click posted to the main looper before the
		// caller checks the screen.
		assertTrue(a.findViewById(id).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	void back() {
		// Sends back through onKeyDown rather than onBackPressed; from the play panel the first
		// back returns to the home panel and the second finishes the activity.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void homePanelPlayPanelAndBack() {
		assertEquals("Play Help About Settings", text(home, R.id.textView1) + " " + text(home, R.id.textView2)
				+ " " + text(home, R.id.textView3) + " " + text(home, R.id.textView4));
		click(home, R.id.imageView1);
		assertEquals("Bundle Pictures Camera Pictures SD Card", text(home, R.id.textView1) + " "
				+ text(home, R.id.textView2) + " " + text(home, R.id.textView3));
		// The play panel has three entries, so the fourth image view is gone while it shows.
		assertNull(home.findViewById(R.id.imageView4));
		back();
		assertEquals("Settings", text(home, R.id.textView4));
		assertFalse(home.isFinishing());
		back();
		assertTrue(home.isFinishing());
	}

	@Test
	public void hardLevelIsSavedAndGivesFiveByFiveGame() throws Exception {
		// imageView4 opens the settings panel, whose third entry reads "Hard"; choosing it stores
		// HARD under LevelPref/LEVEL, sets IMAGES_NUMBER to 25 (5 × 5) and returns to the home
		// panel.
		click(home, R.id.imageView4);
		assertEquals("Hard", text(home, R.id.textView3));
		click(home, R.id.imageView3);
		assertEquals(HomeScreen.HARD, home.getSharedPreferences("LevelPref", 0).getInt("LEVEL", 0));
		assertEquals(25, BundlePicActivity.IMAGES_NUMBER);
		assertEquals("Settings", text(home, R.id.textView4));

		// The game is reached through the bundle screen's play button, and the grid must have 5
		// columns and 25 cells for the hard level.
		BundlePicActivity pics = Robolectric.buildActivity(BundlePicActivity.class).setup().get();
		new ScreenConfig(pics);
		click(pics, R.id.play);
		Activity game = Host.open(Host.nextStarted(pics, 10000));
		GridView grid = (GridView) game.findViewById(R.id.vincentgridview);
		assertEquals(5, grid.getNumColumns());
		assertEquals(25, grid.getAdapter().getCount());
	}

	@Test
	public void helpAndAboutShowTheirText() throws Exception {
		click(home, R.id.imageView2);
		Activity help = Host.open(shadowOf(home).getNextStartedActivity());
		LinearLayout body = (LinearLayout) help.findViewById(R.id.body);
		// The help body holds 5 views, the second being the "Options :" heading.
		assertEquals(5, body.getChildCount());
		assertEquals("Options :", ((TextView) body.getChildAt(1)).getText().toString());

		// Help opened as a separate activity, so the home panel is still showing and imageView3 is
		// About.
		click(home, R.id.imageView3);
		Activity about = Host.open(shadowOf(home).getNextStartedActivity());
		body = (LinearLayout) about.findViewById(R.id.body);
		assertEquals("Picture Puzzle", ((TextView) body.getChildAt(0)).getText().toString());
		assertEquals("Version 1.0", ((TextView) body.getChildAt(1)).getText().toString());
	}

	@Test
	public void helpAndBundleScreensReleaseTheirClickPlayers() {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Records the shadow of every MediaPlayer made; across Help's lifecycle and the bundle
		// screen's two pause cycles 3 are expected, and each must reach END, meaning it was
		// released.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Robolectric.buildActivity(Help.class).setup().stop();
		Robolectric.buildActivity(BundlePicActivity.class).setup().pause().resume().pause().stop();
		assertEquals(3, players.size());
		for (ShadowMediaPlayer player : players)
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	@Test
	public void bounceMenuItemPicksInterpolatorThree() {
		RoboMenu menu = new RoboMenu(home);
		assertTrue(home.onCreateOptionsMenu(menu));
		// Menu item 3 of 8 is BounceInterpolator; selecting it stores its index 3.
		assertEquals(8, menu.size());
		MenuItem bounce = menu.getItem(3);
		assertEquals("BounceInterpolator", bounce.getTitle().toString());
		assertTrue(home.onMenuItemSelected(0, bounce));
		assertEquals(3, AnimationHandler.interpolatorIndex);
	}

	@Test
	public void reviewPopupFromSecondLaunchAndReviewNowStopsIt() {
		// The first launch was the one in setUp.
		ScreenConfig.showReview = true;
		// The review flag is set to true, yet no dialog has shown yet.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		HomeScreen second = Robolectric.buildActivity(HomeScreen.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Support this app", shadowOf(dialog).getTitle().toString());
		// The positive button stores REVIEW false in the showReview preferences and opens
		// HomeScreen.url.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(second.getSharedPreferences("showReview", 0).getBoolean("REVIEW", true));
		assertEquals(HomeScreen.url, shadowOf(second).getNextStartedActivity().getData().toString());
	}

	@Test
	public void shareMailHoldsStoreLink() {
		// The mail intent is wrapped in a chooser, so the test unwraps it from EXTRA_INTENT before
		// checking its text.
		HomeScreen.sendShareMail(home);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(HomeScreen.url));
	}
}

/*
 * Each test builds a game from img1 cut into 16 tiles, then drives it with touches dispatched to
 * the DragLayer and key events sent to the game's decor view. Drags pass through the layer's
 * interception into DragController, so swaps, the drop outside every cell and the removal of the
 * floating view are all checked on the real cells. Other tests cover the solved board's popup, the
 * MENU panel with ViewPic, and Back freeing the tile bitmaps.
 */
package com.welrobex.ipin.upin.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrobex.ipin.upin.Host;
import com.welrobex.ipin.upin.R;
import com.welrobex.ipin.upin.imagedevider.DragLayer;
import com.welrobex.ipin.upin.imagedevider.ImageCell;
import com.welrobex.ipin.upin.util.Utils;
import com.welrobex.ipin.upin.utils.ScreenConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The puzzle board: dragging tiles, the solved board, the game's menu and Back. */
@RunWith(RobolectricTestRunner.class)
public class GameBoardTest {
	/**
	 * Rebuilt by setUp before every test.
	 */
	private GameActivity game;
	private DragLayer layer;
	private GridView grid;

	/** Splits img1 as BundlePicActivity's runnable does and starts the game it pushes. */
	@Before
	public void setUp() throws Exception {
		Host.setUp();
		BundlePicActivity pics = Robolectric.buildActivity(BundlePicActivity.class).setup().get();
		new ScreenConfig(pics);
		// Matches the 16 tiles split below, and the 16 cells the solving test walks.
		BundlePicActivity.IMAGES_NUMBER = 16;
		Resources res = pics.getResources();
		// A null path with a resource id makes the split read img1 from the resources.
		BundlePicActivity.splitImage(null, R.drawable.img1, res,
				BitmapFactory.decodeResource(res, R.drawable.img1), 16);
		pics.pushActivity();
		// The game is built from the intent pushActivity recorded.
		game = (GameActivity) Host.open(shadowOf(pics).getNextStartedActivity());
		// Runs the work queued on the main looper before the layer and grid are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		layer = game.findViewById(R.id.drag_layer);
		grid = game.findViewById(R.id.vincentgridview);
	}

	private ImageCell cell(int i) {
		return (ImageCell) grid.getChildAt(i);
	}

	/**
	 * Aims at the centre of v in the layer's coordinates, assuming the grid sits directly in the
	 * layer: grid left 0 and a 120-wide cell at left 120 give x 180.
	 */
	private void touch(int action, View v, int dy) {
		layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				grid.getLeft() + v.getLeft() + v.getWidth() / 2,
				grid.getTop() + v.getTop() + v.getHeight() / 2 + dy, 0));
	}

	/** A finger down on from, moving to to (dy below its centre) and lifting there. */
	private void drag(ImageCell from, ImageCell to, int dy) {
		// With no drag running, the down only records its position and goes on to the tile.
		touch(MotionEvent.ACTION_DOWN, from, 0);
		// This first move stays over from, so the source cell is the first target entered.
		touch(MotionEvent.ACTION_MOVE, from, 3);
		touch(MotionEvent.ACTION_MOVE, to, dy);
		touch(MotionEvent.ACTION_UP, to, dy);
	}

	private void key(int code) {
		View decor = game.getWindow().getDecorView();
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	@Test
	public void draggingATileOntoAnotherSwapsThem() {
		ImageCell a = cell(0), b = cell(5);
		Drawable da = a.getDrawable(), db = b.getDrawable();
		int ia = a.bitmapIndex, ib = b.bitmapIndex;
		drag(a, b, 0);
		assertSame(db, a.getDrawable());
		assertSame(da, b.getDrawable());
		assertEquals(ib, a.bitmapIndex);
		assertEquals(ia, b.bitmapIndex);

		// A dy of the layer's height puts the finger below every cell, so the drop finds no target
		// and nothing swaps; one child left shows the DragView was removed.
		drag(a, cell(15), layer.getHeight());
		assertSame(db, a.getDrawable());
		assertEquals(ib, a.bitmapIndex);
		assertEquals(1, layer.getChildCount());
	}

	@Test
	public void solvingTheBoardCongratulatesAndNoGoesHome() {
		// For each position i the tile with index i is dragged onto cell i; earlier cells already
		// hold their own index, so no later drag moves them again.
		for (int i = 0; i < 16; i++)
			for (int j = 0; j < 16; j++)
				if (j != i && cell(j).bitmapIndex == i)
					drag(cell(j), cell(i), 0);
		assertTrue(game.isFinishing());

		Intent in = shadowOf(game).getNextStartedActivity();
		MyPopup popup = Robolectric.buildActivity(MyPopup.class, in).setup().get();
		assertEquals("Congratulations !",
				((TextView) popup.findViewById(R.id.titleText)).getText().toString());
		assertEquals("Continue ?", ((TextView) popup.findViewById(R.id.bodyText)).getText().toString());
		((ViewGroup) popup.findViewById(R.id.btnLayout)).getChildAt(1)
				.findViewById(R.id.myButton).performClick();
		assertEquals(HomeScreen.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	private PopupWindow menu() {
		// The most recently shown popup, which is the menu panel.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void menuKeyOpensTheMenuAndViewPicShowsThePicture() throws Exception {
		key(KeyEvent.KEYCODE_MENU);
		assertTrue(menu().isShowing());
		ViewGroup row = (ViewGroup) ((ViewGroup) menu().getContentView()
				.findViewById(R.id.custom_menu_table)).getChildAt(0);
		String captions = "";
		// A comma follows each caption, so four items give the string below.
		for (int i = 0; i < row.getChildCount(); i++)
			captions += ((TextView) row.getChildAt(i).findViewById(R.id.custom_menu_item_caption))
					.getText() + ",";
		assertEquals("Gallery,View Pic,Help,Home,", captions);
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		row.getChildAt(3).getLocationOnScreen(at);
		// Once laid out, the fourth item must end within the screen's width.
		assertTrue(at[0] + row.getChildAt(3).getWidth() <= ScreenConfig.screenWidth);

		row.getChildAt(1).performClick();
		assertFalse(menu().isShowing());
		// After View Pic is tapped the menu is closed, so the next started screen is ViewPic.
		ViewPic view = (ViewPic) Host.open(shadowOf(game).getNextStartedActivity());
		Bitmap shown = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.imageview))
				.getDrawable()).getBitmap();
		assertTrue(shown.sameAs(Utils.decodeSampledBitmapFromResource(game.getResources(),
				R.drawable.img1, ScreenConfig.screenWidth, ScreenConfig.screenHeight)));

		key(KeyEvent.KEYCODE_MENU);
		PopupWindow shownMenu = menu();
		assertTrue(shownMenu.isShowing());
		// The panel is not focusable, so this MENU press reaches the game, which closes the same
		// popup.
		key(KeyEvent.KEYCODE_MENU);
		assertFalse(shownMenu.isShowing());
	}

	@Test
	public void backFreesTheTilesAndLeaves() {
		Bitmap tile = ((BitmapDrawable) cell(0).getDrawable()).getBitmap();
		// Back must drop the static tile list, recycle the cells' bitmaps and finish.
		key(KeyEvent.KEYCODE_BACK);
		assertNull(BundlePicActivity.smallimages);
		assertTrue(tile.isRecycled());
		assertTrue(game.isFinishing());
	}
}

/*
 * Runs one puzzle round on a grid of picture pieces that BundlePicActivity has already cut and
 * stored in its static smallimages list. onCreate records which picture was picked from the intent
 * extras into static fields, sizes and centres the board from the first piece's bitmap, and links
 * a DragController, the DragLayer and the GridView. Touching a cell hands it to the DragController
 * as a move. A click sound is prepared and played on each resume, paused on pause and released on
 * stop. The back key and onDestroy clear the layer's bitmaps and the shared piece list.
 */
package com.welrobex.ipin.upin.screens;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mobfox.sdk.BannerListener;
import com.mobfox.sdk.MobFoxView;
import com.mobfox.sdk.Mode;
import com.mobfox.sdk.RequestException;
import com.welrobex.ipin.upin.R;
import com.welrobex.ipin.upin.imagedevider.DragController;
import com.welrobex.ipin.upin.imagedevider.DragLayer;
import com.welrobex.ipin.upin.imagedevider.DragSource;
import com.welrobex.ipin.upin.imagedevider.ImageCell;
import com.welrobex.ipin.upin.imagedevider.SmallImageAdapter;
import com.welrobex.ipin.upin.utils.CustomMenu;
import com.welrobex.ipin.upin.utils.CustomMenuItem;
import com.welrobex.ipin.upin.utils.ScreenConfig;

import java.io.IOException;
import java.util.ArrayList;

public class GameActivity extends Activity implements View.OnLongClickListener,
	View.OnClickListener, View.OnTouchListener, CustomMenu.OnMenuItemSelectedListener, BannerListener {

	/**
	 * Ids given to the custom menu items in loadMenuItems; MenuItemSelectedEvent picks the screen
	 * to open by comparing against them.
	 */
	public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	public static final int MENU_ITEM_3 = 3;
	public static final int MENU_ITEM_4 = 4;
	
	// Custom Menu variable
	private CustomMenu mMenu;

	private DragController mDragController; /* for managing thumbnail drag and drop */
    private DragLayer mDragLayer; /* for managing drag and drop */
    /**
     * While false, onTouch starts a drag on the first ACTION_DOWN; while true, only a long click
     * in touch mode does. This class only reads it.
     */
    private boolean mLongClickStartsDrag = false; /* modes for invoking a drag */
	private MediaPlayer player;
	private AssetFileDescriptor afd;
	/**
	 * Static, so the picked picture outlives this instance; it starts at -100 and onDestroy resets
	 * it to 0.
	 */
	public static int viewIntIntent = -100;
	public static String viewStrIntent = null;
	ImageView movableView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A nonzero int extra takes priority over the camera string; if neither is present, both
		// statics keep whatever value they held before.
		if(getIntent().getExtras().getInt(BundlePicActivity.BUNDLE_TAG) != 0){
			viewIntIntent = getIntent().getExtras().getInt(BundlePicActivity.BUNDLE_TAG);
		} else if (getIntent().getExtras().getString(CameraPicActivity.CAMERA_TAG) != null){
			viewStrIntent = getIntent().getExtras().getString(CameraPicActivity.CAMERA_TAG);
		}
		// Android requires window features to be requested before setContentView, otherwise it
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game);
		
		// Rows and columns of the puzzle grid
		int[] rowCol = BundlePicActivity.getRowCol(BundlePicActivity.IMAGES_NUMBER);
		int columns = rowCol[1];
		int rows = rowCol[0];
		// Every cell is sized from the first piece, so the pieces are expected to share one size
		// and the list must not be empty.
		int cellHeight = BundlePicActivity.smallimages.get(0).getBitmap().getHeight();
		int cellWidth = BundlePicActivity.smallimages.get(0).getBitmap().getWidth();

		// Example: 3 rows of 100 px pieces by 4 columns of 120 px gives a 300 x 480 px board.
		int boardHeight = cellHeight * rows;
		int boardWidth = cellWidth * columns;

		GridView image_grid = 
				(GridView) this.findViewById (R.id.vincentgridview);
		image_grid.setAdapter 
				(new SmallImageAdapter(this, BundlePicActivity.smallimages, rows, columns));
		
		// Centres the board: a 480 px screen and a 300 px wide board give a 90 px left margin. The
		// margin goes negative if the board is wider than the screen.
		int paddingHorizontal = (ScreenConfig.screenWidth - boardWidth) / 2; 

		image_grid.setNumColumns(columns);
		mDragController = new DragController(this);
	    mDragLayer = (DragLayer) findViewById(R.id.drag_layer);
	    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
	    		boardWidth, boardHeight + 5);
	    lp.leftMargin = paddingHorizontal;
		mDragLayer.setLayoutParams(lp);
		// Two-way wiring: the layer talks to the controller and grid, and the controller reports
		// drag events back to the layer as its listener.
		mDragLayer.setDragController(mDragController);
		mDragLayer.setGridView(image_grid);
		mDragController.setDragListener(mDragLayer);
		
		/* setup the menu */
        mMenu = new CustomMenu(this,this, getLayoutInflater()); /* note instantiate the menu in onCreate */
        mMenu.setHideOnSelect(true); /* hide the menu as soon as an item is selected */        
        mMenu.setItemsPerLineInPortraitOrientation(4); /* 4 icons per rowincase of portrait mode */
        mMenu.setItemsPerLineInLandscapeOrientation(8); /* 8 icons per row incase of landscape mode */
        loadMenuItems(); /* load menu items */
		adContainer();
	}
	
	@Override 
	protected void onResume(){
		super.onResume();
		initSound();
		if(player != null)
			player.start();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the press itself starts a drag; the touched cell is marked as no longer empty
		// before being handed to startDrag.
		if (!mLongClickStartsDrag && event.getAction() == MotionEvent.ACTION_DOWN) {
			ImageCell cell = (ImageCell) v;
			cell.mEmpty = false;
			return startDrag(cell);
		}
		return false;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onLongClick(View v) {
		// Short-circuit order means startDrag runs only in long-click mode and while the view is
		// in touch mode.
		return (mLongClickStartsDrag && v.isInTouchMode()) && startDrag(v);
	}
	
	private MobFoxView mobfoxView;
	// This method is responsible for loading Ad on a given container
	private void adContainer(){
		// Mobfox float Ad
    	mobfoxView = new MobFoxView(GameActivity.this, "NULL", Mode.LIVE, true, true);
    	mobfoxView.setVisibility(View.VISIBLE);
    	mobfoxView.setBannerListener(this); // Specifies what banner listener to use
    	RelativeLayout.LayoutParams mobfoxView_LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenConfig.adHeight);
    	mobfoxView_LP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

    	RelativeLayout adCont = new RelativeLayout(GameActivity.this);
    	RelativeLayout.LayoutParams ad_LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenConfig.adHeight);
    	ad_LP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    	adCont.setLayoutParams(ad_LP);
    	adCont.addView(mobfoxView, mobfoxView_LP);
    	RelativeLayout topLayer = (RelativeLayout)findViewById(R.id.topLayout);
    	topLayer.addView(adCont);
	}
	
	/*
     * Starts dragging the given view
     */
    public boolean startDrag (View v) {                
    	 
        // The cast requires the view to implement DragSource. The same object is passed both as
        // the drag source and as the drag info.
        DragSource dragSource = (DragSource) v;

        // We are starting a drag. Let the DragController handle it.
        mDragController.startDrag (v, dragSource, dragSource, DragController.DRAG_ACTION_MOVE);

        return true;
    }
    
    private void loadMenuItems() {
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();
		CustomMenuItem cmi = new CustomMenuItem();
		cmi.setCaption("Gallery");
		cmi.setImageResourceId(R.drawable.gallery);
		cmi.setId(MENU_ITEM_1);
		menuItems.add(cmi);
		CustomMenuItem cmi1 = new CustomMenuItem();
		cmi1.setCaption("View Pic");
		cmi1.setImageResourceId(R.drawable.view);
		cmi1.setId(MENU_ITEM_2);
		menuItems.add(cmi1);
		CustomMenuItem cmi2 = new CustomMenuItem();
		cmi2.setCaption("Help");
		cmi2.setImageResourceId(R.drawable.help);
		cmi2.setId(MENU_ITEM_3);
		menuItems.add(cmi2);
		CustomMenuItem cmi3 = new CustomMenuItem();
		cmi3.setCaption("Home");
		cmi3.setImageResourceId(R.drawable.home);
		cmi3.setId(MENU_ITEM_4);
		menuItems.add(cmi3);

		// Items are set only while the menu is hidden; any exception from setMenuItems is
		// swallowed, which leaves the menu without these items.
		if(!mMenu.isShowing())
				try {
					mMenu.setMenuItems(menuItems);
				} catch (Exception e) {
				}
	}
    
    /**
     * Toggles the menu, anchoring it to any_old_widget when showing it.
     */
    private void doMenu() {
		if(mMenu.isShowing()) {
			mMenu.hide();  // hide the menu 
		} else {
			mMenu.show(findViewById(R.id.any_old_widget)); // show the menu
		}
	}
	
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		Intent in;
		int curItemId = selection.getId();
		if(curItemId == MENU_ITEM_1){
			in = new Intent(GameActivity.this, BundlePicActivity.class);
			startActivity(in);
		} else if (curItemId == MENU_ITEM_2){
			in = new Intent(GameActivity.this, ViewPic.class);
			startActivity(in);
		} else if (curItemId == MENU_ITEM_3){
			in = new Intent(GameActivity.this, Help.class);
			startActivity(in);
		} else if (curItemId == MENU_ITEM_4){
			// FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing HomeScreen in the
			// task.
			finish();
			in = new Intent(GameActivity.this, HomeScreen.class);
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(in);
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed here. For the back key, the bitmaps and shared list are cleared
        // and the event still falls through to default handling.
        if(keyCode == KeyEvent.KEYCODE_MENU) {
        	doMenu();
        	return true;
        } else if(keyCode == KeyEvent.KEYCODE_BACK && mDragLayer != null){
        	mDragLayer.removeAllBitmap();
        	BundlePicActivity.smallimages = null;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	public void toast(String message) {
	}

    /**
     * Each call opens the asset, releases any previous player and prepares a new one. The
     * descriptor may be closed once setDataSource has returned. On an IOException the player may
     * be left unprepared.
     */
    private void initSound(){
		try {
			afd = getAssets().openFd("click.mp3");
			if(player != null)
				player.release();
			player = new MediaPlayer();
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			player.setLooping(false);
			player.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pausing keeps the prepared player, so a later start can resume it; onStop releases it.
		if(player != null)
			player.pause();
	}
	
	@Override
	protected void onStop(){
    	super.onStop();
    	if(player != null){
    		player.stop();
    		player.release();
    	}
    	// A stopped MediaPlayer must be prepared again before start, so it is released and
    	// dropped, and onResume makes a new one.
    	player = null;
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Clears the shared static state so the next round starts fresh: the piece list is nulled
		// and the picture statics are reset.
		RelativeLayout v = (RelativeLayout) findViewById(R.id.topLayout);
		v.setDrawingCacheEnabled(false);
		mDragLayer.removeAllBitmap();
		BundlePicActivity.smallimages = null;
        mDragController = null;
        mDragLayer = null;
		viewIntIntent = 0;	viewStrIntent = null;
	}

	/**
	 * The ad listener callbacks take no action.
	 */
	@Override
	public void adClicked() {
	}

	@Override
	public void bannerLoadFailed(RequestException arg0) {
	}

	@Override
	public void bannerLoadSucceeded() {
	}

	@Override
	public void noAdFound() {
		
	}
}

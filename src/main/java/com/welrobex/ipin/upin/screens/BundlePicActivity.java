/*
 * Shows the 25 built-in puzzle pictures one at a time, lets the user step through them by tap,
 * swipe or arrow buttons, and starts a game on the picture shown. Every move changes currentitem
 * and posts mUpdateResults to the handler, which redraws images[currentitem] with a slide
 * animation. Starting a game cuts the picture into a grid of tiles stored in the static
 * smallimages list, then opens GameActivity with the resource id. A click sound from the assets is
 * prepared and played on each resume and released on stop.
 */
package com.welrobex.ipin.upin.screens;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.welrobex.ipin.upin.R;
import com.welrobex.ipin.upin.util.Utils;
import com.welrobex.ipin.upin.utils.ProgressBar;
import com.welrobex.ipin.upin.utils.ScreenConfig;

import java.io.IOException;
import java.util.ArrayList;

public class BundlePicActivity extends Activity {
	public static final String BUNDLE_TAG = "BUNDLE_IMAGE_PATH";
	/**
	 * Tiles of the last split image in row-major order (index = row * cols + col), rebuilt by
	 * every splitImage call; being static, it outlives the call that filled it.
	 */
	static ArrayList<BitmapDrawable> smallimages;
	/**
	 * Tile count that picks the grid shape in splitImage; 16 gives a 4 by 4 grid.
	 */
	static int IMAGES_NUMBER = 16;	
	public static int TOTAL_IMAGES = 25;
	/**
	 * Set while a game start is under way so repeated taps don't launch it again; any touch, arrow
	 * move or resume clears it.
	 */
	private boolean isClickedTwice;
	public static final String CAMERA_IMAGE_BUCKET_NAME =
            Environment.getExternalStorageDirectory().toString()
            + "/DCIM/Camera";
	public static final String CAMERA_IMAGE_BUCKET_ID =
            getBucketId(CAMERA_IMAGE_BUCKET_NAME);
	/**
     * @return the bucket id for the given bucket name.
     */
    public static String getBucketId(String bucketName) {
        return String.valueOf(bucketName.toLowerCase().hashCode());
    }
	private AssetFileDescriptor afd; 
	 private MediaPlayer player;
	
	
	 final Handler mHandler = new Handler();

     /* Create a Runnable to update the results */
     Runnable mUpdateResults; 
     private int[] images = {R.drawable.img1,R.drawable.img2,R.drawable.img3,R.drawable.img4,R.drawable.img5,
			R.drawable.img6,R.drawable.img7, R.drawable.img8,R.drawable.img9,R.drawable.img10,R.drawable.img11,
			R.drawable.img12,R.drawable.img13,R.drawable.img14,R.drawable.img15,R.drawable.img16,
			R.drawable.img17,R.drawable.img18,R.drawable.img19,R.drawable.img20,R.drawable.img21,
    		R.drawable.img22,R.drawable.img23,R.drawable.img24,R.drawable.img25};
	/**
	 * Index into images of the picture on screen, kept within 0 to images.length - 1 by every
	 * navigation path.
	 */
	private int currentitem;
	private ImageView picView;
	private int xStart;
	private int xEnd;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.camerapic);
			mUpdateResults = new Runnable() {
				    public void run() {
				        animateAndSlideShow();
				    }
			};

			mHandler.post(mUpdateResults);
			picView = (ImageView) findViewById(R.id.picture);
			
			picView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int x = (int)event.getX();
					isClickedTwice = false;
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							xStart = x;
						break;
						case MotionEvent.ACTION_UP:				
							xEnd = x;	
							// A release at the same x as the press counts as a tap: the right half
							// of the screen moves forward and the left half moves back. Otherwise
							// a leftward drag (start right of end) moves back and any other drag
							// moves forward.
							if(xStart == xEnd){
								if(xStart >= ScreenConfig.screenWidth/2){
									currentitem += 1;
									if(currentitem >= images.length){
										currentitem = 0;
										// Forward wraps to 0 and redraws the first picture. Back
										// clamps at 0, where break leaves the switch before the
										// post, so that gesture does not redraw.
										mHandler.post(mUpdateResults);
										break;
									}
								}else{
									currentitem -= 1;
									if(currentitem < 0){
										currentitem = 0;
										break;
									}
								}
							}else{
								if(xStart > xEnd){
									currentitem -= 1;
									if(currentitem < 0){
										currentitem = 0;
										break;
									}
								}else{
									currentitem += 1;
									if(currentitem >= images.length){
										currentitem = 0;
										mHandler.post(mUpdateResults);
										break;
									}
								}
							}
							mHandler.post(mUpdateResults); 
							break;
						}
						return true;
					}
				});
			picView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startGame(currentitem);
				}
			});
			Button play = (Button) findViewById(R.id.play); 
			play.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startGame(currentitem);
				}
				
			});
			ImageView backBtn = (ImageView) findViewById(R.id.back_btn);
	    	backBtn.setClickable(true);
	    	backBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					previousPicture();
				}
			});
	    	
	    	ImageView nextBtn = (ImageView) findViewById(R.id.next_btn);
	    	nextBtn.setClickable(true);
	    	nextBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					nextPicture();
				}
	    	});
		}
		/**
		 * Unlike the touch gesture, the arrow clamps at the last picture instead of wrapping, and
		 * redraws only when the index actually moved; at index 24, currentitem becomes 25, is set
		 * back to 24, and nothing is posted.
		 */
		public void nextPicture() { 
			currentitem++;
			if(currentitem >= images.length){
				currentitem = images.length-1;
			}else{
				isClickedTwice = false;
				mHandler.post(mUpdateResults); 
			}
		}
		public void previousPicture() { 
			currentitem--;
			if (currentitem < 0) {
				currentitem = 0;
			}else{
				// show previous image 
				isClickedTwice = false;
				mHandler.post(mUpdateResults); }
			}
		/**
		 * Runs from mUpdateResults on the handler's looper; clears the old bitmap before loading
		 * the resource, then plays the slide-in animation.
		 */
		private void animateAndSlideShow() {

			picView.setImageBitmap(null);
			picView.setImageResource(images[currentitem]);

			Animation slideAnimation = AnimationUtils.loadAnimation(this, R.anim.custom_anim);

			picView.startAnimation(slideAnimation);

		}
		
		/**
		 * The decode-and-split runnable and the follow-up that clears the view and opens
		 * GameActivity are both handed to ProgressBar. The full-size bitmap is decoded only so
		 * splitImage can read its dimensions.
		 */
		public void startGame(final int pos) {
			if (isClickedTwice == false) {
				isClickedTwice = true;
				Runnable runnable = new Runnable() {
					
					@Override
					public void run() {
						int drawableID = images[pos];
						Bitmap bitmap = BitmapFactory.decodeResource(
								BundlePicActivity.this.getResources(),
								drawableID, null);
						splitImage(null,drawableID,getResources(),bitmap,IMAGES_NUMBER);						
				    }
				};
				Runnable execRunnable = new Runnable() {

					@Override
					public void run() {
						picView.setImageBitmap(null);
						pushActivity();
					}
				};
				ProgressBar progressBar = new ProgressBar(this, runnable, execRunnable);
				progressBar.execute();
				
			}
		}
		/**
		 * Returns {rows, cols}: 20 gives 4 by 5, 25 gives 5 by 5, and 16 or any other count gives
		 * 4 by 4.
		 */
		public static int[] getRowCol(int totalImgCell){
			int[] result = new int[] {4,4};
			switch(totalImgCell){
			case 20:
				result[0] = 4;
				result[1] = 5;
				break;
			case 16:
				result[0] = 4;
				result[1] = 4;
				break;
			case 25:
				result[0] = 5;
				result[1] = 5;
				break;
			}
			
			return result;
		}
		
		/**
		 * Uses the smaller of the bitmap size and the screen area below the ad as the puzzle size,
		 * then re-decodes the picture from filePath when it is non-null and from drawID otherwise.
		 * The grid shape comes from IMAGES_NUMBER; smallimage_Numbers only sizes the list.
		 */
		static void splitImage(String filePath,int drawID, Resources res, Bitmap bitmap, int smallimage_Numbers) {
			int screenHgt = ScreenConfig.screenHeight - ScreenConfig.adHeight;
			int minHeight = screenHgt;
			int minWidth = ScreenConfig.screenWidth;
			if(bitmap.getWidth() < ScreenConfig.screenWidth){
				minWidth = bitmap.getWidth();
			}
			if(bitmap.getHeight() < minHeight){
				minHeight = bitmap.getHeight();
			}
			
			int[] totalCells = getRowCol(IMAGES_NUMBER);
			int  rows = totalCells[0], // number of rows 
			 cols = totalCells[1], // number of cols 
			 smallimage_Height, // height of each small image 
			 smallimage_Width, column_diff, row_diff;
		    // Trim so the size divides evenly into the grid
			column_diff = minWidth % cols;
		    row_diff = minHeight % rows;
		    minWidth = minWidth - column_diff;
		    minHeight = minHeight - row_diff;
		    
			// Example: a 1079 by 1813 area in a 4 by 4 grid trims to 1076 by 1812, giving 269 by
			// 453 tiles, so the last tile ends exactly at the edge.
			smallimage_Height = (minHeight/rows);

			smallimage_Width = (minWidth/cols);

			Bitmap scaledBitmap;
			if (filePath != null){
				scaledBitmap = Utils.decodeSampledBitmapFromFile(filePath, minWidth, minHeight);
			} else {
			
				scaledBitmap = Utils.decodeSampledBitmapFromResource(res, drawID, minWidth, minHeight);
			}
			// Scales to exactly minWidth by minHeight so every tile lies inside the bitmap,
			// whatever size the sampled decode returned.
			scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, minWidth, minHeight, true);
			int yCo = 0;
			smallimages = new ArrayList<BitmapDrawable>(smallimage_Numbers);
			// x counts rows and y columns, while xCo is the horizontal pixel offset and yCo the
			// vertical one, so tiles are added row by row from the top left.
			for (int x = 0; x < rows ; x++) 
			{
				int xCo = 0;
				for (int y = 0; y < cols; y++) {
					smallimages.add(new BitmapDrawable(Bitmap.createBitmap(scaledBitmap,
							xCo, yCo, smallimage_Width,smallimage_Height)));
					xCo += smallimage_Width;
				}
				yCo += smallimage_Height;
			}

		}
		
		/**
		 * Passes the drawable resource id of the current picture, not a path, under BUNDLE_TAG.
		 */
		public void pushActivity() { 
			Intent intent = new Intent(BundlePicActivity.this, GameActivity.class); 
			intent.putExtra(BUNDLE_TAG, images[currentitem]); 
			startActivity(intent); 		
		}
		/**
		 * Releases any earlier player before replacing it; the asset descriptor may be closed once
		 * setDataSource has returned.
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
		
		/**
		 * Clears the start guard so a start is possible again after coming back, redraws the
		 * current picture without animation, and plays the click sound from a freshly prepared
		 * player.
		 */
		@Override
		public void onResume(){
			super.onResume();
			isClickedTwice = false;
			picView.setImageResource(images[currentitem]);
			initSound();
		   	if(player != null){
		   		player.start();
		   	}
		}
		
		@Override
		public void onPause() {
			super.onPause();
			if(player != null){
				player.pause();
			}
	    }
		@Override 
		protected void onStop() {
			super.onStop();
			// The released player is set to null so the next onResume creates a new one.
			picView.setImageBitmap(null);
			if(player != null){
				player.stop();
				player.release();
			}
			player = null;
		}
}

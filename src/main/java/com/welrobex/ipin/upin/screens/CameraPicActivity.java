/*
 * Shows the photos in the device's DCIM/Camera folder one at a time and starts a puzzle game on
 * the one shown. onCreate queries MediaStore for their paths into pathList before anything reads
 * it; each swipe or arrow changes currentitem and posts mUpdateResults, which loads the file at
 * that index with a slide animation. Starting a game cuts the photo into tiles through
 * BundlePicActivity.splitImage, closes this screen and opens GameActivity with the photo's path. A
 * click sound is prepared and played on each resume and released on stop.
 */
package com.welrobex.ipin.upin.screens;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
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

public class CameraPicActivity extends Activity {
	public static final String CAMERA_TAG = "CAMERA_IMAGE_PATH";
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
	private boolean isClickedTwice;
	 final Handler mHandler = new Handler();

     /* Create a Runnable to update the results */
     Runnable mUpdateResults;
     

/**
 * File paths from the camera bucket in provider order, filled once in onCreate and never
 * refreshed, so photos taken later appear only in a new instance of this screen.
 */
private ArrayList<String> pathList;
	/**
	 * Index into pathList of the photo on screen.
	 */
	private int currentitem;
	private ImageView picView;
	private int xStart;
	private int xEnd;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.camerapic);
			pathList = listCameraImages();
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
							// Only the drag direction counts here: a leftward drag moves back, and
							// anything else, including a tap with no movement, moves forward.
							if(xStart > xEnd){
								currentitem -= 1;
								if(currentitem < 0){
									currentitem = 0;
									break;
								}
							}else{
								currentitem += 1;
								// Forward wraps to 0 and redraws; back clamps at 0, where break
								// skips the redraw. An empty list also lands on 0.
								if(currentitem >= pathList.size()){
									currentitem = 0;
									mHandler.post(mUpdateResults);
									break;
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
		 * Clamps at the last photo without wrapping and redraws only when the index moved. With an
		 * empty list the clamp sets currentitem to -1.
		 */
		public void nextPicture() { 
			currentitem++;
			if(currentitem >= pathList.size()){
				currentitem = pathList.size()-1;
			}else{
				isClickedTwice = false;
				mHandler.post(mUpdateResults); 
			}
		}
		public void previousPicture() { 
			currentitem--;
			if(currentitem < 0){
				currentitem = 0;
			}else{
				isClickedTwice = false;
				mHandler.post(mUpdateResults); 
			}
		}
		/**
		 * On an empty or null list, skips loading a file but still clears the view and runs the
		 * animation.
		 */
		private void animateAndSlideShow() {

			picView.setImageBitmap(null);
			if(pathList != null && pathList.size()>0){
				String path = pathList.get(currentitem);
				Drawable drawable = Drawable.createFromPath(path);
				picView.setImageDrawable(drawable);
			}

			Animation slideAnimation = AnimationUtils.loadAnimation(this, R.anim.custom_anim);

			picView.startAnimation(slideAnimation);

		}
		/**
		 * The decode target is the full screen width by half its height; the bitmap serves only
		 * for its size, since splitImage re-decodes from the path.
		 */
		public void startGame(final int pos) {
			// An empty camera folder has no picture to play.
			if (isClickedTwice == false && !pathList.isEmpty()) {
				isClickedTwice = true;
				Runnable runnable = new Runnable() {
					
					@Override
					public void run() {
						// Reads pathList, the list shown and pushed, not the provider's older query.
						String path = pathList.get(pos);
						Bitmap bitmap = Utils.decodeSampledBitmapFromFile(path, ScreenConfig.screenWidth,ScreenConfig.screenHeight/2);
						BundlePicActivity.splitImage(path,0,getResources(), bitmap, BundlePicActivity.IMAGES_NUMBER);
			
					}
				};
				Runnable execRunnable = new Runnable() {

					@Override
					public void run() {
						picView.setImageDrawable(null);
						// finish() runs before GameActivity starts, so leaving the game does not
						// return to this list.
						finish();
						pushActivity();
					}
				};
				ProgressBar progressBar = new ProgressBar(this, runnable, execRunnable);
				progressBar.execute();
				
			}
		}
		/**
		 * Same MediaStore query as CameraImages, but returns a new list instead of filling a
		 * field; the cursor is closed after all rows are read.
		 */
		private ArrayList<String> listCameraImages() {
	        final String[] projection = {"_data"};
	            // Matches the bucket id.
	        final String selection = "bucket_id = ?";
	        final String[] selectionArgs = {CAMERA_IMAGE_BUCKET_ID};

	        final Cursor cursor = getContentResolver().query(
	                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
	                selection, selectionArgs, null);

	        ArrayList<String> result = new ArrayList<String>(cursor.getCount());
	        if (cursor.moveToFirst()) {

	            final int dataColumn = cursor.getColumnIndexOrThrow("_data");

	            do {
	                String data = cursor.getString(dataColumn);
	                result.add(data);
	            }
	            while (cursor.moveToNext());
	        }
	        cursor.close();
	        return result;
	    }

		/**
		 * Sends the path string under CAMERA_TAG, whereas BundlePicActivity sends a resource id
		 * under BUNDLE_TAG.
		 */
		public void pushActivity() { 
	    			Intent intent = new Intent(CameraPicActivity.this, GameActivity.class); 
	    			intent.putExtra(CAMERA_TAG,  pathList.get(currentitem)); 
	    			startActivity(intent); 		
	    }
		
		/**
		 * Any previous player is released first, and the asset descriptor is closed right after
		 * setDataSource returns.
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
		 * Unlike BundlePicActivity, this does not clear isClickedTwice or redraw; only touches and
		 * arrows clear the guard.
		 */
		@Override
		public void onResume(){
			super.onResume();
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
			picView.setImageBitmap(null);
			if(player != null){
				player.stop();
				player.release();
			}
			// The released player is set to null so the next onResume builds a new one.
			player = null;
		}
}

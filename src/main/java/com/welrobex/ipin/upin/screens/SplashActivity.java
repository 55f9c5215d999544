package com.welrobex.ipin.upin.screens;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.welrobex.ipin.upin.R;
import com.welrobex.ipin.upin.utils.ScreenConfig;

import java.util.Timer;

public class SplashActivity extends Activity{

	private Timer timer;
	int cout=0;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		ImageView image=(ImageView)findViewById(R.id.splashImage);
		Animation zoom = AnimationUtils.loadAnimation(this, R.anim.zoom);
		image.startAnimation(zoom);
		
		// Waits about 3 s (30 sleeps of 100 ms), then closes the splash and opens HomeScreen, unless
		// the splash is finishing or destroyed by then. An interrupt skips the rest of the wait.
		new SplashScreenStart().start();
		
		new ScreenConfig(this);
		
		SharedPreferences pref = getApplicationContext().getSharedPreferences("LevelPref", MODE_PRIVATE);
		
		int level = pref.getInt("LEVEL", HomeScreen.EASY);
		
		// Any stored value other than the three level codes falls back to Easy, 16 cells.
		BundlePicActivity.IMAGES_NUMBER = HomeScreen.EASY_CELLS;
		
		if(level == HomeScreen.EASY){
			BundlePicActivity.IMAGES_NUMBER = HomeScreen.EASY_CELLS;
		}else if(level == HomeScreen.MEDIUM){
			BundlePicActivity.IMAGES_NUMBER = HomeScreen.MEDIUM_CELLS;
		}else if(level == HomeScreen.HARD){
			BundlePicActivity.IMAGES_NUMBER = HomeScreen.HARD_CELLS;
		}
		
		pref = getApplicationContext().getSharedPreferences("showReview", MODE_PRIVATE);

		// REVIEW defaults to true, so the review popup is offered until the user picks Review Now.
		if(pref != null)
			ScreenConfig.showReview = pref.getBoolean("REVIEW", true);
	}

	public class SplashScreenStart extends Thread 
	{
		public void run(){
			int loaded =0;

			try 
			{
				while(loaded< 3000) {
					sleep(100);
					loaded+= 100;
				}
			} 

			catch (InterruptedException e)
			{
				// go on to the home screen at once
			}
			finally{
				// A splash left with Back, or replaced on rotation, opens nothing.
				if(!isFinishing() && !isDestroyed()){
					finish();
					Intent i=new Intent(SplashActivity.this,  HomeScreen.class);
					startActivity(i);
				}
			}
		}


	}
}

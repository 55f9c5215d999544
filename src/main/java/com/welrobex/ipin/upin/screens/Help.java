/*
 * Shows a help screen built entirely in code: a bold centred header goes into the head layout, and
 * bold text views with red section titles go into the body layout. On each resume it prepares and
 * plays a short click sound from the assets. The sound is paused on pause and released and dropped
 * on stop.
 */
package com.welrobex.ipin.upin.screens;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrobex.ipin.upin.R;

import java.io.IOException;

public class Help extends Activity{
	AssetFileDescriptor afd;
	private Typeface fontStyle1;
	MediaPlayer player;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		fontStyle1 = Typeface.createFromAsset(getAssets(), "TEMPSITC_2.TTF");
		LinearLayout headerLayout = (LinearLayout) findViewById(R.id.head);
		LinearLayout bodyLayout= (LinearLayout) findViewById(R.id.body);
		
		TextView header = new TextView(Help.this);
		header.setText("HELP");
		header.setTypeface(null, Typeface.BOLD);
		header.setGravity(Gravity.CENTER);
		headerLayout.addView(header);

		LinearLayout.LayoutParams topParams;
		LinearLayout.LayoutParams middleParams;
		LinearLayout.LayoutParams bottomParams;
		topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 20 px left indent throughout; the first view also gets 20 px above it and the last
		// gets 20 px below, so the block has spacing only at its outer edges.
		topParams.setMargins(20, 20, 0, 0);
		middleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		middleParams.setMargins(20, 0, 0, 0);
		bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		bottomParams.setMargins(20, 0, 0, 20);
		
		TextView body = new TextView(Help.this);
		body.setLayoutParams(topParams);
		body.setTypeface(null, Typeface.BOLD);
		body.setText("Play with attractive images  and \n entertaining puzzles.");
		
		TextView body1 = new TextView(Help.this);
		body1.setLayoutParams(middleParams);
		body1.setTypeface(null, Typeface.BOLD);
		body1.setTextColor(Color.RED);
		body1.setText("Options :");
		
		TextView body2 = new TextView(Help.this);
		body2.setLayoutParams(middleParams);
		body2.setTypeface(null, Typeface.BOLD);
		body2.setText("1. You can play with provided attractive images.\n" +
				"2. You can play with your own images.\n" +
				"3. you can browse and load your favourite image.");
		TextView body3 = new TextView(Help.this);
		body3.setLayoutParams(middleParams);
		body3.setTypeface(null, Typeface.BOLD);
		body3.setTextColor(Color.RED);
		body3.setText("Modes :");
		
		TextView body4 = new TextView(Help.this);
		body4.setLayoutParams(bottomParams);
		body4.setTypeface(null, Typeface.BOLD);
		body4.setText("1. Easy mode \n2. Medium mode \n3. Hard mode");
		
		// Indices 1 to 3 follow body at index 0, so the order holds when the body layout starts
		// empty; body4 is appended at the end.
		bodyLayout.addView(body);
		bodyLayout.addView(body1, 1);
		bodyLayout.addView(body2, 2);
		bodyLayout.addView(body3, 3);
		bodyLayout.addView(body4);
	}
	
	/**
	 * Opens the asset, releases any earlier player, then sets up and prepares a new non-looping
	 * one; the descriptor is closed after setDataSource.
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
	public void onResume(){
		super.onResume();
		// A fresh player is created on every resume, so the click plays each time the screen
		// returns to the front.
		initSound();
		if(player != null)
			player.start();
	}
	
	@Override
	public void onPause() {
		super.onPause();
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
    	// A stopped player cannot restart without preparing again, so it is released and discarded.
    	player = null;
	}
}

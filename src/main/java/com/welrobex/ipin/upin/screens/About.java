/*
 * Inflates the about layout and appends two bold text views to its body, both sharing one
 * LayoutParams object; the version line joins a fixed prefix with HomeScreen's static appVersion
 * as it stands when the screen is created.
 */
package com.welrobex.ipin.upin.screens;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrobex.ipin.upin.R;

/**
 * About screen. Like Help, its text views are built in code into the body layout: the game's
 * name and its version.
 */
public class About extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		LinearLayout bodyLayout= (LinearLayout) findViewById(R.id.body);

		LinearLayout.LayoutParams llp;
		llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Both views get these 20-pixel left and top margins, since they are given the same params
		// object.
		llp.setMargins(20, 20, 0, 0);

		TextView name = new TextView(About.this);
		name.setLayoutParams(llp);
		name.setTypeface(null, Typeface.BOLD);
		name.setGravity(Gravity.CENTER);
		name.setText(R.string.app_name);

		TextView version = new TextView(About.this);
		version.setLayoutParams(llp);
		version.setTypeface(null, Typeface.BOLD);
		version.setText("Version " + HomeScreen.appVersion);

		bodyLayout.addView(name);
		bodyLayout.addView(version);
	}
}

/*
 * Shows a dialog-style screen whose title, body, up to two button labels and optional backgrounds
 * come from Intent extras. The first button starts ScreenConfig.OkActivity from Okcontext unless
 * the Exit extra is true; the second starts CancelActivity from Cancelcontext with CLEAR_TOP. Each
 * button then clears its pair of static ScreenConfig fields and finishes, so callers must set
 * those fields before every launch.
 */
package com.welrobex.ipin.upin.screens;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrobex.ipin.upin.R;
import com.welrobex.ipin.upin.utils.ScreenConfig;

public class MyPopup extends Activity{

	Runnable[] runnable;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// getExtras() is used without a check, so the starting Intent must carry extras.
		String[] texts =
			getIntent().getExtras().getStringArray("TextArray");

		String[] buttons =
			getIntent().getExtras().getStringArray("ButtonArray");

		int[] bgImg =
			getIntent().getExtras().getIntArray("BgImgArray");

		// A missing Exit extra reads as false.
		final boolean exitPopup = getIntent().getExtras().getBoolean("Exit");

		// Only labelled buttons are added, e.g. a one-element array shows just the first.
		int btnCount = 0;
		if(buttons != null)
			btnCount = buttons.length;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mypopup);

		Typeface tf = Typeface.createFromAsset(getAssets(), "TEMPSITC_2.TTF"); 

		LayoutInflater factory = getLayoutInflater();
		View layout =  factory.inflate(R.layout.button, null);
		LinearLayout mainBtn = (LinearLayout) layout.findViewById(R.id.btns);
		Button btn = (Button) layout.findViewById(R.id.myButton);
		btn.setTypeface(tf);


		factory = getLayoutInflater();
		// Inflated a second time to get an independent view for the second button.
		layout =  factory.inflate(R.layout.button, null);
		LinearLayout mainBtn1 = (LinearLayout) layout.findViewById(R.id.btns);
		Button btn1 = (Button) layout.findViewById(R.id.myButton);
		btn1.setTypeface(tf);

		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.btnLayout);

		if(btnCount > 0){
			mainLayout.addView(mainBtn);
			btn.setText(buttons[0]);	
			btn.setTextColor(Color.WHITE);
			if(btnCount > 1){
				mainLayout.addView(mainBtn1);
				btn1.setText(buttons[1]);
				btn1.setTextColor(Color.WHITE);
			}
		}

		TextView title = (TextView) findViewById(R.id.titleText);		
		title.setTypeface(tf);
		TextView body = (TextView) findViewById(R.id.bodyText);
		body.setTypeface(tf);

		// When present, texts needs at least two elements; a null entry keeps the layout's own
		// text.
		if(texts != null){
			if(texts[0] != null)
				title.setText(texts[0]);
			if(texts[1] != null)
				body.setText(texts[1]);
		}

		if(bgImg != null){
			// Only one background is applied: the body's is used only when the title's value is
			// not positive.
			if(bgImg[0] > 0)
				title.setBackgroundResource(bgImg[0]);
			else if(bgImg[1] > 0)
				body.setBackgroundResource(bgImg[1]);
		}
		btn.setOnClickListener(new View.OnClickListener() {   
			@Override
			public void onClick(View v) {
				if(ScreenConfig.Okcontext != null && ScreenConfig.OkActivity != null){
					if(!exitPopup){
						Intent myIntent = new Intent(ScreenConfig.Okcontext, ScreenConfig.OkActivity);
						ScreenConfig.Okcontext.startActivity(myIntent);
					}
				}
				// Cleared whether or not an activity was started, so each new popup needs them set
				// again.
				ScreenConfig.Okcontext = null;
				ScreenConfig.OkActivity  = null;

				finish();

			}
		});


		btn1.setOnClickListener(new View.OnClickListener() {   
			@Override
			public void onClick(View v) {

				if(ScreenConfig.Cancelcontext != null && ScreenConfig.CancelActivity != null){
					Intent myIntent = new Intent(ScreenConfig.Cancelcontext, ScreenConfig.CancelActivity);
					myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					ScreenConfig.Cancelcontext.startActivity(myIntent);
					}
				ScreenConfig.Cancelcontext = null;
				ScreenConfig.CancelActivity = null;

				finish();	
			}
		});
	}
}

package com.welrobex.ipin.upin.screens;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.welrobex.ipin.upin.R;
import com.welrobex.ipin.upin.util.Utils;
import com.welrobex.ipin.upin.utils.ScreenConfig;

/**
 * Shows the whole picture of the puzzle being played, decoded to the screen's size.
 */
public class ViewPic extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpic);
		ImageView imageView = (ImageView) findViewById(R.id.imageview);

		Bitmap bitmap;
		// Resource ids are positive; 0 (after a game ends) and the first -100 mean the game plays
		// a camera picture, whose path is in viewStrIntent.
		if (GameActivity.viewIntIntent > 0) {
			bitmap = Utils.decodeSampledBitmapFromResource(getResources(),
					GameActivity.viewIntIntent, ScreenConfig.screenWidth, ScreenConfig.screenHeight);
		} else {
			bitmap = Utils.decodeSampledBitmapFromFile(GameActivity.viewStrIntent,
					ScreenConfig.screenWidth, ScreenConfig.screenHeight);
		}
		imageView.setImageBitmap(bitmap);
	}
}

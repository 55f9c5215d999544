/*
 * Building an instance records the display size and density in static fields read elsewhere. It
 * also raises the ad height to 100 for screens taller than 480 px.
 */
package com.welrobex.ipin.upin.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenConfig {

	public static int screenWidth;
	public static int screenHeight;
	public static DisplayMetrics metrics;
	public static float density = 0;
	public static Context Okcontext = null;
	public static Class OkActivity = null;
	public static Context Cancelcontext = null;
	public static Class CancelActivity = null;
	public static int adHeight = 50;
	public static boolean showReview = true;

	public ScreenConfig(Activity context) {

		metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		density = context.getResources().getDisplayMetrics().density;
		if (screenHeight > 480) {
			adHeight = 100;
		}
	}

	/**
	 * Scales by density; for example, 10 at density 2.0 gives 20.
	 */
	int convertToDP(float pixels) {
		return (int) (density * pixels);
	}
}

/*
 * Slides a group of views vertically into place from one screen height away, one after another,
 * and plays a sound when each slide starts and ends. The caller's activity is stored in a static
 * field that the listeners read when they fire. A static index picks the easing curve for every
 * slide.
 */
package com.welrobex.ipin.upin.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import java.util.Vector;

public class AnimationHandler {
	/**
	 * Each setAnimation call overwrites this, so listeners from an earlier call that fire later
	 * use the newest activity.
	 */
	static Activity listenerActivity;
	/**
	 * Direction values multiply the screen height: 1 starts views one screen below their place,
	 * and -1 starts them one screen above.
	 */
	public final static int BOTTOM_TO_TOP = 1;
	public final static int TOP_TO_BOTTOM = -1;
	public final static int RIGHT_TO_LEFT = 1;
	public final static int LEFT_TO_RIGHT = -1;

	/**
	 * Values 0 to 7 each map to one interpolator in setAnimation; any other value leaves the
	 * animation's default.
	 */
	public static int interpolatorIndex = 0;

	public static void setAnimation(Activity activity, Vector<View> view,
			int animationDirection, int animationTime) {
		listenerActivity = activity;
		long waitTime = 0;

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example, heightPixels 1920 with direction 1 gives y = 1920, so each view moves from
		// 1920 px below up to its laid-out position.
		float y = dm.heightPixels * animationDirection;
		for (int i = 0; i < view.size(); i++) {
			TranslateAnimation transAnimation = new TranslateAnimation(0, 0, y,
					0);
			transAnimation.setDuration(animationTime);

			// Plays the sound when each animation starts and ends
			transAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					Manager.getInstance(listenerActivity).playMedia();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					Manager.getInstance(listenerActivity).playMedia();
				}
			});

			// Each view starts 50 ms after the previous one: view 0 at 0 ms, view 2 at 100 ms.
			transAnimation.setStartOffset(waitTime);
			waitTime += 50;
			view.elementAt(i).startAnimation(transAnimation);

			if (interpolatorIndex == 0)
				transAnimation
						.setInterpolator(new AccelerateDecelerateInterpolator());
			else if (interpolatorIndex == 1)
				transAnimation.setInterpolator(new AnticipateInterpolator());
			else if (interpolatorIndex == 2)
				transAnimation
						.setInterpolator(new AnticipateOvershootInterpolator());
			else if (interpolatorIndex == 3)
				transAnimation.setInterpolator(new BounceInterpolator());
			else if (interpolatorIndex == 4)
				transAnimation.setInterpolator(new DecelerateInterpolator());
			else if (interpolatorIndex == 5)
				transAnimation.setInterpolator(new LinearInterpolator());
			else if (interpolatorIndex == 6)
				transAnimation.setInterpolator(new OvershootInterpolator());
			else if (interpolatorIndex == 7)
				transAnimation.setInterpolator(new CycleInterpolator(2));

		}
	}

}

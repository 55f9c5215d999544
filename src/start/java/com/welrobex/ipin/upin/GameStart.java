package com.welrobex.ipin.upin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the game under Robolectric as Android does, from the manifest's launcher
 * intent through the splash to the home screen, and prints each screen as it opens. Run it with
 * the command in README.md; the ordinary test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() throws Exception {
		Host.setUp();
		Application app = RuntimeEnvironment.getApplication();
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle b) {
				System.out.println("screen opens: " + a.getClass().getSimpleName());
			}
			public void onActivityStarted(Activity a) {
			}
			public void onActivityResumed(Activity a) {
			}
			public void onActivityPaused(Activity a) {
			}
			public void onActivityStopped(Activity a) {
			}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {
			}
			public void onActivityDestroyed(Activity a) {
			}
		});
		Activity splash = Host.launch();
		Intent next = Host.nextStarted(splash, 10000);
		Activity home = Host.open(next);
		System.out.println("the game is on " + home.getClass().getSimpleName());
	}
}

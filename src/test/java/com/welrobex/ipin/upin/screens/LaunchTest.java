/*
 * Checks app start: the launcher opens SplashActivity, which applies the stored level to
 * IMAGES_NUMBER and then starts HomeScreen and finishes, while back on the splash finishes it
 * without starting home.
 */
package com.welrobex.ipin.upin.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.welrobex.ipin.upin.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void setUp() {
		Host.setUp();
	}

	@Test
	public void launcherOpensSplashThenHomeWithTheStoredLevel() throws Exception {
		// commit writes the preference at once, so the splash reads MEDIUM as it starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("LevelPref", 0).edit()
				.putInt("LEVEL", HomeScreen.MEDIUM).commit();

		Activity splash = Host.launch();
		assertTrue(splash instanceof SplashActivity);
		assertEquals(HomeScreen.MEDIUM_CELLS, BundlePicActivity.IMAGES_NUMBER);

		Intent next = Host.nextStarted(splash, 10000);
		assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertTrue(Host.open(next) instanceof HomeScreen);
	}

	@Test
	public void backOnTheSplashOpensNoHome() throws Exception {
		Activity splash = Host.launch();
		splash.onBackPressed();
		assertTrue(splash.isFinishing());
		// A null result means no activity was started within the wait.
		assertNull(Host.nextStarted(splash, 4000));
	}
}

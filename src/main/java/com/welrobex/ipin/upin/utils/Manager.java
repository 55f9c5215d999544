package com.welrobex.ipin.upin.utils;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays the click sound for AnimationHandler. getInstance keeps one Manager, and so one prepared
 * player, for the process; only the first call's activity is used, later calls ignore their
 * argument.
 */
public class Manager {
	private static Manager instance = null;
	private AssetFileDescriptor afd;
	private MediaPlayer player;

	private Manager(Activity activity) {
		initSound(activity);
	}

	//singleton
	public static Manager getInstance(Activity activity) {
		if (instance == null) {
			instance = new Manager(activity);
		}
		return instance;
	}

	/**
	 * Prepares the player once. On IOException the error is only printed and player stays null,
	 * so playMedia does nothing.
	 */
	private void initSound(Activity activity) {
		try {
			afd = activity.getAssets().openFd("click.mp3");
			MediaPlayer mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			mediaPlayer.setLooping(false);
			mediaPlayer.prepare();
			player = mediaPlayer;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plays the click from its start, cutting short a click still playing.
	 */
	public void playMedia() {
		if (player != null) {
			player.seekTo(0);
			player.start();
		}
	}
}

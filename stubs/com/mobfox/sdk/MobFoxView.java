/*
 * Stand-in for the ad SDK's banner view. The ad service is not rebuilt here: this is a plain
 * blank strip that requests nothing over the network.
 */
package com.mobfox.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class MobFoxView extends View {
	private BannerListener bannerListener;

	public MobFoxView(Context context, String publisherId, Mode mode, boolean includeLocation,
			boolean animation) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
	}

	public void setBannerListener(BannerListener listener) {
		bannerListener = listener;
	}
}

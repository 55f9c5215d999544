/*
 * Stand-in for the ad SDK's banner callbacks. The ad service is not rebuilt here; the stand-in
 * banner never calls these.
 */
package com.mobfox.sdk;

public interface BannerListener {
	void bannerLoadFailed(RequestException cause);

	void bannerLoadSucceeded();

	void adClicked();

	void noAdFound();
}

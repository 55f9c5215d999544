/*
 * Stand-in for the ad SDK's request mode. The ad service is not rebuilt here.
 */
package com.mobfox.sdk;

public enum Mode {
	LIVE
}

/*
 * Stand-in for the ad SDK's failed-request error. The ad service is not rebuilt here.
 */
package com.mobfox.sdk;

public class RequestException extends Exception {
	public RequestException(String message) {
		super(message);
	}
}

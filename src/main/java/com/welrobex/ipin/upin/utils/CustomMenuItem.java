package com.welrobex.ipin.upin.utils;

/**
 * One item of the CustomMenu: an id for the listener, an icon and a caption.
 */
public class CustomMenuItem {
	private int mId;
	private String mCaption;
	private int mImageResourceId;

	public int getId() {
		return mId;
	}

	public void setId(int id) {
		mId = id;
	}

	public String getCaption() {
		return mCaption;
	}

	public void setCaption(String caption) {
		mCaption = caption;
	}

	public int getImageResourceId() {
		return mImageResourceId;
	}

	public void setImageResourceId(int imageResourceId) {
		mImageResourceId = imageResourceId;
	}
}

package com.welrobex.ipin.upin.imagedevider;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The floating picture of the dragged tile. It is added to the DragLayer's top-left corner and
 * moved with translations, so the point (registrationX, registrationY) of the picture stays under
 * the finger.
 */
public class DragView extends ImageView {
	private int mRegistrationX;
	private int mRegistrationY;
	private int mWidth;
	private int mHeight;

	public DragView(Context context, Bitmap bitmap, int registrationX, int registrationY) {
		super(context);
		setImageBitmap(bitmap);
		mRegistrationX = registrationX;
		mRegistrationY = registrationY;
		mWidth = bitmap.getWidth();
		mHeight = bitmap.getHeight();
	}

	/**
	 * Adds the picture on top of parent's other children, under the finger at (touchX, touchY).
	 */
	public void show(ViewGroup parent, int touchX, int touchY) {
		parent.addView(this, new FrameLayout.LayoutParams(mWidth, mHeight));
		move(touchX, touchY);
	}

	/**
	 * Moves the picture so that the finger at (touchX, touchY), in parent coordinates, still holds it
	 * at the same point.
	 */
	public void move(int touchX, int touchY) {
		setTranslationX(touchX - mRegistrationX);
		setTranslationY(touchY - mRegistrationY);
	}

	public void remove() {
		((ViewGroup) getParent()).removeView(this);
	}
}

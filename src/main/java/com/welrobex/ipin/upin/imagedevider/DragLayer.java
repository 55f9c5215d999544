package com.welrobex.ipin.upin.imagedevider;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

/**
 * The layout that holds the puzzle grid. While a drag runs it takes the touch events from the
 * tiles and hands them to the DragController; the DragView floats on top of the grid here.
 */
public class DragLayer extends FrameLayout implements DragController.DragListener {
	DragController mDragController;
	GridView mGridView;
	private Rect mHitRect = new Rect();

	public DragLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragController(DragController controller) {
		mDragController = controller;
		controller.setDragLayer(this);
	}

	/**
	 * The cells of this grid are the drop targets.
	 */
	public void setGridView(GridView gridView) {
		mGridView = gridView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mDragController.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return mDragController.onTouchEvent(ev);
	}

	/**
	 * Returns the cell under (x, y), in this layer's coordinates, or null. dropCoordinates gets the
	 * point inside that cell.
	 */
	DropTarget findDropTarget(int x, int y, int[] dropCoordinates) {
		for (int i = mGridView.getChildCount() - 1; i >= 0; i--) {
			View child = mGridView.getChildAt(i);
			mHitRect.set(0, 0, child.getWidth(), child.getHeight());
			offsetDescendantRectToMyCoords(child, mHitRect);
			if (mHitRect.contains(x, y)) {
				dropCoordinates[0] = x - mHitRect.left;
				dropCoordinates[1] = y - mHitRect.top;
				return (DropTarget) child;
			}
		}
		return null;
	}

	/**
	 * Frees the bitmaps of the tiles the grid shows. The cells let go of their pictures first, so
	 * nothing draws a recycled bitmap; a second call finds them empty.
	 */
	public void removeAllBitmap() {
		for (int i = 0; i < mGridView.getChildCount(); i++) {
			ImageCell cell = (ImageCell) mGridView.getChildAt(i);
			BitmapDrawable d = (BitmapDrawable) cell.getDrawable();
			if (d != null) {
				cell.setImageDrawable(null);
				d.getBitmap().recycle();
			}
		}
	}

	/**
	 * DragListener callbacks; the DragController adds and removes the DragView itself.
	 */
	@Override
	public void onDragStart(DragSource source, Object info, int dragAction) {
	}

	@Override
	public void onDragEnd() {
	}
}

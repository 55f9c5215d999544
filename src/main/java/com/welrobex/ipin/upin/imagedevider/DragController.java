package com.welrobex.ipin.upin.imagedevider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Runs a drag. startDrag begins it on a touch-down; from then the DragLayer hands the touch
 * events here. All coordinates are in the DragLayer's coordinates.
 */
public class DragController {
	public static final int DRAG_ACTION_MOVE = 0;

	/**
	 * Hears when a drag starts and ends.
	 */
	public interface DragListener {
		void onDragStart(DragSource source, Object info, int dragAction);

		void onDragEnd();
	}

	private Context mContext;
	private DragLayer mDragLayer;
	private DragListener mListener;

	private boolean mDragging;
	private DragSource mDragSource;
	private Object mDragInfo;
	private DragView mDragView;
	private DropTarget mLastDropTarget;

	/** Where the last touch-down was; startDrag comes right after it. */
	private int mMotionDownX;
	private int mMotionDownY;

	/** Where the finger holds the dragged view, from its top-left corner. */
	private int mTouchOffsetX;
	private int mTouchOffsetY;

	private int[] mCoordinates = new int[2];

	public DragController(Context context) {
		mContext = context;
	}

	public void setDragListener(DragListener l) {
		mListener = l;
	}

	/**
	 * Called by DragLayer.setDragController: the layer shows the DragView and finds the drop
	 * targets.
	 */
	void setDragLayer(DragLayer layer) {
		mDragLayer = layer;
	}

	/**
	 * Starts a drag of v from the last touch-down. A DragView with v's picture is shown under the
	 * finger.
	 */
	public void startDrag(View v, DragSource source, Object dragInfo, int dragAction) {
		if (!source.allowDrag()) {
			return;
		}
		if (mListener != null) {
			mListener.onDragStart(source, dragInfo, dragAction);
		}

		Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
		mDragLayer.offsetDescendantRectToMyCoords(v, r);
		mTouchOffsetX = mMotionDownX - r.left;
		mTouchOffsetY = mMotionDownY - r.top;

		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));

		mDragging = true;
		mDragSource = source;
		mDragInfo = dragInfo;
		mLastDropTarget = null;
		mDragView = new DragView(mContext, b, mTouchOffsetX, mTouchOffsetY);
		mDragView.show(mDragLayer, mMotionDownX, mMotionDownY);
	}

	/**
	 * Called by the DragLayer before its children see an event. Once a drag runs this returns
	 * true, so the layer takes the following events from the tile.
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int x = (int) ev.getX();
		final int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mMotionDownX = x;
			mMotionDownY = y;
			mLastDropTarget = null;
			break;
		case MotionEvent.ACTION_UP:
			// A release before any move was taken from the tile.
			if (mDragging) {
				drop(x, y);
			}
			endDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			endDrag();
			break;
		}
		return mDragging;
	}

	/**
	 * Called by the DragLayer with the events it took while dragging.
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mDragging) {
			return false;
		}
		final int x = (int) ev.getX();
		final int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			mDragView.move(x, y);
			DropTarget dropTarget = findDropTarget(x, y);
			if (dropTarget != null) {
				if (mLastDropTarget == dropTarget) {
					dropTarget.onDragOver(mDragSource, mCoordinates[0], mCoordinates[1],
							mTouchOffsetX, mTouchOffsetY, mDragView, mDragInfo);
				} else {
					if (mLastDropTarget != null) {
						mLastDropTarget.onDragExit(mDragSource, mCoordinates[0], mCoordinates[1],
								mTouchOffsetX, mTouchOffsetY, mDragView, mDragInfo);
					}
					dropTarget.onDragEnter(mDragSource, mCoordinates[0], mCoordinates[1],
							mTouchOffsetX, mTouchOffsetY, mDragView, mDragInfo);
				}
			} else if (mLastDropTarget != null) {
				mLastDropTarget.onDragExit(mDragSource, mCoordinates[0], mCoordinates[1],
						mTouchOffsetX, mTouchOffsetY, mDragView, mDragInfo);
			}
			mLastDropTarget = dropTarget;
			break;
		case MotionEvent.ACTION_UP:
			drop(x, y);
			endDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			endDrag();
			break;
		}
		return true;
	}

	/**
	 * Drops on the target under (x, y) if it accepts, and tells the source how it went. The target
	 * is null when no cell is under the finger.
	 */
	private void drop(int x, int y) {
		DropTarget dropTarget = findDropTarget(x, y);
		if (dropTarget != null) {
			dropTarget.onDragExit(mDragSource, mCoordinates[0], mCoordinates[1],
					mTouchOffsetX, mTouchOffsetY, mDragView, mDragInfo);
			if (dropTarget.acceptDrop(mDragSource, mCoordinates[0], mCoordinates[1],
					mTouchOffsetX, mTouchOffsetY, mDragView, mDragInfo)) {
				dropTarget.onDrop(mDragSource, mCoordinates[0], mCoordinates[1],
						mTouchOffsetX, mTouchOffsetY, mDragView, mDragInfo);
				mDragSource.onDropCompleted((View) dropTarget, true);
				return;
			}
		}
		mDragSource.onDropCompleted((View) dropTarget, false);
	}

	private DropTarget findDropTarget(int x, int y) {
		return mDragLayer.findDropTarget(x, y, mCoordinates);
	}

	private void endDrag() {
		if (mDragging) {
			mDragging = false;
			mDragView.remove();
			mDragView = null;
			if (mListener != null) {
				mListener.onDragEnd();
			}
		}
	}
}

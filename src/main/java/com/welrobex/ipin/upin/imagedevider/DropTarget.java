package com.welrobex.ipin.upin.imagedevider;

import android.graphics.Rect;

/**
 * Interface defining an object that can receive a drag. x and y are the finger's position inside
 * the target; xOffset and yOffset are where the finger holds the dragged view.
 */
public interface DropTarget {
	/**
	 * Handle an object being dropped on the DropTarget
	 */
	void onDrop(DragSource source, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo);

	/**
	 * The finger has come over this target.
	 */
	void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo);

	/**
	 * The finger has moved while still over this target.
	 */
	void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo);

	/**
	 * The finger has left this target, or is about to drop on it.
	 */
	void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo);

	/**
	 * Check if a drop action can occur at, or near, the requested location.
	 */
	boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo);

	/**
	 * Estimate the surface area where this object would land if dropped at the given location.
	 */
	Rect estimateDropLocation(DragSource source, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo, Rect recycle);
}

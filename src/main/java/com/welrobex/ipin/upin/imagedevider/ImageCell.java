/*
 * Puzzle tile view that sits in a GridView and acts as both the start and the end of a drag. Each
 * cell holds its grid position in mCellNumber and the piece it currently shows in bitmapIndex. A
 * drop onto another cell swaps both the drawables and the indices. When the source cell is told
 * the drop succeeded, it scans the grid, and once every cell's piece matches its position it opens
 * the congratulation popup and finishes the current activity. Cells start with mCellNumber -1
 * until SmallImageAdapter binds them.
 */
package com.welrobex.ipin.upin.imagedevider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.welrobex.ipin.upin.R;
import com.welrobex.ipin.upin.screens.HomeScreen;
import com.welrobex.ipin.upin.screens.MyPopup;
import com.welrobex.ipin.upin.utils.ScreenConfig;

/**
 * A cell image of the puzzle grid. An ImageCell can be a DragSource or a DropTarget.
 */
public class ImageCell extends ImageView implements DragSource, DropTarget {
	public GridView mGrid;
	/**
	 * Gates interaction: while true, allowDrag, performClick and performLongClick all refuse.
	 */
	public boolean mEmpty = true;
    public int mCellNumber;
    /**
     * Index of the piece currently shown, -1 until bound; the puzzle counts as solved when this
     * equals mCellNumber in every cell.
     */
    public int bitmapIndex=-1;
    public ImageCell instance=null;

    public ImageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCellNumber = -1;
        instance =this;

    }

    public ImageCell(Context context, AttributeSet attrs, int defStyle){
    	super(context,attrs,defStyle);
        mCellNumber = -1;
        instance =this;

    }

    public ImageCell(Context context) {
        super(context);
        mCellNumber = -1;
        instance =this;
    }

    /** {@inheritDoc} */

    public boolean allowDrag() {
        return !mEmpty;
    }

    public void toast(String s)
    {
    	
    }
    /** {@inheritDoc} */

    public void setDragController(DragController dragger) {

    }

    /** {@inheritDoc} */

    public void onDropCompleted(View target, boolean success) {
       if(success){
 


    	// Marks this source cell as empty, which from then on blocks dragging and clicks on it.
    	mEmpty = true;

    	// Assumes the parent is the puzzle GridView and every child is an ImageCell; any other
    	// parent or child type throws ClassCastException.
    	GridView image_grid = ((GridView)getParent());
		boolean goodGame = true;
		for (int i = 0; i < image_grid.getCount(); i++ ){
			ImageCell imageCell = (ImageCell)image_grid.getChildAt(i);
			// One misplaced piece ends the scan; for example, a cell at position 4 showing piece 7
			// leaves goodGame false and no popup opens.
			if (imageCell.bitmapIndex != imageCell.mCellNumber){
				goodGame = false;
				break;
			}
		}
		if (goodGame){
			String[] myTextArray= new String[]{ "Congratulations !", "Continue ?" };
			String[] myButtons=new String[]{"Yes","No"};
			// Stores this context and HomeScreen as shared static state in ScreenConfig before the
			// popup activity is started.
			ScreenConfig.Cancelcontext=this.getContext();
			ScreenConfig.CancelActivity=HomeScreen.class;
			Intent i= new Intent(getContext(),MyPopup.class);
		    i.putExtra("TextArray",myTextArray);
		    i.putExtra("ButtonArray", myButtons);
		    getContext().startActivity(i);
		    ((Activity)getContext()).finish();
		}
       
      }

    }

    /** {@inheritDoc} */

    public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset,
                       DragView dragView, Object dragInfo) {
        ImageCell imageView = (ImageCell)source;
        Drawable sourceImg = imageView.getDrawable();
        Drawable targetImg = this.getDrawable();
        
        // The swap is skipped if either cell has no drawable, and then both indices stay as they
        // were.
        if (sourceImg != null && targetImg != null){
        	this.setImageDrawable(sourceImg);
        	imageView.setImageDrawable(targetImg);
        	// Swapping bitmapIndex together with the drawables keeps each index in step with its
        	// picture, which the completion check in onDropCompleted relies on.
        	int tempIndex = imageView.bitmapIndex;
        	imageView.bitmapIndex = this.bitmapIndex;
        	this.bitmapIndex = tempIndex;
        }

    }

    /** {@inheritDoc} */

    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset,
                            DragView dragView, Object dragInfo) {
        setBackgroundResource(R.color.white_color);
    }

    /** {@inheritDoc} */

    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset,
                           DragView dragView, Object dragInfo) {

    }

    /** {@inheritDoc} */

    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset,
                           DragView dragView, Object dragInfo) {
        setBackgroundResource(R.color.white_color);
    }

    /** {@inheritDoc} */

    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset,
                              DragView dragView, Object dragInfo) {
        // Only cells bound to a grid position accept drops; a freshly constructed cell still has
        // -1.
        return mCellNumber >= 0;
    }

    /** {@inheritDoc} */

    public Rect estimateDropLocation(DragSource source, int x, int y, int xOffset, int yOffset,
                                     DragView dragView, Object dragInfo, Rect recycle) {
        return null;
    }

    public boolean isEmpty() {
        return mEmpty;
    }

    @Override
    public boolean performClick() {
        if (!mEmpty) {
            return super.performClick();
        } else {
            return false;
        }
    }

    @Override
    public boolean performLongClick() {
        if (!mEmpty) {
            return super.performLongClick();
        } else {
            return false;
        }
    }
}

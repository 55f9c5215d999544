/*
 * Binds a list of puzzle pieces to a GridView in shuffled order, creating or reusing one ImageCell
 * per position. The constructor copies the list, takes the cell size from the first piece's
 * bitmap, and builds a random permutation of piece indices. getView gives position p the piece
 * shuffledArray[p], so each cell starts with a scrambled bitmapIndex and mCellNumber equal to p.
 * The context must implement the touch, click and long-click listener interfaces.
 */
package com.welrobex.ipin.upin.imagedevider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.welrobex.ipin.upin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The adapter that binds our data to the views that are displayed.
 */
public class SmallImageAdapter extends BaseAdapter {

    public static final int DEFAULT_NUM_IMAGES = 8;


    public ViewGroup mParentView = null;
    private int row=0;
    private int col=0;

   
    private Context mContext;
    private ArrayList<BitmapDrawable> smallimages;
    private int imageWidth;
    private int imageHeight;
    private Integer[] shuffledArray;

    public SmallImageAdapter(Context c, ArrayList<BitmapDrawable> images,int row,int col) {
        mContext = c;

        smallimages=new ArrayList<BitmapDrawable>(images.size());
        for(int i=0;i<images.size();i++)
        {
        	smallimages.add(images.get(i));
        }
        // An empty list throws here; every cell takes the size of the first piece.
        Bitmap b = smallimages.get(0).getBitmap();
        imageWidth = b.getWidth();
        imageHeight = b.getHeight();
        shuffledArray = new Integer[smallimages.size()];
        shuffleIndex();
        this.row=row;
        this.col=col;
    }
    
    /**
     * Afterwards getCount, getItem and getView dereference null, so the adapter must not be
     * queried again.
     */
    public void setArrayNull()
    {
    	smallimages=null;
    }
    private void shuffleIndex(){
    	for(int i = 0; i < shuffledArray.length; i++)
    		shuffledArray[i] = i;
    	// Arrays.asList is backed by the array, so shuffling the list permutes shuffledArray in
    	// place; for example, four pieces might end up as 2,0,3,1.
    	Collections.shuffle(Arrays.asList(shuffledArray));
    }

    public int getCount() {
        return smallimages.size();
    }

    public Object getItem(int position) {
        return smallimages.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    // create a new ImageCell for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        mParentView = parent;
        ImageCell image;
        int[] padding = new int[4];
        padding[0] = 1;
        padding[1] = 1;
        // Every cell gets 1px left and top padding, the last column also gets right padding, and
        // the last row gets bottom padding. With 9 pieces and col 3, position 5 gets right only, 7
        // gets bottom only and 8 gets both. A col of 0 throws ArithmeticException here.
        if (position % col == col-1){
        	padding[2] = 1;
        	if (shuffledArray.length - position == 1){
        		padding[3] = 1;
        	}
        } else if (position >= shuffledArray.length - col){
        	padding[3] = 1;
        }

        // reuse the recycled cell if there is one
        if (convertView == null) {
        	image = new ImageCell(mContext);
        } else {
        	image = (ImageCell)convertView;
        	convertView.setBackgroundDrawable(null);
        }
            
        
        
        image.setLayoutParams(new AbsListView.LayoutParams(
                   imageWidth, imageHeight));

        image.setPadding(padding[0], padding[1], padding[2], padding[3]);
        image.setBackgroundColor(Color.WHITE);
        
        
        image.mCellNumber = position;
        image.mGrid = (GridView) mParentView;
        // ImageCell's completion check compares this index with mCellNumber.
        image.bitmapIndex = shuffledArray[position];
        image.mEmpty = true;
        image.setImageDrawable(smallimages.get(image.bitmapIndex));
        image.setBackgroundResource(R.color.white_color);
        image.setOnTouchListener((View.OnTouchListener)mContext);
        image.setOnClickListener((View.OnClickListener)mContext);
        image.setOnLongClickListener((View.OnLongClickListener)mContext);
        return image;
    }
}

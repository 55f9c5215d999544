package com.welrobex.ipin.upin.provider;

import android.content.Context;

import com.welrobex.ipin.upin.R;

/**
 * The pictures shipped with the game: getImage returns a drawable resource id (Integer).
 */
public class BundleImages implements ImageInterface {
	private int[] images = {R.drawable.img1,R.drawable.img2,R.drawable.img3,R.drawable.img4,R.drawable.img5,
			R.drawable.img6,R.drawable.img7, R.drawable.img8,R.drawable.img9,R.drawable.img10,R.drawable.img11,
			R.drawable.img12,R.drawable.img13,R.drawable.img14,R.drawable.img15,R.drawable.img16,
			R.drawable.img17,R.drawable.img18,R.drawable.img19,R.drawable.img20,R.drawable.img21,
			R.drawable.img22,R.drawable.img23,R.drawable.img24,R.drawable.img25};

	// The pictures are resources of the game, so the context is not needed.
	public BundleImages(Context context) {
	}

	public int getSize() {
		return images.length;
	}

	public Object getImage(int pos) {
		return images[pos];
	}
}

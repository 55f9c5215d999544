/*
 * Index-based image source: a count, and the item at a position.
 */
package com.welrobex.ipin.upin.provider;

public interface ImageInterface {
	int getSize();
	Object getImage(int pos);
}

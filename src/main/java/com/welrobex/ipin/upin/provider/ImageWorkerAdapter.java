/*
 * Single holder that, on the first getInstance, builds one BundleImages and one CameraImages and
 * keeps them in static fields. The static getImageCount and getImage then route a type code to one
 * of them.
 */
package com.welrobex.ipin.upin.provider;

import android.content.Context;

public class ImageWorkerAdapter {
	public static final int BUNDLE_IMAGE = 1;
	public static final int CAMERA_IMAGE = 2;
	public static final int THUMB_IMAGE = 10;
	
	private Context context;
	private static ImageWorkerAdapter instance = null;
	private static BundleImages bundleImage;
	private static CameraImages cameraImage;
    private ImageWorkerAdapter(Context context) 
    {
       instance = this;
       this.context = context;
       
       bundleImage = new BundleImages(context);
       cameraImage = new CameraImages(context);
       
    }
    
	/**
	 * Needs getInstance to have run first, since the sources are created only there. THUMB_IMAGE
	 * reads the bundle source, and any unknown code falls back to the camera source.
	 */
	public static int getImageCount(int type) {
		switch(type) {
		case BUNDLE_IMAGE:
		case THUMB_IMAGE:
			return bundleImage.getSize();
		case CAMERA_IMAGE:
			return cameraImage.getSize();
		}
		return cameraImage.getSize();
	}
	public static Object getImage(int type, int pos) {
		switch(type) {
		case BUNDLE_IMAGE:
		case THUMB_IMAGE:
			return bundleImage.getImage(pos);
		case CAMERA_IMAGE:
			return cameraImage.getImage(pos);
		}
		return cameraImage.getImage(pos);
	}
	//singleton
    public static ImageWorkerAdapter getInstance(Context context) 
    {
          if (instance == null) 
          {
             instance = new ImageWorkerAdapter(context);
          }

          return instance;
    }
}

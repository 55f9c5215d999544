/*
 * Lists the file paths of every image in the device's DCIM/Camera folder by querying MediaStore
 * once, in the constructor, and serves them by index through ImageInterface. The bucket id is the
 * decimal hash of the lowercased folder path, matched against the bucket_id column. getSize and
 * getImage read the paths list that the query filled, so later photos are not seen by an existing
 * instance.
 */
package com.welrobex.ipin.upin.provider;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import java.util.ArrayList;

public class CameraImages implements ImageInterface {
	public static final String CAMERA_IMAGE_BUCKET_NAME =
            Environment.getExternalStorageDirectory().toString()
            + "/DCIM/Camera";
    public static final String CAMERA_IMAGE_BUCKET_ID =
            getBucketId(CAMERA_IMAGE_BUCKET_NAME);
    /**
     * @return the bucket id for the given bucket name.
     */
    public static String getBucketId(String bucketName) {
        return String.valueOf(bucketName.toLowerCase().hashCode());
    }
	private Context context;
	public ArrayList<String> paths;
	public CameraImages (Context context) {
		this.context = context;
		listCameraImages();
	}

	public int getSize() {
		return paths.size();
	}

	public Object getImage(int pos) {
		return paths.get(pos);
	}
	/**
	 * Fills the public paths field as a side effect and also returns it, though the constructor
	 * ignores the return value. No sort order is passed, so the provider decides the order of the
	 * paths.
	 */
	private ArrayList<String> listCameraImages() {
        final String[] projection = {"_data"};
            // Matches the bucket id.
        final String selection = "bucket_id = ?";
        final String[] selectionArgs = {CAMERA_IMAGE_BUCKET_ID};

        final Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, null);

        paths = new ArrayList<String>(cursor.getCount());
        if (cursor.moveToFirst()) {

            final int dataColumn = cursor.getColumnIndexOrThrow("_data");

            do {
                String data = cursor.getString(dataColumn);
                paths.add(data);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return paths;
    }

}

/*
 * STAND-IN: this is not the game's code. It stands in for Android's media store, which the
 * Robolectric host lacks (its query returns null). Registered under MediaStore.AUTHORITY by
 * Host.setUp(), it answers the one query the game makes on
 * MediaStore.Images.Media.EXTERNAL_CONTENT_URI (column _data, selection "bucket_id = ?") from
 * the picture files really present on external storage.
 */
package com.welrobex.ipin.upin.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;

public class MediaStoreStandIn extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	/**
	 * Lists the pictures under external storage, one _data row each, in path order. When
	 * selectionArgs is given, its first value is the bucket_id to keep: the decimal String of
	 * the hashCode of the picture's lower-cased folder path.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
		String bucketId = selectionArgs == null ? null : selectionArgs[0];
		walk(Environment.getExternalStorageDirectory(), bucketId, cursor);
		return cursor;
	}

	private static void walk(File dir, String bucketId, MatrixCursor cursor) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		Arrays.sort(files);
		String dirBucket = String.valueOf(dir.getPath().toLowerCase().hashCode());
		for (File file : files) {
			if (file.isDirectory()) {
				walk(file, bucketId, cursor);
			} else if (isPicture(file.getName()) && (bucketId == null || bucketId.equals(dirBucket))) {
				cursor.addRow(new Object[] {file.getPath()});
			}
		}
	}

	private static boolean isPicture(String name) {
		String lower = name.toLowerCase();
		return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
				|| lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	// The game never writes to the media store.
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("read-only stand-in");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read-only stand-in");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read-only stand-in");
	}
}

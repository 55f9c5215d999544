package com.welrobex.ipin.upin.screens;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welrobex.ipin.upin.R;
import com.welrobex.ipin.upin.util.Utils;
import com.welrobex.ipin.upin.utils.ProgressBar;
import com.welrobex.ipin.upin.utils.ScreenConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SD card browser. It starts at the external storage folder and lists "../" (below that folder
 * only), then the sub-folders and the png, jpg and jpeg files of the folder shown. A picture is
 * split and played like a camera picture.
 */
public class AndroidExplorer extends ListActivity {

	// Texts shown in the list, and the full path of each row at the same position
	private List<String> item = null;
	private List<String> path = null;
	private String root;
	private TextView myPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filelist);
		myPath = (TextView) findViewById(R.id.path);
		root = Environment.getExternalStorageDirectory().getPath();
		getDir(root);
	}

	private void getDir(String dirPath) {
		myPath.setText(dirPath);
		item = new ArrayList<String>();
		path = new ArrayList<String>();

		File f = new File(dirPath);
		// listFiles gives null for a folder that can't be read, which then lists as empty.
		File[] files = f.listFiles();
		if (files == null)
			files = new File[0];
		Arrays.sort(files);

		if (!dirPath.equals(root)) {
			item.add("../");
			path.add(f.getParent());
		}

		for (File file : files) {
			if (file.isDirectory()) {
				item.add(file.getName() + "/");
				path.add(file.getPath());
			} else if (isPicture(file.getName())) {
				item.add(file.getName());
				path.add(file.getPath());
			}
		}

		setListAdapter(new ArrayAdapter<String>(this, R.layout.row, item));
	}

	private static boolean isPicture(String name) {
		String lower = name.toLowerCase();
		return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg");
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		File file = new File(path.get(position));
		if (file.isDirectory()) {
			getDir(file.getPath());
		} else {
			startGame(file.getPath());
		}
	}

	private void startGame(final String filePath) {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				// This bitmap only supplies dimensions; splitImage decodes the file again.
				Bitmap bitmap = Utils.decodeSampledBitmapFromFile(filePath, ScreenConfig.screenWidth, ScreenConfig.screenHeight/2);
				BundlePicActivity.splitImage(filePath, 0, getResources(), bitmap, BundlePicActivity.IMAGES_NUMBER);
			}
		};
		Runnable execRunnable = new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(AndroidExplorer.this, GameActivity.class);
				// This extra carries a file path String, as from CameraPicActivity.
				intent.putExtra(CameraPicActivity.CAMERA_TAG, filePath);
				startActivity(intent);
			}
		};
		ProgressBar progressBar = new ProgressBar(this, runnable, execRunnable);
		progressBar.execute();
	}
}

/*
 * Runs a task off the UI thread behind a modal, indeterminate progress dialog, then runs a
 * follow-up task on the UI thread and closes the dialog.
 */
package com.welrobex.ipin.upin.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class ProgressBar extends AsyncTask<Void, Void, Void> {
	Activity activity;
	Runnable runnable, postRunnable;
	ProgressDialog progressDialog;

	public ProgressBar(Activity activity, Runnable runnable,
			Runnable postRunnable) {
		this.activity = activity;
		this.runnable = runnable;
		this.postRunnable = postRunnable;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "Please wait !",
				"Loading image", true);
	}

	@Override
	protected Void doInBackground(Void... params) {
		runnable.run();
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// This runs before dismiss, so the dialog stays up while the UI work finishes.
		postRunnable.run(); // do works on GUI
		progressDialog.dismiss();
	}
}

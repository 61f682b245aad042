package com.solvitro.paigowfree;

import android.os.AsyncTask;

/**
 * Runs each callback's work in the background, then each callback's onComplete on the UI thread.
 */
public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Void, IAsyncCallback[]> {

	@Override
	protected IAsyncCallback[] doInBackground(final IAsyncCallback... params) {
		for (final IAsyncCallback callback : params) {
			callback.workToDo();
		}
		// Returns the same callbacks, so onPostExecute completes each, on the UI thread, in the
		// order its work ran.
		return params;
	}

	@Override
	protected void onPostExecute(final IAsyncCallback[] result) {
		for (final IAsyncCallback callback : result) {
			callback.onComplete();
		}
	}
}

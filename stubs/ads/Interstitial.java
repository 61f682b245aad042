/*
 * Stand-in for an ad network's full-screen interstitial: this build has no ad service, so no ad
 * is loaded or shown. Each request writes one log line.
 */
package ads;

import android.util.Log;

public class Interstitial {
	private static final String TAG = "Interstitial";

	public void show() {
		Log.i(TAG, "Interstitial requested: no ad service in this build, nothing shown.");
	}
}

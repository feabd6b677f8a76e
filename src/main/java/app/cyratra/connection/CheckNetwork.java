/*
 * Reports whether the device has an active, connected network.
 */
package app.cyratra.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetwork {

	private Context _context;

	public CheckNetwork(Context context) {
		this._context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// A null NetworkInfo means no active network, so the result is false; a network that is
		// still connecting also gives false.
		return info != null && info.isConnected();
	}
}

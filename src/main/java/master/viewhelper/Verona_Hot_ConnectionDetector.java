/*
 * Keeps a Context so callers can ask whether the device is online through the shared utility
 * check.
 */
package master.viewhelper;

import android.content.Context;

public class Verona_Hot_ConnectionDetector {

	private Context _context;

	public Verona_Hot_ConnectionDetector(Context context) {
		this._context = context;
	}

	public boolean isConnectingToInternet() {
		return Verona_Hot_CommonUtilities.isOnline(_context);
	}
}

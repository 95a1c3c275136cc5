// Stand-in for the old Google Play Services client interface: the two listeners that the screens implement.
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient {

	public interface ConnectionCallbacks {

		public void onConnected(Bundle connectionHint);

		public void onDisconnected();
	}

	public interface OnConnectionFailedListener {

		public void onConnectionFailed(ConnectionResult result);
	}
}

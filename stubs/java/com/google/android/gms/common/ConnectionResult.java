// Stand-in for the old Google Play Services ConnectionResult: only the SUCCESS code that the app reads.
package com.google.android.gms.common;

public class ConnectionResult {

	public static final int SUCCESS = 0;
}

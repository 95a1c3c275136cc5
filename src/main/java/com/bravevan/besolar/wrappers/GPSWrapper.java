/*
 * Starts location updates as soon as it is built. GPS is always asked; the network is asked only
 * if it is enabled at that moment. Each fix replaces SharedObjects.location and then calls
 * SharedObjects.lanzarObtencionCP. Updates keep coming until terminarLocalizacion removes this
 * listener.
 */
package com.bravevan.besolar.wrappers;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.bravevan.besolar.utils.SharedObjects;

/**
 * Asks the GPS, and the network where it is enabled, for the position. The first fix is stored in
 * SharedObjects.location and starts the postal code lookup, which stops the updates.
 */
public class GPSWrapper implements LocationListener {

	private LocationManager locationManager;
	
	public GPSWrapper(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// A minimum time and distance of 0 ask for every change the provider reports.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
		if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
	}
	
	public void terminarLocalizacion() {
		// Stops both providers at once, because the same listener was registered for each.
		locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		// The location is stored before the lookup starts, so lanzarObtencionCP finds it in
		// SharedObjects.
		SharedObjects.location = location;
		SharedObjects.lanzarObtencionCP();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onProviderDisabled(String provider) {}
}

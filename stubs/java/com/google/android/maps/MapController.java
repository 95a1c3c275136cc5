// Stand-in for the Google Maps v1 add-on's MapController: keeps the centre and zoom it is given.
package com.google.android.maps;

public class MapController {

	GeoPoint centro;
	int zoom = 1;

	/**
	 * Jumps to the point at once, with none of the add-on's animation.
	 */
	public void animateTo(GeoPoint point) {
		centro = point;
	}

	public void setCenter(GeoPoint point) {
		centro = point;
	}

	public int setZoom(int zoomLevel) {
		zoom = zoomLevel;
		return zoom;
	}
}

// Stand-in for the Google Maps v1 add-on's MyLocationOverlay: the app only names the type.
package com.google.android.maps;

public class MyLocationOverlay extends Overlay {
}

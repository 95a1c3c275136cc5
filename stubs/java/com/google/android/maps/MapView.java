// Stand-in for the Google Maps v1 add-on's MapView: no tiles; a ViewGroup usable in XML that
// keeps its overlays, its controller and the centre and zoom the controller sets.
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing, where the add-on shows its zoom controls when on is true.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public GeoPoint getMapCenter() {
		return controller.centro;
	}

	public int getZoomLevel() {
		return controller.zoom;
	}
}

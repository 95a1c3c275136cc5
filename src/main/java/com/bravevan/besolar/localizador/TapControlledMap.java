/*
 * Shows the pharmacies that Localizador left in SharedObjects.farmacias as map markers with
 * balloons. When a device location is cached, it adds a second marker for the user. The TO_MAP
 * extra picks the center: for LOC_BUSCAR it is the first pharmacy with coordinates, and for
 * LOC_NEAR it is the user's position. All markers are built once in onCreate. Tapping the map only
 * closes balloons.
 */
package com.bravevan.besolar.localizador;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.bravevan.besolar.R;
import com.bravevan.besolar.entidades.Farmacia;
import com.bravevan.besolar.utils.SharedObjects;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public class TapControlledMap extends MapActivity {

	int tipo;

	TapControlledMapView mapView;
	MapController mc;
	/**
	 * Stays null for LOC_NEAR without a cached location, or for LOC_BUSCAR when no pharmacy has
	 * coordinates.
	 */
	GeoPoint posicionar;

	String origen;

	Drawable drawableFarmacias;
	Drawable drawablePosicion;

	SimpleItemizedOverlay itemizedOverlay;
	SimpleItemizedOverlay itemizedOverlayPosicion;

	List<Overlay> mapOverlays;
	ArrayList<Farmacia> farmaciasAMostrar;

	MyLocationOverlay myLocation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapa);

		// Must be LOC_BUSCAR or LOC_NEAR; it is later compared with origen.equals, so a missing
		// extra cannot be handled.
		origen = getIntent().getStringExtra(Localizador.TO_MAP);

		mapView = (TapControlledMapView) findViewById(R.id.mapa);

		mapView.setBuiltInZoomControls(true);

		// Closes only the pharmacy balloons; the user marker has no title or snippet to show.
		mapView.setOnSingleTapListener(new OnSingleTapListener() {

			@Override
			public boolean onSingleTap(MotionEvent e) {
				itemizedOverlay.hideAllBalloons();
				return true;
			}
		});

		mapOverlays = mapView.getOverlays();
		// Starts from an empty overlay list, so only the pharmacy overlay and the optional user
		// overlay added below are drawn.
		mapOverlays.clear();


		drawableFarmacias = getResources().getDrawable(R.drawable.marker);
		itemizedOverlay = new SimpleItemizedOverlay(drawableFarmacias, mapView);
		itemizedOverlay.setShowClose(false);
		itemizedOverlay.setShowDisclosure(true);
		itemizedOverlay.setSnapToCenter(false);

		farmaciasAMostrar = new ArrayList<Farmacia>();
		// SharedObjects.farmacias must be non-null here, since addAll rejects a null collection.
		farmaciasAMostrar.addAll(SharedObjects.farmacias);


		for (int i = 0; i < farmaciasAMostrar.size(); i++) {

			// A coordinate of exactly 0 is treated as "no position". The entry is skipped, and the
			// search center is the first entry that has one.
			if (farmaciasAMostrar.get(i).getLatitud() == 0
					|| farmaciasAMostrar.get(i).getLongitud() == 0) {
				continue;
			}


			double lat = farmaciasAMostrar.get(i).getLatitud();
			double lon = farmaciasAMostrar.get(i).getLongitud();

			// GeoPoint takes microdegrees, and the cast truncates toward zero: a latitude of
			// 40.4168 becomes 40416800.
			GeoPoint p = new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
			String title = farmaciasAMostrar.get(i).getNombre();
			String snippet = "";

			// A null phone, an empty phone or the literal text "null" all show the "No disponible"
			// line under the locality.
			if (farmaciasAMostrar.get(i).getTelefono() != null
					&& !farmaciasAMostrar.get(i).getTelefono().equals("")
					&& !farmaciasAMostrar.get(i).getTelefono().equals("null")) {
				snippet = farmaciasAMostrar.get(i).getLocalidad() + "\n"
						+ "Tel\ufffdfono: "
						+ farmaciasAMostrar.get(i).getTelefono();
			} else {
				snippet = farmaciasAMostrar.get(i).getLocalidad() + "\n"
						+ "Tel\ufffdfono: No disponible";
			}
			Log.i("####",
					"telefono de " + farmaciasAMostrar.get(i).getNombre() + "  " +
					 farmaciasAMostrar.get(i).getTelefono());
			OverlayItem overlayItem = new OverlayItem(p, title, snippet);
			itemizedOverlay.addOverlay(overlayItem);

			// The first result with coordinates becomes the search center.
			if (posicionar == null && origen.equals(Localizador.LOC_BUSCAR)) {
				posicionar = p;
			}
		}


		mapOverlays.add(itemizedOverlay);

		mapView.ejecutarSingleTap();


		// The user marker is added only when a location is cached, whatever origen says.
		if (SharedObjects.location != null) {
			drawablePosicion = getResources().getDrawable(R.drawable.marker2);
			itemizedOverlayPosicion = new SimpleItemizedOverlay(drawablePosicion,
					mapView);

			double lat = SharedObjects.location.getLatitude();
			double lon = SharedObjects.location.getLongitude();

			GeoPoint p = new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
			OverlayItem posicionUsuario = new OverlayItem(p, null, null);

			itemizedOverlayPosicion.addOverlay(posicionUsuario);
			mapOverlays.add(itemizedOverlayPosicion);

			// For LOC_NEAR this is the only place posicionar is set.
			if (origen.equals(Localizador.LOC_NEAR)) {
				posicionar = p;
			}
		}


		mc = mapView.getController();
		// With no point to center on, the map keeps its own center.
		if (posicionar != null) {
			mc.animateTo(posicionar);
			mc.setCenter(posicionar);
		}
		// The zoom is set to 15 whether or not a center was found.
		mc.setZoom(15);

		mapView.invalidate();

	}

	/**
	 * MapActivity requires this method; false reports that the map shows no route.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}
}

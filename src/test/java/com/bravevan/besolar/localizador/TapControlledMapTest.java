/*
 * Checks the pharmacy map screen under Robolectric. Each test fills the static SharedObjects with
 * pharmacies fetched through FarmaciasWrapper, and with a GPS position for the nearby mode. It
 * then starts TapControlledMap with an intent extra that picks the mode, and reads the map view's
 * overlays and centre. These shared objects must be set before the activity is built, because the
 * markers and centre are checked right after setup. The first test also taps a marker to open its
 * balloon and touches the map to close it.
 */
package com.bravevan.besolar.localizador;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevan.besolar.PruebaApp;
import com.bravevan.besolar.R;
import com.bravevan.besolar.utils.SharedObjects;
import com.bravevan.besolar.wrappers.FarmaciasWrapper;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TapControlledMapTest extends PruebaApp {

	/**
	 * Reads the text of every child of the balloon, in order; each child is cast to TextView, so a
	 * child of any other type throws ClassCastException.
	 */
	private static List<String> textos(ViewGroup globo) {
		List<String> textos = new ArrayList<String>();
		for (int i = 0; i < globo.getChildCount(); i++)
			textos.add(((TextView) globo.getChildAt(i)).getText().toString());
		return textos;
	}

	private static void tocar(View vista, int accion) {
		long ahora = SystemClock.uptimeMillis();
		// Each call sends one event at the fixed point (100, 200) with no modifier keys, timed at
		// the current uptime, so a down call followed by an up call makes a short touch on the map
		// itself.
		vista.dispatchTouchEvent(MotionEvent.obtain(ahora, ahora, accion, 100, 200, 0));
	}

	@Test
	public void marcadoresGlobosYToqueSimple() throws Exception {
		// Madrid pharmacies come first and the Málaga ones are appended after them, so the item
		// indexes below follow this order.
		SharedObjects.farmacias = new FarmaciasWrapper(null, null, "Madrid").execute().get();
		SharedObjects.farmacias.addAll(new FarmaciasWrapper(null, null, "Málaga").execute().get());
		SharedObjects.location = new Location("gps");
		SharedObjects.location.setLatitude(40.4100);
		SharedObjects.location.setLongitude(-3.7000);
		Intent intent = new Intent(app, TapControlledMap.class).putExtra(Localizador.TO_MAP, Localizador.LOC_NEAR);
		TapControlledMapView mapa = (TapControlledMapView) Robolectric.buildActivity(TapControlledMap.class, intent).setup().get().findViewById(R.id.mapa);

		// Overlay 0 must hold the pharmacies and overlay 1 the user, so the order in which the
		// screen adds its overlays matters to these casts.
		SimpleItemizedOverlay farmacias = (SimpleItemizedOverlay) mapa.getOverlays().get(0);
		SimpleItemizedOverlay usuario = (SimpleItemizedOverlay) mapa.getOverlays().get(1);
		assertEquals(3, farmacias.size());
		assertEquals(1, usuario.size());
		// In nearby mode the map centres on the user: 40.4100 degrees is 40410000 in the
		// microdegrees that GeoPoint keeps.
		assertEquals(40410000, mapa.getMapCenter().getLatitudeE6());
		OverlayItem sol = farmacias.getItem(1);
		assertEquals("Farmacia Sol", sol.getTitle());
		// A pharmacy with no phone number gets the fixed text No disponible where the number would
		// go.
		assertEquals("Madrid\nTel\ufffdfono: No disponible", sol.getSnippet());
		assertEquals("Madrid\nTel\ufffdfono: 915210000", farmacias.getItem(0).getSnippet());

		// Tapping item 1 adds its balloon as the map's only child, holding the title, the snippet
		// and a > text, and the centre stays where it was.
		farmacias.onTap(1);
		assertEquals(1, mapa.getChildCount());
		assertEquals(List.of("Farmacia Sol", sol.getSnippet(), ">"), textos((ViewGroup) mapa.getChildAt(0)));
		assertEquals(40410000, mapa.getMapCenter().getLatitudeE6());

		// A down then an up touch on the map closes the open balloon, which is checked once the
		// clock has run for 500 ms.
		tocar(mapa, MotionEvent.ACTION_DOWN);
		tocar(mapa, MotionEvent.ACTION_UP);
		correr(500);
		assertEquals(0, mapa.getChildCount());
	}

	@Test
	public void laBusquedaSeCentraEnLaPrimeraConCoordenadas() throws Exception {
		// Málaga comes first this time; WrappersTest shows that its only pharmacy has no
		// coordinates, so search mode must skip it and centre on item 1, the first Madrid one.
		SharedObjects.farmacias = new FarmaciasWrapper(null, null, "Málaga").execute().get();
		SharedObjects.farmacias.addAll(new FarmaciasWrapper(null, null, "Madrid").execute().get());
		Intent intent = new Intent(app, TapControlledMap.class).putExtra(Localizador.TO_MAP, Localizador.LOC_BUSCAR);
		TapControlledMapView mapa = (TapControlledMapView) Robolectric.buildActivity(TapControlledMap.class, intent).setup().get().findViewById(R.id.mapa);

		// The expected value is the latitude in degrees times 1E6, cast to int; the cast truncates
		// rather than rounds.
		assertEquals((int) (SharedObjects.farmacias.get(1).getLatitud() * 1E6), mapa.getMapCenter().getLatitudeE6());
	}
}

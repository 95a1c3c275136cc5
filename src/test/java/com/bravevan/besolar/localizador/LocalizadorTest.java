/*
 * Checks the pharmacy finder. A town search and a nearby search each open TapControlledMap once
 * the results are downloaded, centred on the first result or on the user. Empty or fruitless
 * searches show a toast. Without a GPS fix the progress dialog gives way to an error, and a later
 * press waits again.
 */
package com.bravevan.besolar.localizador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.EditText;

import com.bravevan.besolar.PruebaApp;
import com.bravevan.besolar.R;
import com.bravevan.besolar.entidades.Farmacia;
import com.bravevan.besolar.utils.SharedObjects;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LocalizadorTest extends PruebaApp {

	private Localizador localizador;

	private void buscar(String texto) {
		((EditText) localizador.findViewById(R.id.edt_localidad)).setText(texto);
		localizador.findViewById(R.id.btn_buscar).performClick();
	}

	/**
	 * The centre of the inner MapView, in microdegrees.
	 */
	private static GeoPoint centro(TapControlledMap mapa) {
		return ((MapView) mapa.findViewById(R.id.mapa)).getMapCenter();
	}

	@Test
	public void laBusquedaAbreElMapaCentradoEnLaPrimera() throws Exception {
		localizador = (Localizador) pestana(5).getCurrentActivity();
		buscar("madrid");
		// The search runs in the background, so nothing has opened right after the click.
		assertNull(shadowOf(app).peekNextStartedActivity());
		esperar(() -> shadowOf(app).peekNextStartedActivity() != null);

		TapControlledMap mapa = abrir(TapControlledMap.class);
		assertEquals(Localizador.LOC_BUSCAR, mapa.getIntent().getStringExtra(Localizador.TO_MAP));
		assertEquals(3, SharedObjects.farmacias.size());
		Farmacia primera = SharedObjects.farmacias.get(0);
		assertEquals("Farmacia Gran Vía", primera.getNombre());
		// The map centre equals the first result truncated to microdegrees, for example 40.42
		// times 1E6 gives 40420000.
		assertEquals((int) (primera.getLatitud() * 1E6), centro(mapa).getLatitudeE6());
		assertEquals((int) (primera.getLongitud() * 1E6), centro(mapa).getLongitudeE6());
	}

	@Test
	public void campoVacioOSinResultadosAvisa() throws Exception {
		localizador = (Localizador) pestana(5).getCurrentActivity();

		buscar("");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No puedes dejar el campo localidad vac"));
		buscar("Teruel");
		esperar(() -> ShadowToast.getTextOfLatestToast().startsWith("No hay resultados para esa b"));
		// A search with no results must leave SharedObjects.farmacias null, not an empty list.
		assertEquals(null, SharedObjects.farmacias);
	}

	@Test
	public void lasCercanasAbrenElMapaCentradoEnElUsuario() throws Exception {
		// The fix is sent before the tab opens, so the GPS listener must already be registered by
		// then.
		posicion(41.3850, 2.1700);
		localizador = (Localizador) pestana(5).getCurrentActivity();
		localizador.findViewById(R.id.btn_localizador).performClick();
		assertNull(shadowOf(app).peekNextStartedActivity());
		esperar(() -> shadowOf(app).peekNextStartedActivity() != null);

		TapControlledMap mapa = abrir(TapControlledMap.class);
		assertEquals(Localizador.LOC_NEAR, mapa.getIntent().getStringExtra(Localizador.TO_MAP));
		assertEquals("Farmacia Rambla", SharedObjects.farmacias.get(0).getNombre());
		assertEquals(7, SharedObjects.farmacias.size());
		// The user's fix times 1E6: 41.3850 gives 41385000 and 2.1700 gives 2170000.
		assertEquals(41385000, centro(mapa).getLatitudeE6());
		assertEquals(2170000, centro(mapa).getLongitudeE6());
	}

	@Test
	public void sinPosicionMuestraElErrorDelGpsYOtraPulsacionVuelveAEsperar() {
		ActivityController<Localizador> pantalla = Robolectric.buildActivity(Localizador.class).setup();
		localizador = pantalla.get();
		localizador.findViewById(R.id.btn_localizador).performClick();

		// At 22 s the progress dialog is still up; 1.5 s later it has given way to an error, so
		// the wait ends between 22 and 23.5 s.
		correr(22000);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
		correr(1500);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error.isShowing() && !(error instanceof ProgressDialog));

		// A second press shows the progress dialog again and starts a new wait.
		localizador.findViewById(R.id.btn_localizador).performClick();
		correr(1500);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
		pantalla.pause().stop().destroy();
		// After the screen is destroyed, running well past that wait must bring up no new error
		// dialog.
		correr(25000);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}
}

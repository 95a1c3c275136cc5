/*
 * Checks Load's two routes to Concurso. Without data it opens Concurso after two seconds; with a
 * GPS fix and the downloads done it opens Concurso much sooner. A rotation must not schedule it
 * twice.
 */
package com.bravevan.besolar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bravevan.besolar.utils.SharedObjects;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoadTest extends PruebaApp {

	@Test
	public void sinDatosAbreConcursoALosDosSegundos() {
		Intent lanzador = app.getPackageManager().getLaunchIntentForPackage("com.bravevan.besolar");
		Robolectric.buildActivity(Load.class, lanzador).setup();

		// 1500 ms gives nothing and 600 ms more opens Concurso, so the delay falls between 1500
		// and 2100 ms.
		correr(1500);
		assertNull(shadowOf(app).getNextStartedActivity());
		correr(600);
		abrir(Concurso.class);
	}

	@Test
	public void alGirarLaPantallaAbreConcursoUnaVez() {
		Robolectric.buildActivity(Load.class).setup().recreate();

		correr(2100);
		abrir(Concurso.class);
		// After a recreate, a second 2100 ms window must start nothing more.
		correr(2100);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void conDatosPosicionYCodigoPostalAbreConcurso() throws Exception {
		// Blocks until the readings and the postal code are in, both served by the server that
		// PruebaApp starts.
		arrancar(40.4200, -3.7058);

		assertEquals("28013", SharedObjects.cp);
		assertFalse(SharedObjects.mediciones.isEmpty());
		// Within 500 ms, well under the two-second delay used without data.
		correr(500);
		abrir(Concurso.class);
	}
}

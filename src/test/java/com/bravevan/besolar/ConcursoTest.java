/*
 * Checks Concurso's timer, which opens Botones five seconds after the screen starts. The timer
 * must fire exactly at the five-second mark, and both the X button and leaving the screen must
 * cancel it.
 */
package com.bravevan.besolar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ConcursoTest extends PruebaApp {

	@Test
	public void abreBotonesALosCincoSegundosYEntraAbreElPatrocinador() {
		Concurso concurso = Robolectric.buildActivity(Concurso.class).setup().get();

		// The entra button opens a view intent straight away, without waiting for the timer.
		concurso.findViewById(R.id.btn_entra).performClick();
		Intent web = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://sponsor.example/concursoestacionesesqui", web.getDataString());

		// 4900 ms gives nothing and 100 ms more opens Botones, so the timer fires at 5000 ms.
		correr(4900);
		assertNull(shadowOf(app).getNextStartedActivity());
		correr(100);
		abrir(Botones.class);
	}

	@Test
	public void laXAbreBotonesYCancelaElTemporizador() {
		Concurso concurso = Robolectric.buildActivity(Concurso.class).setup().get();

		concurso.findViewById(R.id.btn_x_cerrar).performClick();
		abrir(Botones.class);
		// Running past the five seconds shows that the timer was cancelled and Botones does not
		// open a second time.
		correr(6000);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void salirAntesDeLosCincoSegundosNoAbreBotones() {
		Robolectric.buildActivity(Concurso.class).setup().pause().stop().destroy();

		correr(6000);
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}

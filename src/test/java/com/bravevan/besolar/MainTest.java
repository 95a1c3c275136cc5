/*
 * Checks that the link button on Main opens the store page through a view intent.
 */
package com.bravevan.besolar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainTest extends PruebaApp {

	@Test
	public void elEnlaceAbreLaTienda() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();

		main.findViewById(R.id.btn_enlace).performClick();
		Intent tienda = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tienda.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.app", tienda.getDataString());
	}
}

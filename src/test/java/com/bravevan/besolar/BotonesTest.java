/*
 * Checks that each of the six buttons on the Botones screen opens AppMenu with its own position as
 * the tab extra.
 */
package com.bravevan.besolar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BotonesTest extends PruebaApp {

	@Test
	public void cadaBotonAbreSuPestana() {
		Botones botones = Robolectric.buildActivity(Botones.class).setup().get();
		ViewGroup lista = (ViewGroup) botones.findViewById(android.R.id.content);
		// The content frame's first child is the layout that holds the buttons.
		lista = (ViewGroup) lista.getChildAt(0);

		assertEquals(6, lista.getChildCount());
		for (int tab = 0; tab < 6; tab++) {
			lista.getChildAt(tab).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass of the loop sees
			// only the intent started by its own click.
			Intent intent = shadowOf(app).getNextStartedActivity();
			assertEquals(AppMenu.class.getName(), intent.getComponent().getClassName());
			// The default of -1 makes the check fail if the extra is missing.
			assertEquals(tab, intent.getIntExtra("tab", -1));
		}
	}
}

/*
 * Checks the tab screen. AppMenu opens the tab named by the tab extra, and each change of tab
 * repaints all six tab views. Destroying the screen also stops the GPS listener that SharedObjects
 * started.
 */
package com.bravevan.besolar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.widget.ImageView;
import android.widget.TabWidget;

import com.bravevan.besolar.consejos.Consejos;
import com.bravevan.besolar.infrarrojos.RadiacionIR;
import com.bravevan.besolar.utils.SharedObjects;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AppMenuTest extends PruebaApp {

	/**
	 * Drawable resource names, one per tab in order: ON for the selected tab and OFF for the rest.
	 */
	private static final String[] ON = {"barra_1_on", "esqui_tab_estaciones_pulsado", "barra_2_on", "barra_3_on", "barra_4_on", "barra_localizador_on"};
	private static final String[] OFF = {"barra_1_off", "esqui_tab_estaciones", "barra_2_off", "barra_3_off", "barra_4_off", "barra_localizador_off"};

	/**
	 * For each of the six tabs, checks both the background colour and the drawable name against
	 * actual: the tab at that index must get the selected colour and its ON name, every other tab
	 * the other colour and its OFF name.
	 */
	private void comprobarPestanas(AppMenu menu, int actual) {
		TabWidget pestanas = menu.getTabHost().getTabWidget();
		assertEquals(6, pestanas.getTabCount());
		for (int i = 0; i < 6; i++) {
			int color = ((ColorDrawable) pestanas.getChildTabViewAt(i).getBackground()).getColor();
			assertEquals(i == actual ? 0xFF3C3C3B : 0xFF878786, color);
			assertEquals(i == actual ? ON[i] : OFF[i], imagen((ImageView) pestanas.getChildTabViewAt(i)));
		}
	}

	@Test
	public void abreLaPestanaPedidaYMarcaLaActualEnCadaCambio() {
		// Starts GPS first, so that SharedObjects.gpsWrapper is registered with the
		// LocationManager before the menu opens.
		SharedObjects.lanzarLocalizacionGPS(app);
		LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		ActivityController<AppMenu> controlador = Robolectric.buildActivity(AppMenu.class,
				new Intent(app, AppMenu.class).putExtra("tab", 3)).setup();
		AppMenu menu = controlador.get();

		assertTrue(menu.getCurrentActivity() instanceof Consejos);
		// Tab 3 is checked both on opening and after moving to tab 4, so the highlight is shown to
		// follow the change.
		comprobarPestanas(menu, 3);
		menu.getTabHost().setCurrentTab(4);
		comprobarPestanas(menu, 4);

		assertTrue(shadowOf(gps).getLocationUpdateListeners().contains(SharedObjects.gpsWrapper));
		controlador.destroy();
		// Destroying the activity must leave no location listener at all.
		assertTrue(shadowOf(gps).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void infrarrojos() {
		assertTrue(pestana(2).getCurrentActivity() instanceof RadiacionIR);
	}

	@Test
	public void consejos() {
		assertTrue(pestana(3).getCurrentActivity() instanceof Consejos);
	}
}

/*
 * Checks the UV radiation tab inside the app menu. arrancar starts the app at a position, and
 * pestana(0) gives the tab whose current activity is RadiacionUVB. The tests read its ViewPager of
 * pages, the city text and the left and right arrows. Other cases cover no position at all,
 * leaving the menu before a position arrives, and how RadiacionAdapter picks its pages from a
 * status and a value.
 */
package com.bravevan.besolar.radiacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravevan.besolar.AppMenu;
import com.bravevan.besolar.PruebaApp;
import com.bravevan.besolar.R;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class RadiacionUVBTest extends PruebaApp {

	/**
	 * Set by abrirPestana and read by the other helpers, so every test must call abrirPestana
	 * before them.
	 */
	private RadiacionUVB uvb;
	private ViewPager paginas;

	private RadiacionUVB abrirPestana() {
		uvb = (RadiacionUVB) pestana(0).getCurrentActivity();
		paginas = (ViewPager) uvb.findViewById(R.id.radiacionPager);
		return uvb;
	}

	/**
	 * A TreeSet keeps the names sorted and unique, so pages that show the same image count once;
	 * only pages that the pager has already built as children are seen.
	 */
	private Set<String> imagenes() {
		Set<String> nombres = new TreeSet<String>();
		for (int i = 0; i < paginas.getChildCount(); i++)
			nombres.add(imagen((ImageView) paginas.getChildAt(i).findViewById(R.id.fotoRadiacion)));
		return nombres;
	}

	private void comprobarFlechas(int izquierda, int derecha) {
		assertEquals(izquierda, uvb.findViewById(R.id.btnIzquierda).getVisibility());
		assertEquals(derecha, uvb.findViewById(R.id.btnDerecha).getVisibility());
	}

	@Test
	public void muestraLaMedicionDelCodigoPostalConSusFlechas() throws Exception {
		arrancar(40.4200, -3.7058);
		abrirPestana();

		assertEquals("Madrid", ((TextView) uvb.findViewById(R.id.textoCiudad)).getText().toString());
		assertEquals(3, paginas.getAdapter().getCount());
		// On the first of three pages only the right arrow is visible; after two moves right, on
		// the last page, only the left one is.
		comprobarFlechas(View.GONE, View.VISIBLE);
		// The pager holds only the pages near the current one as children, so images are collected
		// both before and after moving right, to cover all three pages.
		Set<String> vistas = imagenes();
		uvb.btnDerechaPulsado(null);
		comprobarFlechas(View.VISIBLE, View.VISIBLE);
		uvb.btnDerechaPulsado(null);
		comprobarFlechas(View.VISIBLE, View.GONE);
		vistas.addAll(imagenes());
		assertEquals(Set.of("radiacion_6", "consejos_6", "productos_30"), vistas);
	}

	@Test
	public void sinMedicionUnaPaginaSinFlechas() throws Exception {
		arrancar(42.5700, -0.5490);
		abrirPestana();

		// This position resolves to postal code 22700, which has no reading, so the adapter shows
		// a single error page and the city text stays empty.
		assertEquals("22700", com.bravevan.besolar.utils.SharedObjects.cp);
		assertEquals(1, paginas.getAdapter().getCount());
		assertEquals(Set.of("radiacion_0"), imagenes());
		comprobarFlechas(View.GONE, View.GONE);
		assertEquals("", ((TextView) uvb.findViewById(R.id.textoCiudad)).getText().toString());
	}

	@Test
	public void sinPosicionMuestraElErrorDelGps() {
		abrirPestana();

		// No dialog after 22 seconds but one shown by 23.5 seconds, so the GPS error appears after
		// a wait that falls between the two.
		correr(22000);
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		correr(1500);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void alSalirDejaDeEsperarLaPosicion() {
		// The menu activity, opened on tab 0, is taken through pause, stop and destroy at once; 25
		// seconds later no GPS error dialog has appeared.
		Robolectric.buildActivity(AppMenu.class, new Intent(app, AppMenu.class).putExtra("tab", 0)).setup().pause().stop().destroy();

		correr(25000);
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void elAdaptadorEligeLasPaginasPorElValor() {
		abrirPestana();

		// Status error gives a single radiacion_0 page; with status correcto, page 2 shows
		// productos_30 for value 7 and productos_50 for value 8.
		RadiacionAdapter error = new RadiacionAdapter("error", 9, uvb);
		assertEquals(1, error.getCount());
		assertEquals("radiacion_0", imagen((ImageView) ((View) error.instantiateItem(paginas, 0)).findViewById(R.id.fotoRadiacion)));
		for (int valor = 7; valor <= 8; valor++) {
			View pagina = (View) new RadiacionAdapter("correcto", valor, uvb).instantiateItem(paginas, 2);
			assertEquals(valor < 8 ? "productos_30" : "productos_50", imagen((ImageView) pagina.findViewById(R.id.fotoRadiacion)));
		}
	}
}

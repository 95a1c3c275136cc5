/*
 * Checks the range screen's pager: 22 pages, a dot indicator, and arrows that hide at either end.
 */
package com.bravevan.besolar.gama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bravevan.besolar.PruebaApp;
import com.bravevan.besolar.R;
import com.bravevan.besolar.utils.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GamaTest extends PruebaApp {

	private Gama gama;

	private void comprobarFlechas(int izquierda, int derecha) {
		assertEquals(izquierda, gama.findViewById(R.id.btnIzquierda).getVisibility());
		assertEquals(derecha, gama.findViewById(R.id.btnDerecha).getVisibility());
	}

	/**
	 * Names the images of the pages the pager currently holds as children, which are only the ones
	 * near the current page, not all 22.
	 */
	private List<String> imagenes(ViewPager paginas) {
		List<String> nombres = new ArrayList<String>();
		for (int i = 0; i < paginas.getChildCount(); i++)
			nombres.add(imagen((ImageView) paginas.getChildAt(i).findViewById(R.id.laFoto)));
		return nombres;
	}

	@Test
	public void veintidosPaginasConFlechasEnLosExtremos() {
		gama = (Gama) pestana(4).getCurrentActivity();
		ViewPager paginas = (ViewPager) gama.findViewById(R.id.gamaPager);

		assertTrue(gama.findViewById(R.id.gamaIndicator) instanceof CirclePageIndicator);
		assertEquals(22, paginas.getAdapter().getCount());
		assertTrue(imagenes(paginas).contains("productosn2_1"));
		// On the first page only the right arrow shows.
		comprobarFlechas(View.GONE, View.VISIBLE);
		gama.btnDerechaPulsado(null);
		comprobarFlechas(View.VISIBLE, View.VISIBLE);
		// One click plus 20 in this loop, for i from 2 to 21, make 21 moves, which is the last
		// index of 22 pages.
		for (int i = 2; i < 22; i++)
			gama.btnDerechaPulsado(null);
		assertEquals(21, paginas.getCurrentItem());
		// The last page's image is found only after moving to it, since the pager does not hold
		// distant pages.
		assertTrue(imagenes(paginas).contains("productosn2_22"));
		comprobarFlechas(View.VISIBLE, View.GONE);
		gama.btnIzquierdaPulsado(null);
		comprobarFlechas(View.VISIBLE, View.VISIBLE);
	}
}

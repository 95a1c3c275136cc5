/*
 * Checks the ski stations tab against the test server. It expects the most recent day with
 * reports, the rows in name order and how one row is formatted. When no day has reports, the
 * search must stop at seven days back and show an alert.
 */
package com.bravevan.besolar.estaciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravevan.besolar.PruebaApp;
import com.bravevan.besolar.R;
import com.bravevan.besolar.entidades.InfoEstacion;
import com.bravevan.besolar.utils.SharedObjects;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class EstacionesTest extends PruebaApp {

	private static String texto(View fila, int id) {
		return ((TextView) fila.findViewById(id)).getText().toString();
	}

	@Test
	public void muestraElUltimoDiaConInformesOrdenadosPorNombre() {
		Estaciones estaciones = (Estaciones) pestana(1).getCurrentActivity();
		ListView lista = (ListView) estaciones.findViewById(R.id.listaEstaciones);
		ListAdapter informes = lista.getAdapter();

		// Yesterday is the latest day for which the server has reports.
		String ayer = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		assertEquals("Última actualziación \n el día " + ayer, ((TextView) estaciones.findViewById(R.id.fechaActualizacion)).getText().toString());
		assertEquals(4, informes.getCount());
		// The adapter holds the reports sorted by name, whatever order they arrive in.
		String[] nombres = {"Astún", "Baqueira Beret", "La Pinilla", "Sierra Nevada"};
		for (int i = 0; i < 4; i++)
			assertEquals(nombres[i], ((InfoEstacion) informes.getItem(i)).getName());

		View fila = informes.getView(0, null, lista);
		// The row shows the name in capitals.
		assertEquals("ASTÚN", texto(fila, R.id.nombreEstacion));
		assertEquals("CERRADA", texto(fila, R.id.estadoEstacion));
		assertEquals(estaciones.getResources().getColor(R.color.estacion_cerrada), ((TextView) fila.findViewById(R.id.estadoEstacion)).getCurrentTextColor());
		// The degree sign is added by the row, not by InfoEstacion.
		assertEquals("-3°", texto(fila, R.id.txtTemperatura));
		assertEquals("0", texto(fila, R.id.kmAbiertos));
		assertEquals(" / 50km", texto(fila, R.id.kmTotales));
		// All four run colours in one line: green, blue, red, black.
		assertEquals("0/10 0/15 0/17 0/6", texto(fila, R.id.pistasVerdes) + " " + texto(fila, R.id.pistasAzules) + " "
				+ texto(fila, R.id.pistasRojas) + " " + texto(fila, R.id.pistasNegras));
		assertEquals("esqui_viento_sse esqui_nieve_humeda esqui_cielo_niebla", imagen((ImageView) fila.findViewById(R.id.imagenViento))
				+ " " + imagen((ImageView) fila.findViewById(R.id.imagenNieve)) + " " + imagen((ImageView) fila.findViewById(R.id.imagenCielo)));

		fila = informes.getView(1, null, lista);
		assertEquals("ABIERTA", texto(fila, R.id.estadoEstacion));
		assertEquals(estaciones.getResources().getColor(R.color.estacion_abierta), ((TextView) fila.findViewById(R.id.estadoEstacion)).getCurrentTextColor());
		assertEquals("-8°", texto(fila, R.id.txtTemperatura));
	}

	@Test(timeout = 60000)
	public void sinInformesDejaDeBuscarALaSemana() {
		String url = SharedObjects.URL_PREVISION_ESQUI_DIA;
		// A static field is swapped for an address with no reports; finally puts it back so later
		// tests are not affected.
		SharedObjects.URL_PREVISION_ESQUI_DIA = "http://servicio.example/api/nieve/prevision/ninguno/";
		try {
			Estaciones estaciones = (Estaciones) pestana(1).getCurrentActivity();

			// Seven days back is the last date tried before the search gives up.
			String semana = LocalDate.now().minusDays(7).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
			assertEquals("Última actualziación \n el día " + semana, ((TextView) estaciones.findViewById(R.id.fechaActualizacion)).getText().toString());
			assertEquals(0, ((ListView) estaciones.findViewById(R.id.listaEstaciones)).getAdapter().getCount());
			assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		} finally {
			SharedObjects.URL_PREVISION_ESQUI_DIA = url;
		}
	}
}

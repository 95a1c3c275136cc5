/*
 * Runs InfoEstacion's display rules as plain JUnit, without Robolectric. It covers the status and
 * temperature defaults, the kilometre and run counts, and which icons the stored codes map to.
 */
package com.bravevan.besolar.entidades;

import static org.junit.Assert.assertEquals;

import com.bravevan.besolar.R;

import java.util.List;

import org.junit.Test;

public class InfoEstacionTest {

	@Test
	public void reglasDeMuestra() {
		InfoEstacion estacion = new InfoEstacion();
		// A new object already reads as closed at -3 degrees, before any setter is called.
		assertEquals("CERRADA", estacion.getEstadoEstacion());
		assertEquals("-3", estacion.getTemperature());
		estacion.setEstado_abierta("0");
		// "0" keeps the status closed, and an empty temperature falls back to the same -3.
		estacion.setTemperature("");
		assertEquals("CERRADA", estacion.getEstadoEstacion());
		assertEquals("-3", estacion.getTemperature());
		estacion.setEstado_abierta("1");
		estacion.setTemperature("4");
		assertEquals("ABIERTA", estacion.getEstadoEstacion());
		assertEquals("4", estacion.getTemperature());

		estacion.setKilometros_total("120");
		estacion.setPistas_verdes_abiertas("3");
		estacion.setPistas_verdes_total("5");
		estacion.setPistas_negras_total("2");
		// Only the total is set, and it comes back prefixed with " / " and followed by km.
		assertEquals(" / 120km", estacion.getKilometros_total());
		assertEquals("3/5", estacion.getPistasVerdes());
		// Runs show as open/total; an unset open count is printed as the text null.
		assertEquals("null/2", estacion.getPistasNegras());
	}

	private static List<Integer> iconos(InfoEstacion estacion) {
		// Order: sky, snow, wind.
		return List.of(estacion.getImagenCielo(), estacion.getImagenNieve(), estacion.getImagenViento());
	}

	@Test
	public void iconosConocidosYSusValoresPorDefecto() {
		InfoEstacion estacion = new InfoEstacion();
		// The icons used when no code has been set.
		assertEquals(List.of(R.drawable.esqui_cielo_despejado, R.drawable.esqui_nieve_dura, R.drawable.esqui_viento_n), iconos(estacion));
		estacion.setNumberEx("15");
		estacion.setCalidad_nieve("Polvo/Primavera");
		estacion.setWindDirection("NE");
		// A wind of NE maps to the esqui_viento_nne icon.
		assertEquals(List.of(R.drawable.esqui_cielo_niebla, R.drawable.esqui_nieve_humeda_primavera, R.drawable.esqui_viento_nne), iconos(estacion));
	}
}

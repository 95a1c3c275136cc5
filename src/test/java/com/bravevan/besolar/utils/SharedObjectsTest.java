/*
 * Checks SharedObjects.obtenerMedicion, which works from the static cp and mediciones fields. An
 * exact postal code wins; otherwise the nearest code with the same first two digits is chosen. The
 * result is null when no code shares those digits, when cp is null or when the list is null.
 */
package com.bravevan.besolar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bravevan.besolar.entidades.Medicion;

import java.util.ArrayList;

import org.junit.Test;

public class SharedObjectsTest {

	private static Medicion medicion(String cp) {
		Medicion medicion = new Medicion();
		medicion.setId(cp);
		return medicion;
	}

	private static String buscar(String cp) {
		SharedObjects.cp = cp;
		Medicion encontrada = SharedObjects.obtenerMedicion();
		return encontrada == null ? null : encontrada.getId();
	}

	@Test
	public void exactaSinoLaMasCercanaConLosMismosDosDigitos() {
		SharedObjects.mediciones = new ArrayList<Medicion>();
		for (String cp : new String[] {"28015", "41001", "28100", "28013", "5"})
			SharedObjects.mediciones.add(medicion(cp));

		assertEquals("28013", buscar("28013"));
		// For 28010 the codes starting with 28 differ by 3 (28013), 5 (28015) and 90 (28100), so
		// 28013 is the nearest.
		assertEquals("28013", buscar("28010"));
		assertNull(buscar("22700"));
		assertNull(buscar(null));
		SharedObjects.mediciones = null;
		assertNull(buscar("28013"));
	}
}

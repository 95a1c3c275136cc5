/*
 * Checks that getMapFromList keys a list's objects by the field named cp, given by name, and that
 * when two objects share a key the later one in the list is kept.
 */
package com.bravevan.besolar.wrappers;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CollectionGenericUtilsTest {

	public static class Ciudad {
		public String cp;

		Ciudad(String cp) {
			this.cp = cp;
		}
	}

	@Test
	public void indexaPorElCampoYElUltimoRepetidoGana() throws Exception {
		Ciudad madrid = new Ciudad("28013"), sevilla = new Ciudad("41001"), otra = new Ciudad("28013");
		Map<String, Ciudad> mapa = CollectionGenericUtils.getMapFromList(List.of(madrid, sevilla, otra), "cp");

		assertEquals(2, mapa.size());
		assertEquals(sevilla, mapa.get("41001"));
		assertEquals(otra, mapa.get("28013"));
	}
}

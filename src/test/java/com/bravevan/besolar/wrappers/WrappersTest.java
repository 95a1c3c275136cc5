/*
 * Checks the network wrappers. CPWrapper reads the static location and writes the postal code it
 * finds into SharedObjects.cp, and FarmaciasWrapper searches pharmacies by place text.
 * CopyOfFarmaciasWrapper posts its parameters and returns the raw answer.
 */
package com.bravevan.besolar.wrappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.bravevan.besolar.PruebaApp;
import com.bravevan.besolar.entidades.Farmacia;
import com.bravevan.besolar.utils.SharedObjects;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class WrappersTest extends PruebaApp {

	private static String codigoPostal(double lat, double lng) throws Exception {
		SharedObjects.location = new Location("gps");
		SharedObjects.location.setLatitude(lat);
		SharedObjects.location.setLongitude(lng);
		// The result comes back through SharedObjects.cp, not from get(), so the static field is
		// read only after the task has ended.
		new CPWrapper().execute().get();
		return SharedObjects.cp;
	}

	@Test
	public void elCodigoPostalEntreLosComponentesOVacio() throws Exception {
		assertEquals("41001", codigoPostal(37.3900, -5.9800));
		// A position whose answer holds no postal code leaves cp as an empty string rather than
		// null.
		assertEquals("", codigoPostal(39.5000, 1.5000));
	}

	@Test
	public void farmaciasBuscadasConAcentoYSinCoordenadas() throws Exception {
		// Lower-case málaga still finds the pharmacy whose locality is Málaga, and its missing
		// coordinates come out as 0.0.
		ArrayList<Farmacia> farmacias = new FarmaciasWrapper(null, null, "málaga").execute().get();

		assertEquals(1, farmacias.size());
		assertEquals("Farmacia Larios", farmacias.get(0).getNombre());
		assertEquals("Málaga", farmacias.get(0).getLocalidad());
		assertEquals(0.0, farmacias.get(0).getLatitud(), 0);
		assertEquals(0.0, farmacias.get(0).getLongitud(), 0);
	}

	@Test
	public void laCopiaEnviaLosFiltrosPorPost() throws Exception {
		// The list alternates names and values, here q=Madrid, so the raw answer holds Madrid
		// pharmacies and none from elsewhere.
		String respuesta = new CopyOfFarmaciasWrapper().getInternetData(new ArrayList<String>(List.of("q", "Madrid")),
				"http://pharmacies.example/ext/getFarmacias");

		assertTrue(respuesta.contains("Farmacia Gran Vía"));
		assertFalse(respuesta.contains("Farmacia Rambla"));
	}
}

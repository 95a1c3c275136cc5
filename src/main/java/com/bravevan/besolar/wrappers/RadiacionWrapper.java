/*
 * Downloads the UV readings through AbstractParser and publishes them in SharedObjects.
 * parseResponse turns the JSON array into Medicion objects added to lista; onPostExecute then
 * stores the result and raises datosObtenidos.
 */
package com.bravevan.besolar.wrappers;

import com.bravevan.besolar.entidades.Medicion;
import com.bravevan.besolar.utils.SharedObjects;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the UV readings of every postal code into SharedObjects.mediciones. A failed download
 * leaves the list empty, so the screens show the reading as missing.
 */
public class RadiacionWrapper extends AbstractParser<Medicion> {

	public RadiacionWrapper() {
		super(null, SharedObjects.URL_RADIACION_UV, null);
	}

	@Override
	protected void parseResponse(InputStream response) throws Exception {
		// A TypeToken keeps the element type that a plain List.class would lose, so Gson builds
		// Medicion objects.
		Type listType = new TypeToken<List<Medicion>>() {}.getType();
		this.lista.addAll((List<Medicion>) new Gson().fromJson(serverResponseToString(response), listType));
	}

	@Override
	protected void onPostExecute(ArrayList<Medicion> result) {
		// The list is stored before datosObtenidos is set, so anyone waiting on the flag, such as
		// PruebaApp.arrancar, finds the readings already in place.
		SharedObjects.mediciones = result;
		SharedObjects.datosObtenidos = true;
		super.onPostExecute(result);
	}
}

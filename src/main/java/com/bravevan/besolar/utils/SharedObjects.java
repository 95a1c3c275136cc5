package com.bravevan.besolar.utils;

import android.content.Context;
import android.location.Location;

import com.bravevan.besolar.entidades.Farmacia;
import com.bravevan.besolar.entidades.Medicion;
import com.bravevan.besolar.wrappers.CPWrapper;
import com.bravevan.besolar.wrappers.GPSWrapper;

import java.util.ArrayList;

/**
 * Static state shared by screens and background tasks for the life of the process.
 */
public class SharedObjects {

	public static GPSWrapper gpsWrapper = null;
	/**
	 * Null until looked up, and "" when geocoding found no postal code.
	 */
	public static String cp = null;
	public static Location location = null;
	public static boolean datosObtenidos = false;
	public static ArrayList<Medicion> mediciones;
	public static ArrayList<Farmacia> farmacias;
	
	
	public static String URL_ESTACIONES_ESQUI = "http://servicio.example/api/nieve/";
	public static String URL_PREVISION_ESQUI_DIA = "http://servicio.example/api/nieve/prevision/dia/";
	public static String URL_RADIACION_UV = "http://servicio.example/api/radiacion/";
	
	
	/**
	 * Busca la medicion correspondiente al CP; si no hay coincidencia exacta, la mas cercana
	 * entre las que comparten los dos primeros digitos
	 */
	public static Medicion obtenerMedicion() {
		Medicion encontrado = null;
		
		// A null cp, or readings not loaded yet, returns null.
		if (cp != null && mediciones != null) {
			ArrayList<Medicion> potenciales = new ArrayList<Medicion>();
			
			//Primero se revisa si existe el CP
			for (int i=0; i<SharedObjects.mediciones.size(); i++) {
				Medicion evaluado = SharedObjects.mediciones.get(i);
				if (evaluado.getId().equals(cp)) { //Sale si encontramos alguno, sino se almacenan los de mas cercanos
					encontrado = evaluado;
					break;
				} else {
					try {
						// Ids shorter than 2 characters throw here and are skipped by the catch.
						String cpTrozo = cp.substring(0,2);
						String cpEvaluado = evaluado.getId().substring(0, 2);
						if (cpTrozo.equals(cpEvaluado))
							potenciales.add(evaluado);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			//Solo se entra si no se ha encontrado de forma exacta
			if (encontrado == null) {
				int nProx = 999999999;
				for (int i=0; i<potenciales.size(); i++) {
					// Distance is the numeric gap between the codes. On ties the earliest entry wins.
					int nEvaluado = Math.abs(Integer.parseInt(cp) - Integer.parseInt(potenciales.get(i).getId()));
					if (nEvaluado < nProx) {
						encontrado = potenciales.get(i);
						nProx = nEvaluado;
					}
				}
			}
		}
		
		return encontrado;
	}
	
	public static void lanzarLocalizacionGPS(Context context) {
		gpsWrapper = new GPSWrapper(context);
	}
	
	/**
	 * The lookup reads the location already stored, so GPS can be stopped right after launching
	 * it.
	 */
	public static void lanzarObtencionCP() {
		new CPWrapper().execute();
		
		detenerGPS();
	}
	
	public static void detenerGPS() {
		if (gpsWrapper != null)
			gpsWrapper.terminarLocalizacion();
	}
}

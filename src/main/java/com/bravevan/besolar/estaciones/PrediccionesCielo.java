/*
 * Maps sky-condition code strings to drawable resource ids through one shared instance that is
 * created lazily. Callers get the instance with getInstance and pass a code to getPrediccion. The
 * private constructor fills the table once, so every later lookup reads the same map. Any code
 * missing from the table, including null, falls back to the clear-sky drawable.
 */
package com.bravevan.besolar.estaciones;

import com.bravevan.besolar.R;

import java.util.HashMap;
import java.util.Map;

public class PrediccionesCielo {

	/**
	 * Shared instance, created on the first getInstance call and returned on every later call.
	 */
	private static PrediccionesCielo predictor;
	/**
	 * Keys are matched by exact String equality, so "01" or " 1" would not find the entry for "1".
	 */
	private Map<String,Integer> predicciones;
	
	public static PrediccionesCielo getInstance()
	{
		if (predictor == null)
		{
			predictor = new PrediccionesCielo();
			return predictor;
		}
		else
		{
			return predictor;
		}
	}
	
	/**
	 * Unboxes the stored drawable id. For example, "24" yields the showers drawable, while "99"
	 * has no entry and yields the clear-sky default.
	 */
	public int getPrediccion(String valor)
	{
		Integer prediccion = predicciones.get(valor);
		if (prediccion!=null)
		{
			return prediccion.intValue();
		}
		else
		{
			return R.drawable.esqui_cielo_despejado;
		}
	}
	
	/**
	 * En la creacion llenar el map con las predicciones
	 */
	private PrediccionesCielo()
	{
		predicciones = new HashMap<String,Integer>();
		
		// Many codes share one drawable, so the groups below are the only distinctions the icon
		// shows.
		predicciones.put("1", R.drawable.esqui_cielo_despejado);

		predicciones.put("7", R.drawable.esqui_cielo_chubascos);
		predicciones.put("24", R.drawable.esqui_cielo_chubascos);
		predicciones.put("26", R.drawable.esqui_cielo_chubascos);
		predicciones.put("30", R.drawable.esqui_cielo_chubascos);
		predicciones.put("31", R.drawable.esqui_cielo_chubascos);
		predicciones.put("40", R.drawable.esqui_cielo_chubascos);
		predicciones.put("42", R.drawable.esqui_cielo_chubascos);
		predicciones.put("46", R.drawable.esqui_cielo_chubascos);

		predicciones.put("5", R.drawable.esqui_cielo_lluvia);
		predicciones.put("6", R.drawable.esqui_cielo_lluvia);
		predicciones.put("9", R.drawable.esqui_cielo_lluvia);
		predicciones.put("10", R.drawable.esqui_cielo_lluvia);
		predicciones.put("11", R.drawable.esqui_cielo_lluvia);
		predicciones.put("12", R.drawable.esqui_cielo_lluvia);
		predicciones.put("20", R.drawable.esqui_cielo_lluvia);
		predicciones.put("22", R.drawable.esqui_cielo_lluvia);
		predicciones.put("23", R.drawable.esqui_cielo_lluvia);
		predicciones.put("25", R.drawable.esqui_cielo_lluvia);
		predicciones.put("27", R.drawable.esqui_cielo_lluvia);
		predicciones.put("32", R.drawable.esqui_cielo_lluvia);
		predicciones.put("41", R.drawable.esqui_cielo_lluvia);
		predicciones.put("43", R.drawable.esqui_cielo_lluvia);
		predicciones.put("48", R.drawable.esqui_cielo_lluvia);

		predicciones.put("4", R.drawable.esqui_cielo_muy_nuboso);

		predicciones.put("8", R.drawable.esqui_cielo_nieve);
		predicciones.put("13", R.drawable.esqui_cielo_nieve);
		predicciones.put("14", R.drawable.esqui_cielo_nieve);
		predicciones.put("21", R.drawable.esqui_cielo_nieve);
		predicciones.put("28", R.drawable.esqui_cielo_nieve);
		predicciones.put("29", R.drawable.esqui_cielo_nieve);
		predicciones.put("33", R.drawable.esqui_cielo_nieve);
		predicciones.put("34", R.drawable.esqui_cielo_nieve);
		predicciones.put("44", R.drawable.esqui_cielo_nieve);
		predicciones.put("45", R.drawable.esqui_cielo_nieve);
		predicciones.put("49", R.drawable.esqui_cielo_nieve);
		predicciones.put("50", R.drawable.esqui_cielo_nieve);

		predicciones.put("2", R.drawable.esqui_cielo_nuboso);
		predicciones.put("3", R.drawable.esqui_cielo_nuboso);

		// A second put with an existing key would replace the earlier drawable, so each code may
		// appear only once.
		predicciones.put("15", R.drawable.esqui_cielo_niebla);
		
	}
}

/*
 * Maps snow-condition labels to drawable ids through the same lazily created shared instance as
 * the sky table. Any unknown label falls back to the hard-snow drawable, and that is also the id
 * that "Dura" maps to.
 */
package com.bravevan.besolar.estaciones;

import com.bravevan.besolar.R;

import java.util.HashMap;
import java.util.Map;

public class PrediccionesNieve {

	private static PrediccionesNieve predictor;
	private Map<String,Integer> predicciones;
	
	public static PrediccionesNieve getInstance()
	{
		if (predictor == null)
		{
			predictor = new PrediccionesNieve();
			return predictor;
		}
		else
		{
			return predictor;
		}
	}
	
	public int getPrediccion(String valor)
	{
		Integer prediccion = predicciones.get(valor);
		if (prediccion!=null)
		{
			return prediccion.intValue();
		}
		else
		{
			return R.drawable.esqui_nieve_dura;
		}
	}
	
	/**
	 * En la creacion llenar el map con las predicciones
	 */
	private PrediccionesNieve()
	{
		predicciones = new HashMap<String,Integer>();
		// Keys must match exactly, including accents and slashes. For example, "Humeda" without
		// the accent returns the hard-snow default.
		predicciones.put("Dura", R.drawable.esqui_nieve_dura);
		predicciones.put("Húmeda", R.drawable.esqui_nieve_humeda);
		predicciones.put("Polvo", R.drawable.esqui_nieve_polvo);
		predicciones.put("Polvo/Dura", R.drawable.esqui_nieve_polvo_dura);
		predicciones.put("Húmeda/Primavera", R.drawable.esqui_nieve_humeda_primavera);
		// This label reuses the wet-spring drawable rather than having one of its own.
		predicciones.put("Polvo/Primavera", R.drawable.esqui_nieve_humeda_primavera);
		predicciones.put("Primavera", R.drawable.esqui_nieve_primavera);
	}
}

/*
 * Maps compass wind-direction labels to drawable ids through a lazily created shared instance.
 * Unknown labels, including lowercase ones such as "n", fall back to the north drawable.
 */
package com.bravevan.besolar.estaciones;

import com.bravevan.besolar.R;

import java.util.HashMap;
import java.util.Map;

public class PrediccionesViento {

	private static PrediccionesViento predictor;
	private Map<String,Integer> predicciones;
	
	public static PrediccionesViento getInstance()
	{
		if (predictor == null)
		{
			predictor = new PrediccionesViento();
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
			// The default is the same id that "N" maps to, so a caller cannot tell a missing label
			// from north.
			return R.drawable.esqui_viento_n;
		}
	}
	
	/**
	 * En la creacion llenar el map con las predicciones
	 */
	private PrediccionesViento()
	{
		predicciones = new HashMap<String,Integer>();
		// Each of the four cardinal points has its own drawable, while the twelve intermediate
		// directions fold into four diagonal drawables.
		predicciones.put("N", R.drawable.esqui_viento_n);
		predicciones.put("S", R.drawable.esqui_viento_s);
		predicciones.put("E", R.drawable.esqui_viento_e);
		predicciones.put("W", R.drawable.esqui_viento_w);
		// Each diagonal drawable covers the three labels between two cardinal points. For example,
		// NNE, NE and ENE all give the nne drawable.
		predicciones.put("NNE", R.drawable.esqui_viento_nne);
		predicciones.put("NE", R.drawable.esqui_viento_nne);
		predicciones.put("ENE", R.drawable.esqui_viento_nne);
		predicciones.put("ESE", R.drawable.esqui_viento_sse);
		predicciones.put("SE", R.drawable.esqui_viento_sse);
		predicciones.put("SSE", R.drawable.esqui_viento_sse);
		predicciones.put("SSW", R.drawable.esqui_viento_ssw);
		predicciones.put("SW", R.drawable.esqui_viento_ssw);
		predicciones.put("WSW", R.drawable.esqui_viento_ssw);
		predicciones.put("WNW", R.drawable.esqui_viento_nnw);
		predicciones.put("NW", R.drawable.esqui_viento_nnw);
		predicciones.put("NNW", R.drawable.esqui_viento_nnw);
	}
}

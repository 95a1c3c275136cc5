/*
 * Callback that receives the list a loading task produced.
 */
package com.bravevan.besolar.wrappers;

import java.util.ArrayList;

public interface Actualizable<T> {

	public void datosActualizados(ArrayList<T> lista);
	
}

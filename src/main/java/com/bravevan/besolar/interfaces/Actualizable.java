/*
 * Single-method interface: datosActualizados takes no arguments and returns nothing.
 */
package com.bravevan.besolar.interfaces;

public interface Actualizable {

	public void datosActualizados();
}

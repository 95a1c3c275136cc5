/*
 * Plain holder for a named UV reading with an extra canarias value; it has no logic beyond its
 * accessors and a debug string.
 */
package com.bravevan.besolar.entidades;

public class Medicion {

	private String id;
	
	private String nombre;
	
	private String uv;
	
	private String canarias;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getUv() {
		return uv;
	}

	public void setUv(String uv) {
		this.uv = uv;
	}

	public String getCanarias() {
		return canarias;
	}

	public void setCanarias(String canarias) {
		this.canarias = canarias;
	}

	@Override
	public String toString() {
		// Labels nombre as "valor" in the output.
		return "id=" + id + "  valor=" + nombre + "  uv=" + uv + "   canarias=" + canarias;
	}

	
}

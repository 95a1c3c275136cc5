/*
 * Holds one pharmacy: postal code, name, address, town, province and phone as strings, plus two
 * coordinates. Each field is set on its own with no checks, so a field left unset stays null, or 0
 * for the coordinates.
 */
package com.bravevan.besolar.entidades;

/**
 * Pharmacy as FarmaciasWrapper reads it. A coordinate of 0 means that the service gave none.
 */
public class Farmacia {

	private String cp;
	
	private String nombre;
	
	private String direccion;
	
	private String localidad;
	
	private String provincia;
	
	private String telefono;
	
	/**
	 * Degrees. LocalizadorTest expects the map centre's getLatitudeE6 to equal this value times
	 * 1E6, truncated to int.
	 */
	private double latitud;
	
	private double longitud;

	public void setCp(String cp) {
		this.cp = cp;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public String getLocalidad() {
		return localidad;
	}

	public void setLocalidad(String localidad) {
		this.localidad = localidad;
	}

	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public double getLatitud() {
		return latitud;
	}

	public void setLatitud(double latitud) {
		this.latitud = latitud;
	}

	public double getLongitud() {
		return longitud;
	}

	public void setLongitud(double longitud) {
		this.longitud = longitud;
	}
}

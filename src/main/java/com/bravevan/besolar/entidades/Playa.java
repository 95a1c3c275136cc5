/*
 * Holds one beach and its conditions: id and place strings, two coordinates, an integer
 * temperature and three integer codes for sky, wind and swell. Each is written through its own
 * setter with no range check.
 */
package com.bravevan.besolar.entidades;

/**
 * Beach as PlayasWrapper reads it. Sky, wind and swell are the codes that PlayasAdapter turns
 * into icons.
 */
public class Playa {

	private String id;
	
	private String nombre;
	
	private String localidad;
	
	private String provincia;
	
	private double latitud;
	
	private double longitud;
	
	private int temperatura;
	
	/**
	 * Stored exactly as given; a value outside the codes that PlayasAdapter knows is not rejected
	 * here.
	 */
	private int cielo;
	
	private int viento;
	
	/**
	 * Same as cielo and viento: this class only keeps the int and leaves its meaning to whoever
	 * reads it.
	 */
	private int oleaje;

	public void setId(String id) {
		this.id = id;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getLocalidad() {
		return localidad;
	}

	public void setLocalidad(String localidad) {
		this.localidad = localidad;
	}

	public String getProvincia() {
		return provincia;
	}

	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	public void setLatitud(double latitud) {
		this.latitud = latitud;
	}

	public void setLongitud(double longitud) {
		this.longitud = longitud;
	}

	public int getTemperatura() {
		return temperatura;
	}

	public void setTemperatura(int temperatura) {
		this.temperatura = temperatura;
	}

	public int getCielo() {
		return cielo;
	}

	public void setCielo(int cielo) {
		this.cielo = cielo;
	}

	public int getViento() {
		return viento;
	}

	public void setViento(int viento) {
		this.viento = viento;
	}

	public int getOleaje() {
		return oleaje;
	}

	public void setOleaje(int oleaje) {
		this.oleaje = oleaje;
	}
}

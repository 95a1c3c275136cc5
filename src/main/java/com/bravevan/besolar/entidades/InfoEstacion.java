/*
 * Holds one ski station's forecast row as strings and turns some of them into display text and
 * image ids. Raw fields are set by setters; a few getters add formatting or defaults, while
 * toString prints the raw values. The three getImagen methods pass the wind, snow and sky fields
 * to singleton lookup objects, and the int they return is used as an image resource. Ordering by
 * name lets a list of stations be sorted alphabetically.
 */
package com.bravevan.besolar.entidades;

import com.bravevan.besolar.estaciones.PrediccionesCielo;
import com.bravevan.besolar.estaciones.PrediccionesNieve;
import com.bravevan.besolar.estaciones.PrediccionesViento;

import java.io.Serializable;

/**
 * Serializable, so an instance or a list of them can be put in a Bundle or Intent; its Comparable
 * ordering backs Collections.sort on station lists.
 */
public class InfoEstacion implements Serializable, Comparable<InfoEstacion> {

	private static final long serialVersionUID = -8581000567814569500L;

	private String id;

	private String name;
	
	private String lat;

	private String lng;

	private String id_infonieve;

	/**
	 * Kept as received; this class does not parse it as a date.
	 */
	private String fecha;

	/**
	 * Only the exact value "1" counts as open in getEstadoEstacion and in the list adapter's
	 * colour choice.
	 */
	private String estado_abierta;

	/**
	 * Key that getImagenNieve looks up in PrediccionesNieve.
	 */
	private String calidad_nieve;

	private String kilometros_abiertos;

	private String kilometros_total;

	private String pistas_verdes_abiertas;

	private String pistas_verdes_total;

	private String pistas_azules_abiertas;

	private String pistas_azules_total;

	private String pistas_rojas_abiertas;

	private String pistas_rojas_total;

	private String pistas_negras_abiertas;

	private String pistas_negras_total;

	private String temperature;
	
	/**
	 * Key that getImagenViento looks up in PrediccionesViento.
	 */
	private String windDirection;
	
	private String windSpeed;
	
	/**
	 * Key that getImagenCielo looks up in PrediccionesCielo.
	 */
	private String numberEx;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getId_infonieve() {
		return id_infonieve;
	}

	public void setId_infonieve(String id_infonieve) {
		this.id_infonieve = id_infonieve;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getEstado_abierta() {
		return estado_abierta;
	}

	public void setEstado_abierta(String estado_abierta) {
		this.estado_abierta = estado_abierta;
	}

	public String getCalidad_nieve() {
		return calidad_nieve;
	}

	public void setCalidad_nieve(String calidad_nieve) {
		this.calidad_nieve = calidad_nieve;
	}

	public String getKilometros_abiertos() {
		return kilometros_abiertos;
	}

	public void setKilometros_abiertos(String kilometros_abiertos) {
		this.kilometros_abiertos = kilometros_abiertos;
	}

	/**
	 * Returns display text rather than the raw value: "120" gives " / 120km" and null gives " /
	 * nullkm", so the list can show it right after the open kilometres.
	 */
	public String getKilometros_total() {
		return " / " + kilometros_total + "km";
	}

	public void setKilometros_total(String kilometros_total) {
		this.kilometros_total = kilometros_total;
	}

	public String getPistas_verdes_abiertas() {
		return pistas_verdes_abiertas;
	}

	public void setPistas_verdes_abiertas(String pistas_verdes_abiertas) {
		this.pistas_verdes_abiertas = pistas_verdes_abiertas;
	}

	public String getPistas_verdes_total() {
		return pistas_verdes_total;
	}

	public void setPistas_verdes_total(String pistas_verdes_total) {
		this.pistas_verdes_total = pistas_verdes_total;
	}

	public String getPistas_azules_abiertas() {
		return pistas_azules_abiertas;
	}

	public void setPistas_azules_abiertas(String pistas_azules_abiertas) {
		this.pistas_azules_abiertas = pistas_azules_abiertas;
	}

	public String getPistas_azules_total() {
		return pistas_azules_total;
	}

	public void setPistas_azules_total(String pistas_azules_total) {
		this.pistas_azules_total = pistas_azules_total;
	}

	public String getPistas_rojas_abiertas() {
		return pistas_rojas_abiertas;
	}

	public void setPistas_rojas_abiertas(String pistas_rojas_abiertas) {
		this.pistas_rojas_abiertas = pistas_rojas_abiertas;
	}

	public String getPistas_rojas_total() {
		return pistas_rojas_total;
	}

	public void setPistas_rojas_total(String pistas_rojas_total) {
		this.pistas_rojas_total = pistas_rojas_total;
	}

	public String getPistas_negras_abiertas() {
		return pistas_negras_abiertas;
	}

	public void setPistas_negras_abiertas(String pistas_negras_abiertas) {
		this.pistas_negras_abiertas = pistas_negras_abiertas;
	}

	public String getPistas_negras_total() {
		return pistas_negras_total;
	}

	public void setPistas_negras_total(String pistas_negras_total) {
		this.pistas_negras_total = pistas_negras_total;
	}

	/**
	 * A null or empty temperature is shown as "-3", so the list always has a number to display.
	 * toString still prints the raw field, which may be null.
	 */
	public String getTemperature() {
		if(temperature != null && !temperature.equals("")){
			return temperature;
		}else{
			return "-3";
		}
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getWindDirection() {
		return windDirection;
	}

	public void setWindDirection(String windDirection) {
		this.windDirection = windDirection;
	}

	public String getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(String windSpeed) {
		this.windSpeed = windSpeed;
	}

	public String getNumberEx() {
		return numberEx;
	}

	public void setNumberEx(String numberEx) {
		this.numberEx = numberEx;
	}

	@Override
	public String toString() {
		// Prints the raw fields, so kilometros_total has no " / ...km" decoration and temperature
		// has no "-3" default.
		return "InfoEstacion [id=" + id + ", name=" + name + ", lat=" + lat
				+ ", lng=" + lng + ", id_infonieve=" + id_infonieve
				+ ", fecha=" + fecha + ", estado_abierta=" + estado_abierta
				+ ", calidad_nieve=" + calidad_nieve
				+ ", kilometros_abiertos=" + kilometros_abiertos
				+ ", kilometros_total=" + kilometros_total
				+ ", pistas_verdes_abiertas=" + pistas_verdes_abiertas
				+ ", pistas_verdes_total=" + pistas_verdes_total
				+ ", pistas_azules_abiertas=" + pistas_azules_abiertas
				+ ", pistas_azules_total=" + pistas_azules_total
				+ ", pistas_rojas_abiertas=" + pistas_rojas_abiertas
				+ ", pistas_rojas_total=" + pistas_rojas_total
				+ ", pistas_negras_abiertas=" + pistas_negras_abiertas
				+ ", pistas_negras_total=" + pistas_negras_total
				+ ", temperature=" + temperature
				+ ", windDirection=" + windDirection 
				+ ", windSpeed=" + windSpeed 
				+ ", numberEx=" + numberEx + "]";
	}	
	
	@Override
	public int compareTo(InfoEstacion infoEst) {
		// Case-sensitive String order on name, so uppercase letters sort before lowercase. A null
		// name on either side throws NullPointerException when the list is sorted.
		return this.name.compareTo(infoEst.name);
	}	
	
	public int getImagenViento() {
		// Returns whatever int the wind singleton maps the direction string to; the adapter passes
		// it straight to setImageResource.
		return PrediccionesViento.getInstance().getPrediccion(this.windDirection);
	}

	public int getImagenNieve() {
		return PrediccionesNieve.getInstance().getPrediccion(this.calidad_nieve);
	}

	public int getImagenCielo() {
		return PrediccionesCielo.getInstance().getPrediccion(this.numberEx);
	}
	
	public String getPistasVerdes() {
		// Joins open and total with a slash: "5" and "12" give "5/12". A null part prints as
		// "null".
		return this.pistas_verdes_abiertas + "/" + this.pistas_verdes_total;
	}

	public String getPistasAzules() {
		return this.pistas_azules_abiertas + "/" + this.pistas_azules_total;
	}
	
	public String getPistasRojas() {
		return this.pistas_rojas_abiertas + "/" + this.pistas_rojas_total;
	}
	
	public String getPistasNegras() {
		return this.pistas_negras_abiertas + "/" + this.pistas_negras_total;
	}
	
	public String getEstadoEstacion() {
		// Anything other than exactly "1", including null or "0", gives "CERRADA".
		return (this.estado_abierta != null && this.estado_abierta.equals("1") ? "ABIERTA" : "CERRADA");
	}
	
}

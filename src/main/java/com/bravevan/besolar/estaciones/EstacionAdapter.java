/*
 * Builds one row of the ski station list for each InfoEstacion. A row is a LinearLayout wrapping
 * the inflated item layout, and it is reused when the ListView passes it back. On every call each
 * text and image widget is filled from the item's formatting getters. The state colour is chosen
 * from the same "1" test that InfoEstacion uses.
 */
package com.bravevan.besolar.estaciones;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravevan.besolar.R;
import com.bravevan.besolar.entidades.InfoEstacion;

import java.util.List;

public class EstacionAdapter extends ArrayAdapter<InfoEstacion> {

	private int resource;

	/**
	 * Kept only to look up the open and closed colours; Estaciones passes the application context.
	 */
	private Context context; 
	
	public EstacionAdapter(Context context, int resource, List<InfoEstacion> objects) {
		super(context, resource, objects);
		this.resource = resource;
		this.context = context;
	}
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		//Obtenemos el elemento de la posicion actual
		InfoEstacion item = getItem(position);
		
		// Compruebo si hay una View reutilizable si no creo una nueva
		if(convertView == null){
			// attachToRoot is true, so the item layout becomes a child of this wrapper and
			// findViewById below searches inside it.
			convertView = new LinearLayout(getContext()); // Vista para contener los widgets
			String inflater = Context.LAYOUT_INFLATER_SERVICE;
			LayoutInflater vi;
			vi = (LayoutInflater)getContext().getSystemService(inflater);
			vi.inflate(resource, (LinearLayout) convertView, true);
		}
		
		TextView nombreEstacion = (TextView)convertView.findViewById(R.id.nombreEstacion);
		TextView estadoEstacion = (TextView)convertView.findViewById(R.id.estadoEstacion);
		TextView temperatura = (TextView)convertView.findViewById(R.id.txtTemperatura);
		TextView kmAbiertos = (TextView)convertView.findViewById(R.id.kmAbiertos);
		TextView kmTotales = (TextView)convertView.findViewById(R.id.kmTotales);
		TextView pistasVerdes = (TextView)convertView.findViewById(R.id.pistasVerdes);
		TextView pistasAzules = (TextView)convertView.findViewById(R.id.pistasAzules);
		TextView pistasRojas = (TextView)convertView.findViewById(R.id.pistasRojas);
		TextView pistasNegras = (TextView)convertView.findViewById(R.id.pistasNegras);

		ImageView imagenViento = (ImageView)convertView.findViewById(R.id.imagenViento);
		ImageView imagenNieve = (ImageView)convertView.findViewById(R.id.imagenNieve);
		ImageView imagenCielo = (ImageView)convertView.findViewById(R.id.imagenCielo);		
		
		// The item needs a non-null name, since toUpperCase is called on it directly.
		nombreEstacion.setText(item.getName().toUpperCase());
		estadoEstacion.setText(item.getEstadoEstacion().toUpperCase());
		// Same rule as getEstadoEstacion: only "1" gets the open colour, and null gets the closed
		// one.
		if("1".equals(item.getEstado_abierta())) {
			estadoEstacion.setTextColor(context.getResources().getColor(R.color.estacion_abierta));
		}else{
			estadoEstacion.setTextColor(context.getResources().getColor(R.color.estacion_cerrada));
		}
		// Adds a degree sign, so an empty temperature shows as "-3°" through the getter's default.
		temperatura.setText(item.getTemperature() + "" + (char) 0x00B0);
		kmAbiertos.setText(item.getKilometros_abiertos());
		// The getter already supplies the " / ...km" text, so this widget shows something like " /
		// 120km" beside the open kilometres.
		kmTotales.setText(item.getKilometros_total());
		pistasVerdes.setText(item.getPistasVerdes());
		pistasAzules.setText(item.getPistasAzules());
		pistasRojas.setText(item.getPistasRojas());
		pistasNegras.setText(item.getPistasNegras());
		
		// Each widget is set on every call, so a reused row never keeps images or text from the
		// station it showed before.
		imagenViento.setImageResource(item.getImagenViento());
		imagenNieve.setImageResource(item.getImagenNieve());
		imagenCielo.setImageResource(item.getImagenCielo());
		
		return convertView;
	}
	

	
}

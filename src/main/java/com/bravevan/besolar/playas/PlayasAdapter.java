/*
 * Turns each Playa into a list row, inflating the given layout resource into a LinearLayout
 * wrapper. It fills the name, temperature, town and province texts, and maps the integer wind, sky
 * and wave levels to drawables through three lookup methods. Views passed back as convertView are
 * reused.
 */
package com.bravevan.besolar.playas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravevan.besolar.R;
import com.bravevan.besolar.entidades.Playa;

import java.util.List;

public class PlayasAdapter extends ArrayAdapter<Playa> {
	
	/**
	 * Layout resource id that is inflated into each new row.
	 */
	private int resource;
	private Context context;
	
	
	public PlayasAdapter(Context context, int resource, List<Playa> objects) {
		super(context, resource, objects);
		
		this.resource = resource;
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LinearLayout playaView;
		Playa item = getItem(position);
		
		// A new row is a LinearLayout with the layout attached inside it. A recycled row came from
		// this branch, so the cast to LinearLayout holds.
		if(convertView == null) {
			playaView = new LinearLayout(getContext());
			String inflater = Context.LAYOUT_INFLATER_SERVICE;
			  LayoutInflater vi = (LayoutInflater)getContext().getSystemService(inflater);
			  vi.inflate(resource, playaView, true);
		}else
			playaView = (LinearLayout)convertView;
		
		
		// Child views are looked up on every call, so recycled rows are refilled with the current
		// item.
		TextView nombrePlaya = (TextView)playaView.findViewById(R.id.nombrePlaya);
		TextView temperatura = (TextView)playaView.findViewById(R.id.txtTemperatura);
		TextView nombreCiudad = (TextView)playaView.findViewById(R.id.nombreCiudad);
		TextView nombreProvincia = (TextView)playaView.findViewById(R.id.nombreProvincia);
		
		ImageView imagenViento = (ImageView)playaView.findViewById(R.id.imagenViento);
		ImageView imagenCielo = (ImageView)playaView.findViewById(R.id.imagenCielo);
		ImageView imagenOleaje = (ImageView)playaView.findViewById(R.id.imagenOleaje);
		
		nombrePlaya.setText(item.getNombre());
		temperatura.setText(item.getTemperatura()+"\ufffd");
		nombreCiudad.setText(item.getLocalidad());
		nombreProvincia.setText(item.getProvincia());
		
		imagenViento.setImageResource(getDrawableIdViento(item.getViento()));
		imagenCielo.setImageResource(getDrawableIdCielo(item.getCielo()));
		imagenOleaje.setImageResource(getDrawableIdOleaje(item.getOleaje()));
		
		return playaView;
	}
	
	/**
	 * 3 gives viento_fuerte and 2 gives viento_moderado; any other value, including 0 or a
	 * negative, gives viento_flojo.
	 */
	private int getDrawableIdViento(int i) {
		
		return (i==3 ? R.drawable.viento_fuerte : 
			(i==2) ? R.drawable.viento_moderado : R.drawable.viento_flojo);
		
	}
	
	/**
	 * 3 gives oleaje_fuerte and 2 gives oleaje_moderado; every other value gives oleaje_debil.
	 */
	private int getDrawableIdOleaje(int i) {
		
		return (i==3 ? R.drawable.oleaje_fuerte : 
			(i==2) ? R.drawable.oleaje_moderado : R.drawable.oleaje_debil);
		
	}
	
	/**
	 * 5 is lluvia, 4 chubascos, 3 nuboso and 2 poco_nuboso; any other value, such as 1 or 7, gives
	 * cielo_despejado.
	 */
	private int getDrawableIdCielo(int i) {
		
		return i==5 ?  R.drawable.cielo_lluvia    : 
			   i==4 ?  R.drawable.cielo_chubascos :
			   i==3 ?  R.drawable.cielo_nuboso    :
			   i==2 ?  R.drawable.cielo_poco_nuboso : 
				       R.drawable.cielo_despejado ;
		
	}
	


}

/*
 * Supplies the UV screen's carousel pages, each an image picked by UV level and position. Type
 * "error" gives one fallback page; any other type gives three: the level image, the advice image
 * and the product image. Each page built is reported to the owning screen so it can set its arrow
 * buttons.
 */
package com.bravevan.besolar.radiacion;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bravevan.besolar.R;

public class RadiacionAdapter extends PagerAdapter  {

	private int paginas;
	private int radiacion;
	private String tipo;
	private RadiacionUVB radiacionActivity;
	
	    public RadiacionAdapter(String tipoPintura, int valorRadiacion,
	    						RadiacionUVB actividad) {
	    			
	    	if (tipoPintura.equals("error")) {
	    		this.paginas = 1;
	    	} else {
	    		this.paginas = 3;
	    	}
	    	this.tipo = tipoPintura;
	    	this.radiacion = valorRadiacion;
	    	this.radiacionActivity = actividad;
	    }
	 
	    @Override
		public int getCount() {
			return this.paginas;
	    }
	    
	    @Override
	    public Object instantiateItem(View view, int position) {
	    	
			LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.foto_radiacion, null);
			ImageView imgFoto = (ImageView) rowView.findViewById(R.id.fotoRadiacion);
			
			// Stays as the fallback image on the error page.
			String nombreImagen = "radiacion_0";
			
			if (!this.tipo.equals("error")) {
				if (position == 0)
					nombreImagen = "radiacion_" + this.radiacion;
				else if (position == 1)
					nombreImagen = "consejos_" + this.radiacion;
				else if (position == 2) {
					// Levels up to 7 show the 30 product and 8 and above the 50 one; level 5 gives
					// radiacion_5, consejos_5 and productos_30.
					if (this.radiacion < 8)
						nombreImagen = "productos_30";
					else
						nombreImagen = "productos_50";
				}
			}

            // Drawables are looked up by name, so every built name needs a matching drawable; a
            // missing one yields id 0.
            int resId = view.getContext().getResources().getIdentifier(nombreImagen, "drawable", view.getContext().getPackageName());
            imgFoto.setImageResource(resId);
            
	        ((ViewPager)view).addView(rowView, 0);
	        this.radiacionActivity.imagenCambiada();
	 
	        return rowView;
	    }
	 
	    @Override
	    public void destroyItem(View container, int position, Object object) {
	        ((ViewPager) container).removeView((View) object);
	    }
	 
	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	        // Each page's key is its own view, as returned by instantiateItem.
	        return view == object;
	    }
	 
	    @Override
	    public Parcelable saveState() {
	        return null;
	    }

}

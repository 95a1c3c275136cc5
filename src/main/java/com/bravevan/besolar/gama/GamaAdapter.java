/*
 * Builds each ViewPager page by inflating the photo layout and loading a drawable whose name is a
 * prefix plus a one-based page number. After adding the page it calls Gama.imagenCambiada so the
 * activity's arrows match the current item. The page count and prefix come from the three-argument
 * constructor and default to 22 pages of "productosn2_".
 */
package com.bravevan.besolar.gama;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bravevan.besolar.R;

public class GamaAdapter extends PagerAdapter {

	private String prefijo="productosn2_";
	private int paginas=22;
	/**
	 * Set only by the three-argument constructor, which must be used because instantiateItem calls
	 * back into it.
	 */
	private Gama gamaActivity;
	
	public GamaAdapter()
	{
		super();
	}
	
	public GamaAdapter(String prefijo,int paginas,Gama gamaActivity)
	{
		super();
		this.prefijo = prefijo;
		this.paginas = paginas;
		this.gamaActivity = gamaActivity;
	}
	
	
	@Override
	public int getCount() {
		return paginas;
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		
		LayoutInflater inflater = (LayoutInflater) collection.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null parent leaves the view detached until it is added to the pager
        // below.
        View view = inflater.inflate(R.layout.foto, null);
        
        ImageView iv = (ImageView)view.findViewById(R.id.laFoto);
        
        // Names are one-based, so position 0 loads "productosn2_1" and position 21 of 22 loads
        // "productosn2_22".
        String nombreImagen = prefijo + (position+1);
        int resId = collection.getContext().getResources().getIdentifier(nombreImagen, "drawable", collection.getContext().getPackageName());
        
        iv.setImageResource(resId);
        
        ((ViewPager) collection).addView(view, 0);
        
        //Report this to the Activity
        gamaActivity.imagenCambiada();  
        
        return view;
	}

	/**
	 * Removes the same view object that instantiateItem returned as the key for this position.
	 */
	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

	@Override
	   public Parcelable saveState() { 
	      return null; 
}
}

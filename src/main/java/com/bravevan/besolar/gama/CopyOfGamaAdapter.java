/*
 * Supplies ViewPager pages, each inflating the photo layout and showing a drawable whose name is a
 * prefix followed by the raw page position. After building each page it calls back into the Gama
 * activity so the activity can refresh its arrow buttons.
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

public class CopyOfGamaAdapter extends PagerAdapter {

	private String prefijo="productos_";
	private int paginas=11;
	/**
	 * Only the three-argument constructor sets this field, and instantiateItem calls it on every
	 * page.
	 */
	private Gama gamaActivity;
	
	public CopyOfGamaAdapter()
	{
		super();
	}
	
	public CopyOfGamaAdapter(String prefijo,int paginas,Gama gamaActivity)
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

        View view = inflater.inflate(R.layout.foto, null);
        
        ImageView iv = (ImageView)view.findViewById(R.id.laFoto);
        
        // Position 0 with the default prefix gives "productos_0". If no drawable has that name,
        // getIdentifier returns 0.
        String nombreImagen = prefijo + position;
        int resId = collection.getContext().getResources().getIdentifier(nombreImagen, "drawable", collection.getContext().getPackageName());
        
        iv.setImageResource(resId);
        
        ((ViewPager) collection).addView(view, 0);
        
        //Report this to the Activity
        gamaActivity.imagenCambiada();  
        
        return view;
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key object.
		return view==object;
	}

	@Override
	   public Parcelable saveState() { 
	      // Returning null gives the pager no adapter state to restore.
	      return null; 
}
}

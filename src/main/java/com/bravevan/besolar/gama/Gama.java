/*
 * Shows a swipeable gallery of 22 product images and keeps two arrow buttons in step with the
 * current page. onCreate attaches a GamaAdapter and a circle indicator to the pager, then looks up
 * the arrow buttons. imagenCambiada hides the left arrow on the first page and the right arrow on
 * the last. It runs when the adapter builds a page and when the indicator reports a selection. The
 * arrow handlers step one page back or forward with animation.
 */
package com.bravevan.besolar.gama;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.bravevan.besolar.R;
import com.bravevan.besolar.utils.CirclePageIndicator;
import com.bravevan.besolar.utils.PageIndicator;

public class Gama extends Activity {

	private ViewPager myPager;
	private PageIndicator mIndicator;
	private ImageButton btnIzquierda;
	private ImageButton btnDerecha;
	
	// Called when the activity is first created. 
    @Override
    public void onCreate(Bundle savedInstanceState) { 

    	super.onCreate(savedInstanceState); 

    	setContentView(R.layout.gama);
    	
    	// The prefix and count of 22 set here override the adapter defaults and decide which
    	// drawables are loaded.
    	GamaAdapter adaptador = new GamaAdapter("productosn2_",22,this);
        myPager = (ViewPager)findViewById(R.id.gamaPager);
        myPager.setAdapter(adaptador);
        myPager.setCurrentItem(0);
        mIndicator = (CirclePageIndicator)findViewById(R.id.gamaIndicator);
        mIndicator.setViewPager(myPager);
        // Page changes reach the arrows through the indicator, which forwards them.
        mIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
        	@Override
        	public void onPageSelected(int position) {
        		imagenCambiada();
        	}
        });
    	
    	
        // imagenCambiada reads these buttons, so they must be assigned before any page is built
        // and reported back.
        btnIzquierda = (ImageButton)this.findViewById(R.id.btnIzquierda);
        btnDerecha = (ImageButton)this.findViewById(R.id.btnDerecha);
        
    }
    
    public void ocultarIzquierda()
    {
    	Log.i("####","Ocultar Izquierda");
    }
    
    public void ocultarDerecha()
    {
    	Log.i("####","Ocultar Derecha");
    }
    
    public void imagenCambiada()
    {
    	//Gestionar las imagenes de atras y adelante según el caso
    	int numeroImagen = myPager.getCurrentItem();
    	if (numeroImagen==0)
    	{
    		btnIzquierda.setVisibility(View.GONE);
    		btnDerecha.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		// With 22 pages the last position is 21, where only the left arrow stays visible. A
    		// single-page pager hits the first branch instead and still shows the right arrow.
    		if (numeroImagen==myPager.getAdapter().getCount()-1)
    		{
    			btnIzquierda.setVisibility(View.VISIBLE);
        		btnDerecha.setVisibility(View.GONE);
    		}
    		else
    		{
    			btnIzquierda.setVisibility(View.VISIBLE);
        		btnDerecha.setVisibility(View.VISIBLE);
    		}
    	}
    }
    
    public void btnIzquierdaPulsado(View v)
    {
    	// The left arrow is hidden on page 0, so a press normally comes only when a previous page
    	// exists.
    	myPager.setCurrentItem(myPager.getCurrentItem()-1, true);
    }
    
    public void btnDerechaPulsado(View v)
	{
		myPager.setCurrentItem(myPager.getCurrentItem()+1, true);   
	}
}

/*
 * Builds a six-tab screen in which each tab hosts its own activity and uses an ImageView as its
 * indicator, opening on the tab index passed in the "tab" extra. Each time the selection changes,
 * setTabColor repaints every tab background and swaps each indicator between its off and on image,
 * so the six ImageView fields must stay in the same order as the tabs. Destroying the screen calls
 * SharedObjects.detenerGPS.
 */
package com.bravevan.besolar;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TabHost;

import com.bravevan.besolar.consejos.Consejos;
import com.bravevan.besolar.estaciones.Estaciones;
import com.bravevan.besolar.gama.Gama;
import com.bravevan.besolar.infrarrojos.RadiacionIR;
import com.bravevan.besolar.localizador.Localizador;
import com.bravevan.besolar.radiacion.RadiacionUVB;
import com.bravevan.besolar.utils.SharedObjects;

public class AppMenu extends TabActivity {
	
	private TabHost tabHost;
	/**
	 * Indicator views for tabs 0 to 5 in order; setTabsUnselectedImage and setTabSelectedImage
	 * rely on imagen1 being tab 0, imagen2 tab 1, and so on.
	 */
	private ImageView imagen1;
	private ImageView imagen2;
	private ImageView imagen3;
	private ImageView imagen4;
	private ImageView imagen5;
	private ImageView imagen6;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_menu);
		tabHost = getTabHost();
		TabHost.TabSpec spec; // Resusable TabSpec for each tab
		Intent intent; // Reusable Intent for each tab
		
		
		// ICONOS a modo TEXT
		
		imagen1 = new ImageView(this);
		// These starting images are replaced by the off/on images as soon as setTabColor runs at
		// the end of onCreate.
		imagen1.setImageResource(R.drawable.barra_1);
		
		imagen2 = new ImageView(this);
		imagen2.setImageResource(R.drawable.barra_estaciones);
		
		imagen3 = new ImageView(this);
		imagen3.setImageResource(R.drawable.barra_2);
		
		imagen4 = new ImageView(this);
		imagen4.setImageResource(R.drawable.barra_3);
		
		imagen5 = new ImageView(this);
		imagen5.setImageResource(R.drawable.barra_4);
		
		imagen6 = new ImageView(this);
		imagen6.setImageResource(R.drawable.barra_localizador);
		
		
		// TABS

		intent = new Intent().setClass(this, RadiacionUVB.class);
		// Tabs get their indices in the order they are added, and that order must match the index
		// checks in setTabSelectedImage and the numbers callers put in the "tab" extra.
		spec = tabHost.newTabSpec("RadiacionUVB").setIndicator(imagen1).setContent(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, Estaciones.class);
		spec = tabHost.newTabSpec("Estaciones").setIndicator(imagen2).setContent(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, RadiacionIR.class);
		spec = tabHost.newTabSpec("RadicacionIR").setIndicator(imagen3).setContent(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, Consejos.class);
		spec = tabHost.newTabSpec("Consejos").setIndicator(imagen4).setContent(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, Gama.class);
		spec = tabHost.newTabSpec("Gama").setIndicator(imagen5).setContent(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, Localizador.class);
		spec = tabHost.newTabSpec("Localizador").setIndicator(imagen6).setContent(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);

		// With no "tab" extra the first tab, index 0, opens; Botones passes 0 to 5.
		int tabAbrir = getIntent().getIntExtra("tab", 0);
		tabHost.setCurrentTab(tabAbrir);
		// Called once here because the listener registered below only fires on later changes.
		setTabColor(tabHost);

		//color seleccionado
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				setTabColor(tabHost);
			} 
		});
		
	}

	/**
	 * Resets every tab to the lighter grey, then paints the current one the darker grey, and
	 * refreshes the indicators the same way: all off first, then the current one on. Reached from
	 * onCreate and from the tab-change listener.
	 */
	public void setTabColor(TabHost tabhost) {
		for(int i=0;i<tabhost.getTabWidget().getChildCount();i++) { 
			tabhost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#878786"));  
		}
		tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundColor(Color.parseColor("#3c3c3b"));
		setTabsUnselectedImage();
		setTabSelectedImage(tabhost.getCurrentTab());
	}
	
	private void setTabsUnselectedImage() {
		imagen1.setImageResource(R.drawable.barra_1_off);
		imagen2.setImageResource(R.drawable.esqui_tab_estaciones);
		imagen3.setImageResource(R.drawable.barra_2_off);
		imagen4.setImageResource(R.drawable.barra_3_off);
		imagen5.setImageResource(R.drawable.barra_4_off);
		imagen6.setImageResource(R.drawable.barra_localizador_off);
	}

	/**
	 * Maps a tab index to its on image; any index outside 0 to 5 changes nothing and leaves every
	 * indicator off. For example, index 1 shows the pressed Estaciones image.
	 */
	private void setTabSelectedImage(int i) {
		if (i == 0)
			imagen1.setImageResource(R.drawable.barra_1_on);
		else if (i == 1)
			imagen2.setImageResource(R.drawable.esqui_tab_estaciones_pulsado);
		else if (i == 2)
			imagen3.setImageResource(R.drawable.barra_2_on);
		else if (i == 3)
			imagen4.setImageResource(R.drawable.barra_3_on);
		else if (i == 4)
			imagen5.setImageResource(R.drawable.barra_4_on);
		else if (i == 5)
			imagen6.setImageResource(R.drawable.barra_localizador_on);
	}
	@Override
	protected void onDestroy() {
		// Pairs with SharedObjects.lanzarLocalizacionGPS, which Load calls, and runs before
		// super.onDestroy.
		SharedObjects.detenerGPS();
		super.onDestroy();
	}
}

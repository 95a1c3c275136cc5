/*
 * Builds a four-tab screen in which each tab hosts its own activity with an ImageView indicator,
 * opening on the index from the "tab" extra, which defaults to 0. Changing the selection only
 * changes tab background colours; the indicator images set in onCreate are never swapped.
 * Destroying the screen calls SharedObjects.detenerGPS, as AppMenu does.
 */
package com.bravevan.besolar;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TabHost;

import com.bravevan.besolar.consejos.Consejos;
import com.bravevan.besolar.gama.Gama;
import com.bravevan.besolar.infrarrojos.RadiacionIR;
import com.bravevan.besolar.radiacion.RadiacionUVB;
import com.bravevan.besolar.utils.SharedObjects;

public class CopyOfAppMenu extends TabActivity {
	
	private TabHost tabHost;
	private ImageView imagen1;
	private ImageView imagen2;
	private ImageView imagen3;
	private ImageView imagen4;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_menu);

		tabHost = getTabHost();
		TabHost.TabSpec spec; // Resusable TabSpec for each tab
		Intent intent; // Reusable Intent for each tab
		
		
		// ICONOS a modo TEXT
		
		imagen1 = new ImageView(this);
		imagen1.setImageResource(R.drawable.barra_1);
		
		imagen2 = new ImageView(this);
		imagen2.setImageResource(R.drawable.barra_2);
		
		imagen3 = new ImageView(this);
		imagen3.setImageResource(R.drawable.barra_3);
		
		imagen4 = new ImageView(this);
		imagen4.setImageResource(R.drawable.barra_4);
		
		
		// TABS

		intent = new Intent().setClass(this, RadiacionUVB.class);
		// Tab indices follow the order of addTab: 0 RadiacionUVB, 1 RadiacionIR, 2 Consejos, 3
		// Gama.
		spec = tabHost.newTabSpec("RadiacionUVB").setIndicator(imagen1).setContent(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, RadiacionIR.class);
		spec = tabHost.newTabSpec("RadicacionIR").setIndicator(imagen2).setContent(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, Consejos.class);
		spec = tabHost.newTabSpec("Consejos").setIndicator(imagen3).setContent(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, Gama.class);
		spec = tabHost.newTabSpec("Gama").setIndicator(imagen4).setContent(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);

		int tabAbrir = getIntent().getIntExtra("tab", 0);
		tabHost.setCurrentTab(tabAbrir);
		// Colours the starting tab here; the listener set afterwards only reacts to later changes.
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
	 * Static and using only its argument, so it works on any TabHost: every tab gets the lighter
	 * grey first, then the current tab gets the darker one. For example, with tab 2 current, tabs
	 * 0, 1 and 3 stay light.
	 */
	public static void setTabColor(TabHost tabhost) {
		for(int i=0;i<tabhost.getTabWidget().getChildCount();i++) { 
			tabhost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#878786"));  
		}
		tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundColor(Color.parseColor("#3c3c3b"));
	}
	
	@Override
	protected void onDestroy() {
		// Calls detenerGPS before handing teardown to super.onDestroy.
		SharedObjects.detenerGPS();
		super.onDestroy();
	}
}

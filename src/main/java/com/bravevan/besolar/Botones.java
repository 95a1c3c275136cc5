/*
 * Entry screen of six buttons, wired from the layout by method name, each opening AppMenu on one
 * tab.
 */
package com.bravevan.besolar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Botones extends Activity {
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.botones);
	}


	
	public void btnPulsado_radiacion(View v) {
		abrirAppMenu(0);
	}



	public void btnPulsado_playas(View v) {
		abrirAppMenu(1);
	}



	public void btnPulsado_infrarroja(View v) {
		abrirAppMenu(2);
	}

	public void btnPulsado_consejos(View v) {
		abrirAppMenu(3);
	}

	public void btnPulsado_gama(View v) {
		abrirAppMenu(4);
	}

	public void btnPulsado_localizador(View v) {
		abrirAppMenu(5);
	}

	
	/**
	 * Starts AppMenu with the index in the "tab" extra and leaves this activity open, so Back
	 * returns here. Indices follow AppMenu's tab order; for example, btnPulsado_infrarroja passes
	 * 2.
	 */
	public void abrirAppMenu(int tab) {
		Intent intent = new Intent(this, AppMenu.class);
		intent.putExtra("tab", tab);
		startActivity(intent);
	}
	
	
}

/*
 * Four buttons from the botones layout, each starting AppMenu on tab 0 to 3 through the "tab"
 * extra.
 */
package com.bravevan.besolar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class CopyOfBotones extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.botones);
	}



	public void btnPulsado_1(View v) {
		abrirAppMenu(0);
	}

	public void btnPulsado_2(View v) {
		abrirAppMenu(1);
	}

	public void btnPulsado_3(View v) {
		abrirAppMenu(2);
	}

	public void btnPulsado_4(View v) {
		abrirAppMenu(3);
	}

	/**
	 * Leaves this activity running, so Back returns to it; for example, btnPulsado_4 opens tab 3.
	 */
	public void abrirAppMenu(int tab) {
		Intent intent = new Intent(this, AppMenu.class);
		intent.putExtra("tab", tab);
		startActivity(intent);
	}


}

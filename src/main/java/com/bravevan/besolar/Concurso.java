/*
 * Shows a splash screen that moves on to Botones by itself after five seconds, or at once when the
 * close button is pressed; the other button opens a web page.
 */
package com.bravevan.besolar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

public class Concurso extends Activity {
	
	private ImageView btnX;
	private ImageView btnEntrar;
	
	final Handler handle = new Handler();
    /**
     * Finishes this screen after starting Botones, so Back does not return to it.
     */
    final Runnable aplicacion = new Runnable() {
        public void run() {
        	Intent intent = new Intent(Concurso.this, com.bravevan.besolar.Botones.class);
			Concurso.this.startActivity(intent);
			Concurso.this.finish();
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_concurso);
		
		btnX = (ImageView) findViewById(R.id.btn_x_cerrar);
		btnEntrar = (ImageView) findViewById(R.id.btn_entra);
		
		handle.postDelayed(aplicacion, 5000);
	}

	@Override
	protected void onDestroy() {
		// Leaving the screen cancels the pending auto-advance.
		handle.removeCallbacks(aplicacion);
		super.onDestroy();
	}

	public void btnXPulsado(View v) {
		// Cancelled first so the delayed runnable cannot start a second Botones after this one.
		handle.removeCallbacks(aplicacion);
		Intent intent = new Intent(this, Botones.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * The auto-advance stays scheduled here, so it still fires at five seconds while the browser
	 * is in front.
	 */
	public void btnEntraPulsado(View v) {
		String url = "http://sponsor.example/concursoestacionesesqui";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
}

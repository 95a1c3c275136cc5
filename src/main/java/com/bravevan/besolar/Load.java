/*
 * Starts a radiation fetch and GPS location, then polls every half second and moves on to Concurso
 * once data, location and cp are all set through SharedObjects, or after a fixed number of checks.
 */
package com.bravevan.besolar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.bravevan.besolar.utils.SharedObjects;
import com.bravevan.besolar.wrappers.RadiacionWrapper;

public class Load extends Activity {
	
	final Handler handle = new Handler();
    final Runnable aplicacion = new Runnable() {
    	int contador = 0;
        public void run() {
        	// contador rises by 2 for each check that is not ready, so at most three checks wait;
        	// the fourth, about 2 s after onCreate, sees 6 and moves on regardless.
        	if ((SharedObjects.datosObtenidos && SharedObjects.location != null && SharedObjects.cp != null) || contador >= 6) {
        		Intent intent = new Intent(Load.this, Concurso.class);
    			Load.this.startActivity(intent);
    			Load.this.finish();
        	}
        	else {
        		contador += 2;
        		handle.postDelayed(this, 500);
        	}
        }
    };
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load);
		
		new RadiacionWrapper().execute();
		SharedObjects.lanzarLocalizacionGPS(this.getApplicationContext());
		handle.postDelayed(aplicacion, 500);
	}

	@Override
	protected void onDestroy() {
		// A destroyed screen stops polling, so only the live one moves on.
		handle.removeCallbacks(aplicacion);
		super.onDestroy();
	}
}

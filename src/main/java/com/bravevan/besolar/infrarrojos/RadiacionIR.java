/*
 * Screen that only shows the radiacion_ir layout and adds no behavior of its own.
 */
package com.bravevan.besolar.infrarrojos;

import android.app.Activity;
import android.os.Bundle;

import com.bravevan.besolar.R;

public class RadiacionIR extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.radiacion_ir);
	}	
	
}

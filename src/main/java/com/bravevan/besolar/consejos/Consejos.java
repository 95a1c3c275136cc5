/*
 * Shows the consejos layout as a plain screen with no logic of its own.
 */
package com.bravevan.besolar.consejos;

import android.app.Activity;
import android.os.Bundle;

import com.bravevan.besolar.R;

public class Consejos extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consejos);
	}
}

/*
 * Shows one screen whose link button opens a store page in whatever app handles the URL.
 */
package com.bravevan.besolar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class Main extends Activity {
	
	private LinearLayout btnEnlace;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		btnEnlace = (LinearLayout) findViewById(R.id.btn_enlace);
	}
	
	public void btnEnlacePulsado(View v) {
		
		String url = "https://play.google.com/store/apps/details?id=com.example.app";
		// ACTION_VIEW lets the system pick a browser or store app; if no app can handle it,
		// startActivity throws.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
}

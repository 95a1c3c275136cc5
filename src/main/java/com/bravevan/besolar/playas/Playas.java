/*
 * Lists beaches (Playa), each with name, temperature, place and three weather icons drawn by
 * PlayasAdapter. The list loads only after a device location is in SharedObjects.location. If none
 * is cached, onCreate connects a LocationClient and shows a spinner. aplicacion then polls every 2
 * s, while onConnected may fill the cache, and gives up after about 23 s with an error dialog.
 * When a location is present, lanzarActualizacionPantalla runs PlayasWrapper and puts its result
 * into the ListView.
 */
package com.bravevan.besolar.playas;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bravevan.besolar.R;
import com.bravevan.besolar.entidades.Playa;
import com.bravevan.besolar.utils.SharedObjects;
import com.bravevan.besolar.wrappers.PlayasWrapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;

import java.util.ArrayList;
import java.util.List;

public class Playas extends Activity implements
		GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener {

	private List<Playa>			  listaPlayas;
	private ListView			  lista;
	private ArrayAdapter<Playa> 	aa;
	private LocationClient		  locationclient;
	private ProgressDialog        progDialog;
	
	final Handler handle = new Handler();
	final Runnable aplicacion = new Runnable() {
		// Grows by 2 per retry and is never reset, but aplicacion is posted once per onCreate and
		// each activity instance has its own counter. The first run comes 1 s after onCreate, the
		// runs at contador 0 through 20 each re-post, and the run at 22 stops, so the total is 1 +
		// 11 × 2 = 23 s.
		int contador=0;
		@Override
		public void run() 
		{
			if(SharedObjects.location==null && contador<21) {
				contador = contador+2;
				handle.postDelayed(this, 2000);
			}
			else {
				detenerDialogo();

				if(SharedObjects.location==null)
					mostrarError();
				else
					lanzarActualizacionPantalla();
			}
		}
		
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playas);
		
		lista = (ListView)findViewById(R.id.listaPlayas);
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int index,
					long id) {
				playaSeleccionada(index);
			}
		});

		// With a cached location the list loads at once and no client or spinner is created.
		if(SharedObjects.location==null) {

			if(SharedObjects.location==null) {
				int resp = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
				
				if (resp == ConnectionResult.SUCCESS){
					locationclient = new LocationClient(this, this, this);
    				locationclient.connect();
				}else{
					// Without Play services nothing on this screen fills the cache, so polling
					// ends in mostrarError after the full wait unless another screen has set it.
					Log.d("####","Servicio GooglePlay no disponible");
				}
			}
			
			lanzarDialogo("Obteniendo localizaci\u00f3n...");
			
			handle.postDelayed(aplicacion,1000);
		}
		else
			lanzarActualizacionPantalla();

	}
	
	/**
	 * Runs only after the location cache is non-null, either directly from onCreate or from
	 * aplicacion.
	 */
	private void lanzarActualizacionPantalla() {

		try {
			// The list is shown when the wrapper ends, so the main thread does not wait for it. A
			// failure to start the load falls into the catch and shows the error dialog.
			new PlayasWrapper(this,null) {
				@Override
				protected void onPostExecute(ArrayList<Playa> resultado) {
					super.onPostExecute(resultado);
					// Each load replaces the list and builds a new adapter, so earlier rows are
					// dropped.
					listaPlayas = resultado;

					aa = new PlayasAdapter(getApplicationContext(),
							R.layout.elemento_lista, listaPlayas);

					lista.setAdapter(aa);
				}
			}.execute();
		} catch (Exception e) {

			e.printStackTrace();
			mostrarError();
		}
	}

	private void playaSeleccionada(int i) {
		
	}

	/**
	 * The builder uses getParent(), so the dialog is attached to the activity hosting this one,
	 * and Playas must run inside such a parent.
	 */
	private void mostrarError() {
		
		String texto = "Es necesario que el GPS del tel\ufffdfono est\ufffd activo y la conexi\ufffdn de datos " +
				"operativa para utilizar esta aplicacion.";
		String titulo = "Error";
		String boton = "Aceptar";
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setTitle(titulo);
		builder.setMessage(texto);
		builder.setPositiveButton(boton, null);
		
		AlertDialog dialogo = builder.create();
		dialogo.show();
		
	}
	

	/**
	 * Unlike Localizador's version, this does not dismiss a previous dialog; it is called only
	 * from onCreate.
	 */
	private void lanzarDialogo(String texto) {
		progDialog =  new ProgressDialog(Playas.this);
        progDialog.setMessage(texto);
        progDialog.setIndeterminate(false);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setCancelable(true);
        progDialog.show();
	}
	
	private void detenerDialogo() {
		if(progDialog!=null) {
			progDialog.dismiss();
		}
	}
	
	/**
	 * Returns two fixed beaches built in code. Through PlayasAdapter, the first shows the
	 * viento_fuerte, cielo_nuboso and oleaje_fuerte icons, and the second shows the moderado and
	 * poco_nuboso ones.
	 */
	public ArrayList<Playa> getListaPlayasMock() {
		
		ArrayList<Playa> lista = new ArrayList<Playa>();
		
		Playa p = new Playa();
		p.setLocalidad("Tapia de Casariego");
		p.setProvincia("Asturias");
		p.setNombre("Anguileiro, La Grande");
		p.setTemperatura(16);
		p.setViento(3);
		p.setCielo(3);
		p.setOleaje(3);
		lista.add(p);
		
		Playa p1 = new Playa();
		p1.setLocalidad("Somo");
		p1.setProvincia("Cantabria");
		p1.setNombre("Playa de Somo");
		p1.setTemperatura(26);
		p1.setViento(2);
		p1.setCielo(2);
		p1.setOleaje(2);
		
		lista.add(p1);
		
		
		return lista;
	}

	@Override
	protected void onStop() {
		// locationclient is null when a location was already cached or Play services were missing.
		if(locationclient!=null) {
			locationclient.disconnect();
		}
		
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Leaving the screen ends the polling, so nothing loads or shows on a finished screen.
		handle.removeCallbacks(aplicacion);
		super.onDestroy();
	}

	/**
	 * A failed connection leaves the cache empty, so polling ends in mostrarError.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
	}

	@Override
	public void onConnected(Bundle connectionHint) {

		if (locationclient != null && locationclient.isConnected()) {
			// getLastLocation can return null, which leaves polling running until it times out.
			Location loc = locationclient.getLastLocation();
			SharedObjects.location = loc;
		}
	}

	@Override
	public void onDisconnected() {
	}

}

/*
 * Shows the UV reading for the user's postal code as a swipeable image carousel. It works from
 * static shared state. When a location, postal code and loaded readings are already there, it
 * draws at once. Otherwise it asks Play services for a location, starts a background load and
 * polls every two seconds until the data arrives or about 23 seconds pass. Drawing picks the
 * reading, builds the adapter and wires page changes to the arrow buttons, and the polling stops
 * when the screen is destroyed.
 */
package com.bravevan.besolar.radiacion;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bravevan.besolar.R;
import com.bravevan.besolar.entidades.Medicion;
import com.bravevan.besolar.utils.CirclePageIndicator;
import com.bravevan.besolar.utils.PageIndicator;
import com.bravevan.besolar.utils.SharedObjects;
import com.bravevan.besolar.wrappers.RadiacionWrapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;

public class RadiacionUVB extends Activity implements GooglePlayServicesClient.ConnectionCallbacks,
GooglePlayServicesClient.OnConnectionFailedListener, LocationListener {
	
	private PageIndicator mIndicator;
	private ViewPager myPager;
	private TextView textoCiudad;
	private ProgressDialog progDialog;
	private Medicion medicion;
	private LocationClient locationclient;

	private ImageButton btnIzquierda;
	private ImageButton btnDerecha;
	
	final Handler handle = new Handler();
	/**
	 * Polls the shared state: contador grows by 2 per run, the first run comes after 1 s and then
	 * every 2 s, so the runs at contador 0 through 20 re-post and the run at 22, about 23 s in,
	 * gives up.
	 */
	final Runnable aplicacion = new Runnable() {
		int contador = 0;
		@Override
		public void run() {
			if ((SharedObjects.datosObtenidos && (SharedObjects.location != null) && (SharedObjects.cp != null)) || (contador >= 21)) {
				// On timeout with no location an error dialog appears; with a location the screen
				// is drawn anyway, possibly showing only the single error page.
				if (SharedObjects.location == null)
					mostrarError();
				else
					lanzarActualizacionPantalla();
			} else {
				contador = contador + 2;
				handle.postDelayed(this, 2000);
			}
		}
	};
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radiacion_uvb);
 
        this.myPager = (ViewPager) findViewById(R.id.radiacionPager);
        this.mIndicator = (CirclePageIndicator)findViewById(R.id.radiacionIndicator);
        this.textoCiudad = (TextView) findViewById(R.id.textoCiudad);
        this.btnIzquierda = (ImageButton) findViewById(R.id.btnIzquierda);
        this.btnDerecha = (ImageButton) findViewById(R.id.btnDerecha);

        // Same readiness test as the poller, so a screen reopened after loading draws at once
        // without any request.
        if ((SharedObjects.datosObtenidos) && (SharedObjects.location != null) && (SharedObjects.cp != null)) {
			this.lanzarActualizacionPantalla();
        } else {
	        if (SharedObjects.location == null) {
	    		// Without Play services no client is created and the location has to come from
	    		// elsewhere.
	    		int resp = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
	    		if(resp == ConnectionResult.SUCCESS){
	    			// This activity serves as both the connection callback and the failure
	    			// listener; onConnected stores the last known location.
	    			locationclient = new LocationClient(this, this, this);
	    			locationclient.connect();
	    		}else{
	    			Log.d("####", "Servicio GooglePlay no disponible");
	    		}
			}
	    	
			new RadiacionWrapper().execute();
			// The first poll runs after 1 s, giving the location client and the load time to fill
			// the shared state.
			this.handle.postDelayed(aplicacion, 1000);
        }
    }

	/**
	 * Actualiza la pantalla con la medicion correspondiente al CP obtenido
	 */
    private void lanzarActualizacionPantalla() {
    			
		this.medicion = SharedObjects.obtenerMedicion();
		
		RadiacionAdapter adapter;
		if (this.medicion != null) {
			// The UV value arrives as text; a non-numeric value makes parseInt throw here.
			int valorMedido = Integer.parseInt(this.medicion.getUv());
			adapter = new RadiacionAdapter("correcto", valorMedido, this);
		} else
			adapter = new RadiacionAdapter("error", 0, this);
		
		this.myPager.setAdapter(adapter);
		this.myPager.setCurrentItem(0);
  	
		this.mIndicator.setViewPager(myPager);
		// Page changes reach the arrows through the indicator, which forwards them.
		this.mIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				imagenCambiada();
			}
		});
		
		if (this.medicion != null)
			this.textoCiudad.setText(this.medicion.getNombre());
		else
			this.textoCiudad.setText("");
	}
    
    /**
     * Activa/desactiva los botones de avance y retroceso en el carrusel en funcion de la posicion
     */
    public void imagenCambiada() {
    	// Page 2 is the last of three, so it hides the right arrow; with no reading only one page
    	// exists and both arrows stay hidden.
    	int current = myPager.getCurrentItem();
    	
    	if (this.medicion == null) { //Ocultos
    		this.btnIzquierda.setVisibility(View.GONE);
    		this.btnDerecha.setVisibility(View.GONE);
    	} else if (current == 0) { //Ocultar el izquierdo
    		this.btnIzquierda.setVisibility(View.GONE);
    		this.btnDerecha.setVisibility(View.VISIBLE);
    	} else if (current == 2) { //Ocultar el derecho
    		this.btnIzquierda.setVisibility(View.VISIBLE);
    		this.btnDerecha.setVisibility(View.GONE);
    	} else {
    		this.btnIzquierda.setVisibility(View.VISIBLE);
    		this.btnDerecha.setVisibility(View.VISIBLE);
    	}
    }
    
    public void btnIzquierdaPulsado(View v) {
    	// Steps one page back with animation; the left arrow is hidden on page 0, so it can only
    	// be pressed from later pages.
    	myPager.setCurrentItem(myPager.getCurrentItem() - 1, true);
    }
    
    public void btnDerechaPulsado(View v) {
    	myPager.setCurrentItem(myPager.getCurrentItem() + 1, true);
    }
    
    private void mostrarError() {
    	
    	String texto = "Es necesario que el GPS del teléfono esté activo y la conexión de datos operativa para obtener los datos de radiación.";
    	String titulo = "Error";
    	String boton = "Aceptar";
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setTitle(titulo);
		builder.setMessage(texto);
		builder.setPositiveButton(boton, null);
		AlertDialog dialogo = builder.create();
		dialogo.show();
	}
    
    private void lanzarDialogo(String texto) {
		// Spinner dialog the user can dismiss with back; detenerDialogo closes it if one was
		// shown.
		this.progDialog = new ProgressDialog(this);
		this.progDialog.setMessage(texto);
		this.progDialog.setIndeterminate(false);
		this.progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.progDialog.setCancelable(true);
		this.progDialog.show();
	}
    
    private void detenerDialogo() {
		if (this.progDialog != null) {
			this.progDialog.dismiss();
		}
	}
    
    @Override
    protected void onStop() {
    	// The client exists only when Play services were available in onCreate.
    	if (this.locationclient != null)
    		this.locationclient.disconnect();
    	
    	super.onStop();
    }

    @Override
    protected void onDestroy() {
    	// Leaving the screen ends the polling, so it never touches a finished screen.
    	this.handle.removeCallbacks(aplicacion);
    	super.onDestroy();
    }

	@Override
	public void onConnectionFailed(ConnectionResult result) {
	}

	@Override
	public void onConnected(Bundle bundle) {
		if (this.locationclient != null){
			if (this.locationclient.isConnected()){
				// getLastLocation can return null when no fix is known, which clears the shared
				// location.
				Location loc = this.locationclient.getLastLocation();
				SharedObjects.location = loc;
			}
		}
	}

	@Override
	public void onDisconnected() {
	}

	@Override
	public void onLocationChanged(Location location) {
		// A null update keeps the previous location.
		if (location != null)
			SharedObjects.location = location;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onProviderDisabled(String provider) {}
}

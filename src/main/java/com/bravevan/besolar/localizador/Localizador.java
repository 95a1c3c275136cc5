/*
 * Finds pharmacies (Farmacia) in one of two ways: by a typed locality or near the device's
 * position, and then opens TapControlledMap with the result. The device position is cached in the
 * static SharedObjects.location. onCreate connects a LocationClient only when that cache is empty,
 * and onConnected fills it. The text search runs FarmaciasWrapper with the typed text. The
 * position search first waits for the cache, with aplicacion polling on handle, and then runs
 * FarmaciasWrapper without text. A non-empty list goes into SharedObjects.farmacias, and the
 * TO_MAP extra (LOC_BUSCAR or LOC_NEAR) tells the map how to center.
 */
package com.bravevan.besolar.localizador;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.bravevan.besolar.R;
import com.bravevan.besolar.entidades.Farmacia;
import com.bravevan.besolar.utils.SharedObjects;
import com.bravevan.besolar.wrappers.FarmaciasWrapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;

import java.util.ArrayList;

public class Localizador extends Activity implements
		GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener {

	/**
	 * TapControlledMap centers on the first located pharmacy for LOC_BUSCAR and on the user's
	 * cached position for LOC_NEAR.
	 */
	public static final String LOC_NEAR = "near";
	public static final String LOC_BUSCAR = "buscar";
	/**
	 * Intent extra key whose value is LOC_NEAR or LOC_BUSCAR.
	 */
	public static final String TO_MAP = "to_map";

	/**
	 * Stays null when a location was already cached or Play services were unavailable, so onStop
	 * and onConnected check it first.
	 */
	private LocationClient locationclient;
	private EditText edt_localidad;
	private ImageButton btnBuscar;
	private ImageView btnLocalizador;
	/**
	 * Holds at most one spinner; lanzarDialogo dismisses the previous one before replacing it.
	 */
	private ProgressDialog progDialog;

	/**
	 * Created while the activity is built on the main thread, so aplicacion runs there and can
	 * touch dialogs.
	 */
	final Handler handle = new Handler();
	/**
	 * The first run starts 1 s after the press. While no location is known, it re-posts itself
	 * every 2 s and adds 2 to contador. The last re-post happens at contador 20, so it gives up
	 * after about 1 + 11 × 2 = 23 s. contador starts again from 0 for the next press.
	 */
	final Runnable aplicacion = new Runnable() {
		int contador = 0;

		@Override
		public void run() {
			if (SharedObjects.location == null && contador < 21) {
				contador = contador + 2;
				handle.postDelayed(this, 2000);
			} else {
				contador = 0;
				detenerDialogo();

				// The location may have arrived after the previous check, so the error shows only
				// if it is still null.
				if (SharedObjects.location == null)
					mostrarErrorGPS();
				else
					lanzarLocalizador();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.localizador);

		edt_localidad = (EditText) findViewById(R.id.edt_localidad);
		btnBuscar = (ImageButton) findViewById(R.id.btn_buscar);
		btnLocalizador = (ImageView) findViewById(R.id.btn_localizador);
		edt_localidad.setText("");

		// A location cached by an earlier screen is reused, and no client is created.
		if (SharedObjects.location == null) {
			int resp = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(this);
			if (resp == ConnectionResult.SUCCESS) {
				locationclient = new LocationClient(this, this, this);
				locationclient.connect();
			} else {
				// Nothing on this screen fills the cache now, so a locator press waits the full
				// polling time and ends in the GPS error unless another screen, such as Playas,
				// has set it.
				Log.d("####", "Servicio GooglePlay no disponible");
			}
		}
	}

	/**
	 * Text containing only spaces passes the length check and is sent to the wrapper as typed.
	 */
	public void btnBuscarPulsado(View v) {
		String busqueda = edt_localidad.getText().toString();
		Log.d("####->localizador btnBuscarPulsado", "edt_localidad.getText().toString() ="
				+ edt_localidad.getText().toString().length());
		if (busqueda.length() == 0) {

			Toast.makeText(this, "No puedes dejar el campo localidad vac\ufffdo",
					Toast.LENGTH_LONG).show();
		} else {
			// The result is handled when the wrapper ends, so the main thread does not wait for
			// the search.
			new FarmaciasWrapper(this, null, busqueda) {
				@Override
				protected void onPostExecute(ArrayList<Farmacia> lista) {
					super.onPostExecute(lista);

					// An empty result keeps the user on this screen with a toast.
					if (lista.size() != 0) {

						// TapControlledMap copies this list in its onCreate, so it must be set
						// before startActivity.
						SharedObjects.farmacias = lista;

						Intent intent = new Intent(Localizador.this, TapControlledMap.class);
						intent.putExtra(TO_MAP, LOC_BUSCAR);

						startActivity(intent);

					} else {
						Toast.makeText(Localizador.this, "No hay resultados para esa b\ufffdsqueda",
								Toast.LENGTH_LONG).show();
					}
				}
			}.execute();
		}
	}

	/**
	 * With a cached location the search starts at once; otherwise the spinner stays up while
	 * aplicacion polls.
	 */
	public void btnLocalizadorPulsado(View v) {

		lanzarDialogo("Obteniendo informaci\ufffdn...");

		if (SharedObjects.location == null) {
			// Removing any pending run first keeps repeated presses from starting two polling
			// chains on the same contador.
			handle.removeCallbacks(aplicacion);
			handle.postDelayed(aplicacion, 1000);
		} else {
			detenerDialogo();

			lanzarLocalizador();
		}
	}

	/**
	 * Called only once SharedObjects.location is non-null, both from the button and from the end
	 * of aplicacion.
	 */
	public void lanzarLocalizador() {
		// As in the search, the result is handled when the wrapper ends.
		new FarmaciasWrapper(this, null) {
			@Override
			protected void onPostExecute(ArrayList<Farmacia> lista) {
				super.onPostExecute(lista);

				if (lista.size() != 0) {

					SharedObjects.farmacias = lista;

					Intent intent = new Intent(Localizador.this, TapControlledMap.class);
					intent.putExtra(TO_MAP, LOC_NEAR);

					startActivity(intent);
				} else {
					Toast.makeText(Localizador.this, "No hay resultados", Toast.LENGTH_LONG)
							.show();
				}
			}
		}.execute();
	}

	/**
	 * The dialog is cancelable, but closing it with back does not stop the polling, which can
	 * still open the map or the error later.
	 */
	private void lanzarDialogo(String texto) {
		detenerDialogo();
		progDialog = new ProgressDialog(Localizador.this);
		progDialog.setMessage(texto);
		progDialog.setIndeterminate(false);
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setCancelable(true);
		progDialog.show();
	}

	/**
	 * Does nothing before the first dialog exists; the reference is kept after dismissal.
	 */
	private void detenerDialogo() {
		if (progDialog != null) {
			progDialog.dismiss();
		}
	}

	/**
	 * The button has no listener, so pressing it only closes the dialog.
	 */
	private void mostrarErrorGPS() {
		String texto = "Es necesario que el GPS del tel\ufffdfono est\ufffd activo "
				+ "y la conexi\ufffdn de datos operativa para utilizar esta aplicaci\ufffdn.";
		String titulo = "Error";
		String boton = "Aceptar";

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titulo);
		builder.setMessage(texto);
		builder.setPositiveButton(boton, null);

		AlertDialog dialogo = builder.create();
		dialogo.show();
	}

	/**
	 * The client is connected only in onCreate, so coming back to this screen does not reconnect
	 * it; a location cached earlier stays in SharedObjects.
	 */
	@Override
	protected void onStop() {
		if (locationclient != null) {
			locationclient.disconnect();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Leaving the screen ends the polling, so no dialog shows on a finished screen.
		handle.removeCallbacks(aplicacion);
		super.onDestroy();
	}

	/**
	 * A failed connection leaves the cache empty, and a pending poll then ends in mostrarErrorGPS.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
	}

	@Override
	public void onConnected(Bundle connectionHint) {

		if (locationclient != null && locationclient.isConnected()) {
			// getLastLocation can return null when no fix is known, in which case the cache stays
			// empty.
			Location loc = locationclient.getLastLocation();
			SharedObjects.location = loc;
		}
	}

	@Override
	public void onDisconnected() {
	}

}

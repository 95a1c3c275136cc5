/*
 * Shows today's ski station forecasts in a sorted list. onCreate fetches the data through
 * EstacionesEsquiParser for the current date, and if nothing comes back it steps back one day at a
 * time for up to DIAS_ATRAS earlier days, updating the date label each time. The result is sorted
 * by station name and bound to an EstacionAdapter. A failure shows an error dialog, and an empty
 * result shows a no-forecast dialog. The location callbacks store the device position in the
 * shared SharedObjects.location, which the aplicacion Runnable polls before refreshing.
 */
package com.bravevan.besolar.estaciones;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravevan.besolar.R;
import com.bravevan.besolar.entidades.InfoEstacion;
import com.bravevan.besolar.utils.SharedObjects;
import com.bravevan.besolar.wrappers.EstacionesEsquiParser;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Estaciones extends Activity implements GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener, LocationListener  {

	/**
	 * The date is appended to this prefix in dd/MM/yyyy form.
	 */
	private static final String TXT_ACT = "Última actualziación \n el día ";

	// Dias anteriores que se prueban como mucho cuando el dia no tiene datos
	private static final int DIAS_ATRAS = 7;

	private ArrayAdapter<InfoEstacion> aa;

	private ListView lista;

	/**
	 * May be null if the parser returns null for every date tried.
	 */
	private List<InfoEstacion> listaEstaciones;
	
	private LocationClient locationclient;

	private ProgressDialog progDialog;
	
	private TextView txtViewActualizacion;
	
	/**
	 * Starts at now and moves back one day per fallback attempt, ending at the last date tried.
	 */
	private Date fechaActualizacion;

	private String textoActualizacion;
	
	/**
	 * Created with the activity, so the Runnable posted to it runs on that same thread.
	 */
	final Handler handle = new Handler();
	
	// Espera hasta unos 20 segundos a tener posicion antes de actualizar la pantalla
	final Runnable aplicacion = new Runnable() {
		// Lives in this one Runnable instance, so it is not reset between runs.
		int contador = 0;

		@Override
		public void run() {
			// The counter goes up by 2 per retry: 0,2,...,20 each repost after 2000 ms. That gives
			// at most 11 waits, about 22 seconds, before giving up at 22.
			if (SharedObjects.location == null && contador < 21) {
				contador = contador + 2;
				handle.postDelayed(this, 2000);
			} else {
				// The spinner is dismissed before either the error dialog or the refresh appears.
				detenerDialogo();
				if (SharedObjects.location == null) {
					mostrarError();
				} else {
					lanzarActualizacionPantalla();
				}
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.estaciones);
		txtViewActualizacion = (TextView)findViewById(R.id.fechaActualizacion);
		
		lista = (ListView) findViewById(R.id.listaEstaciones);
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int index,
					long id) {
				estacionSeleccionada(index);
			}
		});
		
        // Runs the fetch, sort and bind directly inside onCreate.
        lanzarActualizacionPantalla();
		
	}
	
	private void lanzarActualizacionPantalla() {
		try {
			loadDatosEstaciones();

			// A null list makes sort throw; the catch below then shows the error dialog instead of
			// the list.
			Collections.sort(listaEstaciones);
			aa = new EstacionAdapter(getApplicationContext(),
					R.layout.item_estacion, listaEstaciones);
			lista.setAdapter(aa);
			// The empty adapter is still set, so the list is cleared before the no-forecast dialog
			// appears.
			if(listaEstaciones.size() == 0){
				mostrarSinPrevisiones();
			}
		} catch (Exception e) {
			e.printStackTrace();
			mostrarError();
		}
	}
	
	
	private void loadDatosEstaciones() {
		try {
			
			fechaActualizacion = new Date();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat df2 = new SimpleDateFormat("dd/MM/yyyy");
			// The day is formatted as yyyy-MM-dd and appended to the forecast URL.
			String day = df.format(fechaActualizacion);
			String uri = SharedObjects.URL_PREVISION_ESQUI_DIA + day;
		
			textoActualizacion = TXT_ACT + df2.format(fechaActualizacion);
			// The label is set before each fetch, so it always shows the date being attempted.
			txtViewActualizacion.setText(textoActualizacion);
			
			listaEstaciones = new EstacionesEsquiParser(this, uri, null)
					.execute().get();
			
			// Si no hay datos para el dia, se prueba con los dias anteriores, hasta DIAS_ATRAS
			int dias = 0;
			// The post-increment lets dias 0 to 6 pass, so at most 7 earlier days are tried, 8
			// requests counting today. The loop stops at the first non-empty result.
			while ((listaEstaciones == null || listaEstaciones.size() == 0) && dias++ < DIAS_ATRAS) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(fechaActualizacion);
				// Calendar handles month and year boundaries, so the 1st of a month steps back to
				// the last day of the month before.
				calendar.add(Calendar.DAY_OF_YEAR, -1);
				fechaActualizacion = calendar.getTime();
				
				String day1 = df.format(fechaActualizacion);
				String uri1 = SharedObjects.URL_PREVISION_ESQUI_DIA + day1;

				textoActualizacion = TXT_ACT + df2.format(fechaActualizacion);
				txtViewActualizacion.setText(textoActualizacion);
				
				listaEstaciones = new EstacionesEsquiParser(this, uri1, null)
						.execute().get();
			}
		} catch (Exception e) {
			e.printStackTrace();
			mostrarError();
		}
	}

	private void estacionSeleccionada(int index) {
	}
	
	
	
	
	/**
	 * Reads the bundled JSON asset into a list with Gson; any failure is logged and an empty list
	 * is returned.
	 */
	private List<InfoEstacion> getDatosMock(){
		List<InfoEstacion> lista = new ArrayList<InfoEstacion>();
		AssetManager assManager = getApplicationContext().getAssets();
		try {
			List<InfoEstacion> lista2 = new ArrayList<InfoEstacion>();
			InputStream is = assManager.open("new_info_estaciones.json");
			String json = inputStreamToString(is);
			Gson gson = new Gson();
			Type tipoListaEstaciones = new TypeToken<List<InfoEstacion>>(){}.getType();
			lista2 = gson.fromJson(json, tipoListaEstaciones);
			lista.addAll(lista2);
			Log.d("####", "Lista parseada: " + lista);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return lista;
	}

	/** 
	 * Lee datos desde un InputStream retornando su contenido en texto plano.
	 */
	protected String inputStreamToString(InputStream response) {
		BufferedReader reader = null;
		StringBuffer resultado = new StringBuffer();
		
		try {
			reader = new BufferedReader(new InputStreamReader(response));
			String line;
			// readLine drops line terminators, so lines are joined with no separator; this is
			// harmless for JSON text.
			while ((line = reader.readLine()) != null) {
				resultado.append(line);
			}
		} catch (Exception e) {
			// On a read error the text read so far is still returned.
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return resultado.toString();
	}
	
	
	private void mostrarError() {
		String texto = "Es necesario que el GPS del teléfono esté activo y la conexión de datos operativa para utilizar esta aplicación.";
		String titulo = "Error";
		String boton  = "Aceptar";
		// The dialog is built on the activity returned by getParent(), not on this one.
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setTitle(titulo);
		builder.setMessage(texto);
		builder.setPositiveButton(boton, null);
		AlertDialog dialogo = builder.create();
		dialogo.show();
		return;
	}
	
	private void mostrarSinPrevisiones() {
		String texto = "No se dispone de predicción del estado de las estaciones de esqui para el día de hoy. Intentelo mas tarde.";
		String titulo = "Sin predicción";
		String boton  = "Aceptar";
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setTitle(titulo);
		builder.setMessage(texto);
		builder.setPositiveButton(boton, null);
		AlertDialog dialogo = builder.create();
		dialogo.show();
		return;
	}
	
	
	
	
	private void lanzarDialogo(String texto) {
		// Cancelable, so the user can close the spinner with back before the wait ends.
		progDialog = new ProgressDialog(this);
		progDialog.setMessage(texto);
		progDialog.setIndeterminate(false);
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setCancelable(true);					
		progDialog.show();
	}
	
	private void detenerDialogo() {
		// progDialog exists only after lanzarDialogo has run.
		if (progDialog != null) {
			progDialog.dismiss();
		}
	}

	@Override
	protected void onStop() {
		// Disconnects only if a client was created.
		if (locationclient != null)
			locationclient.disconnect();
		super.onStop();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.d("####", "Conexion a los serviicos de Google Play fallida");
		
	}
	
	/*
	 * Called by Location Services when the request to connect the
	 * client finishes successfully.
	 */	
	@Override
	public void onConnected(Bundle connectionHint) {
		Log.d("####", "Conectado a los servicios de Google Play");
		// getLastLocation may return null, and that null still overwrites the shared location, so
		// the polling Runnable keeps waiting.
		if (locationclient != null && locationclient.isConnected()) {
            Location loc = locationclient.getLastLocation();
            SharedObjects.location = loc;
            if (loc != null) {
	        	Log.d("####", "Last Known Location :" + loc.getLatitude() + "," + loc.getLongitude());
	        }
        }
    }

	/*
	 * Called by Location Services if the connection to the
	 * location client drops.
	 */
	@Override
	public void onDisconnected() {
        Log.d("####", "Desconectado de los servicios de Google Play");
	}
	
	@Override
    public void onLocationChanged(Location location) {
    	Log.d("####", "Location changed");
    	// Null updates are ignored so that a known position is kept.
    	if (location != null)
    	{
    		SharedObjects.location = location;
   		}
    }

	
	@Override
    public void onStatusChanged(String provider, int status, Bundle extras){
    	
    }

	@Override
	public void onProviderEnabled(String provider) {		
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
	

}

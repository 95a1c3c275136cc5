/*
 * Fetches beach data as an Android background task. The constructor builds the request URL from
 * the shared current location. onPreExecute shows a spinner, doInBackground downloads the body,
 * parses it as a JSON array and maps each entry to a Playa, and onPostExecute closes the spinner
 * and notifies the Actualizable listener. Failures are logged or swallowed, so the task returns a
 * list, possibly empty or partial.
 */
package com.bravevan.besolar.wrappers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bravevan.besolar.entidades.Playa;
import com.bravevan.besolar.utils.SharedObjects;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class PlayasWrapper extends AsyncTask<Void,Void,ArrayList<Playa>> {
	
	protected Context context;	
	protected ProgressDialog progDialog;
	
	private ArrayList<Playa> playas;
	
	private String uriBase = "http://beaches.example/playas/playa/";
	/**
	 * Starts equal to uriBase and is only extended when a location is known.
	 */
	private String uriPlayas = "http://beaches.example/playas/playa/";
	private String datosPlayas="";
	
	private ArrayList<String> filtros;
	
	protected com.bravevan.besolar.interfaces.Actualizable actualizable;
	
	
	/*
	 *  Playas más cercanas a mi ubicacion
	 */
	public PlayasWrapper(Context context, com.bravevan.besolar.interfaces.Actualizable actualizable) {
		this.context = context;
		this.actualizable = actualizable;
		filtros = new ArrayList<String>();
		
		// With a location, the coordinates become path segments, e.g. .../playa/36.7/-4.4/;
		// without one the bare base URL is requested.
		if (SharedObjects.location!=null)
			uriPlayas = uriBase + SharedObjects.location.getLatitude() + "/" + SharedObjects.location.getLongitude() + "/";
	}

	
	@Override
	protected void onPreExecute() {
	    super.onPreExecute();
	    
	    // No context means no dialog, and onPostExecute then finds progDialog null and skips
	    // dismissing.
	    if (this.context!=null) {
	    	progDialog = new ProgressDialog(this.context);
	    	progDialog.setMessage( "Obteniendo informaci\uFFFDn..." );
	    	progDialog.setIndeterminate( false );
	    	progDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
	    	progDialog.setCancelable( true );
	    	progDialog.show();
	    }
	    
	}
	
	@Override
	protected void onPostExecute(ArrayList<Playa> result) {
		super.onPostExecute(result);
		 try {
	        if ( progDialog!=null )
	            progDialog.dismiss();
	        
	    }
	    catch ( Exception e ){ 
	        // nothing 
	    }
		finally {
			// Called in finally, so the listener is notified even when dismissing the dialog
			// throws.
			if (this.actualizable!=null)
				this.actualizable.datosActualizados();
		}
	}
	
	@Override
	protected ArrayList<Playa> doInBackground(Void... params) {
		playas = new ArrayList<Playa>();
		try { 
			JSONArray respuestaServer = getServerData(this.filtros, uriPlayas);
			
			// getServerData returns null on any failure, which leaves the list empty.
			if(respuestaServer!=null && respuestaServer.length()>0){
				
				for(int i=0; i<respuestaServer.length(); i++) {
					
					JSONObject datos = respuestaServer.getJSONObject(i);
					// Each element wraps its beach in a playa object. The weather fields are read
					// as ints, and any missing key or wrong type ends the loop, keeping the
					// beaches already added.
					JSONObject json_playa = datos.getJSONObject("playa");
					   
	                Playa p = new Playa();
	                p.setId(json_playa.getString("id"));
	                p.setNombre(json_playa.getString("nombre"));
	                p.setLocalidad(json_playa.getString("localidad"));
	                p.setProvincia(json_playa.getString("provincia"));
	                p.setLatitud(json_playa.getDouble("latitud"));
	                p.setLongitud(json_playa.getDouble("longitud"));
	                p.setTemperatura(json_playa.getInt("temperatura"));
	                p.setCielo(json_playa.getInt("cielo"));
	                p.setViento(json_playa.getInt("viento"));
	                p.setOleaje(json_playa.getInt("oleaje"));
	                playas.add(p);
	                
				}
			}
		}catch(Exception e){
		    e.printStackTrace();
		}
		
		return playas;
	}
	
	public JSONArray getServerData(ArrayList<String> filtros, String URL) throws Exception {           
		JSONArray arrayJson = null;
		
		// Any download or parse failure is swallowed and null is returned; the body is parsed as
		// received, with no cleanup of any wrapping around the array.
		try {
			datosPlayas = getInternetData(filtros,URL);
			arrayJson = new JSONArray(datosPlayas); 
		} catch(Exception e){
		}
		return arrayJson;
	}
	
	
	//OBTENER JSON DEL SERVIDOR
	private String getInternetData(ArrayList<String> filtros, String URL) throws Exception {       
        String data ="";
        BufferedReader bufferedReader = null;
        try{
            HttpClient httpclient = new DefaultHttpClient(); 
            HttpPost httppost = new HttpPost(URL);   
            ArrayList<NameValuePair> nameValuePairs = null;
            URI website = new URI(URL);
            HttpGet request = new HttpGet();
            request.setURI(website);
            if (filtros!=null) {
                nameValuePairs = new ArrayList<NameValuePair>();
                // Filters are taken as key, value pairs, so an odd trailing entry is ignored.
                for (int i=0; i < filtros.size()-1; i+=2)
                	nameValuePairs.add(new BasicNameValuePair(filtros.get(i),filtros.get(i+1)));
                
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            }
            // The GET to the full URL is the request executed; the location lives in its path.
            HttpResponse response = httpclient.execute(request);
            // ISO-8859-1 decoding, read line by line, with the platform separator added after each
            // line.
            bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(),"iso-8859-1"),8);
            StringBuffer stringBuffer = new StringBuffer("");
            String line = "";
            String NL = System.getProperty("line.separator");
            while ((line = bufferedReader.readLine()) != null) 
            	stringBuffer.append(line + NL);
            
            bufferedReader.close();
            bufferedReader=null;
            
            data = stringBuffer.toString();

        }catch(Exception e){
            Log.e("log_tag", "Error in http connection "+e.toString());
            // Any failure is logged and turned into one generic exception, which getServerData
            // then swallows.
            throw new Exception("Error al conectar con el servidor. ");
            
        }finally{
            // Closes the reader only when reading failed part way; on success it was already
            // closed and nulled.
            if(bufferedReader !=null)
            	bufferedReader.close();
        }

	    return data;
	}

}

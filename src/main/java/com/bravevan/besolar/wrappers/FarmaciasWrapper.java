/*
 * Runs a pharmacy lookup as an Android background task. A constructor fixes the request URL, built
 * either from the shared current location or from a search text. onPreExecute shows a spinner,
 * doInBackground downloads and cleans the JSON body and maps it to Farmacia objects, and
 * onPostExecute closes the spinner and notifies the Actualizable listener. Network and parse
 * failures never reach the caller: they become a null array inside the task and an empty or
 * partial list out of it.
 */
package com.bravevan.besolar.wrappers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bravevan.besolar.entidades.Farmacia;
import com.bravevan.besolar.utils.SharedObjects;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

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

public class FarmaciasWrapper extends AsyncTask<Void,Void,ArrayList<Farmacia>> {
	
	protected Context context;	
	protected ProgressDialog progDialog;
	
	private ArrayList<Farmacia> farmacias;
	
	/**
	 * uriBase is the fixed endpoint; uriFarmacias is the full request URL that the constructors
	 * build from it.
	 */
	private String uriBase = "http://pharmacies.example/ext/getFarmacias";
	private String uriFarmacias = "http://pharmacies.example/ext/getFarmacias";
	private String datosFarmacias="";
	
	/**
	 * Stays an empty list in both constructors, so getInternetData builds no form pairs from it.
	 */
	private ArrayList<String> filtros;
	
	protected com.bravevan.besolar.interfaces.Actualizable actualizable;
	
	
	/*
	 *  Farmacias más cercanas a mi ubicacion
	 */
	public FarmaciasWrapper(Context context, com.bravevan.besolar.interfaces.Actualizable actualizable) {
		this.context = context;
		this.actualizable = actualizable;
		filtros = new ArrayList<String>();
		// With a known location the query asks for 10 results around it, e.g.
		// ?lat=40.4&long=-3.7&limit=10; without one it sends zeros and limit=0.
		if (SharedObjects.location!=null)
			uriFarmacias = uriBase + "?lat=" + SharedObjects.location.getLatitude() + "&long=" + SharedObjects.location.getLongitude() + "&limit=10";
		else
			uriFarmacias = uriBase + "?lat=0" + "&long=0&limit=0";
	}
	
	/*
	 *  Farmacia buscar por localidad o provincia
	 */
	public FarmaciasWrapper(Context context, com.bravevan.besolar.interfaces.Actualizable actualizable, String buscarPor) {
		this.context = context;
		this.actualizable = actualizable;
		filtros = new ArrayList<String>();
		try {
			// The search text is URL-encoded as UTF-8, so Santa Cruz becomes Santa+Cruz. If that
			// charset were unsupported, the raw text is appended instead.
			String parametroBuscar = URLEncoder.encode(buscarPor, "UTF-8");
			uriFarmacias = uriBase + "?q=" + parametroBuscar;
		} catch (UnsupportedEncodingException e) {
			uriFarmacias = uriBase + "?q=" + buscarPor;
		}
	}
	
	
	@Override
	protected void onPreExecute() {
	    super.onPreExecute();
	    
	    // The dialog needs a context, so a task made with a null context runs without one, and
	    // onPostExecute then skips dismissing it.
	    if (this.context!=null) {
	    	progDialog = new ProgressDialog(this.context);
	    	progDialog.setMessage( "Obteniendo información..." );
	    	progDialog.setIndeterminate( false );
	    	progDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
	    	progDialog.setCancelable( true );
	    	progDialog.show();
	    }
	    
	}
	
	@Override
	protected void onPostExecute(ArrayList<Farmacia> result) {
		super.onPostExecute(result);
		 try {
	        if ( progDialog!=null )
	            progDialog.dismiss();
	        
	    }
	    catch ( Exception e ){ 
	        // nothing 
	    }
		finally {
			// The listener is notified in finally, so it runs even if dismissing the dialog
			// throws; it receives no arguments.
			if (this.actualizable!=null)
				this.actualizable.datosActualizados();
		}
	}
	
	@Override
	protected ArrayList<Farmacia> doInBackground(Void... params) {
		farmacias = new ArrayList<Farmacia>();
		try { 
			JSONArray respuestaServer = getServerData(this.filtros, uriFarmacias);
			
			// A null array, which getServerData returns on any failure, leaves the list empty.
			if(respuestaServer!=null && respuestaServer.length()>0){
				
				for(int i=0; i<respuestaServer.length(); i++) {
					
					JSONObject datos = respuestaServer.getJSONObject(i);
					// Each array element is an object whose values are pharmacies under arbitrary
					// keys, so one element can yield several Farmacia objects.
					for(Iterator<String> iterator = datos.keys(); iterator.hasNext();) {
						String key = iterator.next();
					    JSONObject json_farmacia = datos.getJSONObject(key);
					    
					    Farmacia f = new Farmacia();
					    
					    f.setCp(json_farmacia.getString("cp"));
					    f.setNombre(json_farmacia.getString("name"));
					    f.setDireccion(json_farmacia.getString("direccion"));
					    f.setLocalidad(json_farmacia.getString("localidad"));
					    f.setProvincia(json_farmacia.getString("provincia"));
					    f.setTelefono(json_farmacia.getString("telephone"));
					    
					    // A missing or non-numeric coordinate becomes 0.0. By contrast, a missing
					    // text key throws, which ends the whole parse and keeps only the
					    // pharmacies read so far.
					    try {
					    	f.setLatitud(json_farmacia.getDouble("lat"));
					    } catch (Exception e) {
					    	f.setLatitud(0.0);
					    }
					    
					    try {
					    	f.setLongitud(json_farmacia.getDouble("long"));
					    } catch (Exception e) {
					    	f.setLongitud(0.0);
					    }
					    
					    farmacias.add(f);	
					}
					
					
				}
			}
		    	       
		}catch(Exception e){
		    e.printStackTrace();
		    Log.d("####", "Error parsing json: "+e.getMessage());
		}

		Log.d("####", "Farmacias obtenidas: "+farmacias);
		
		return farmacias;
	}
	
	public JSONArray getServerData(ArrayList<String> filtros, String URL) throws Exception {           
		JSONArray arrayJson = null;
		
		// Every exception in this block is swallowed, so the method returns null instead of
		// throwing. This includes the one substring throws for a body under four characters.
		try {
			datosFarmacias = getInternetData(filtros,URL);
           	
			// The body may begin with a literal "null" and use parentheses for the array. For
			// example, "null({...})" becomes "[{...}]"; parentheses inside the values stay.
			if (datosFarmacias.substring(0,4).equals("null"))
				datosFarmacias = datosFarmacias.substring(4);
			// Trimming drops the separator that getInternetData appends, so the closing
			// parenthesis becomes the last character and the endsWith check can match.
			datosFarmacias = datosFarmacias.trim();
			if (datosFarmacias.startsWith("(") && datosFarmacias.endsWith(")"))
				datosFarmacias = "[" + datosFarmacias.substring(1, datosFarmacias.length() - 1) + "]";
			
			arrayJson = new JSONArray(datosFarmacias); 
		} catch(Exception e){
		}
		return arrayJson;
	}
	
	
	//OBTENER JSON DEL SERVIDOR
	private String getInternetData(ArrayList<String> filtros, String URL) throws Exception {       
        String data ="";
        BufferedReader bufferedReader = null;
        Log.d("####","URL: "+URL);
        try{
            HttpClient httpclient = new DefaultHttpClient(); 
            HttpPost httppost = new HttpPost(URL);   
            ArrayList<NameValuePair> nameValuePairs = null;
            URI website = new URI(URL);
            HttpGet request = new HttpGet();
            request.setURI(website);
            if (filtros!=null) {
                nameValuePairs = new ArrayList<NameValuePair>();
                // Flat key, value pairs as in the filter list: an odd trailing entry is dropped.
                for (int i=0; i < filtros.size()-1; i+=2)
                	nameValuePairs.add(new BasicNameValuePair(filtros.get(i),filtros.get(i+1)));
                
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            }
            // The plain GET to the full URL is what gets sent, so the query string carries every
            // parameter.
            HttpResponse response = httpclient.execute(request);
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
            // Connection and read errors are logged and rethrown as one generic exception without
            // the original cause.
            throw new Exception("Error al conectar con el servidor. ");
            
        }finally{
            // Closes the reader only when reading stopped part way; on success it was already
            // closed and nulled.
            if(bufferedReader !=null)
            	bufferedReader.close();
        }

	    return data;
	}

}

/*
 * Fetches a pharmacy list over HTTP and turns it into Farmacia objects in two steps that share the
 * datosFarmacias field. getServerData downloads the body through getInternetData, stores it in
 * that field and parses it as a JSON array. doInBackground later parses the same field again and
 * maps each entry to a Farmacia. doInBackground therefore needs getServerData to have run first;
 * otherwise it sees the empty initial string, fails to parse and returns an empty list.
 */
package com.bravevan.besolar.wrappers;

import android.util.Log;

import com.bravevan.besolar.entidades.Farmacia;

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

public class CopyOfFarmaciasWrapper {
	
	private ArrayList<Farmacia> farmacias;
	
	private String uriFarmacias = "http://pharmacies.example/ext/getFarmacias";
	private String datosFarmacias="";
	
	
	//OBTENER JSON DEL SERVIDOR
	public String getInternetData(ArrayList<String> filtros, String URL) throws Exception {       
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
                // Filters are read as flat key, value pairs: ["q","x","p","y"] gives q=x and p=y.
                // In a list of three, the last key has no value and is dropped, because the loop
                // stops before size-1.
                for (int i=0; i < filtros.size()-1; i+=2)
                	nameValuePairs.add(new BasicNameValuePair(filtros.get(i),filtros.get(i+1)));
                
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            }
            // With filters the POST that carries them is sent, else the plain GET.
            HttpResponse response = httpclient.execute(nameValuePairs != null && nameValuePairs.size() > 0 ? httppost : request);
            // The body is decoded as ISO-8859-1 through an 8-character buffer. Each line is joined
            // again with the platform line separator, so a non-empty result ends with a separator.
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
            // Any failure, from parsing the URI to reading the body, is logged and replaced by one
            // generic exception, so callers lose the original cause.
            throw new Exception("Error al conectar con el servidor. ");
            
        }finally{
            // Closes the reader only when reading failed part way; on success it was already
            // closed and set to null above.
            if(bufferedReader !=null)
            	bufferedReader.close();
        }

	    return data;
	}
	
	//CONVERTIR EL JSON EN JSONARRAY
	public JSONArray getServerData(ArrayList<String> filtros, String URL) throws Exception {           
	
		try{
			datosFarmacias = getInternetData(filtros,URL);
           	return getJsonArray(); 
		}catch(Exception e){
			// Only the message is carried over, so the stack trace of the first error is not kept.
			throw new Exception(e.getMessage());
		} 
	}
	
	
	/**
	 * Unparsable text throws an error rather than returning null.
	 */
	private JSONArray getJsonArray() throws Exception{
	    JSONArray jArray=null;
        try {
        	jArray = new JSONArray(datosFarmacias);
        }catch(Exception e) {
        	throw new Exception("Error al convertir a JSonArray. ");
        }
        return jArray;
	}
	
	
	/**
	 * Parses the stored body again into a fresh list, taking coordinates from the keys lat and
	 * lon. Any missing key or wrong type ends the loop, and the Farmacias built before it are
	 * still returned.
	 */
	protected ArrayList<Farmacia> doInBackground(Void... param) {
        farmacias = new ArrayList<Farmacia>();
	   	try { 
	        JSONArray datos = getJsonArray();
	        JSONObject json_data;
	        
	        if(datos!=null && datos.length()>0){
	            for(int i=0;i<datos.length();i++){
	                  json_data = datos.getJSONObject(i);
	                  Farmacia f = new Farmacia();
	                  f.setNombre(json_data.getString("name"));
	                  f.setDireccion(json_data.getString("direccion"));
	                  f.setLocalidad(json_data.getString("localidad"));
	                  f.setProvincia(json_data.getString("provincia"));
	                  f.setTelefono(json_data.getString("telephone"));
	                  f.setLatitud(json_data.getDouble("lat"));
	                  f.setLongitud(json_data.getDouble("lon"));
	                  farmacias.add(f);
	            }
	        }
	       
	   }catch(Exception e){
		   e.printStackTrace();
	   }
	   return farmacias;
    }
		
}

/*
 * Turns the shared location into a postal code. It calls the Google geocoding service with the
 * location's latitude and longitude and stores the postal code of the first result that has one in
 * SharedObjects.cp. Nothing happens when no location is set.
 */
package com.bravevan.besolar.wrappers;

import android.os.AsyncTask;

import com.bravevan.besolar.utils.SharedObjects;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPWrapper extends AsyncTask<Void, Void, Void> {
	
	@Override
	protected Void doInBackground(Void... v) {
		if (SharedObjects.location != null) {
			String url = "http://maps.google.com/maps/api/geocode/json?latlng="+SharedObjects.location.getLatitude()+","+SharedObjects.location.getLongitude()+"&sensor=false";
			
			HttpParams httpParams = new BasicHttpParams();
		    DefaultHttpClient httpclient = new DefaultHttpClient(httpParams);
		    
		    HttpPost httppost = new HttpPost(url);
		    httppost.setHeader("Content-type", "application/json");

		    InputStream inputStream = null;
		    String result = null;
		    try {
		        HttpResponse response = httpclient.execute(httppost);           
		        HttpEntity entity = response.getEntity();

		        inputStream = entity.getContent();
		        // json is UTF-8 by default
		        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
		        StringBuilder sb = new StringBuilder();

		        String line = null;
		        while ((line = reader.readLine()) != null) {
		            // Each line gets a newline back, which JSON parsing ignores.
		            sb.append(line + "\n");
		        }
		        result = sb.toString();
		    } catch (Exception e) { 
		    	e.printStackTrace();
		    }
		    finally {
		        try{if(inputStream != null)inputStream.close();}catch(Exception squish){}
		    }
		    
		    try{
		        // If the request failed, result is null, so parsing throws and is caught below,
		        // and cp keeps its previous value.
		        JSONObject jObject = new JSONObject(result);
		        JSONArray responseArray = jObject.getJSONArray("results");
		        String cpEncontrado = "";
		        int i=0;
		        // Stops at the first result that yields a postal code; within a result, a later
		        // matching component overwrites an earlier one.
		        while (cpEncontrado.equals("") && (i < responseArray.length())){
		        	JSONObject responseObject = responseArray.getJSONObject(i++);
		        	JSONArray arrayComponents = responseObject.getJSONArray("address_components");

			        for (int j=0; j<arrayComponents.length(); j++){
			        	JSONObject temporal = arrayComponents.getJSONObject(j);
			        	// types is a JSON array read back as its text, so only a component whose
			        	// types are exactly the single entry postal_code matches; one listing
			        	// extra types does not.
			        	String tipo = temporal.getString("types");
			        	if (tipo.equals("[\"postal_code\"]")){
			        		cpEncontrado = temporal.getString("long_name");
			        	}
			        }
		        }
		        
		        // With no postal code in any result, cp becomes the empty string, which is not
		        // null and so counts as obtained in the screen's readiness checks.
		        SharedObjects.cp = cpEncontrado;
		    } catch(JSONException e) {
		    	e.printStackTrace();
		    } catch (Exception e) {
		    	e.printStackTrace();
		    }
		}

		return null;
	}
}

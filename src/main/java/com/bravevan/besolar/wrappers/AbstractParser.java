/*
 * Base for background tasks that fetch one URL over HTTP and fill a list from the response.
 * Subclasses implement parseResponse, which runs on the worker thread and adds items to lista.
 * When given a context, the task shows a spinner before starting. Afterwards it dismisses the
 * spinner and hands the list to the Actualizable callback on the main thread. Network and parse
 * failures are only logged, so the callback gets a list that may be empty or partly filled.
 */
package com.bravevan.besolar.wrappers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public abstract class AbstractParser<T> extends AsyncTask<Void, Void, ArrayList<T>> {
	
	protected abstract void parseResponse(InputStream response) throws Exception;
	
	private Context context;	
	private String endpoint;
	private ProgressDialog progresDialog;
	private Actualizable actualizable;
	protected ArrayList<T> lista;

	public AbstractParser(Context context, String endpoint, Actualizable actualizable) {
		super();
		this.context = context;
		this.endpoint = endpoint;
		this.actualizable = actualizable;
	}
	
	@Override
    protected ArrayList<T> doInBackground(Void... v) {
		
		// A fresh list per run, so parseResponse must add to lista rather than return items.
		lista = new ArrayList<T>();
		
        try {
        	URL readURL = new URL(this.endpoint);
            URLConnection connection = readURL.openConnection();
            HttpURLConnection httpConnection = ((HttpURLConnection) connection);
            int responseCode = httpConnection.getResponseCode();
            // Only a 200 response is parsed; any other code leaves the list empty.
            if(responseCode == HttpURLConnection.HTTP_OK){
            	InputStream in = httpConnection.getInputStream();
            	this.parseResponse(in);
            } else {
            	Log.d("####", "Codigo respuesta: "+responseCode);
            } 
        } catch (Exception e) {
        	e.printStackTrace();
        	 Log.d("####", "Error parsing: "+e.getMessage());
        }
        
        return lista;
    }

	@Override
    protected void onPreExecute(){
    	super.onPreExecute();
    	
    	if (this.context != null) {
	        this.progresDialog = new ProgressDialog(this.context);
	        this.progresDialog.setMessage("Loading...");
	        this.progresDialog.setIndeterminate(false);
	        this.progresDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        this.progresDialog.setCancelable(true);
	        this.progresDialog.show();
    	}
    }
 
    @Override
    protected void onPostExecute(ArrayList<T> result) {
        if(this.progresDialog != null)
        	this.progresDialog.dismiss(); 
        
        if (this.actualizable != null) {
        	// Passes lista, the same list doInBackground returned as result.
        	this.actualizable.datosActualizados(this.lista);
        }
        
        super.onPostExecute(result);
    }
    
    /**
     * Joins the response lines with no separators, so lines "a" and "b" become "ab"; the reader
     * uses the platform default charset, and a read error returns whatever was read so far.
     */
    protected String serverResponseToString(InputStream response) {

        StringBuffer everything = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(response));
            String line = null;
            while ((line = reader.readLine()) != null){
                everything.append(line);
            }
        }  catch (Exception e){
            Log.d("####", "Error convirtiendo la respuesta del servidor en string: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the response stream.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.d("####", "Error convirtiendo la respuesta del servidor en string: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }

        return everything.toString();
    }
	
}

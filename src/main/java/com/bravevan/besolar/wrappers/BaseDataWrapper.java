/*
 * Base for background loading tasks that show a spinner while running and notify a callback when
 * done.
 */
package com.bravevan.besolar.wrappers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Loading is left entirely to subclasses. The callback comes from
 * com.bravevan.besolar.interfaces and receives no list.
 */
public abstract class BaseDataWrapper<T> extends AsyncTask<Void, Void, ArrayList<T>> {

	protected Context context;
	/**
	 * Fully qualified because this package has its own Actualizable, which takes a list.
	 */
	protected com.bravevan.besolar.interfaces.Actualizable actualizable;
	protected ProgressDialog progDialog;
	
	public BaseDataWrapper(Context context, com.bravevan.besolar.interfaces.Actualizable actualizable) {
		super();
		this.context = context;
		this.actualizable = actualizable;
	}
	
	/**
	 * Redeclared abstract so each subclass must supply its own loading, returning the list passed
	 * to onPostExecute.
	 */
	@Override
    protected abstract ArrayList<T> doInBackground(Void... v);

	@Override
    protected void onPreExecute(){
    	super.onPreExecute();
    	
    	// Without a context no spinner is shown and onPostExecute skips the dismiss.
    	if (this.context != null) {
	        this.progDialog = new ProgressDialog(this.context);
	        this.progDialog.setMessage("Loading...");
	        this.progDialog.setIndeterminate(false);
	        this.progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        this.progDialog.setCancelable(true);
	        this.progDialog.show();
    	}
    }
 
    @Override
    protected void onPostExecute(ArrayList<T> result) {
    	super.onPostExecute(result);
    	// Any exception from dismiss is swallowed so the callback below still runs.
    	try {
	        if(this.progDialog != null) 
	        	this.progDialog.dismiss(); 
    	} catch (Exception e) {}
        
        if (this.actualizable != null) {
        	this.actualizable.datosActualizados();
        }
    }
	
}

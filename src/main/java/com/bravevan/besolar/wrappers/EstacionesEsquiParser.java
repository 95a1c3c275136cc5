/*
 * Turns a server response into InfoEstacion records. The inherited serverResponseToString reads
 * the stream to text, Gson maps the text onto a list by field name, and the items are appended to
 * the inherited lista.
 */
package com.bravevan.besolar.wrappers;

import android.content.Context;
import android.util.Log;

import com.bravevan.besolar.entidades.InfoEstacion;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

/**
 * GSON Parser
 */


public class EstacionesEsquiParser extends AbstractParser<InfoEstacion>{

    public EstacionesEsquiParser( Context context, String endpointURL,  
                          Actualizable<InfoEstacion> actu ) {

        super( context, endpointURL, actu );
    }

    /**
     * The anonymous TypeToken subclass lets Gson keep the List element type at runtime. Any parse
     * error is logged and swallowed before addAll, so lista is left unchanged.
     */
    @Override
	protected void parseResponse( InputStream response ) throws Exception {
        try {
            String resp = serverResponseToString( response );
            Gson gson = new Gson();
            Type listType = new TypeToken<List<InfoEstacion>>() {}.getType();
            this.lista.addAll( (List<InfoEstacion>) gson.fromJson( resp, listType ) );
        }
        catch ( Exception e ) {
            e.printStackTrace();
            Log.e( "####", "Error parsing las categorias: "+ e.getMessage() );
        }
    }

}

/*
 * Checks the beach list screen. The test holds the AsyncTask that loads nearby beaches on a latch,
 * which shows that the list has no adapter until the load ends. It then releases the task and
 * reads the first two rows' texts and icons.
 */
package com.bravevan.besolar.playas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravevan.besolar.PruebaApp;
import com.bravevan.besolar.R;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class PlayasTest extends PruebaApp {

	/**
	 * Builds the row view for a position and joins the three name texts and the three icon
	 * resource names, each followed by |; it also asserts that the temperature starts with 24 for
	 * row 0 and with 25 for any other row.
	 */
	private static String fila(ListAdapter playas, ListView lista, int posicion) {
		View fila = playas.getView(posicion, null, lista);
		String texto = "";
		for (int id : new int[] {R.id.nombrePlaya, R.id.nombreCiudad, R.id.nombreProvincia})
			texto += ((TextView) fila.findViewById(id)).getText() + "|";
		for (int id : new int[] {R.id.imagenViento, R.id.imagenCielo, R.id.imagenOleaje})
			texto += imagen((ImageView) fila.findViewById(id)) + "|";
		assertTrue(((TextView) fila.findViewById(R.id.txtTemperatura)).getText().toString().startsWith(posicion == 0 ? "24" : "25"));
		return texto;
	}

	@Test
	public void lasPlayasCercanasConSusIconos() throws Exception {
		CountDownLatch soltar = new CountDownLatch(1);
		// Every AsyncTask runs on its own new thread, which waits up to 5 seconds for the latch
		// before running the task body; an interrupt is swallowed and the task still runs.
		ShadowPausedAsyncTask.overrideExecutor(tarea -> new Thread(() -> {
			try {
				soltar.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			tarea.run();
		}).start());
		posicion(36.7200, -4.4200);
		Playas playas = Robolectric.buildActivity(Playas.class).setup().get();
		correr(1000);

		ListView lista = (ListView) playas.findViewById(R.id.listaPlayas);
		// Even after a second of clock time the list has no adapter, because the load is still
		// held on the latch.
		assertNull(lista.getAdapter());
		soltar.countDown();
		// After the latch opens, esperar waits until the released task has set the adapter.
		esperar(() -> lista.getAdapter() != null);
		assertEquals(3, lista.getAdapter().getCount());
		assertEquals("La Malagueta|Málaga|Málaga|viento_flojo|cielo_despejado|oleaje_debil|", fila(lista.getAdapter(), lista, 0));
		assertEquals("La Caleta|Cádiz|Cádiz|viento_moderado|cielo_despejado|oleaje_fuerte|", fila(lista.getAdapter(), lista, 1));
	}
}

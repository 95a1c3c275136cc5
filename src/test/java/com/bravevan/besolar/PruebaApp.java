/*
 * Base class for the Robolectric tests. Before every test it resets the static fields in
 * SharedObjects, which would otherwise carry over from earlier tests, and starts
 * ServidorServicios. The helpers then drive the paused main looper, feed GPS fixes and open the
 * activities that the app started.
 */
package com.bravevan.besolar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ImageView;

import com.bravevan.besolar.utils.SharedObjects;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servidor.ServidorServicios;

/**
 * What the tests share: the app's static state cleared before each test, the stand-in server, the
 * clock, a GPS fix and the screens that the app asks to open.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaApp {

	protected Application app;

	@Before
	public void reiniciar() throws Exception {
		// app is refreshed for every test, because Robolectric supplies a new Application each
		// time.
		app = RuntimeEnvironment.getApplication();
		SharedObjects.gpsWrapper = null;
		SharedObjects.cp = null;
		SharedObjects.location = null;
		SharedObjects.datosObtenidos = false;
		SharedObjects.mediciones = null;
		SharedObjects.farmacias = null;
		// Started after the statics are cleared, so the first download of a test already meets a
		// reset state.
		ServidorServicios.arrancar();
	}

	/** Runs the main looper until the condition holds, giving background downloads real time. */
	protected static void esperar(BooleanSupplier condicion) throws InterruptedException {
		// At most 500 rounds of 10 ms, about five seconds of real time. Idling the looper on each
		// round delivers results that background threads posted to the main thread.
		for (int i = 0; i < 500 && !condicion.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if the condition still does not hold when the loop ends.
		assertTrue(condicion.getAsBoolean());
	}

	protected static void correr(long milisegundos) {
		// Moves the looper's clock forward by this many milliseconds and runs every task that
		// comes due, so timers fire without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milisegundos));
	}

	protected Location posicion(double lat, double lng) {
		Location fijo = new Location(LocationManager.GPS_PROVIDER);
		fijo.setLatitude(lat);
		fijo.setLongitude(lng);
		// The fix carries the current time, so it reads as fresh.
		fijo.setTime(System.currentTimeMillis());
		// simulateLocation hands the fix to listeners already registered, so a GPSWrapper must
		// exist before this call or the fix does not reach SharedObjects.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fijo);
		return fijo;
	}

	/** Load, with a GPS fix, until the readings and the postal code are in. */
	protected Load arrancar(double lat, double lng) throws InterruptedException {
		// Load is built first, so whatever it registers can receive the fix sent next.
		Load load = Robolectric.buildActivity(Load.class).setup().get();
		posicion(lat, lng);
		esperar(() -> SharedObjects.datosObtenidos && SharedObjects.cp != null);
		return load;
	}

	protected AppMenu pestana(int tab) {
		AppMenu menu = Robolectric.buildActivity(AppMenu.class, new Intent(app, AppMenu.class).putExtra("tab", tab)).setup().get();
		// Idling lets the activity that the tab starts finish its setup before the caller inspects
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		return menu;
	}

	/** The next activity that the app asked to open, opened from its intent. */
	protected <T extends Activity> T abrir(Class<T> clase) {
		// Takes the intent off the queue, so a later call sees the next one. It fails if the class
		// does not match and throws if nothing was started.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(clase.getName(), intent.getComponent().getClassName());
		T actividad = Robolectric.buildActivity(clase, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return actividad;
	}

	protected static String imagen(ImageView vista) {
		// Turns the drawable back into the resource name it was loaded from, so tests compare
		// names instead of ids.
		return vista.getResources().getResourceEntryName(shadowOf(vista.getDrawable()).getCreatedFromResId());
	}
}

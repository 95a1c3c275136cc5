// The start: runs the app under Robolectric, the Android host here, as a phone would run it. It
// starts the stand-in server, launches Load, gives the device a GPS fix (-Dlat, -Dlng), lets the
// clock run and opens each activity that the app asks for, printing what each screen shows, up to
// the menu; with -Dtab=N it presses the menu's button for tab N and prints that tab.
package servidor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravevan.besolar.Botones;
import com.bravevan.besolar.Load;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		ServidorServicios.arrancar();
		Application app = RuntimeEnvironment.getApplication();
		Activity actual = Robolectric.buildActivity(Load.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		mostrar(actual);

		Location fijo = new Location(LocationManager.GPS_PROVIDER);
		fijo.setLatitude(Double.parseDouble(System.getProperty("lat", "40.4200")));
		fijo.setLongitude(Double.parseDouble(System.getProperty("lng", "-3.7058")));
		fijo.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fijo);

		while (!(actual instanceof Botones)) {
			actual = siguiente(actual);
			mostrar(actual);
		}

		String tab = System.getProperty("tab");
		if (tab != null) {
			List<View> botones = new ArrayList<View>();
			recorrer(actual.getWindow().getDecorView(), botones);
			botones.removeIf(v -> !(v instanceof Button));
			botones.get(Integer.parseInt(tab)).performClick();
			actual = siguiente(actual);
			correr(25000);
			mostrar(actual);
		}
	}

	private Activity siguiente(Activity actual) throws Exception {
		Intent intent;
		while ((intent = shadowOf(actual).getNextStartedActivity()) == null)
			correr(500);
		Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	/** Lets the clock run, giving the background downloads real time to answer. */
	private void correr(long milisegundos) throws InterruptedException {
		for (long t = 0; t < milisegundos; t += 500) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
	}

	private void mostrar(Activity actividad) {
		System.out.println("== " + actividad.getClass().getName());
		List<View> vistas = new ArrayList<View>();
		recorrer(actividad.getWindow().getDecorView(), vistas);
		for (View vista : vistas) {
			if (!vista.isShown())
				continue;
			if (vista instanceof TextView && ((TextView) vista).getText().length() > 0)
				System.out.println("   " + ((TextView) vista).getText());
			if (vista instanceof ImageView && ((ImageView) vista).getDrawable() != null) {
				int id = shadowOf(((ImageView) vista).getDrawable()).getCreatedFromResId();
				if (id != -1 && id != 0)
					System.out.println("   [" + actividad.getResources().getResourceEntryName(id) + "]");
			}
		}
	}

	private void recorrer(View vista, List<View> vistas) {
		vistas.add(vista);
		if (vista instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++)
				recorrer(((ViewGroup) vista).getChildAt(i), vistas);
	}
}

package com.bravevan.besolar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.bravevan.besolar.utils.SharedObjects;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadTest {

	@Test
	public void sinDatosAbreConcursoALosDosSegundos() {
		SharedObjects.location = null;
		Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.bravevan.besolar");
		Load load = Robolectric.buildActivity(Load.class, lanzador).setup().get();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(null, shadowOf(load).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(Concurso.class.getName(), shadowOf(load).getNextStartedActivity().getComponent().getClassName());
	}
}

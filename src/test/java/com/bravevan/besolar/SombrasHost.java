/*
 * Replaces Robolectric's handling of tab activities with shadows that let real framework code run.
 * Every Activity shadow falls back to the real mParent field when its own parent is null.
 * ActivityGroup, TabActivity, TabHost and TabSpec get shadows with no overrides, so their own
 * methods run.
 */
package com.bravevan.besolar;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host-side shadows, listed in robolectric.properties, that let the real TabHost launch each tab's
 * activity: Robolectric's own TabActivity support never does.
 */
public class SombrasHost {

	/**
	 * Also shadows every Activity, so the parent fallback applies to all screens, not only those
	 * inside tabs.
	 */
	@Implements(Activity.class)
	public static class Actividad extends ShadowActivity {
		@RealObject
		private Activity real;

		/** A tab's child finds its TabActivity in the real mParent field. */
		@Implementation
		@Override
		protected Activity getParent() {
			Activity padre = super.getParent();
			// Reads the field by reflection because it is not public API.
			return padre != null ? padre : (Activity) ReflectionHelpers.getField(real, "mParent");
		}
	}

	/**
	 * Inherits the parent fallback, so that Robolectric's own shadow for this class is not used.
	 */
	@Implements(ActivityGroup.class)
	public static class GrupoActividades extends Actividad {
	}

	@Implements(TabActivity.class)
	public static class ActividadPestanas extends GrupoActividades {
	}

	@Implements(TabHost.class)
	public static class Pestanas extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Pestana {
	}

	/**
	 * isInAndroidSdk false tells Robolectric that this class is not part of the public SDK.
	 */
	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class AutoridadSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Always false, so no intent is ever handled as an SDK sandbox activity.
			return false;
		}
	}
}

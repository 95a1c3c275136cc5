package com.bravevan.besolar;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}

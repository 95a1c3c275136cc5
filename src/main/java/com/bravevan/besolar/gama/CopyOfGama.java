/*
 * Declares an activity type with fields for a pager, a page indicator and two arrow buttons, and
 * no methods of its own.
 */
package com.bravevan.besolar.gama;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import com.bravevan.besolar.utils.PageIndicator;

public class CopyOfGama extends Activity {

	private ViewPager myPager;
	private PageIndicator mIndicator;
	private ImageButton btnIzquierda;
	private ImageButton btnDerecha;
}

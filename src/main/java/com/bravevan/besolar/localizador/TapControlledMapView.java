/*
 * Extends MapView so that a confirmed single tap reaches a listener, while drags and double taps
 * still go to the map as usual. Every touch event is fed to a GestureDetector before MapView
 * handles it. ejecutarSingleTap lets code fire the same listener without a real touch.
 */
package com.bravevan.besolar.localizador;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.maps.MapView;

/**
 * MapView that hands a single tap, one that is neither part of a double tap nor a drag, to its
 * OnSingleTapListener.
 */
public class TapControlledMapView extends MapView {

	private OnSingleTapListener singleTapListener;
	private final GestureDetector gestureDetector;

	public TapControlledMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// With no listener set this returns false, so the detector reports the tap as
				// unhandled.
				return singleTapListener != null && singleTapListener.onSingleTap(e);
			}
		});
	}

	public void setOnSingleTapListener(OnSingleTapListener singleTapListener) {
		this.singleTapListener = singleTapListener;
	}

	/**
	 * Runs the listener as a tap in the middle of the map would.
	 */
	public void ejecutarSingleTap() {
		if (singleTapListener != null) {
			long ahora = SystemClock.uptimeMillis();
			// The event is built by hand as ACTION_UP at the view's centre. On a map 400 by 600
			// pixels the listener sees x 200 and y 300.
			singleTapListener.onSingleTap(MotionEvent.obtain(ahora, ahora, MotionEvent.ACTION_UP, getWidth() / 2f, getHeight() / 2f, 0));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The detector must see every event, down and up included, or it could never confirm a
		// tap; its result is ignored so that panning and zooming still follow MapView's own return
		// value.
		gestureDetector.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}
}

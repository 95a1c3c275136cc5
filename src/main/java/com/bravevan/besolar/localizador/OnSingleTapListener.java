/*
 * Single-tap callback; TapControlledMap's handler hides every pharmacy balloon and returns true.
 */
package com.bravevan.besolar.localizador;

import android.view.MotionEvent;

public interface OnSingleTapListener {
    public boolean onSingleTap(MotionEvent e);
    
}

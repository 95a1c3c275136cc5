/*
 * Keeps a list of OverlayItem markers for one MapView and shows at most one balloon at a time.
 * addOverlay appends to the list and calls populate, so ItemizedOverlay reads size and createItem
 * again. onTap builds a new white LinearLayout of text rows, adds it to the map view and remembers
 * it in globo; hideAllBalloons takes it off again. The three flags are read only when a tap
 * happens, so changing one later affects the next balloon, not the one already shown.
 */
package com.bravevan.besolar.localizador;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * Markers on the map. Tapping one opens a balloon with its title and snippet; the close control,
 * the disclosure mark and the recentring on the item are each off until set.
 */
public class SimpleItemizedOverlay extends ItemizedOverlay<OverlayItem> {

	/**
	 * createItem and size both read this list by index, so markers keep the order in which they
	 * were added.
	 */
	private ArrayList<OverlayItem> overlays = new ArrayList<OverlayItem>();
	private MapView mapView;
	/**
	 * The balloon now attached to the map, or null when none is shown.
	 */
	private LinearLayout globo;
	private boolean showClose;
	private boolean showDisclosure;
	private boolean snapToCenter;

	public SimpleItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		super(defaultMarker);
		this.mapView = mapView;
		// Called even with no items, so the base class starts from a count of zero.
		populate();
	}

	public void addOverlay(OverlayItem overlay) {
		overlays.add(overlay);
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return overlays.get(i);
	}

	@Override
	public int size() {
		return overlays.size();
	}

	public void setShowClose(boolean showClose) {
		this.showClose = showClose;
	}

	public void setShowDisclosure(boolean showDisclosure) {
		this.showDisclosure = showDisclosure;
	}

	public void setSnapToCenter(boolean snapToCenter) {
		this.snapToCenter = snapToCenter;
	}

	@Override
	protected boolean onTap(int index) {
		// Removing the previous balloon first keeps globo the only one on the map; otherwise the
		// old view would stay attached with nothing left to remove it.
		hideAllBalloons();
		OverlayItem item = getItem(index);

		// Must be assigned before the anadirTexto calls, which add each row to globo.
		globo = new LinearLayout(mapView.getContext());
		globo.setBackgroundColor(Color.WHITE);
		anadirTexto(item.getTitle());
		anadirTexto(item.getSnippet());
		if (showDisclosure)
			anadirTexto(">");
		if (showClose)
			anadirTexto("X").setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideAllBalloons();
				}
			});
		mapView.addView(globo);

		if (snapToCenter)
			mapView.getController().animateTo(item.getPoint());
		// Returning true tells ItemizedOverlay that the tap was handled.
		return true;
	}

	/**
	 * Adds one padded black text row to the current balloon and returns it, so the caller can
	 * attach a listener; globo must already be non-null.
	 */
	private TextView anadirTexto(String texto) {
		TextView vista = new TextView(mapView.getContext());
		vista.setText(texto);
		vista.setTextColor(Color.BLACK);
		vista.setPadding(8, 8, 8, 8);
		globo.addView(vista);
		return vista;
	}

	public void hideAllBalloons() {
		// The null check makes a second call, with no balloon shown, do nothing.
		if (globo != null) {
			mapView.removeView(globo);
			globo = null;
		}
	}
}

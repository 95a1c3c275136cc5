/*
 * Draws a row of page dots for a ViewPager. setViewPager registers this view as the pager's only
 * page-change listener, so page changes reach it first: onPageSelected moves the filled dot and
 * redraws, and every callback is then passed on to the listener set through
 * setOnPageChangeListener. setViewPager must be called before setCurrentItem, which tells the
 * pager directly.
 */
package com.bravevan.besolar.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one circle per page of the bound ViewPager, the current one filled. It follows the pager's
 * page changes and forwards them to the listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private ViewPager viewPager;
	/**
	 * Receives every callback after this view has handled it; null means callbacks stop here.
	 */
	private ViewPager.OnPageChangeListener listener;
	/**
	 * Index of the filled dot. A value outside 0 to count minus 1 leaves every dot hollow.
	 */
	private int paginaActual;
	private final Paint pintura = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		pintura.setColor(Color.DKGRAY);
		pintura.setStrokeWidth(2);
	}

	@Override
	public void setViewPager(ViewPager view) {
		viewPager = view;
		// This replaces whatever page-change listener the pager had, so other code must listen
		// through setOnPageChangeListener instead.
		viewPager.setOnPageChangeListener(this);
		paginaActual = viewPager.getCurrentItem();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		// Dereferences viewPager, so calling this before setViewPager throws.
		viewPager.setCurrentItem(item);
		paginaActual = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null)
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		paginaActual = position;
		invalidate();
		if (listener != null)
			listener.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null)
			listener.onPageScrollStateChanged(state);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until a pager with an adapter is bound.
		if (viewPager == null || viewPager.getAdapter() == null)
			return;
		int paginas = viewPager.getAdapter().getCount();
		// Dots are spaced three radii apart, centre to centre, and centred horizontally. With a
		// height of 20, width 100 and three pages: radius 5, first x (100 − 2·15)/2 = 35, so
		// centres at 35, 50 and 65, spanning 30 to 70 around the middle at 50.
		float radio = getHeight() / 4f;
		float x = (getWidth() - (paginas - 1) * radio * 3) / 2;
		for (int i = 0; i < paginas; i++) {
			pintura.setStyle(i == paginaActual ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(x + i * radio * 3, getHeight() / 2f, radio, pintura);
		}
	}
}

/*
 * Holds one LinearLayout strip inside the horizontal scroll view. setViewPager rebuilds that strip
 * with one centred white TextView per adapter page, and a tap on a tab moves the pager. A
 * page-change listener and an initial call keep only the current tab coloured. The distribute flag
 * must be set before setViewPager to affect the tabs it builds, but the colorizer is read each
 * time a tab is marked.
 */
package com.dorletec.totalaudioconverter.tabslider;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs for a ViewPager, titled by the adapter's page titles. Tapping a tab shows its
 * page, and the selected tab is marked in the colorizer's colour.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	public interface TabColorizer {
		int getIndicatorColor(int position);
	}

	private final LinearLayout tabStrip;
	private boolean distributeEvenly;
	private TabColorizer tabColorizer;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches the strip to the view's width when the tabs are narrower, so even distribution
		// has room to share.
		setFillViewport(true);
		tabStrip = new LinearLayout(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/** Gives every tab an equal share of the width; set before setViewPager. */
	public void setDistributeEvenly(boolean distributeEvenly) {
		this.distributeEvenly = distributeEvenly;
	}

	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		this.tabColorizer = tabColorizer;
	}

	public void setViewPager(final ViewPager viewPager) {
		// Clears earlier tabs so that a repeated call does not duplicate them.
		tabStrip.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextColor(Color.WHITE);
			tab.setPadding(24, 24, 24, 24);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			// In even mode each tab gets width 0 and weight 1, so three tabs each take a third of
			// the strip. Otherwise each tab wraps its title.
			tabStrip.addView(tab, distributeEvenly
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Keeps the mark in step when the page changes, whether by swipe or by a tab tap.
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markSelected(position);
			}
		});
		// onPageSelected does not fire for the page already shown, so the current tab is marked
		// here.
		markSelected(viewPager.getCurrentItem());
	}

	private void markSelected(int selected) {
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			// Only the selected tab gets the colorizer's colour. Without a colorizer, every tab
			// stays transparent.
			tabStrip.getChildAt(i).setBackgroundColor(i == selected && tabColorizer != null
					? tabColorizer.getIndicatorColor(i) : Color.TRANSPARENT);
		}
	}
}

/*
 * Returns the tab_indicator colour resource for every position; SlidingTabLayout paints it behind
 * the selected tab.
 */
package com.dorletec.totalaudioconverter;

import com.dorletec.totalaudioconverter.tabslider.SlidingTabLayout;

/** Every tab of the music screen marks its selection in the same colour. */
class TabColorizer implements SlidingTabLayout.TabColorizer {

	final SelectMusicActivity activity;

	TabColorizer(SelectMusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getIndicatorColor(int position) {
		return activity.getResources().getColor(R.color.tab_indicator);
	}
}

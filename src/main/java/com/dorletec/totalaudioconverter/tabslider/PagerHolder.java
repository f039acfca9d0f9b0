/*
 * Static fields, null until the music screen assigns them. The delete action reads pagerAdapter to
 * rebuild the pages.
 */
package com.dorletec.totalaudioconverter.tabslider;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/** The music screen's pager and its adapter, for the menus that refresh the pages. */
public class PagerHolder {

	public static PagerAdapter pagerAdapter;
	public static ViewPager pager;
}

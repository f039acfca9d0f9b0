/*
 * Only inflates the navigation layout. attachToRoot is false because the fragment manager adds the
 * returned view to the container itself.
 */
package com.dorletec.totalaudioconverter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The side panel of StartActivity. Its views call the activity's Policy, RateApp and ShareApp1
 * through android:onClick.
 */
public class NavigationFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.navigation, container, false);
	}
}

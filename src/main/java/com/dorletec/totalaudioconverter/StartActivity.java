/*
 * Acts as the home screen. On API 23 and later it requests camera, storage, audio-recording and
 * contacts permissions. It also loads the shared AppConfig.typeface that screens such as
 * SelectContactActivity apply to their views. Its public methods taking a View match the signature
 * Android needs for click handlers named in a layout. They open the music browser, slide in a
 * navigation fragment, open web links or share the app link.
 */
package com.dorletec.totalaudioconverter;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

public class StartActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The request is asynchronous. onCreate goes on loading the layout and font without
		// waiting for the answer, and request code 101 tags it.
		if (Build.VERSION.SDK_INT >= 23){
	        requestPermissions(new String[]{
	                Manifest.permission.CAMERA, 
	                Manifest.permission.READ_EXTERNAL_STORAGE,
	                Manifest.permission.WRITE_EXTERNAL_STORAGE,
	                Manifest.permission.RECORD_AUDIO,
	                Manifest.permission.READ_CONTACTS, 
	                }, 101);
		}
		
		setContentView(R.layout.startactivity);
		// The typeface is kept in a static field so later screens in the same process reuse this
		// one instance.
		AppConfig.typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), AppConfig.fontPath );
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		
	}
	
	/**
	 * MyAlbum and AudioConverter both open SelectMusicActivity and finish this activity. Returning
	 * here therefore relies on SelectMusicActivity starting StartActivity again, which its back
	 * handling does.
	 */
	public void MyAlbum(View v)
	{
	
			Intent intent = new Intent(this, SelectMusicActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
	}
	public void AudioConverter(View v)
	{
			Intent intent = new Intent(this, SelectMusicActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
	}
	

   	
	/**
	 * Adding the transaction to the back stack lets onBackPressed pop the fragment instead of
	 * exiting.
	 */
	public void Navigation(View v) {
		NavigationFragment rFragment = new NavigationFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_left_enter,
				R.anim.slide_right_exit, R.anim.silde_right_enter,
				R.anim.slide_left_exit);
		transaction.replace(R.id.layout_navi, rFragment);
		transaction.addToBackStack(NavigationFragment.class.getSimpleName());
		transaction.commit();

	}

		public void Policy(View v) {
		Uri uri = Uri.parse(AppConfig.policyUrl);

		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(),
					" unable to find market app", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Policy and RateApp both open a URL and show the same toast when no installed app can handle
	 * it.
	 */
	public void RateApp(View v) {
		Uri uri = Uri.parse(AppConfig.appLink);

		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(),
					" unable to find market app", Toast.LENGTH_LONG).show();
		}
	}

	public void ShareApp(View view) {
		// The share text and link are joined with no separator, unlike shareFile in
		// SelectMusicActivity, which puts a space between them.
		String shareBody = AppConfig.shareText + AppConfig.appLink;
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(sharingIntent);
	}

	public void ShareApp1(View view) {
		String shareBody = AppConfig.shareText + AppConfig.appLink;
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(sharingIntent);
	}
	
	/**
	 * With no fragment in layout_navi, Back ends the whole process through System.exit(0). With
	 * the navigation fragment shown, Back pops it. With any other fragment type, Back does
	 * nothing.
	 */
	@Override
	public void onBackPressed() {
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_navi);
		if (fragment == null) {
			System.exit(0);
		} else {
			if (fragment instanceof NavigationFragment) {				
				getSupportFragmentManager().popBackStack();
			}
		}
	}

}

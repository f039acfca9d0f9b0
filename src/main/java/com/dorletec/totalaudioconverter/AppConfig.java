/*
 * Static values read across the app. typeface stays null until it is loaded, which is why the font
 * views check it before use.
 */
package com.dorletec.totalaudioconverter;

import android.graphics.Typeface;

/**
 * App-wide settings. typeface is loaded by StartActivity from fontPath in the assets.
 */
public class AppConfig {

	public static Typeface typeface;

	public static String fontPath = "DejaVuSans.ttf";

	// A placeholder address until the published policy page is set here.
	public static String policyUrl = "https://example.com/privacy-policy";

	/**
	 * The market scheme opens the app's store page in a store app.
	 */
	public static String appLink = "market://details?id=com.dorletec.totalaudioconverter";

	public static String shareText = "Convert your songs to mp3, wav, m4a or aac with Total Audio Converter: ";
}

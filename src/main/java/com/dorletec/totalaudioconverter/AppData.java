/*
 * Holds one song path for the whole process; it is null until set.
 */
package com.dorletec.totalaudioconverter;

public class AppData {

	public static String songPath;
}

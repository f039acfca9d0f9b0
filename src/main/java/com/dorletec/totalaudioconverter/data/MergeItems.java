/*
 * Static lists shared by every screen for the life of the process.
 */
package com.dorletec.totalaudioconverter.data;

import java.util.ArrayList;

/**
 * Index-aligned lists of the audio queued for merging.
 */
public class MergeItems {

	/**
	 * Each queued item goes into every list at the same index. Adding to one list alone breaks the
	 * alignment.
	 */
	public static ArrayList<Long> albumIds = new ArrayList<Long>();
	public static ArrayList<String> paths = new ArrayList<String>();
	public static ArrayList<String> names = new ArrayList<String>();
	public static ArrayList<String> sizes = new ArrayList<String>();
	public static ArrayList<String> durations = new ArrayList<String>();
}

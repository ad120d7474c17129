/*
 * Static animation durations; the context menu averages short and medium for its transition.
 */
package com.zoho.sheet.android.ocr.contextmenu;

public class AnimationConstants {

	public static int shortAnimTime;
	
	public static int mediumAnimTime;
	
	public static int longAnimTime;
	
}

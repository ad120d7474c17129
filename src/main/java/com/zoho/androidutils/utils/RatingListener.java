package com.zoho.androidutils.utils;

/**
 * Callback used by RatingUtils to ask the host to display a rating prompt.
 */
public interface RatingListener {

	/**
	 * Called when the current rating score reaches the maximum score limit.
	 */
	public void showRating();
}

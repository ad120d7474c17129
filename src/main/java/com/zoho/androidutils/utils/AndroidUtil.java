/*
 * Drives named counters stored by PrefUtil and opens the rating screens. A counter registered with
 * appCount true is advanced, along with all others in that mode, by countVisit; one registered
 * with false is advanced on its own by count. Once a counter goes past its limit, the
 * CountListener is asked whether to reset it. showRatingAlert also increments a separate app-visit
 * count that gates the rating screen.
 */
package com.zoho.androidutils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zoho.androidutils.R;
import com.zoho.androidutils.activities.NotebookRatingActivity;
import com.zoho.androidutils.activities.RatingActivity;

import java.util.List;

public class AndroidUtil {

	public static final int RATING_ACTIVITY_REQUEST_CODE = 20000;
	private Context context;

	public AndroidUtil(Context context) {
		this.context = context;
	}

	/**
	 * Returning true sets the counter back to 0; returning false leaves it above the limit, so the
	 * listener is called again on every later increment.
	 */
	public interface CountListener {
		public boolean onLimitReached(String key);
	}

	/**
	 * Example: limit 3, starting at 0; the fourth call takes it to 4 > 3 and calls the listener.
	 * Only keys registered with addCounter are walked.
	 */
	public void countVisit(CountListener countListener) {
		List<String> strings = PrefUtil.getAllCounters(context);
		for (String key : strings){
			if (PrefUtil.getCounterMode(context,key)) {
				PrefUtil.addValueToCounter(context,key);
				if (PrefUtil.getCounter(context,key) > PrefUtil.getCounterLimit(context,key)) {
					if (countListener.onLimitReached(key)) {
						PrefUtil.resetCounter(context,key);
					}
				}
			}
		}
	}

	/**
	 * Only counters registered with appCount false move here; an unregistered key reads as auto
	 * mode and is ignored.
	 */
	public void count(String key, CountListener countListener) {
		if (!PrefUtil.getCounterMode(context,key)) {
			PrefUtil.addValueToCounter(context, key);
			if (PrefUtil.getCounter(context, key) > PrefUtil.getCounterLimit(context, key)) {
				if (countListener.onLimitReached(key)) {
					PrefUtil.resetCounter(context, key);
				}
			}
		}
	}
	
	/**
	 * Does nothing if the key is already registered, so a new limit or mode for an existing key is
	 * not applied.
	 */
	public void addCounter(String key, int limit, boolean appCount){
		PrefUtil.setCounter(context, key, limit, appCount);
	}

	public void resetCounter(String key) {
		PrefUtil.resetCounter(context,key);
	}

	public void justShowRatingAlert(Activity activity, String apiKey){
		Intent ratingIntent = new Intent(activity, NotebookRatingActivity.class);
			ratingIntent.putExtra("appName", activity.getResources().getString(R.string.app_name));
			ratingIntent.putExtra("apiKey", apiKey);
			ratingIntent.putExtra("SHOW_DONT_ASK", false);
			activity.startActivityForResult(ratingIntent, RATING_ACTIVITY_REQUEST_CODE);
			activity.overridePendingTransition(-1, -1);
	}
	
	/**
	 * The visit count is read before this call's increment, so with considerCount the screen first
	 * opens on the seventh call (read value 6 > 5). The count goes up on every call, whichever
	 * branch runs.
	 */
	public void showRatingAlert(Activity activity, String apiKey, boolean considerCount, boolean customFeedback){
		int count = PrefUtil.getAppVisitCount(context);
		if(considerCount){
			if(count > 5){
				Intent ratingIntent = new Intent(activity, RatingActivity.class);
				ratingIntent.putExtra("appName", activity.getResources().getString(R.string.app_name));
				ratingIntent.putExtra("apiKey", apiKey);
				ratingIntent.putExtra("customFeedback", customFeedback);
				ratingIntent.putExtra("SHOW_DONT_ASK", true);
				activity.startActivityForResult(ratingIntent, RATING_ACTIVITY_REQUEST_CODE);
			}
		}
		else{
			// Package names containing "notebook" get NotebookRatingActivity; all others get
			// RatingActivity with the slide_from_bottom animation.
			if(activity.getPackageName().contains("notebook")){
				Intent ratingIntent = new Intent(activity, NotebookRatingActivity.class);
				ratingIntent.putExtra("appName", activity.getResources().getString(R.string.app_name));
				ratingIntent.putExtra("apiKey", apiKey);
				ratingIntent.putExtra("customFeedback", customFeedback);
				ratingIntent.putExtra("SHOW_DONT_ASK", true);
				activity.startActivityForResult(ratingIntent, RATING_ACTIVITY_REQUEST_CODE);
				activity.overridePendingTransition(-1, -1);
			}
			else{
				Intent ratingIntent = new Intent(activity, RatingActivity.class);
				ratingIntent.putExtra("appName", activity.getResources().getString(R.string.app_name));
				ratingIntent.putExtra("apiKey", apiKey);
				ratingIntent.putExtra("customFeedback", customFeedback);
				ratingIntent.putExtra("SHOW_DONT_ASK", true);
				activity.startActivityForResult(ratingIntent, RATING_ACTIVITY_REQUEST_CODE);
				activity.overridePendingTransition(R.anim.slide_from_bottom, 0);
			}
		}
		PrefUtil.setAppVisitCount(context, ++count);
	}
}

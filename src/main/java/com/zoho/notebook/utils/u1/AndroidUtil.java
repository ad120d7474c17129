package com.zoho.notebook.utils.u1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zoho.notebook.R;
import com.zoho.notebook.activities.NotebookRatingActivity;

import java.util.List;

/**
 * Front end over PrefUtil for preference-backed counters and for opening the rating screen.
 */
public class AndroidUtil {

    /**
     * Request code the calling activity receives in onActivityResult when the rating screen
     * closes.
     */
    public static final int RATING_ACTIVITY_REQUEST_CODE = 20000;

    private Context context;

    public AndroidUtil(Context context) {
        this.context = context;
    }

    /**
     * Increments every counter that is in auto mode. When a counter exceeds its limit the listener
     * is invoked and the counter is reset if the listener returns true.
     *
     * @param limitListener limitListener will be invoked whenever the specified limit is reached.
     * @see CountListener
     */
    public void countVisit(CountListener limitListener) {

        // Despite the name, only counters in auto mode are advanced here; count() handles the
        // others.
        List<String> keys = PrefUtil.getAllCounters();
        for (String key : keys) {
            if (PrefUtil.getCounterMode(key)) {
                PrefUtil.addValueToCounter(key);
                // Strictly greater: with limit 5 the listener fires on the sixth increment, not
                // the fifth.
                if (PrefUtil.getCounter(key) > PrefUtil.getCounterLimit(key)) {
                    boolean shouldResetCounter = limitListener.onLimitReached(key);
                    if (shouldResetCounter) {
                        // If the listener returns false the counter keeps growing and the listener
                        // fires again on every later visit.
                        PrefUtil.resetCounter(key);
                    }
                }
            }
        }
    }

    /**
     * Adds the elapsed intervals to every active auto counter. Once a counter exceeds its limit
     * it is deactivated and the listener is invoked.
     * @param limitListener limitListener will be invoked whenever the specified limit is reached.
     */
    public void autoCount(CountListener limitListener){
        PrefUtil.countAutoKeys(limitListener);
    }

    /**
     * returns the current limit set for the specified key
     *
     * @param key key of the counter
     * @return limit for the key or -1 if no key exists
     */
    public int getCounterLimit(String key) {
        return PrefUtil.getCounterLimit(key);
    }

    /**
     * Increments the counter with the specified key unless the counter is in auto mode.
     * When the limit is exceeded the listener decides whether the counter is reset.
     *
     * @param key           key of the counter to increment
     * @param limitListener limitListener will be invoked whenever the specified limit is reached.
     * @see CountListener
     */
    public void count(String key, CountListener limitListener) {

        // Auto counters are ignored here; a counter with no stored mode also reads as auto, so
        // unknown keys are skipped.
        if (PrefUtil.getCounterMode(key))
            return;

        PrefUtil.addValueToCounter(key);
        if(PrefUtil.getCounter(key) > PrefUtil.getCounterLimit(key)) {
            boolean shouldResetCounter = limitListener.onLimitReached(key);
            if (shouldResetCounter) {
                PrefUtil.resetCounter(key);
            }
        }
    }

    /**
     *  setting this would make sure that the limit reached won't be triggered further times.
     * @param key key used while initially setting the counter
     */
    public void disableCounter(String key){
        PrefUtil.disableCounter(key);
    }

    /**
     * Add a new counter using the specified key, unless the limit is smaller than the initial value.
     * the counter can be incremented using the count() method.
     *
     * @param key           This key will be used to increment the counter and each time it has to be unique.
     * @param limit         limit to trigger the action.
     * @param autoCount     whether the counter is an auto counter or a custom one.
     * @param customSize    initial value of the counter
     * @param interval      the interval in ms which cause the increase in the count on every interval.
     *                      this can be set to -1 if not required
     * @param countWithDiff whether auto counting adds the number of elapsed intervals
     */
    public void addCounter(String key, int limit, boolean autoCount, int customSize, int interval, boolean countWithDiff) {

        // A counter whose starting value already exceeds its limit is silently not created.
        if (limit < customSize) {
            return;
        }

        PrefUtil.setCounter(key, limit, customSize, autoCount, interval, countWithDiff);
    }

    /**
     * returns the current value of the counter if exists else 0
     *
     * @param counterKey key of the counter
     * @return 0 or counter value
     */
    public int getCount(String counterKey) {

        if (!TextUtils.isEmpty(counterKey)) {
            return PrefUtil.getCounter(counterKey);
        }

        return 0;
    }

    /**
     * resets a specified counter to 0
     *
     * @param counterKey key of the counter
     */
    public void resetCounter(String counterKey) {
        PrefUtil.resetCounter(counterKey);
    }

    /**
     * Opens the rating screen without the option to stop asking.
     *
     * @param activity context required to open the rating activity
     * @param apiKey   api key passed to the rating screen
     */
    public void justShowRatingAlert(Activity activity, String apiKey) {

        Intent startRatingIntent = new Intent(activity, NotebookRatingActivity.class);
        startRatingIntent.putExtra("appName", activity.getResources().getString(R.string.app_name));
        startRatingIntent.putExtra("apiKey", apiKey);
        startRatingIntent.putExtra("SHOW_DONT_ASK", false);
        activity.startActivityForResult(startRatingIntent, RATING_ACTIVITY_REQUEST_CODE);
        // Passing -1 for both animation resources requests no custom enter or exit animation.
        activity.overridePendingTransition(-1, -1);

    }

    /**
     * Counts the app visit and opens the rating screen when the package is the notebook app.
     *
     * @param activity               context required to open the rating activity
     * @param apiKey                 api key passed to the rating screen
     * @param previouslyUsed         unused
     * @param previouslyUsedFeedback passed to the rating screen as custom feedback flag
     */
    public void showRatingAlert(Activity activity, String apiKey, boolean previouslyUsed, boolean previouslyUsedFeedback) {

        int count = PrefUtil.getAppVisitCount();
        boolean validPackage = false;
        boolean validVisitCount = false;
        // Visit count is read but not used as a condition; the screen opens on every call for a
        // package containing "notebook".
        if(activity.getPackageName().contains("notebook")){
            validPackage = true;
            validVisitCount = true;
        }
        if (validPackage && validVisitCount) {

            Intent startRatingIntent = new Intent(activity, NotebookRatingActivity.class);
            startRatingIntent.putExtra("appName", activity.getResources().getString(R.string.app_name));
            startRatingIntent.putExtra("apiKey", apiKey);
            startRatingIntent.putExtra("customFeedback", previouslyUsedFeedback);
            startRatingIntent.putExtra("SHOW_DONT_ASK", true);
            activity.startActivityForResult(startRatingIntent, RATING_ACTIVITY_REQUEST_CODE);
            activity.overridePendingTransition(-1, -1);
        }
        // The visit count is incremented whether or not the rating screen was shown.
        PrefUtil.setAppVisitCount(++count);
    }

    /**
     * This interface is used in the count() and the countVisit() to listen to the current limit
     * @see AndroidUtil.CountListener#onLimitReached(String)
     */
    public interface CountListener{
        boolean onLimitReached(final String key);
    }

}

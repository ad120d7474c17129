/*
 * Keeps named counters and two rating values in UserPreferences for AndroidUtil's counter methods.
 * Each counter's values are stored under its key plus a suffix, so counter "launch" uses
 * "launchcount", "launchlimit", "launchlastCounted" and so on. Two saved lists track every
 * registered key and the auto-count keys. setCounter registers a key once and addValueToCounter
 * raises a count and stamps the time. countAutoKeys adds elapsed intervals to active auto
 * counters, and once one passes its limit it deactivates it before calling the listener.
 */
package com.zoho.notebook.utils.u1;

import com.zoho.notebook.utils.UserPreferences;

import java.util.Date;
import java.util.List;

public class PrefUtil {

    private final static String PREFERENCE_RATE_APP_VISIT =  "ratingAppVisitCount";
    private final static String PREFERENCE_RATING_DISABLED = "ratingDisabled";
    private final static String PREFERENCE_COUNT = "count";
    private final static String PREFERENCE_LIMIT = "limit";
    private final static String PREFERENCE_INTERVAL = "interval";
    private final static String PREFERENCE_AUTO_COUNT = "autoCount";
    private final static String PREFERENCE_ACTIVE = "active";
    private final static String PREFERENCE_LAST_COUNTED = "lastCounted";
    private static final String PREFERENCE_COUNT_WITH_DIFF = "countWithDiff";


    /**
     * Visits only keys in the auto list that have a stored count and are still active. A missing
     * last-counted time defaults to -1, making diff about the whole current epoch time, so such a
     * counter counts at once.
     */
    static void countAutoKeys(AndroidUtil.CountListener limitListener){
        List<String> autoCounterKeys = UserPreferences.getInstance().getAutoCounterKeys();
        for(String key:autoCounterKeys){
            if(UserPreferences.getInstance().isPrefExist(key+PREFERENCE_COUNT) && UserPreferences.getInstance().getBoolPreference(key+PREFERENCE_ACTIVE,false)){
                long lastCountedTime = UserPreferences.getInstance().getLongPreference(key + PREFERENCE_LAST_COUNTED, -1);
                long currentTime = new Date().getTime();
                long diff = currentTime-lastCountedTime;
                int interval = UserPreferences.getInstance().getIntPreference(key+PREFERENCE_INTERVAL);
                // Worked example: interval 60000 ms and 150000 ms elapsed gives diff > interval;
                // with countWithDiff the count rises by 2, otherwise by 1.
                if(diff>interval) {
                    int count = 1;
                    if(UserPreferences.getInstance().getBoolPreference(key+PREFERENCE_COUNT_WITH_DIFF)){
                        // diff/interval is long division, so the remainder is already dropped
                        // before Math.floor. Because addValueToCounter then stamps the current
                        // time, that remainder is lost: in the 150000 ms example the 30000 ms left
                        // over do not carry into the next interval.
                        count = (int)Math.floor(diff/interval);
                    }
                    addValueToCounter(key, count);
                    // Active is cleared before the listener runs, so later passes skip this
                    // counter and the listener fires at most once per activation; its return value
                    // is ignored here, unlike in AndroidUtil.count.
                    if(UserPreferences.getInstance().getIntPreference(key+PREFERENCE_COUNT,-1) > UserPreferences.getInstance().getIntPreference(key+PREFERENCE_LIMIT)){
                        UserPreferences.getInstance().setBoolPreference(key+PREFERENCE_ACTIVE, false);
                        limitListener.onLimitReached(key);
                    }
                }
            }
        }
    }

    /**
     * A key already in the all-counters list is left untouched, so registering it again cannot
     * change its limit, interval or count. New keys start at customSize with lastCounted set to
     * now; auto keys also join the auto list, and both lists are saved after the per-key values.
     */
    static void setCounter(String key, int limit, int customSize, boolean autoCount, int interval, boolean countWithDiff) {
        List<String> allCounterKeys = UserPreferences.getInstance().getCounterKeys();
        List<String> autoCounterKeys = UserPreferences.getInstance().getAutoCounterKeys();
        if(!allCounterKeys.contains(key)){
            UserPreferences.getInstance().setIntPreference(key + PREFERENCE_COUNT, customSize);
            UserPreferences.getInstance().setIntPreference(key + PREFERENCE_LIMIT, limit);
            UserPreferences.getInstance().setIntPreference(key + PREFERENCE_INTERVAL, interval);
            UserPreferences.getInstance().setLongPreference(key + PREFERENCE_LAST_COUNTED, new Date().getTime());
            if(autoCount){
                autoCounterKeys.add(key);
            }
            UserPreferences.getInstance().setBoolPreference(key + PREFERENCE_AUTO_COUNT, autoCount);
            UserPreferences.getInstance().setBoolPreference(key + PREFERENCE_ACTIVE, true);
            UserPreferences.getInstance().setBoolPreference(key + PREFERENCE_COUNT_WITH_DIFF, countWithDiff);
            allCounterKeys.add(key);
            UserPreferences.getInstance().saveCounterKeys(allCounterKeys);
            UserPreferences.getInstance().saveAutoCounterKeys(autoCounterKeys);
        }

    }

    static void disableCounter(String key) {
        UserPreferences.getInstance().setBoolPreference(key+PREFERENCE_ACTIVE,false);
    }

    /**
     * Starts the count at 0 with interval -1 and never adds the key to the auto list nor stores
     * countWithDiff, so countAutoKeys never visits counters registered this way, even when
     * autoCount is true.
     */
    static void setCounter(String key, int limit, boolean autoCount) {
        List<String> allCounterKeys = UserPreferences.getInstance().getCounterKeys();
        if(!allCounterKeys.contains(key)){
            UserPreferences.getInstance().setIntPreference(key + PREFERENCE_COUNT, 0);
            UserPreferences.getInstance().setIntPreference(key + PREFERENCE_LIMIT, limit);
            UserPreferences.getInstance().setIntPreference(key + PREFERENCE_INTERVAL, -1);
            UserPreferences.getInstance().setLongPreference(key + PREFERENCE_LAST_COUNTED, new Date().getTime());
            UserPreferences.getInstance().setBoolPreference(key + PREFERENCE_AUTO_COUNT, autoCount);
            UserPreferences.getInstance().setBoolPreference(key + PREFERENCE_ACTIVE, true);
            allCounterKeys.add(key);
            UserPreferences.getInstance().saveCounterKeys(allCounterKeys);
        }
    }

    /**
     * A missing count defaults to -1, so the first increment of an unknown key stores 0.
     */
    static void addValueToCounter(String key){
        UserPreferences.getInstance().setLongPreference(key+PREFERENCE_LAST_COUNTED, new Date().getTime());
        UserPreferences.getInstance().setIntPreference(key + PREFERENCE_COUNT, UserPreferences.getInstance().getIntPreference(key + PREFERENCE_COUNT, -1)+1);
    }

    /**
     * Adds customSize in one step; with a missing count the stored value becomes customSize - 1.
     */
    private static void addValueToCounter(String key, int customSize){
        UserPreferences.getInstance().setLongPreference(key+PREFERENCE_LAST_COUNTED, new Date().getTime());
        UserPreferences.getInstance().setIntPreference(key + PREFERENCE_COUNT, UserPreferences.getInstance().getIntPreference(key + PREFERENCE_COUNT, -1)+customSize);
    }

    static int getCounter(String key){
        return UserPreferences.getInstance().getIntPreference(key + PREFERENCE_COUNT, -1);
    }

    static int getCounterLimit(String key){
        return UserPreferences.getInstance().getIntPreference(key + PREFERENCE_LIMIT,-1);
    }

    /**
     * Defaults to true, so AndroidUtil.count treats an unknown key as an auto counter and returns
     * without counting.
     */
    static boolean getCounterMode(String key){
        return UserPreferences.getInstance().getBoolPreference(key + PREFERENCE_AUTO_COUNT,true);
    }

    /**
     * Only the count returns to 0; the active flag and last-counted time stay, so a counter
     * deactivated by countAutoKeys remains inactive.
     */
    static void resetCounter(String key){
        UserPreferences.getInstance().setIntPreference(key + PREFERENCE_COUNT, 0);
    }

    static List<String> getAllCounters() {
        return UserPreferences.getInstance().getCounterKeys();
    }

    /**
     * Defaults to 0 when no visit count has been saved.
     */
    public static int getAppVisitCount() {
        return UserPreferences.getInstance().getIntPreference(PREFERENCE_RATE_APP_VISIT,0);
    }

    public static void setAppVisitCount(int count) {
        UserPreferences.getInstance().setIntPreference(PREFERENCE_RATE_APP_VISIT, count);
    }

    static boolean getRatingDisabled(){
        return UserPreferences.getInstance().getBoolPreference(PREFERENCE_RATING_DISABLED ,false);
    }

    public static void setRatingDisabled(boolean disabled){
        UserPreferences.getInstance().setBoolPreference(PREFERENCE_RATING_DISABLED ,disabled);
    }
}

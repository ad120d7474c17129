/*
 * Adds up a weighted engagement score in the "ratingsUserPreferences" file and calls the
 * RatingListener once the score reaches a stored maximum limit, which is 30 unless set. Low,
 * medium and high events add 1, 2 and 3 points, unless the rating-disabled flag in PrefUtil's file
 * is set. After the listener fires, the score returns to 0 when automatic reset is on. rateLater
 * lowers the threshold by the minimum limit (5 unless set), so later prompts come sooner.
 */
package com.zoho.androidutils.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class RatingUtils {
	private final int mLowScore = 1;
	private final int mMediumScore = 2;
	private final int mHighScore = 3;
	private final int mInvalidValue = -1;
	private final int mInitialScore = 0;
	/**
	 * Default amount by which rateLater lowers the maximum limit when no minimum is stored.
	 */
	private final int mMinimumScoreLimit = 5;
	private final int mMaximumScoreLimit = 30;
	private final String mKeyMinScoreLimit = "KeyMinimumRatingScore";
	private final String mKeyMaxScoreLimit = "KeyMaximumRatingScore";
	private final String mKeyCurrentScore = "KeyCurrentRatingScore";
	private final String mRatingUserPreferences = "ratingsUserPreferences";
	/**
	 * Kept only in memory, so each new instance starts with automatic reset on.
	 */
	private boolean isAutomaticResetScore = true;
	private Context mContext;
	private RatingUtils mRatingUtils;
	private RatingListener mRatingListener;
	
	public RatingUtils(Context context){
		this.mContext = context;
	}
	
	public RatingUtils getRatingUtils() {
		return mRatingUtils;
	}

	public void setRatingUtils(RatingUtils mRatingUtils) {
		this.mRatingUtils = mRatingUtils;
	}

	public void setLowScore(){
		if(!PrefUtil.getRatingDisabled(mContext))
			updateCurrentRatingScore(mLowScore);
	}
	
	public void setMediumScore(){
		if(!PrefUtil.getRatingDisabled(mContext))
			updateCurrentRatingScore(mMediumScore);
	}
	
	public void setHighScore(){
		if(!PrefUtil.getRatingDisabled(mContext))
			updateCurrentRatingScore(mHighScore);
	}
	
	/**
	 * Writes only when no limit is stored yet or when forced, so calling it on every launch keeps
	 * any earlier rateLater reduction.
	 */
	public void setMaximumScoreLimit(int maximumScoreLimit,boolean isForceToClean){
		if(getIntFromPreference(mKeyMaxScoreLimit, mInvalidValue) == mInvalidValue || isForceToClean){
			putIntToPreference(mKeyMaxScoreLimit, maximumScoreLimit);
		}
	}
	
	public void setMinimumScoreLimit(int minimumScoreLimit,boolean isForceToClean){
		if(getIntFromPreference(mKeyMinScoreLimit, mInvalidValue) == mInvalidValue || isForceToClean){
			putIntToPreference(mKeyMinScoreLimit, minimumScoreLimit);
		}
	}	
	
	/**
	 * Example with the default limit of 30: a score of 28 plus a high event gives 31 ≥ 30, so the
	 * listener fires and the score goes back to 0 with automatic reset, or 31 is stored without
	 * it. With no listener set, the sum is stored and keeps growing past the limit.
	 */
	private void updateCurrentRatingScore(int addScore){
		boolean isEligible = false;
		int currentScore = getIntFromPreference(mKeyCurrentScore, mInitialScore) + addScore; 
		if(currentScore >= getIntFromPreference(mKeyMaxScoreLimit,mMaximumScoreLimit)){
			isEligible = true;
		}		
		if(isEligible && getRatingListener() != null){
			getRatingListener().showRating();
			
			if(isAutomaticResetScore()){
				resetScore();
			}else{
				putIntToPreference(mKeyCurrentScore,currentScore);
			}					
		}else{
			putIntToPreference(mKeyCurrentScore,currentScore);
		}
		Log.d("AndroidUtils", currentScore+" has this score");
	}
	
	/**
	 * Applies the same threshold test without adding points, so a score that built up while no
	 * listener was set can still trigger the listener. With automatic reset off, the stored score
	 * is kept, and the listener fires again on the next check.
	 */
	public void isEligibleToShowRating(){
		boolean isEligible = false;
		int currentScore = getIntFromPreference(mKeyCurrentScore, mInitialScore); 
		if( currentScore >= getIntFromPreference(mKeyMaxScoreLimit, mMaximumScoreLimit)){
			isEligible = true;
		}
			
		if(isEligible && getRatingListener() != null){
			getRatingListener().showRating();
			
			if(isAutomaticResetScore()){
				resetScore();
			}				
		}
	}
	
	public void resetScore(){
		putIntToPreference(mKeyCurrentScore,mInitialScore);
	}

	/**
	 * Example with the defaults: over repeated calls the limit goes 30, 25, 20, 15, 10, 5 and then
	 * stays at 5, since 5 > 5 is false; the score is reset each time.
	 */
	public void rateLater() {
		int maximumScore = getIntFromPreference(mKeyMaxScoreLimit,mMaximumScoreLimit);
		int minimumScore = getIntFromPreference(mKeyMinScoreLimit,mMinimumScoreLimit);
		if(maximumScore > minimumScore){
			putIntToPreference(mKeyMaxScoreLimit,maximumScore - minimumScore);
		}
		putIntToPreference(mKeyCurrentScore, mInitialScore);
	}
		
	/**
	 * The second argument is only the fallback returned when the key is absent.
	 */
	private int getIntFromPreference (String key, int initialScore) {
		SharedPreferences pref = mContext.getSharedPreferences(mRatingUserPreferences, Context.MODE_MULTI_PROCESS);
		return pref.getInt(key, initialScore);
	}
	
	private void putIntToPreference(String preferenceName, int valueToSet){
		SharedPreferences pref = mContext.getSharedPreferences(mRatingUserPreferences,Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(preferenceName, valueToSet);
		editor.commit();
	}

	public RatingListener getRatingListener() {
		return mRatingListener;
	}

	public void setRatingListener(RatingListener ratingListener) {
		this.mRatingListener = ratingListener;
	}

	public boolean isAutomaticResetScore() {
		return isAutomaticResetScore;
	}

	public void setAutomaticResetScore(boolean isAutomaticResetScore) {
		this.isAutomaticResetScore = isAutomaticResetScore;
	}
}

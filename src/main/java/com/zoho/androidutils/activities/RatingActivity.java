/*
 * Shows a rate-us sheet, then a thumbs-up or thumbs-down follow-up, and records the outcome
 * through PrefUtil and RatingUtils. The public handlers that take a View are not called within
 * this class. Each logs an Analytics event, except onTouchMask, and then either swaps the main
 * panel for a follow-up panel or ends in hideRateUsScreen. hideRateUsScreen slides the sheet down
 * and calls finish only when the animation ends, so every exit in this class, the back key
 * included, waits 400 ms. Thumbs-up can open the store; thumbs-down either opens a mail chooser or
 * returns a customFeedback result.
 */
package com.zoho.androidutils.activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.zoho.androidutils.R;
import com.zoho.androidutils.utils.Analytics;
import com.zoho.androidutils.utils.PrefUtil;
import com.zoho.androidutils.utils.RatingUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

import java.util.Locale;


public class RatingActivity extends Activity {
	
	private View mMaskLayout;
	private View mRateUsLayout;
	private View mRateMainScreenLayout, mPositiveRatingLayout,mNegativeRatingLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// requestFeature must run before setContentView, since Android throws if it is requested
		// after content is added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rating_layout);
		mMaskLayout = findViewById(R.id.mask_layout);	
		
		mRateUsLayout = findViewById(R.id.rateus_layout);
		mRateUsLayout.setVisibility(View.VISIBLE);
		
		CustomTextView rate_exp = (CustomTextView) findViewById(R.id.rateexp_text);
		// The rate text is formatted in the resources' locale with the app name taken from the
		// intent.
		Locale savedLocale = getResources().getConfiguration().locale;
		String text = String.format(savedLocale,getResources().getString(R.string.rateexp_string),getIntent().getStringExtra("appName"));
		rate_exp.setText(text);
		
		mRateMainScreenLayout = findViewById(R.id.ratemainscreen_layout);
		mPositiveRatingLayout = findViewById(R.id.positiverating_layout);
		mNegativeRatingLayout = findViewById(R.id.negativerating_layout);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mMaskLayout.setVisibility(View.VISIBLE);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					ObjectAnimator.ofFloat(mMaskLayout, "alpha", 0.0f, 0.3f).start();
				}
			}
		}, 100);
	}
	
	public void onSelectThumbDown(View view) {
		Analytics.logEvent(RatingActivity.this, getIntent().getStringExtra("apiKey"), getClass().getName(),
				"RATE_THUMBSDOWN", getIntent().getStringExtra("appName"));
		showNegativeRatingScreen();
	}
	
	public void onSelectThumbUp(View view) {
		Analytics.logEvent(RatingActivity.this, getIntent().getStringExtra("apiKey"), getClass().getName(),
				"RATE_THUMBSUP", getIntent().getStringExtra("appName"));
		showPositiveRatingScreen();
	}
	
	/**
	 * A mask tap resets the visit count and closes without logging anything or calling rateLater,
	 * unlike onSelectRateLater.
	 */
	public void onTouchMask(View view) {
		PrefUtil.setAppVisitCount(RatingActivity.this, 0);
		hideRateUsScreen();
	}
	
	public void onSelectRateNow(View view) {
		Analytics.logEvent(RatingActivity.this, getIntent().getStringExtra("apiKey"), getClass().getName(),
				"RATE_NOW", getIntent().getStringExtra("appName"));
		performLikeOperation();
	}
	public void onSelectRateLater(View view) {
		Analytics.logEvent(RatingActivity.this, getIntent().getStringExtra("apiKey"), getClass().getName(),
				"RATE_LATER", getIntent().getStringExtra("appName"));
		// These are the same steps as onBackPressed, with an event logged first.
		PrefUtil.setAppVisitCount(RatingActivity.this, 0);
		RatingUtils ratingUtils = new RatingUtils(RatingActivity.this);
		ratingUtils.rateLater();
		hideRateUsScreen();		
	}
	public void onSelectFeedbackYes(View view) {
		Analytics.logEvent(RatingActivity.this, getIntent().getStringExtra("apiKey"), getClass().getName(), "FEEDBACK_NOW",getIntent().getStringExtra("appName"));
		performDislikeOperation();
	}
	public void onSelecetNoFeedback(View view) {	
		Analytics.logEvent(RatingActivity.this, getIntent().getStringExtra("apiKey"), getClass().getName(), "FEEDBACK_NO",getIntent().getStringExtra("appName"));
		// Declining feedback both resets the count and disables rating.
		PrefUtil.setAppVisitCount(RatingActivity.this,0);
		PrefUtil.setRatingDisabled(RatingActivity.this, true);
		hideRateUsScreen();
	}
	private void hideRateUsScreen()
	{
		// The mask hides when the slide starts, and the sheet hides and the activity finishes when
		// it ends, so finish waits for the full 400 ms.
		Animation slidetobottom = AnimationUtils.loadAnimation(this, R.anim.slide_to_bottom);
		slidetobottom.setDuration(400);
		slidetobottom.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				mMaskLayout.setVisibility(View.GONE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				mRateUsLayout.setVisibility(View.GONE);
				finish();
	   
			}
		});
		mRateUsLayout.startAnimation(slidetobottom);
	}
	private void performLikeOperation() {
		String appPackageName = getPackageName();
		// The market: scheme is tried first; if no app handles it, the web store page is opened
		// instead. Rating is then disabled, whichever of the two opened.
		try {
		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
		}
		PrefUtil.setRatingDisabled(RatingActivity.this, true);
		hideRateUsScreen();
	}
	private void performDislikeOperation() {
		// Without the customFeedback extra a mail chooser opens; with it, RESULT_OK carries the
		// extra back so the caller runs its own feedback. Either way the sheet closes and rating
		// is disabled. The disable call comes after hideRateUsScreen but still runs before finish,
		// because finish waits for the animation to end.
		if(!getIntent().getBooleanExtra("customFeedback", false)){
		showMailFeedbackScreen();
		}
		else{
		    Intent feedback = new Intent();
	        feedback.putExtra("customFeedback", true);
	        setResult(Activity.RESULT_OK, feedback);
		}	
		hideRateUsScreen();
		PrefUtil.setRatingDisabled(RatingActivity.this, true);
		
	}

	
	private void showPositiveRatingScreen()
	{
		Animation slidefromright = AnimationUtils.loadAnimation(this, R.anim.slide_from_right);
		slidefromright.setDuration(400);
		Animation slidetoleft = AnimationUtils.loadAnimation(this, R.anim.slide_to_left);
		slidetoleft.setDuration(400);
		// The follow-up panel becomes visible and the main panel gone before the animations start,
		// so the slides play over those final states.
		mPositiveRatingLayout.setVisibility(View.VISIBLE);
		mRateMainScreenLayout.setVisibility(View.GONE);
		mRateMainScreenLayout.startAnimation(slidetoleft);
		mPositiveRatingLayout.startAnimation(slidefromright);
	}
	private void showNegativeRatingScreen()
	{
		Animation slidefromright = AnimationUtils.loadAnimation(this, R.anim.slide_from_right);
		slidefromright.setDuration(400);
		Animation slidetoleft = AnimationUtils.loadAnimation(this, R.anim.slide_to_left);
		slidetoleft.setDuration(400);
		mNegativeRatingLayout.setVisibility(View.VISIBLE);
		mRateMainScreenLayout.setVisibility(View.GONE);
		mNegativeRatingLayout.startAnimation(slidefromright);
		mRateMainScreenLayout.startAnimation(slidetoleft);
	}
	private void showMailFeedbackScreen(){
		String osversion="";
		String appversion="";
		String devicename = "";
		
		// If a lookup throws, the fields not yet assigned keep their empty defaults. For example,
		// if getDeviceName throws, the app and OS versions already set are still used.
		try{
			appversion = getAppVersion();
			osversion = Build.VERSION.RELEASE;
			devicename = getDeviceName();
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		// ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The body opens
		// with two blank lines for the user's text, then a divider and the platform, device and
		// app version lines.
		Intent i = new Intent(Intent.ACTION_SENDTO);
		i.setData(Uri.parse("mailto:"));
		i.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@support.example"});
		i.putExtra(Intent.EXTRA_SUBJECT, getIntent().getStringExtra("appName")+" Feedback");
		i.putExtra(Intent.EXTRA_TEXT   , "\n\n"+("______________________")+"\n"+"Platform: Android "+osversion+"\n"+"Device Name: "+devicename+"\n"+"App Version: "+appversion+"\n");
		try {
		    startActivity(Intent.createChooser(i, "Send mail..."));
		} catch (ActivityNotFoundException ex) {
		    Toast.makeText(RatingActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		}
	}
	
    /**
     * With manufacturer "acme" and model "acme X1" the first branch gives "Acme X1", and model
     * "X1" gives "Acme X1" through the second. The prefix check is case-sensitive, so model "ACME
     * X1" gives "Acme ACME X1".
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
	/**
	 * Returns the empty string if the package lookup throws.
	 */
	private String getAppVersion (){
		String appversion="";
	   try{
	        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
	        appversion = pInfo.versionName;
	   }catch(Exception ex)
	   {
		   ex.printStackTrace();
	   }
	   return appversion;
	 }

    /**
     * Only the first character changes: "x1" becomes "X1", an already-uppercase start is returned
     * as is, and empty or null input gives "".
     */
    private String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
    /**
     * Back is handled as rate later: it resets the count, calls rateLater, and closes after the
     * slide. super is not called, so the activity ends only through the finish in
     * hideRateUsScreen.
     */
    @Override
    public void onBackPressed() {
    	PrefUtil.setAppVisitCount(RatingActivity.this, 0);
    	RatingUtils ratingUtils = new RatingUtils(RatingActivity.this);
		ratingUtils.rateLater();
		hideRateUsScreen();	
	}
	
}

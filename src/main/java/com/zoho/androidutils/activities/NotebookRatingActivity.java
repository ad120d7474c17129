/*
 * Shows a rating prompt with a happy and a sad face, logs each choice through Analytics, and sends
 * the user to a store app or back to the caller with a result. onCreate places both option panels
 * one container width to the right and animates the faces in. Tapping a face slides the face row
 * left by that width and brings the matching panel to zero offset. onBackPressed reverses that
 * slide, and two boolean fields record which panel is showing. Feedback choices end with RESULT_OK
 * and a customFeedback extra, while rate choices open the store and finish.
 */
package com.zoho.androidutils.activities;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zoho.androidutils.R;
import com.zoho.androidutils.utils.Analytics;
import com.zoho.androidutils.utils.PrefUtil;
import com.zoho.androidutils.widget.CustomTextView;


public class NotebookRatingActivity extends Activity implements View.OnClickListener{
	
	private View mMaskLayout;
	private ImageView happyBtn;
	private ImageView sadBtn;
	private LinearLayout sadOptions;
	private LinearLayout happyOptions;
	private CustomTextView title;
	private CustomTextView description;
	private LinearLayout smileyContainer;
	private float width;
	/**
	 * Each flag is true while its panel is slid in. It blocks a second slide and tells
	 * onBackPressed which panel to undo.
	 */
	private boolean onSadOption =false;
	private boolean onHappyOption =false;
	
	
	@TargetApi(11)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.rating_new_layout);
		mMaskLayout = findViewById(R.id.mask_layout);	
		mMaskLayout.setOnClickListener(this);
		happyBtn =  (ImageView)findViewById(R.id.happy_btn);
		happyBtn.setOnClickListener(this);
		sadBtn =  (ImageView)findViewById(R.id.sad_btn);
		sadBtn.setOnClickListener(this);
		title = (CustomTextView) findViewById(R.id.title);
		description = (CustomTextView) findViewById(R.id.description);
		title.setText(R.string.tell_us_exp);
		description.setText(R.string.rate_notebook_desc);
		CustomTextView rateUsBtn = (CustomTextView) findViewById(R.id.rate_us_btn);
		rateUsBtn.setOnClickListener(this);
		CustomTextView sendFeedbackBtn = (CustomTextView) findViewById(R.id.send_feedback_btn);
		sendFeedbackBtn.setOnClickListener(this);
		CustomTextView rateUsBtn1 = (CustomTextView) findViewById(R.id.rate_us_btn1);
		rateUsBtn1.setOnClickListener(this);
		CustomTextView sendFeedbackBtn1 = (CustomTextView) findViewById(R.id.send_feedback_btn1);
		sendFeedbackBtn1.setOnClickListener(this);
		smileyContainer = (LinearLayout) findViewById(R.id.smiley_container);
		sadOptions = (LinearLayout) findViewById(R.id.sad_options);
		happyOptions = (LinearLayout) findViewById(R.id.happy_options);
		// The slide distance in pixels: hidden panels sit at +width, and the face row moves to
		// -width while a panel shows.
		width = getResources().getDimension(R.dimen.rating_container_width);
		sadOptions.setTranslationX(width);
		happyOptions.setTranslationX(width);
		// The dont-ask button is shown and given a listener only when the caller passes
		// SHOW_DONT_ASK as true. Otherwise it is hidden and has no listener.
		if(getIntent().getBooleanExtra("SHOW_DONT_ASK", false)){
			findViewById(R.id.dont_ask_btn).setOnClickListener(this);
			findViewById(R.id.dont_ask_btn).setVisibility(View.VISIBLE);
		}
		else{
			findViewById(R.id.dont_ask_btn).setVisibility(View.GONE);
		}
		// The container's id matches no branch in onClick, so a tap on it does nothing.
		findViewById(R.id.container).setOnClickListener(this);
		ImageView imageView = (ImageView) findViewById(R.id.icon);
		Drawable appImage	= getApplicationInfo().loadIcon(getPackageManager());
		imageView.setImageDrawable(appImage);
		// The runnable runs 100 ms after onCreate returns, so the scales set below are already
		// applied and each animation starts from the value the face already shows. The mask fades
		// to 0.3 alpha, and the SDK check guards the API 11 animators.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mMaskLayout.setVisibility(View.VISIBLE);
				if (Build.VERSION.SDK_INT >= 11) {
					ObjectAnimator.ofFloat(mMaskLayout, "alpha", 0.0f, 0.3f).start();
					scaleAnimate(happyBtn,"scaleX",0.5f,1f);
					scaleAnimate(happyBtn,"scaleY",0.5f,1f);
					scaleAnimate(sadBtn,"scaleX",1.5f,1f);
					scaleAnimate(sadBtn,"scaleY",1.5f,1f);
					}
			}
		}, 100);
		happyBtn.setScaleX(0.5f);
		happyBtn.setScaleY(0.5f);
		sadBtn.setScaleX(1.5f);
		sadBtn.setScaleY(1.5f);
	}
	
	/**
	 * Animates one float property over 500 ms with an overshoot interpolator, so the face briefly
	 * passes the target of 1 before settling on it.
	 */
	@TargetApi(11)
	private void scaleAnimate(View view,String animation, float fromValue,float toValue){
		ObjectAnimator scaleAnimate = ObjectAnimator.ofFloat(view, animation, fromValue, toValue).setDuration(500);
		scaleAnimate.setInterpolator(new OvershootInterpolator());
		scaleAnimate.start();
	}
	
	@TargetApi(11)
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// A tap on the mask counts as a skip: it is logged and the screen closes without setting a
		// result.
		if (id == R.id.mask_layout) {
			Analytics.logEvent(NotebookRatingActivity.this, getIntent().getStringExtra("apiKey"), getClass().getName(), "RATE_SKIP", getIntent().getStringExtra("appName"));
			finish();
		
		} else if (id == R.id.happy_btn) {
			Analytics.logEvent(NotebookRatingActivity.this, getIntent().getStringExtra("apiKey"), getClass().getName(),
					"RATE_THUMBSUP", getIntent().getStringExtra("appName"));
			// The event is logged on every tap, but the slide runs only the first time. The flag
			// stays set until onBackPressed clears it.
			if(!onHappyOption){
				title.setText("");
				description.setText(R.string.we_are_glad);
				ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(smileyContainer, "translationX",-width).setDuration(300);
				objectAnimator.start();
				objectAnimator = ObjectAnimator.ofFloat(happyOptions, "translationX",0).setDuration(300);
				objectAnimator.start();
				onHappyOption = true;
			}
			
		} else if (id == R.id.sad_btn) {
			Analytics.logEvent(NotebookRatingActivity.this, getIntent().getStringExtra("apiKey"), getClass().getName(),
					"RATE_THUMBSDOWN", getIntent().getStringExtra("appName"));
			if(!onSadOption){
				title.setText("");
				description.setText(R.string.we_are_sad);
				ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(smileyContainer, "translationX",-width).setDuration(300);
				objectAnimator.start();
				objectAnimator = ObjectAnimator.ofFloat(sadOptions, "translationX",0).setDuration(300);
				objectAnimator.start();
				onSadOption = true;
			}
			
		} else if (id == R.id.dont_ask_btn) {
			Analytics.logEvent(NotebookRatingActivity.this, getIntent().getStringExtra("apiKey"), getClass().getName(), "RATE_DONT_ASK", getIntent().getStringExtra("appName"));
			// The opt-out is stored through PrefUtil before the screen closes without a result.
			PrefUtil.setRatingDisabled(NotebookRatingActivity.this,true);
			finish();
			
		} else if (id == R.id.rate_us_btn) {
			// rate_us_btn and rate_us_btn1 differ only in the event name they log; both open the
			// store and then close.
			Analytics.logEvent(NotebookRatingActivity.this, getIntent().getStringExtra("apiKey"), getClass().getName(), "SAD_OPTION_RATE_US", getIntent().getStringExtra("appName"));
			openMarketPlace();
			finish();
			
		} else if (id == R.id.rate_us_btn1) {
			Analytics.logEvent(NotebookRatingActivity.this, getIntent().getStringExtra("apiKey"), getClass().getName(), "HAPPY_OPTION_RATE_US", getIntent().getStringExtra("appName"));
			openMarketPlace();
			finish();
			
		} else if (id == R.id.send_feedback_btn1) {
			// Both feedback buttons return RESULT_OK with customFeedback set to true, leaving the
			// feedback flow to the activity that started this one.
			Analytics.logEvent(NotebookRatingActivity.this, getIntent().getStringExtra("apiKey"), getClass().getName(), "HAPPY_OPTION_SEND_FEEDBACK", getIntent().getStringExtra("appName"));
			Intent feedback = new Intent();
			feedback.putExtra("customFeedback", true);
			setResult(Activity.RESULT_OK, feedback);
			finish();
		} else if (id == R.id.send_feedback_btn) {
			Analytics.logEvent(NotebookRatingActivity.this, getIntent().getStringExtra("apiKey"), getClass().getName(), "SAD_OPTION_SEND_FEEDBACK", getIntent().getStringExtra("appName"));
			Intent feedback1 = new Intent();
			feedback1.putExtra("customFeedback", true);
			setResult(Activity.RESULT_OK, feedback1);
			finish();
		}
	}
	
	private void openMarketPlace(){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Open the store the app was installed from
		String installer_name = getPackageManager().getInstallerPackageName(getPackageName());
		String marketUri = "market://details?id=";
		if(installer_name != null) {
			if(installer_name.equals("com.amazon.venezia")) {
				marketUri = "amzn://apps/android?p=";
			} else if(installer_name.equals("com.sec.android.app.samsungapps") || installer_name.equals("com.sec.knox.containeragent")) {
				marketUri = "samsungapps://ProductDetail/";
			}
		}
		intent.setData(Uri.parse(marketUri + getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// If no app handles the URI, the exception is caught and a toast is shown. onClick still
		// calls finish afterwards.
		try {
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Store app not found!", Toast.LENGTH_SHORT).show();
		}
	}

	@TargetApi(11)
	@Override
	public void onBackPressed() {
		// The happy panel is checked first. Each branch restores both texts, clears its flag, and
		// slides the row back to 0 and the panel back to +width. The activity closes only when
		// neither panel is showing.
		if(onHappyOption){
			title.setText(R.string.tell_us_exp);
			description.setText(R.string.rate_notebook_desc);
			onHappyOption = false;
			ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(smileyContainer, "translationX",0).setDuration(300);
			objectAnimator.start();
			objectAnimator = ObjectAnimator.ofFloat(happyOptions, "translationX",width).setDuration(300);
			objectAnimator.start();
		}else if(onSadOption){
			title.setText(R.string.tell_us_exp);
			description.setText(R.string.rate_notebook_desc);
			onSadOption = false;
			ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(smileyContainer, "translationX",0).setDuration(300);
			objectAnimator.start();
			objectAnimator = ObjectAnimator.ofFloat(sadOptions, "translationX",width).setDuration(300);
			objectAnimator.start();
		}else{
			super.onBackPressed();
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(-1, -1);
	}
}

/*
 * Shows a full-screen loading screen with an optional caption, and lets other code dismiss it
 * through the static stop method. onCreate records the live activity in a static field, and stop
 * finishes that activity. When callToStartActivityMade is set, stop repeats the attempt 300 ms
 * later to catch an activity that was still starting, then clears the flag.
 */
package com.zoho.androidutils.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.zoho.androidutils.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;


public class LoadingProgressActivity extends Activity {

	private static LoadingProgressActivity instance;
	private boolean canAnimate;
	public static boolean callToStartActivityMade = false;
	
	
	public static void stop(final boolean canAnimate) {
		if (instance != null) {
			instance.canAnimate = canAnimate;
			instance.finish();
			instance = null;
		}
		if (callToStartActivityMade) {
			// The activity may not be created yet; retry shortly after
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (instance != null) {
						instance.canAnimate = canAnimate;
						instance.finish();
						instance = null;
					}
					callToStartActivityMade = false;
				}
			}, 300);
		}
		
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_layout);
		if (getIntent().hasExtra("caption")) {
			CustomTextView textView = (CustomTextView) findViewById(R.id.loadingCapt);
			textView.setText(getIntent().getStringExtra("caption"));
		}
		instance = this;
	}
	
	/**
	 * Left empty, so the back key cannot dismiss the screen; only stop or finish ends it.
	 */
	@Override
	public void onBackPressed() {
	}
	
	@Override
    public void finish() {
        super.finish();
        // Unless animation is wanted, zero resources turn off the exit animation, so the screen vanishes at once.
        if (!canAnimate) {
            overridePendingTransition(0, 0);
        }
    }
}

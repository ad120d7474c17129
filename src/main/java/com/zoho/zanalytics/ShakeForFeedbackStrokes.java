package com.zoho.zanalytics;

import android.app.Activity;

import com.zoho.zanalytics.corePackage.Valves;

import java.util.Objects;

// The engine these callbacks would forward to is always null, so each of them throws.
class ShakeForFeedbackStrokes implements Valves {

	@Override
	public void started(final Activity activity) {
        Objects.requireNonNull(null);
        throw null;
	}



	@Override
	public void resumed(final Activity activity) {
        Objects.requireNonNull(null);
        throw null;
	}

	@Override
	public void paused(Activity activity) {
		// Only paused swallows its failure; the other callbacks let the exception reach the
		// caller.
		try {
            Objects.requireNonNull(null);
            throw null;
		}catch (Exception e){}
	}

	@Override
	public void stopped(Activity activity) {
        throw null;
	}
}

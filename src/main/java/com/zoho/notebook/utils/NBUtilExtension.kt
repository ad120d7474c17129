package com.zoho.notebook.utils

import android.app.Activity

import com.google.android.play.core.review.ReviewManagerFactory
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.utils.MLUtils

fun showAppReviewAlert(activity: Activity) {
    // In-app review depends on Play services, so nothing is shown on devices that don't have them.
    if (!MLUtils.isGooglePlayServicesAvailable(activity)) {
        return
    }
    // The review manager gets the application context when there is one, while launching the flow
    // needs the Activity itself.
    val appContext = activity.applicationContext?:activity
    val manager = ReviewManagerFactory.create(appContext)
    val request = manager.requestReviewFlow()
    request.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            val reviewInfo = task.result
            val flow = manager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener { _ ->
                // The flow has finished. The API does not indicate whether the user
                // reviewed or not, or even whether the review dialog was shown. Thus, no
                // matter the result, we continue our app flow.
            }
        } else {
            // There was some problem, log the error.
            Log.logException(task.exception)
        }
    }
}

/*
 * Serves both as the horizontal list's running-out-of-data listener, which asks the fragment to
 * load more, and as an activity-result callback that hands the result to the fragment's cover-page
 * handler.
 */
package com.zoho.notebook.fragments

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zoho.notebook.widgets.HorizontalListView

class BaseCardFragmentKotlinLambda1(val fragment: BaseCardFragmentKotlin) : HorizontalListView.RunningOutOfDataListener, ActivityResultCallback<ActivityResult> {
    override fun onRunningOutOfData() {
        fragment.loadMore()
    }

    override fun onActivityResult(result: ActivityResult?) {
        fragment.onAddCoverPageResult(result)
    }
}

/*
 * Click listener that passes the captured popup params and the clicked view to the fragment's
 * primary popup handler for id 0 and to its secondary handler otherwise.
 */
package com.zoho.notebook.fragments

import android.view.View

class BaseCardFragmentKotlinLambda20(val fragment: BaseCardFragmentKotlin, val params: PopupParams?, val classId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (classId) {
            0 -> fragment.onPopupClick(params, view)
            else -> fragment.onPopupSecondaryClick(params, view)
        }
    }
}

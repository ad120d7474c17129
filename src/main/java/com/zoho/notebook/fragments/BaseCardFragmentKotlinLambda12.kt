package com.zoho.notebook.fragments

import android.view.View

/**
 * Any classId other than 0 or 1 runs the third handler, so unknown ids never fail silently.
 */
class BaseCardFragmentKotlinLambda12(val fragment: BaseCardFragmentKotlin, val classId: Int) : View.OnClickListener {
    // classId selects which click handler of the fragment is run
    override fun onClick(view: View?) {
        when (classId) {
            0 -> fragment.onLongFirstClickCustomButton(view)
            1 -> fragment.onSecondClickCustomButton(view)
            else -> fragment.onThirdClickCustomButton(view)
        }
    }
}

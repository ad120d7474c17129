/*
 * Click listener that captures only a dialog and routes the click to one of four static button
 * handlers on the fragment class, with no fragment instance involved.
 */
package com.zoho.notebook.fragments

import android.view.View
import androidx.appcompat.app.AlertDialog

class BaseCardFragmentKotlinLambda28(val dialog: AlertDialog?, val classId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (classId) {
            0 -> BaseCardFragmentKotlin.onClickButton1(dialog, view)
            1 -> BaseCardFragmentKotlin.onClickButton2(dialog, view)
            2 -> BaseCardFragmentKotlin.onClickButton3(dialog, view)
            else -> BaseCardFragmentKotlin.onClickButton4(dialog, view)
        }
    }
}

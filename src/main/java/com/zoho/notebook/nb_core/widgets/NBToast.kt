/*
 * Builds Toast objects that use the custom nb_toast layout, whose message view gets either a
 * string resource id or a literal string. Both overloads inflate the layout with no parent, set
 * the duration, and pick a background and text color from the dark-mode flag. The caller must
 * still call show on the returned Toast.
 */
package com.zoho.notebook.nb_core.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import com.zoho.notebook.nb_core.R
import kotlin.jvm.JvmStatic

object NBToast {
    /**
     * The lint warning is suppressed because the Toast is returned unshown, and the caller shows
     * it.
     */
    @SuppressLint("ShowToast")
    @JvmStatic
    fun makeText(context: Context, stringId: Int,duration:Int, isDarkMode: Boolean): Toast {
        val mtoast = Toast(context)
        mtoast.setDuration(duration)
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        val toastView = inflater.inflate(R.layout.nb_toast, null, false)
        toastView.findViewById<CustomTextView>(R.id.message).setText(stringId)
        // When isDarkMode is true, the rounded_bg_toast background is used with black text. When
        // it is false, rounded_bg_dark_toast is used with white text.
        if (isDarkMode){
            toastView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_bg_toast))
            toastView.findViewById<CustomTextView>(R.id.message).setTextColor(
                    context.getResources().getColor(R.color.black))
        }else{
            toastView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_bg_dark_toast))
            toastView.findViewById<CustomTextView>(R.id.message).setTextColor(
                    context.getResources().getColor(R.color.white))
        }
        mtoast.setView(toastView)
        return mtoast
    }

    @SuppressLint("ShowToast")
    @JvmStatic
    fun makeText(context: Context, stringId: String,duration:Int, isDarkMode: Boolean): Toast {
        val mtoast = Toast(context)
        mtoast.setDuration(duration)
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        val toastView = inflater.inflate(R.layout.nb_toast, null, false)
        toastView.findViewById<CustomTextView>(R.id.message).setText(stringId)
        // The view can be attached before it is styled, because the later calls change the same
        // toastView object that the Toast now holds.
        mtoast.setView(toastView)
        if (isDarkMode){
            toastView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_bg_toast))
            toastView.findViewById<CustomTextView>(R.id.message).setTextColor(
                    context.getResources().getColor(R.color.black))
        }else{
            toastView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_bg_dark_toast))
            toastView.findViewById<CustomTextView>(R.id.message).setTextColor(
                    context.getResources().getColor(R.color.white))
        }
        return mtoast
    }
}

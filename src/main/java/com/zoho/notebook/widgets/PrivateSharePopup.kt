/*
 * Holds an anchor, content view and popup; build creates a new PopupWindow around mContentView and
 * stores it in mPopupWindow, replacing any earlier one.
 */
package com.zoho.notebook.widgets

import android.view.View
import android.widget.PopupWindow

class PrivateSharePopup {

    var mAnchorView: View? = null
    var mContentView: View? = null
    var mPopupWindow: PopupWindow? = null

    fun build(): PopupWindow {

        val window = PopupWindow()
        window.contentView = mContentView
        mPopupWindow = window


        return window
    }
}

/*
 * Shows the close icon on a contact field while it has focus and text, and removes it when the
 * text becomes empty. The icon colour follows the fragment's isBrightColor(), matching the choice
 * made in the focus handler.
 */
package com.zoho.notebook.contactcard.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.zoho.notebook.R
import com.zoho.notebook.contactcard.utils.ContactEditText

class ContactEditTextWatcher(private val editText: ContactEditText, private val fragment: BaseContactCardFragment) : TextWatcher {

    override fun afterTextChanged(p0: Editable?) {
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Only a focused field reacts, so text set on other fields leaves their icons alone.
        if (editText.isFocused) {
            if (TextUtils.isEmpty(p0)) {
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (fragment.isBrightColor()) R.drawable.ic_close_black else R.drawable.ic_close_white_24dp, 0)
            }
        }
    }
}

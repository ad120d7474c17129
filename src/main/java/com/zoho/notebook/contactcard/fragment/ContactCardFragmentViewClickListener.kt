/*
 * Click listener that sends id 0 to ContactCardFragment.onClick0 and any other id to
 * PassWordCardFragment.onClick1, passing each the stored handler and the clicked view.
 */
package com.zoho.notebook.contactcard.fragment

import android.os.Handler
import android.view.View

import com.zoho.notebook.passwordcard.PassWordCardFragment

class ContactCardFragmentViewClickListener(private val handler: Handler, private val classId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(classId){
            0 -> ContactCardFragment.onClick0(handler, v)
            else -> PassWordCardFragment.onClick1(handler, v)
        }
    }
}

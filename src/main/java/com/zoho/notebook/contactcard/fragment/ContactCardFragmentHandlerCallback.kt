/*
 * Dispatches Handler messages by classId. Id 0 goes to ContactCardFragment.onHandleMessage0, id 1
 * applies the note captured at construction and redraws, and any other id goes to
 * PassWordCardFragment.onHandleMessage2. Each cast requires the fragment type to match the id, or
 * a ClassCastException is thrown.
 */
package com.zoho.notebook.contactcard.fragment

import android.os.Handler
import android.os.Message

import com.zoho.notebook.fragments.BaseCardFragmentKotlin
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.passwordcard.PassWordCardFragment

class ContactCardFragmentHandlerCallback(private val fragment: BaseCardFragmentKotlin, private val note: ZNote, private val classId: Int) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when(classId){
            0 ->{
                return ContactCardFragment.onHandleMessage0(fragment as ContactCardFragment, note, msg)
            }
            1 ->{
                (fragment as ContactCardFragment).mZNote = note
                fragment.getRequiredDetails(note)
                fragment.setDataToView()
                // Returning false lets the Handler's own handleMessage run too.
                return false
            }
            else -> return PassWordCardFragment.onHandleMessage2(fragment as PassWordCardFragment, note, msg)
        }
    }
}

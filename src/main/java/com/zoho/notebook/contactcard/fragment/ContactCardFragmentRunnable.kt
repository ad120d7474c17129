/*
 * Picks one of ContactCardFragment's static onRunnable0 to onRunnable3 by classId, and any other
 * id shows the data conflict alert. One class thus serves as several different posted tasks.
 */
package com.zoho.notebook.contactcard.fragment

class ContactCardFragmentRunnable(private val fragment: ContactCardFragment,private val classId: Int) : Runnable {

    override fun run() {
        when(classId){
            0 ->{
                ContactCardFragment.onRunnable0(fragment)
            }
            1 ->{
                ContactCardFragment.onRunnable1(fragment)
            }
            2 ->{
                ContactCardFragment.onRunnable2(fragment)
            }
            3 ->{
                ContactCardFragment.onRunnable3(fragment)
            }
            else -> fragment.showDataConflictAlert()
        }
    }
}

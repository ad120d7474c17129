/*
 * Click listener that passes its captured popup params, list, broker and contacts, plus the
 * clicked view, to one of three fragment share handlers chosen by classId.
 */
package com.zoho.notebook.fragments

import android.view.View
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.nb_sync.sync.models.APIUserContacts

/**
 * The primary constructor takes params before fragment, while the secondary one takes fragment
 * first, so callers must match the order of the constructor they use.
 */
class BaseCardFragmentKotlinLambda22(
    val params: PopupParams?,
    val list: ArrayList<*>?,
    val fragment: BaseCardFragmentKotlin,
    val broker: PrivateSharingCloudBroker?,
    val contacts: APIUserContacts?,
    val classId: Int
) : View.OnClickListener {

    // Without an explicit id the last handler is used
    constructor(
        fragment: BaseCardFragmentKotlin,
        params: PopupParams?,
        list: ArrayList<*>?,
        broker: PrivateSharingCloudBroker?,
        contacts: APIUserContacts?
    ) : this(params, list, fragment, broker, contacts, 2)

    override fun onClick(view: View?) {
        // Id 0 goes to onShareClick, 1 to onShareOptionClick, and every other id to
        // onShareConfirmClick.
        when (classId) {
            0 -> fragment.onShareClick(params, list, broker, contacts, view)
            1 -> fragment.onShareOptionClick(params, list, broker, contacts, view)
            else -> fragment.onShareConfirmClick(params, list, broker, contacts, view)
        }
    }
}

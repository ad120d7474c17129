/*
 * Accepts delete alert answers and does nothing for either choice.
 */
package com.zoho.notebook.search.fragment

import com.zoho.notebook.widgets.DeleteAlert

class PublicShareLinkDeleteAlertListener : DeleteAlert.DeleteAlertListener {

    override fun onYes() {
    }

    override fun onNo() {
    }

}

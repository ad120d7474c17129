/*
 * Handles the save-offline callback of the private sharing broker by showing a success toast and
 * then informing the helper's listener, if one is set; other broker callbacks keep the Adapter's
 * behaviour.
 */
package com.zoho.notebook.helper

import android.app.Activity
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions.toast

class OptionMenuFunctionalHelperPrivateShareCloudBroker(private val activity: Activity,
                                                        private val helper: OptionMenuFunctionalHelper): PrivateSharingCloudBroker.Adapter() {

    override fun onSaveOffline(id: Long) {
        val string = activity.resources.getString(R.string.save_offline_successfully)
        activity.toast(string)
        helper.baseFunctionalListener?.saveOffline()
    }

}

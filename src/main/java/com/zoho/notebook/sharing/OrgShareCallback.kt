/*
 * Reacts to the result of sharing an item with the organisation. Both outcomes log an analytics
 * event, hide the listener's progress indicator and show a toast chosen by the view's modelType
 * and isNote flags.
 */
package com.zoho.notebook.sharing

import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.analytics.Analytics

class OrgShareCallback(private val view: OwnerInfoView) : PrivateSharingCloudBroker.Adapter() {
    override fun onFailure(code: Int?) {
        super.onFailure(code)
        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.ORG_SHARE_FAILURE)
        view.ownerInfoViewListener.hideProgress()

        // Only failure code 4055 gets an item-specific limit message; any other code, null
        // included, shows the generic error.
        if (code == 4055) {
            if ((view.modelType == 1) || view.isNote) {
                view.mActivity.toast(R.string.shared_note_org_limit)
            } else if (view.modelType == 3) {
                view.mActivity.toast(R.string.shared_notebook_org_limit)
            } else if (view.modelType == 2) {
                view.mActivity.toast(R.string.shared_notegroup_org_limit)
            }
        } else {
            view.mActivity.toast(R.string.something_wrong)
        }
    }

    override fun onOrgShareSuccess() {
        super.onOrgShareSuccess()
        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.ORG_SHARE_SUCCESS)
        // isNote wins over modelType; a modelType other than 1, 2 or 3 with isNote false shows no
        // toast, but progress is still hidden.
        if ((view.modelType == 1) || view.isNote)
            view.mActivity.toast(R.string.note_shared_to_org)
        else if (view.modelType == 3)
            view.mActivity.toast(R.string.notebook_shared_to_org)
        else if (view.modelType == 2)
            view.mActivity.toast(R.string.notegroup_shared_to_org)

        view.ownerInfoViewListener.hideProgress()
    }
}

/*
 * Runnable that reuses eight untyped slots for two unrelated jobs: id 0 shows the fragment's share
 * popup, and any other id reports a downloaded resource to DownloadResourceHandler.
 */
package com.zoho.notebook.fragments

import android.view.View
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.nb_sync.sync.helper.DownloadResourceHandler
import com.zoho.notebook.nb_sync.sync.models.APIUserContacts
import kotlin.jvm.functions.Function1
import okhttp3.Headers
import okhttp3.ResponseBody

// The captured values are typed according to the handler chosen by classId
class BaseCardFragmentKotlinLambda32(
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val captured6: Any?,
    val captured7: Any?,
    val classId: Int
) : Runnable {
    override fun run() {
        when (classId) {
            // For id 0, captured0 must be a non-null fragment, while slots 1 to 7 hold contacts,
            // popup params, two Ints, the view, list and broker, each of which may be null.
            0 -> {
                val list = captured6 as ArrayList<*>?
                val broker = captured7 as PrivateSharingCloudBroker?
                (captured0 as BaseCardFragmentKotlin).showSharePopup(
                    captured1 as APIUserContacts?, captured2 as PopupParams?, captured3 as Int?, captured4 as Int?,
                    captured5 as View?, list, broker
                )
            }
            else -> {
                // Here captured0 is a one-argument function, slot 2 is passed through without a
                // cast, and 3 to 5 are the response body, headers and sync handler; a wrongly
                // typed slot throws ClassCastException.
                val capsule = captured6 as ZSyncCapsule?
                val helper = captured7 as ZSyncCapsuleHelper?
                DownloadResourceHandler.onResourceDownloaded(
                    captured0 as Function1<*, *>?, captured1 as DownloadResourceHandler?, captured2,
                    captured3 as ResponseBody?, captured4 as Headers?, captured5 as SyncHandler?, capsule, helper
                )
            }
        }
    }
}

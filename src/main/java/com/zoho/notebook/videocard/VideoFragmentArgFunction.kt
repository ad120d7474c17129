/*
 * Wraps a call into one of the video fragments as a no-argument function that carries the single
 * argument the call needs. invoke returns whatever the selected static method returns.
 */
package com.zoho.notebook.videocard

import androidx.fragment.app.FragmentActivity

import com.zoho.notebook.fragments.BaseCardFragmentKotlin
import com.zoho.notebook.nb_data.zusermodel.ZResource

import kotlin.jvm.functions.Function0

// Invokes the fragment action selected by actionId with one captured argument.
class VideoFragmentArgFunction(val fragment: BaseCardFragmentKotlin, val argument: Any?, val actionId: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (actionId) {
            // Ids 0 and 1 need a VideoFragment with a ZResource argument.
            0 -> {
                val resource = argument as ZResource
                VideoFragment.shareResourceAction(fragment as VideoFragment, resource)
            }
            1 -> {
                val resource = argument as ZResource
                VideoFragmentMMenuFunctionalListener.structureShareInfo(fragment as VideoFragment, resource)
            }
            else -> {
                val activity = argument as FragmentActivity
                VideoResourceFragment.showInfoDialogAction(fragment as VideoResourceFragment, activity)
            }
        }
    }
}

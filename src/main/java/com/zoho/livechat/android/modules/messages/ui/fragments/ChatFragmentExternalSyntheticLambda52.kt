/*
 * Implements a Runnable that, when run, passes a captured ChatFragment and a boolean flag to one
 * of two static handlers. The handler is chosen by the selector given last to the constructor.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

class `ChatFragment$$ExternalSyntheticLambda52` : Runnable {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: Boolean
    @JvmField
    val `f$1`: ChatFragment

    constructor(z: Boolean, chatFragment: ChatFragment, i: Int) {
        this.`$r8$classId` = i
        this.`f$0` = z
        this.`f$1` = chatFragment
    }

    override fun run() {
        val i = this.`$r8$classId`
        val chatFragment = this.`f$1`
        val z = this.`f$0`
        // Selector 0 takes the first handler; any other value takes the second.
        when (i) {
            0 -> ChatFragment.`$r8$lambda$I2oObiwwYiDCGpDg6sH3nuJcvq4`(chatFragment, z)
            else -> ChatFragment.`$r8$lambda$7tt_s_GHb0vJ8H4IEAzPSpbviwo`(chatFragment, z)
        }
    }
}

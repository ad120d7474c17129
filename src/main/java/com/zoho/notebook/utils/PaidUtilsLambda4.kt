/*
 * Bundles a flag, a boolean and two objects into a Runnable whose run casts the objects and calls
 * one of four static helpers. The primary constructor is private, so the flag is fixed by which
 * public constructor is used: 0 for a String and PaidUtilCallback, 1 for a View and
 * MessagesBaseViewHolder, 2 for a String and InitListener, 3 for an Activity and function. This
 * keeps each flag paired with arguments of the types its branch casts to.
 */
package com.zoho.notebook.utils

import android.app.Activity
import android.view.View
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesBaseViewHolder
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.functions.Function0

public class PaidUtilsLambda4 private constructor(@JvmField val flag: Int, @JvmField val value: Boolean, @JvmField val target: Any, @JvmField val extra: Any) : Runnable {
    override final fun run() {
        when (this.flag) {
            0 -> PaidUtils.lambdaAQap(this.value, this.target as String, this.extra as PaidUtils.PaidUtilCallback)
            1 -> MessagesBaseViewHolder.lambda51s8(this.target as View, this.extra as MessagesBaseViewHolder, this.value)
            2 -> LiveChatUtil.lambda5sdP(this.value, this.extra as InitListener, this.target as String)
            else -> IAMUtilsIsValidEmailAccountOnTokenFetchComplete1.lambdaWhBh(this.target as Activity, this.value, this.extra as Function0<Unit>)
        }
    }

    public constructor(z: Boolean, str: String, paidUtilCallback: PaidUtils.PaidUtilCallback) : this(0, z, str, paidUtilCallback)

    /**
     * Flag 3 reaches the else branch, so any flag above 2 is handled the same way.
     */
    constructor(activity: Activity, z: Boolean, function0: Function0<*>) : this(3, z, activity, function0)

    public constructor(view: View, messagesBaseViewHolder: MessagesBaseViewHolder, z: Boolean) : this(1, z, view, messagesBaseViewHolder)

    /**
     * The String goes into target and the listener into extra, matching the casts in branch 2.
     */
    public constructor(z: Boolean, initListener: InitListener, str: String) : this(2, z, str, initListener)
}

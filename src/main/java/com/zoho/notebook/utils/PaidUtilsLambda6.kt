/*
 * Runnable that passes an activity, list, reference holder and callback to one of two PaidUtils
 * helpers: flag 0 selects lambdaJFo7, and every other flag selects lambdaF0tA.
 */
package com.zoho.notebook.utils

import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref

public class PaidUtilsLambda6(@JvmField val activity: AppCompatActivity, @JvmField val list: ArrayList<out Any?>, @JvmField val ref: Ref.ObjectRef<out Any?>, @JvmField val callback: PaidUtils.PaidUtilCallback, @JvmField val flag: Int) : Runnable {
    override final fun run() {
        when (this.flag) {
            0 -> PaidUtils.lambdaJFo7(this.activity, this.list, this.ref, this.callback)
            else -> PaidUtils.lambdaF0tA(this.activity, this.list, this.ref, this.callback)
        }
    }
}

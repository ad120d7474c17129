/*
 * Wraps a fixed Fragment as a no-argument function that returns that same Fragment on every call.
 */
package com.zoho.notebook.noteboards

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

internal class FragmentProducer(
    private val thisViewModels: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = this.thisViewModels
}

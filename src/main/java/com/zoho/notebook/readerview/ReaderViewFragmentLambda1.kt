/*
 * Wraps one of three fragment steps as a no-argument function, chosen by the int given at
 * construction.
 */
package com.zoho.notebook.readerview

import kotlin.jvm.functions.Function0

// Dispatches to the fragment lambda selected by classId.
class ReaderViewFragmentLambda1(
    private val fragment: ReaderViewFragment,
    private val classId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Values 0 and 1 pick their own handlers, and any other value, such as 2 or -1, falls
        // through to setToolBarLambda1.
        return when (classId) {
            0 -> ReaderViewFragment.setToolBarLambda2(fragment)
            1 -> ReaderViewFragment.setDeviceSpaceAllowableCountLambda0(fragment)
            else -> ReaderViewFragment.setToolBarLambda1(fragment)
        }
    }
}

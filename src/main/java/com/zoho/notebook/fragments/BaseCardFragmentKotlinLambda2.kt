/*
 * Zero-argument function whose classId picks which of the fragment's seven value providers runs,
 * returning that provider's result unchanged.
 */
package com.zoho.notebook.fragments

import kotlin.jvm.functions.Function0

class BaseCardFragmentKotlinLambda2(val fragment: BaseCardFragmentKotlin, val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Ids outside 0 to 5, negatives included, fall through to provideResultValue.
        return when (classId) {
            0 -> fragment.provideValue()
            1 -> fragment.provideDefaultValue()
            2 -> fragment.provideCachedValue()
            3 -> fragment.provideDeferredValue()
            4 -> fragment.provideInitialValue()
            5 -> fragment.provideFallbackValue()
            else -> fragment.provideResultValue()
        }
    }
}

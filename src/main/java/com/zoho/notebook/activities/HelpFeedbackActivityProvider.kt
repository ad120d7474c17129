/*
 * Adapts a zero-argument function to the help activity's static providers: classId 0 calls
 * provideFirst, and every other value calls provideSecond.
 */
package com.zoho.notebook.activities

import kotlin.jvm.functions.Function0

class HelpFeedbackActivityProvider(private val activity: HelpFeedbackActivity, private val classId : Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when(classId){
            0 -> HelpFeedbackActivity.provideFirst(activity)
            else -> HelpFeedbackActivity.provideSecond(activity)
        }
    }
}

/*
 * Adapts a two-argument callback to the help activity: classId 0 passes the Int and String to
 * handleFirstResult, and any other id passes them to handleSecondResult.
 */
package com.zoho.notebook.activities

import kotlin.jvm.functions.Function2

class HelpFeedbackActivityResultFunction(private val activity: HelpFeedbackActivity,private val classId : Int) : Function2<Int,String,Any?>{
    override fun invoke(p1: Int, p2: String): Any? {
        return when(classId){
            0 -> HelpFeedbackActivity.handleFirstResult(activity,p1,p2)
            else -> HelpFeedbackActivity.handleSecondResult(activity,p1,p2)
        }
    }
}

/*
 * Holds a trial length as a number paired with its unit text.
 */
package com.zoho.notebook.extensions

data class TrialPeriodInfo(val value : Int, val unit : String)

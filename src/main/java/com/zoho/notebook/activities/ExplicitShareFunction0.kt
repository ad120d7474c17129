/*
 * A zero-argument function over the activity: invoke returns lambdaResult0 to lambdaResult4 for
 * lambdaNum 0 to 4, and lambdaResult5 for any other value, negatives included.
 */
package com.zoho.notebook.activities

internal class ExplicitShareFunction0(
    private val activity: ExplicitShareActivity,
    private val lambdaNum: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (lambdaNum) {
        0 -> lambdaResult0(activity)
        1 -> lambdaResult1(activity)
        2 -> lambdaResult2(activity)
        3 -> lambdaResult3(activity)
        4 -> lambdaResult4(activity)
        else -> lambdaResult5(activity)
    }
}

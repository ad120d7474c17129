/*
 * Wraps a failure report to the broker's adapter as a no-argument function, with the failure code
 * chosen by an integer.
 */
package com.obvotec.util.temp

class ShareSpaceCallback(
    private val broker: PrivateSharingCloudBroker,
    private val classId: Int,
) : (() -> Any) {
    override fun invoke(): Any {
        // classId 0 reports failure with null. Classes 1 and every other value report -1. Each
        // branch returns Unit.
        return when (classId) {
            0 -> {
                broker.adapter?.apply {
                    onFailure(null)
                }
                Unit
            }

            1 -> {
                broker.adapter?.apply {
                    onFailure(-1)
                }
                Unit
            }

            else -> {
                broker.adapter?.apply {
                    onFailure(-1)
                }
                Unit
            }
        }
    }
}

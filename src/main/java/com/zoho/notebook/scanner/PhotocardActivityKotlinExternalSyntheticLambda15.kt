/*
 * Runnable bound to a PhotocardActivityKotlin: classId 0 runs the sticker-list step, 1 runs
 * postedActivityTask, and any other value runs the template-list step.
 */
package com.zoho.notebook.scanner

class PhotocardActivityKotlinExternalSyntheticLambda15(
    val activity: PhotocardActivityKotlin,
    val classId: Int
) : Runnable {

    override fun run() {
        when (classId) {
            0 -> PhotocardActivityKotlin.initStickerList1Lambda1(activity)
            1 -> PhotocardActivityKotlin.postedActivityTask(activity)
            else -> PhotocardActivityKotlin.initTemplateList1Lambda2(activity)
        }
    }
}

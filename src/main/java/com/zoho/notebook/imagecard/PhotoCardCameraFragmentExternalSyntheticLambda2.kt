/*
 * Wraps one PhotoCardCameraFragment and a classId as a Function0, so a single class can stand in
 * for several of the fragment's no-argument callbacks.
 */
package com.zoho.notebook.imagecard

import kotlin.jvm.functions.Function0

// Runs the fragment lambda selected by classId
class PhotoCardCameraFragmentExternalSyntheticLambda2(val fragment: PhotoCardCameraFragment, val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Ids 0 to 4 each pick one named callback; any other value, such as 5, runs
        // removeTransparentTray$lambda$37.
        return when (classId) {
            0 -> PhotoCardCameraFragment.`onViewCreated$lambda$10`(fragment)
            1 -> PhotoCardCameraFragment.`onViewCreated$lambda$11`(fragment)
            2 -> PhotoCardCameraFragment.`cameraSetup$lambda$12`(fragment)
            3 -> PhotoCardCameraFragment.`initiateOpenGLCode$lambda$34`(fragment)
            4 -> PhotoCardCameraFragment.`initiateOpenGLCode$lambda$35`(fragment)
            else -> PhotoCardCameraFragment.`removeTransparentTray$lambda$37`(fragment)
        }
    }
}

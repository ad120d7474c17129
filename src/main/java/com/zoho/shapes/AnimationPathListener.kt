package com.zoho.shapes

import android.graphics.Path

/**
 * The interface is implemented by the entities capable of providing the animation path of the
 * slide container for motion path animations.
 *
 * Provided the animationAvailable flag is set to true in the interface implementor when a motion
 * path is available for an animation.
 * Provided the animationPath variable provides the respective animation path value for animation
 * Override the function setAnimationAvailable to implement this logic.
 *
 */
interface AnimationPathListener {
    /**
     * Receives the path that the motion path animation of the slide container will follow.
     */
    fun setAnimationPath(path: Path)
    /**
     * Pass true when a motion path exists for the animation, false otherwise.
     */
    fun setAnimationAvailable(isAvail:Boolean)
}

package com.zoho.notebook.trash.fragment

import android.view.View
import android.view.animation.Animation

/**
 * Drops the hardware layer once the fragment's enter or exit animation ends, and loads the trash
 * list after entering.
 */
internal class ZTrashFragmentOnCreateAnimation(
    private val enter: Boolean,
    private val fragment: ZTrashFragment
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        fragment.view?.setLayerType(View.LAYER_TYPE_NONE, null)
        if (enter && fragment.isAdded) {
            fragment.onLoad()
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}

/*
 * Supplies the content view for the write-access snack bar. It inflates write_access_snack_view
 * into itself and exposes the message, action and profile picture views for the caller to fill. As
 * the ContentViewCallback, it pops the picture in when the bar appears and does nothing when the
 * bar leaves.
 */
package com.zoho.notebook.nb_core.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.mikhaellopez.circularimageview.CircularImageView
import com.zoho.notebook.nb_core.R

class WriteAccessSnackBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
        : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    lateinit var tvMsg: TextView
    lateinit var tvAction: TextView
    lateinit var imLeft : CircularImageView
    lateinit var layRoot: ConstraintLayout

    init {
        View.inflate(context, R.layout.write_access_snack_view, this)
        // Lets children draw into this layout's padding area.
        clipToPadding = false

        tvMsg = findViewById(R.id.tv_message)
        tvAction = findViewById(R.id.tv_action)
        imLeft = findViewById(R.id.profilePic)
        layRoot = findViewById(R.id.snack_constraint)
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        // Scales the picture on both axes from 0 to 1 at the same time, and the overshoot
        // interpolator briefly pushes it past full size. The animation runs for a fixed 500 ms and
        // starts at once, whatever delay and duration are passed in.
        val alpha1: ObjectAnimator = ObjectAnimator.ofFloat(imLeft, View.SCALE_X, 0f, 1f)
        val alpha2: ObjectAnimator = ObjectAnimator.ofFloat(imLeft, View.SCALE_Y, 0f, 1f)
        val s: AnimatorSet = AnimatorSet()
        s.interpolator = OvershootInterpolator()
        s.setDuration(500)
        s.playTogether(alpha1, alpha2)
        s.start()
    }

    override fun animateContentOut(delay: Int, duration: Int) {
    }
}

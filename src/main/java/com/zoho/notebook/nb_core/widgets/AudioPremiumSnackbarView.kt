/*
 * Acts as the content of the audio premium snackbar and inflates its own layout into itself. It
 * keeps two nullable listener slots: the close button fires closeClickListener, and a click
 * anywhere else on the view fires snackBarClickListener. A slot that is still null makes the
 * matching click do nothing. When the bar appears, the icon pops in with a scale animation.
 */
package com.zoho.notebook.nb_core.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.zoho.notebook.nb_core.R

class AudioPremiumSnackbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    private val icon: LinearLayout
    private val textView: CustomTextView
    var closeClickListener: OnClickListener? = null
    var snackBarClickListener: OnClickListener? = null

    init {
        inflate(context, R.layout.view_snackbar_audio_premium, this)
        icon = findViewById(R.id.icon)
        textView = findViewById(R.id.textView)
        clipToPadding = false
        // The close button takes its own click, so tapping it does not also fire the whole-view
        // listener.
        findViewById<AppCompatImageView>(R.id.closeBtn).setOnClickListener {
            closeClickListener?.onClick(it)
        }
        setOnClickListener {
            snackBarClickListener?.onClick(it)
        }
    }

    /**
     * Scales the icon on both axes from 0 to 1 at the same moment, overshooting a little before it
     * settles. It uses a fixed 500 ms and starts at once, not using the delay and duration the bar
     * passes in.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        val scaleX = ObjectAnimator.ofFloat(icon, SCALE_X, 0F, 1F)
        val scaleY = ObjectAnimator.ofFloat(icon, SCALE_Y, 0F, 1F)
        val set = AnimatorSet()
        set.interpolator = OvershootInterpolator()
        set.duration = 500
        set.playTogether(scaleX, scaleY)
        set.start()
    }

    override fun animateContentOut(delay: Int, duration: Int) {}

    fun setText(caption: String) {
        textView.text = caption
    }

}

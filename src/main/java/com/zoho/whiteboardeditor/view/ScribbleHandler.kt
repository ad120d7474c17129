/*
 * Drives a collapsible scribble tool menu inside a vertical container, with pen, marker and close
 * icons that fan out from a stacked spot and fold back into it. A click on the collapsed close
 * icon runs makeMenuAdapter and expandMenu together. A pen or marker click, or a close click while
 * expanded, runs shrinkMenu and makeMenuDisappear. The shared state is menu_state, which the
 * animation callbacks flip, and selected, the view id whose background shows as chosen.
 * ScribbleInterface is notified when the tool changes, and when the close icon finishes fading
 * after close was chosen.
 */
package com.zoho.whiteboardeditor.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zoho.notebook.Whiteboard.R
import com.zoho.whiteboardeditor.ScribbleInterface

class ScribbleHandler(context: Context,optionsMenuContainer: LinearLayout?, scribbleInterface: ScribbleInterface)
{
    /**
     * The two values menu_state takes. The expand animation sets it to expanded when it starts,
     * and the shrink animation sets it back only when it ends.
     */
    val state_shrink = 0
    val state_expanded = 1
    var menu_state=state_shrink

    var optionsMenuContainer: LinearLayout?=optionsMenuContainer
    var scribbleInterface:ScribbleInterface?=scribbleInterface

    val pen = R.id.scribble_pen
    val marker = R.id.scribble_marker
    val close = R.id.close
    /**
     * Holds the view id of the highlighted icon, and always equals pen, marker or close; it starts
     * as close, matching the background set in init.
     */
    var selected = close

    /**
     * Both non-null assertions mean a null container throws here, before any listener is attached.
     */
    init {
        var closeIV=optionsMenuContainer!!.findViewById<ImageView>(R.id.close)
        closeIV.background=ContextCompat.getDrawable(context,R.drawable.menu_selected_option_bg)
        addListeners()
    }

    /*
    method to add clicklistener to the imageViews in the container
    -> itemView->pen,marker,close
    */
    private fun addListeners()
    {
        optionsMenuContainer!!.findViewById<ImageView>(pen).setOnClickListener { view ->
            Log.e("Marlow","Pen Clicked");
            // The interface hears only real tool changes, so clicking the already chosen pen just
            // re-highlights it and collapses the menu.
            if(selected!=pen)
            {
                scribbleInterface!!.onPenClicked()
            }
            // Clearing the old highlight before setting selected means exactly one of the three
            // icons carries the selected background.
            optionsMenuContainer!!.findViewById<ImageView>(selected).setBackgroundResource(R.drawable.menu_unselected_option_bg)
            optionsMenuContainer!!.findViewById<ImageView>(pen).setBackgroundResource(R.drawable.menu_selected_option_bg)
            selected=pen
            // The black close icon marks the menu as holding a tool; the close branch swaps in the
            // white one when close itself is chosen.
            optionsMenuContainer!!.findViewById<ImageView>(close).setImageResource(R.drawable.ic_close_black)
            hideOptionsMenuWithAnim();

        }
        optionsMenuContainer!!.findViewById<ImageView>(marker).setOnClickListener { view ->
            Log.e("Marlow","Marker Clicked");
            if(selected!=marker)
            {
                scribbleInterface!!.onMarkerClicked()
            }
            optionsMenuContainer!!.findViewById<ImageView>(selected).setBackgroundResource(R.drawable.menu_unselected_option_bg)
            optionsMenuContainer!!.findViewById<ImageView>(marker).setBackgroundResource(R.drawable.menu_selected_option_bg)
            selected=marker

            optionsMenuContainer!!.findViewById<ImageView>(close).setImageResource(R.drawable.ic_close_black)
            hideOptionsMenuWithAnim();
        }
        optionsMenuContainer!!.findViewById<ImageView>(close).setOnClickListener { view ->
            Log.e("Marlow","Close Clicked");
            // While collapsed, the close icon is the toggle that opens the menu; while expanded it
            // deselects the current tool and folds everything away.
            if (menu_state == state_expanded) {
                when (selected) {
                    pen -> {
                        optionsMenuContainer!!.findViewById<View>(pen).setBackgroundResource(R.drawable.menu_unselected_option_bg)
                    }
                    marker -> {
                        optionsMenuContainer!!.findViewById<View>(marker).setBackgroundResource(R.drawable.menu_unselected_option_bg)
                    }
                }

                // Setting selected to close before hiding is what makes makeMenuDisappear call
                // onCloseClicked and remove the close icon when its fade ends.
                selected = close

                (view as ImageView).setImageResource(R.drawable.ic_close_white)
                view.setBackgroundResource(R.drawable.menu_selected_option_bg)

                hideOptionsMenuWithAnim();
            } else {
                showOptionsMenuwithAnim();
            }
        }
    }

    /*
    method to expand the scribble container, to display the itemViews
    removing the scribbleImageView
       */
    private fun expandMenu(delay: Long, expandAnimDuration: Long) {
        // Each icon starts at a stacked offset of (button_dimen + button_margin_top) times a
        // child-count factor and slides to 0. For example, with four children and a 56 px step,
        // marker starts at 112, pen at 56 and close at 0, so all three begin at the same spot.
        var translateAnimArray=ArrayList<Animator>()

        val res = optionsMenuContainer!!.context.resources
        //marker icon expanding
        translateAnimArray.add(ObjectAnimator.ofFloat(optionsMenuContainer!!.findViewById<View>(marker), View.TRANSLATION_Y, (res.getDimension(R.dimen.button_dimen)
                + res.getDimension(R.dimen.button_margin_top)) * (optionsMenuContainer!!.childCount - 2), 0f))

        //pen icon expanding
        translateAnimArray.add(ObjectAnimator.ofFloat(optionsMenuContainer!!.findViewById<View>(pen), View.TRANSLATION_Y, (res.getDimension(R.dimen.button_dimen)
                + res.getDimension(R.dimen.button_margin_top)) * (optionsMenuContainer!!.childCount - 3), 0f))

        //close icon expanding
        translateAnimArray.add(ObjectAnimator.ofFloat(optionsMenuContainer!!.findViewById<View>(close), View.TRANSLATION_Y, (res.getDimension(R.dimen.button_dimen)
                + res.getDimension(R.dimen.button_margin_top)) * (optionsMenuContainer!!.childCount - 4), 0f))

        // All three icons spin from 180 to 360 degrees while sliding, which leaves them upright
        // but with a rotation value of 360 that shrinkMenu later winds back to 0.
        translateAnimArray.add(ObjectAnimator.ofFloat(optionsMenuContainer!!.findViewById<View>(marker), View.ROTATION, 180f, 360f))

        translateAnimArray.add(ObjectAnimator.ofFloat(optionsMenuContainer!!.findViewById<View>(pen), View.ROTATION, 180f, 360f))

        translateAnimArray.add(ObjectAnimator.ofFloat(optionsMenuContainer!!.findViewById<View>(close), View.ROTATION, 180f, 360f))

        val translateSet=AnimatorSet()
        translateSet.playTogether(translateAnimArray)
        translateSet.duration=expandAnimDuration

        translateSet.addListener(object:Animator.AnimatorListener
        {
            override fun onAnimationRepeat(animation: Animator)
            {

            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator)
            {
                // The swap to the three icons happens when the animation starts, not when it ends,
                // so a close click during the expansion already sees the expanded state.
                optionsMenuContainer!!.findViewById<View>(R.id.scribble_container).visibility = View.GONE
                optionsMenuContainer!!.findViewById<View>(R.id.scribble_marker).visibility = View.VISIBLE
                optionsMenuContainer!!.findViewById<View>(R.id.scribble_pen).visibility = View.VISIBLE
                optionsMenuContainer!!.findViewById<View>(R.id.close).visibility = View.VISIBLE
                menu_state = state_expanded
            }
        })

        translateSet.start()
    }

    /*
     method frame the sequence of calling other animations
     */
    private fun hideOptionsMenuWithAnim()
    {
        // Both animations start at once. The fade waits 350 ms, the length of the shrink, so icons
        // fade only after they have slid back into the stack.
        shrinkMenu(350)

        makeMenuDisappear(350,100)
    }

    /*
       method to fade in the itemviews, starting from their places in the scribble container
       */
    private fun makeMenuAdapter(appearAnimDuration: Long) {
        // Fades the three icons in from transparent, in parallel with expandMenu from
        // showOptionsMenuwithAnim.
        var alphaAnimArray=ArrayList<Animator>()
        alphaAnimArray.add(ObjectAnimator.ofFloat(optionsMenuContainer!!.findViewById<View>(marker), View.ALPHA, 0f, 1f))
        alphaAnimArray.add(ObjectAnimator.ofFloat(optionsMenuContainer!!.findViewById<View>(pen), View.ALPHA, 0f, 1f))
        alphaAnimArray.add(ObjectAnimator.ofFloat(optionsMenuContainer!!.findViewById<View>(close), View.ALPHA, 0f, 1f))

        var alphaSet=AnimatorSet()
        alphaSet.playTogether(alphaAnimArray)
        alphaSet.duration=appearAnimDuration

        alphaSet.addListener(object:Animator.AnimatorListener
        {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator)
            {
                // On start, each icon is moved to its stacked offset at once. This uses the same
                // formula as expandMenu, so nothing jumps before the slide begins.
                val res = optionsMenuContainer!!.context.resources
                optionsMenuContainer?.findViewById<View>(R.id.scribble_marker)!!.translationY = (res.getDimension(R.dimen.button_dimen) + res.getDimension(R.dimen.button_margin_top)) * (optionsMenuContainer!!.childCount - 2)

                optionsMenuContainer?.findViewById<View>(R.id.scribble_pen)!!.translationY = (res.getDimension(R.dimen.button_dimen) + res.getDimension(R.dimen.button_margin_top)) * (optionsMenuContainer!!.childCount - 3)

                optionsMenuContainer?.findViewById<View>(R.id.close)!!.translationY = (res.getDimension(R.dimen.button_dimen) + res.getDimension(R.dimen.button_margin_top)) * (optionsMenuContainer!!.childCount - 4)
            }
        })

        alphaSet?.start()

    }

    /*
      method to make the itemviews disappear, after the shrink of the scribble container
      */
    private fun makeMenuDisappear(delay: Int, disappearAnimDuration: Int)
    {
        // The chosen tool is left out of the fade, so after collapsing it stays visible in the
        // stack as the shown choice; close is always faded.
        val disappearingAnimArray=ArrayList<Animator>()

        if(selected!=marker)
            disappearingAnimArray.add(ObjectAnimator.ofFloat(optionsMenuContainer!!.findViewById<View>(marker), View.ALPHA, 1f, 0f))

        if(selected!=pen)
            disappearingAnimArray.add(ObjectAnimator.ofFloat(optionsMenuContainer!!.findViewById<View>(pen), View.ALPHA, 1f, 0f))

        disappearingAnimArray.add(ObjectAnimator.ofFloat(optionsMenuContainer!!.findViewById<View>(close), View.ALPHA, 1f, 0f))

        val disappearSet=AnimatorSet()
        disappearSet.playTogether(disappearingAnimArray)
        // The delay is taken as Int and converted; hideOptionsMenuWithAnim passes 350 delay and
        // 100 duration, so the fade ends about 450 ms after the call.
        disappearSet.startDelay= delay.toLong()
        disappearSet.duration= disappearAnimDuration.toLong()
        disappearSet.addListener(object:Animator.AnimatorListener
        {

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator)
            {
                // Only a close choice ends the session. A pen or marker choice leaves the menu
                // collapsed with that tool showing.
                if(selected==close)
                {
                    scribbleInterface!!.onCloseClicked()
                    optionsMenuContainer!!.findViewById<ImageView>(R.id.close).visibility=View.GONE
                }
            }
        })
        disappearSet.start()
    }

    /*
     method to move the itemviews back into the scribble container
        */
    private fun shrinkMenu(shrinkAnimDuration: Long)
    {
        // Animates from each icon's current translation and rotation, not fixed values, so a
        // shrink started partway through an expansion moves smoothly from wherever the icon is.
        val anim=ArrayList<Animator>()

        val res = optionsMenuContainer!!.context.resources
        // Targets match the offsets in expandMenu and makeMenuAdapter: marker uses childCount
        // minus 2, pen minus 3 and close minus 4.
        anim.add(ObjectAnimator.ofFloat(optionsMenuContainer!!.findViewById<View>(marker), View.TRANSLATION_Y,
                optionsMenuContainer?.findViewById<View>(R.id.scribble_marker)!!.translationY,
                (res.getDimension(R.dimen.button_dimen) + res.getDimension(R.dimen.button_margin_top)) * (optionsMenuContainer!!.childCount - 2)))

        anim.add(ObjectAnimator.ofFloat(optionsMenuContainer!!.findViewById<View>(pen), View.TRANSLATION_Y,
                optionsMenuContainer?.findViewById<View>(R.id.scribble_pen)!!.translationY,
                (res.getDimension(R.dimen.button_dimen) + res.getDimension(R.dimen.button_margin_top)) * (optionsMenuContainer!!.childCount - 3)))

        anim.add(ObjectAnimator.ofFloat(optionsMenuContainer!!.findViewById<View>(close), View.TRANSLATION_Y,
                optionsMenuContainer?.findViewById<View>(R.id.close)!!.translationY,
                (res.getDimension(R.dimen.button_dimen) + res.getDimension(R.dimen.button_margin_top)) * (optionsMenuContainer!!.childCount - 4)))

        // Rotation returns to 0 from whatever value it holds, usually 360 after a full expansion,
        // so the icons make one turn back.
        anim.add(ObjectAnimator.ofFloat(optionsMenuContainer!!.findViewById<View>(marker), View.ROTATION, 
                optionsMenuContainer?.findViewById<View>(R.id.scribble_marker)!!.rotation, 
                0f))

        anim.add(ObjectAnimator.ofFloat(optionsMenuContainer!!.findViewById<View>(pen), View.ROTATION, 
                optionsMenuContainer?.findViewById<View>(R.id.scribble_pen)!!.rotation, 
                0f))

        anim.add(ObjectAnimator.ofFloat(optionsMenuContainer!!.findViewById<View>(close), View.ROTATION, 
                optionsMenuContainer?.findViewById<View>(R.id.close)!!.rotation, 
                0f))

        var shrinkSet=AnimatorSet()
        shrinkSet.playTogether(anim)
        shrinkSet.duration= shrinkAnimDuration

        shrinkSet.addListener(object:Animator.AnimatorListener
        {
            override fun onAnimationRepeat(animation: Animator) { }
            override fun onAnimationStart(animation: Animator) { }
            override fun onAnimationCancel(animation: Animator) {}
            // menu_state becomes shrunk only once the slide completes, so until then a close click
            // still takes the expanded branch.
            override fun onAnimationEnd(animation: Animator)
            {
                menu_state = state_shrink
            }
        })

        shrinkSet.start()
    }

    /**
     * The 100 ms fade runs alongside the 500 ms slide, so icons are opaque early in their
     * movement; the first argument to expandMenu is not used by its body.
     */
    fun showOptionsMenuwithAnim()
    {
        makeMenuAdapter(100);
        expandMenu(100,500)
    }

    /**
     * Selects the marker from code without calling onMarkerClicked. The three icons are made
     * visible at once, and the scribble container is hidden, so the collapse has views to animate.
     */
    fun makerSelectedState() {
        optionsMenuContainer?.findViewById<ImageView>(selected)?.setBackgroundResource(R.drawable.menu_unselected_option_bg)

        optionsMenuContainer?.findViewById<ImageView>(marker)?.setBackgroundResource(R.drawable.menu_selected_option_bg)
        selected = marker

        optionsMenuContainer?.findViewById<ImageView>(close)?.visibility = View.VISIBLE
        optionsMenuContainer?.findViewById<ImageView>(pen)?.visibility = View.VISIBLE
        optionsMenuContainer?.findViewById<ImageView>(marker)?.visibility = View.VISIBLE

        optionsMenuContainer!!.findViewById<ImageView>(close).setImageResource(R.drawable.ic_close_black)
        // INVISIBLE keeps the container's layout space, unlike the GONE that expandMenu applies.
        optionsMenuContainer?.findViewById<ImageView>(R.id.scribble_container)?.visibility = View.INVISIBLE

        // Because selected is now marker, the collapse keeps the marker visible and never reaches
        // the close callback.
        hideOptionsMenuWithAnim()
    }

    /**
     * Does for the pen what makerSelectedState does for the marker, again without notifying the
     * interface, and ends with the pen visible in the collapsed stack.
     */
    fun penSelectedState() {
        optionsMenuContainer?.findViewById<ImageView>(selected)?.setBackgroundResource(R.drawable.menu_unselected_option_bg)

        optionsMenuContainer?.findViewById<ImageView>(pen)?.setBackgroundResource(R.drawable.menu_selected_option_bg)
        selected = pen

        optionsMenuContainer?.findViewById<ImageView>(close)?.visibility = View.VISIBLE
        optionsMenuContainer?.findViewById<ImageView>(pen)?.visibility = View.VISIBLE
        optionsMenuContainer?.findViewById<ImageView>(marker)?.visibility = View.VISIBLE

        optionsMenuContainer!!.findViewById<ImageView>(close).setImageResource(R.drawable.ic_close_black)
        optionsMenuContainer?.findViewById<ImageView>(R.id.scribble_container)?.visibility = View.INVISIBLE

        hideOptionsMenuWithAnim()
    }


}

/*
 * Drives a gesture transition whose exit target is a ViewPager2. On each view request it looks up
 * the page for the requested id through the IntoTracker and jumps the pager there. As the
 * inherited animator reports positions, it toggles the pager's visibility. The pager starts GONE,
 * becomes INVISIBLE on the first request, and is VISIBLE while the animation sits between states.
 * Page-change and hierarchy callbacks registered in init route to applyCurrentPage, which reads
 * the animator set up in initAnimator.
 */
package com.zoho.notebook.scanner.documentcard

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alexvasilkov.gestures.animation.ViewPositionAnimator
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator
import com.alexvasilkov.gestures.transition.tracker.IntoTracker

/**
 * Vertical view pager being an exit target is observed by tracking with [IntoTracker] and switching
 * pages.
 */
class IntoVerticalViewPagerListener<ID>(private var viewPager: ViewPager2, private var tracker: IntoTracker<ID>) :
        ViewsTransitionAnimator.RequestListener<ID>() {

    private var preventExit = false
    /**
     * The pager's internal RecyclerView, taken from its first child. It stays null when that child
     * is not a RecyclerView, and then no attach listener is added.
     */
    private var mRecyclerView: RecyclerView? = null

    inner class PagerListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float,
                                    positionOffsetPixels: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                animator.isLeaving()
            }
            preventExit = false

            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                animator.isLeaving()
            }
        }

        override fun onPageSelected(position: Int) {
            applyCurrentPage()
        }
    }

    inner class ChildStateListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            applyCurrentPage()
        }

        override fun onChildViewRemoved(parent: View, child: View) {
        }
    }

    init {

        // Starts GONE, and onRequestView moves it to INVISIBLE. Unlike GONE, INVISIBLE keeps the
        // pager in layout, so its pages are laid out while it is still hidden.
        viewPager.visibility = View.GONE

        viewPager.registerOnPageChangeCallback(PagerListener())
        viewPager.setOnHierarchyChangeListener(ChildStateListener())
        val child = viewPager.getChildAt(0)

        mRecyclerView = child as? RecyclerView

        mRecyclerView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener{
            override fun onChildViewAttachedToWindow(view: View) {
                if (animator!=null){
                    if(animator.isLeaving()){
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}

        })

    }

    private fun applyCurrentPage() {
        if (animator.isLeaving())
        {

        }
    }

    private fun skipExit() {

        if (animator.isLeaving())
        {

        }
    }

    override fun initAnimator(animator: ViewsTransitionAnimator<ID>) {
        super.initAnimator(animator)

        // For example, state 0.0 while leaving hides the pager, while 0.5 while leaving or 0.0
        // while entering shows it.
        val listener = ViewPositionAnimator.PositionUpdateListener { state, isLeaving ->

            if(state == 1.0f && isLeaving) {
                skipExit()
            }

            // Hide the pager only once the exit animation has fully finished
            if (state == 0.0f && isLeaving) {
                // "Made the viewPager invisible on closing the animation"
                viewPager.visibility = View.INVISIBLE
            } else {
                // "Made the viewPager visible on Animator State is in between"
                viewPager.visibility = View.VISIBLE
            }
        }
        animator.listeners.add(listener)
    }


    override fun onRequestView(id: ID) {
        if(viewPager.visibility == View.GONE){
            viewPager.visibility = View.INVISIBLE
        }

        var position = tracker.getPositionById(id)

        if (position == -1) {
            return // Position not found, ignoring
        }

        // ViewPager2 does not fire onPageSelected when asked for the page it already shows, so
        // that case calls applyCurrentPage directly. Otherwise the jump without smooth scrolling
        // triggers it through PagerListener.
        if (viewPager.currentItem == position) {
            applyCurrentPage()
        } else {
            viewPager.setCurrentItem(position, false)
        }
    }

    private fun switchToCurrentPage() {

        // Returns early when there is no adapter or it has no items, so currentItem is never
        // mapped to an id in that case.
        if (viewPager.adapter==null || viewPager.adapter!!.itemCount == 0) { return }

        if (animator.isLeaving()) { return }
        tracker.getIdByPosition(viewPager.currentItem)
    }
}

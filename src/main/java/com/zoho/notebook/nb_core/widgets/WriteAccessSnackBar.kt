package com.zoho.notebook.nb_core.widgets

import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.mikhaellopez.circularimageview.CircularImageView
import com.zoho.notebook.nb_core.R
import com.zoho.notebook.nb_core.log.Log

 /**
  * Custom bottom bar whose content view also supplies its own enter animation; the frame is made
  * transparent with no padding so only the inflated layout shows.
  */
 class WriteAccessSnackBar(parent: ViewGroup, content: WriteAccessSnackBarView)
    : BaseTransientBottomBar<WriteAccessSnackBar>(parent.context, parent, content, content){
    init {
        this.view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        this.view.setPadding(0, 0, 0, 0)
    }

    companion object {

        var profilePicImageView: CircularImageView? = null

        /**
         * Returns null if inflation or setup throws; throws IllegalArgumentException when no
         * CoordinatorLayout or FrameLayout is found above the view.
         */
        public fun make(view: View, message: Spanned, duretion: Int, listener: com.zoho.notebook.nb_core.widgets.WriteAccessSnackBar.Companion.OnClickListener?, icon: Int
        ,action_lable: String?): WriteAccessSnackBar? {
            val parent: ViewGroup? = view.findSuitableParent()
                    ?: throw java.lang.IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
           try{
               val content = LayoutInflater.from(view.context)
                       .inflate(R.layout.write_access_snack_bar, parent, false) as WriteAccessSnackBarView
               content.tvMsg.setText(message)
               // The action label stays hidden unless a label is given, and the click listener is
               // wired only in that case.
               if(action_lable != null){
                   content.tvAction.setVisibility(View.VISIBLE)
                   content.tvAction.setText(action_lable)
               }

               content.imLeft.setImageResource(icon)

               // Kept in the companion so other code can later load a profile picture into the
               // latest bar; it holds a view from the most recent call only.
               profilePicImageView = content.imLeft

               var customToast = WriteAccessSnackBar(parent!!, content)
                       .setDuration(duretion)
               if(action_lable != null) {
                   // The listener gets the bar itself so it can dismiss it; a null listener makes
                   // the tap do nothing.
                   content.tvAction.setOnClickListener({ _ ->listener?.onClick(customToast) })
               }
               return customToast

           } catch (e: Exception){
               Log.v("exception ", e.message)
           }

            return null
        }

        /**
         * Walks up from this view. A CoordinatorLayout wins at once; the android.R.id.content
         * FrameLayout stops the search; otherwise the outermost other FrameLayout seen is
         * returned, or null.
         */
        internal fun View?.findSuitableParent(): ViewGroup? {
            var view = this
            var fallback: ViewGroup? = null
            do {
                if (view is CoordinatorLayout) { // We've found a CoordinatorLayout, use it
                    return view as ViewGroup?
                } else if (view is FrameLayout) {
                    if (view.getId() == android.R.id.content) { // If we've hit the decor content view, then we didn't find a CoL in the
                        // hierarchy, so use it.
                        return view as ViewGroup
                    } else { // It's not the content view but we'll use it as our fallback
                        fallback = view as ViewGroup?
                    }
                }
                if (view != null) { // Else, we will loop and crawl up the view hierarchy and try to find a parent
                    val parent = view!!.getParent()
                    // Stops at the root, whose parent is not a View.
                    view = if (parent is View ) parent else null
                }
            } while (view != null)

            // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
            return fallback
        }


        public interface OnClickListener{
            public fun onClick(dismissBar: WriteAccessSnackBar)
        }
    }
}

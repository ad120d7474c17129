/*
 * Shows comment icons beside shapes. Each shape gets one vertical LinearLayout, tagged with its
 * shape id, that holds one icon per comment thread. The layout is placed at the shape's right edge
 * and top. Lookup, delete and move go through the tag. reScaleCommentsLayout resizes every column
 * and icon to the current zoom.
 */
package com.zoho.shapes.editor.container

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.CommentThreadPosition
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.view.CommentDrawableView

/**
 * The icon size is in dp. It is divided by the zoom scale wherever it is applied.
 */
private const val COMMENT_ICON_SIZE = 48.0f

private const val TAG = "CommentsContainer"

class CommentsContainer(context: Context, private val iTalkToZoomView: ITalkToZoomView) : FrameLayout(context) {

    /**
     * Returns the index of the first child whose tag equals shapeId. If there is none, it throws,
     * and the public callers catch that and only log a warning.
     */
    private fun indexOfCommentListLayout(shapeId: String): Int {
        for (i in 0 until childCount) {
            if (getChildAt(i).tag == shapeId)
                return i
        }
        throw Exception("no commentList Layout found for shapeId: $shapeId")
    }

    private fun renderCommentsForSingleShape(
        commentThreadPosition: CommentThreadPosition,
        onCommentIconClicked: (String, String) -> Unit
    ) {
        val linearLayout = LinearLayout(context)
        linearLayout.tag = commentThreadPosition.shapeId
        // The width is 48 dp divided by the zoom. For example, at density 2 and zoom 1.5 it is 96
        // / 1.5 = 64 px. The height wraps the stacked icons.
        linearLayout.layoutParams = ViewGroup.LayoutParams(
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                COMMENT_ICON_SIZE,
                linearLayout.context.resources.displayMetrics
            ) / iTalkToZoomView.zoomScale.toFloat()).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.x = commentThreadPosition.transform.pos.left + commentThreadPosition.transform.dim.width
        linearLayout.y = commentThreadPosition.transform.pos.top
        commentThreadPosition.commentThreadIds.forEach { threadId ->
            val commentView = CommentDrawableView(linearLayout.context, iTalkToZoomView)
            // Each click passes the thread id and the shape id of its own column.
            commentView.setOnClickListener { onCommentIconClicked(threadId, commentThreadPosition.shapeId) }
            linearLayout.addView(commentView)
        }
        addView(linearLayout)
    }

    fun deleteCommentListPosition(shapeId: String) {
        try {
            removeViewAt(indexOfCommentListLayout(shapeId))
        } catch (e: Exception) {
            Log.w(TAG, e.toString())
        }
    }

    /**
     * Appends columns without removing existing ones. A shape id that is already shown gets a
     * second column, and the index lookup only ever finds the first.
     */
    fun insertNewCommentListPosition(commentThreadsPosition: List<CommentThreadPosition>, onCommentIconClicked: (String, String) -> Unit) {
        commentThreadsPosition.forEach { commentPostion ->
            renderCommentsForSingleShape(commentPostion, onCommentIconClicked)
        }
    }

    /**
     * Removes every column, then rebuilds one for each position in the list.
     */
    fun reRender(commentThreadsPosition: List<CommentThreadPosition>, onCommentIconClicked: (String, String) -> Unit) {
        removeAllViews()
        commentThreadsPosition.forEach { commentPostion ->
            renderCommentsForSingleShape(commentPostion, onCommentIconClicked)
        }
    }

    /**
     * Moves an existing column to the right edge and top of the new transform. The icons
     * themselves are not rebuilt.
     */
    fun reRenderCommentListPosition(shapeId: String, transform: TransformProtos.Transform) {
        try {
            with (getChildAt(indexOfCommentListLayout(shapeId))) {
                x = transform.pos.left + transform.dim.width
                y = transform.pos.top
            }
        } catch (e: Exception) {
            Log.w(TAG, e.toString())
        }
    }

    /**
     * The casts rely on every child being a LinearLayout of CommentDrawableView, which is what
     * renderCommentsForSingleShape builds.
     */
    fun reScaleCommentsLayout() {
        Log.d(TAG, "reScale Comments Layout")
        for (i in 0 until childCount) {
            with (getChildAt(i) as LinearLayout) {
                val iconSize = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    COMMENT_ICON_SIZE,
                    context.resources.displayMetrics
                ) / iTalkToZoomView.zoomScale.toFloat()).toInt()
                layoutParams = FrameLayout.LayoutParams(
                    iconSize,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Inside this with block, childCount and getChildAt refer to the column, so every
                // icon in it is set to iconSize by iconSize.
                for (j in 0 until childCount) {
                    with (getChildAt(j) as CommentDrawableView) {
                        layoutParams.width  = iconSize
                        layoutParams.height = iconSize
                    }
                }
            }
        }
    }
}

/*
 * Text view for tag labels that decodes a tag front icon when it is built and, on each draw,
 * measures its current text into a reused rectangle after the normal text drawing. All three
 * constructors call initTagView, so the bitmap and rectangle are set however the view is created.
 */
package com.zoho.notebook.tags

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.widgets.CustomTextView

class TagTextView : CustomTextView {
    private var mStartBitmap: Bitmap? = null
    private var mBounds: Rect? = null

    constructor(context: Context) : super(context) {
        initTagView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initTagView()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        initTagView()
    }

    private fun initTagView() {
        mStartBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_editor_tag_front)
        mBounds = Rect()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This is the view's own Paint, so the text is measured with its current size and
        // typeface.
        val copy = paint
        copy.getTextBounds(text.toString(), 0, text.length, mBounds)
        // Width in pixels of the measured text, or 0 when no bounds rectangle exists.
        val textwidth = (if (mBounds != null) mBounds!!.width() else 0).toFloat()
    }
}

/*
 * Inflates progress_dialog and keeps the indeterminate flag, progress style and loading text in
 * fields, so they can be set before or after the views exist. Each setter stores its value and
 * updates the view when it is present. onCreate then applies all stored values once the layout is
 * inflated.
 */
package com.zoho.notebook.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.zoho.notebook.R

/**
 * Blocking progress dialog: a spinner with an optional loading text.
 */
class ProgressDialog @JvmOverloads constructor(context: Context, themeResId: Int, cancelable: Boolean = true) : Dialog(context, themeResId) {
    private var loadingText: CharSequence? = null
    private var indeterminate = true
    private var progressStyle = 0

    init {
        setCancelable(cancelable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.progress_dialog)
        // A progress bar's style can only be given when it is constructed. So a nonzero style
        // replaces the layout's bar with a new one in the same position, keeping its id and layout
        // params so later lookups find it. setProgressStyle therefore has an effect only when
        // called before the dialog is first created.
        if (progressStyle != 0) {
            findViewById<ProgressBar>(R.id.progress_bar_horizontal)?.let { old ->
                val parent = old.parent as ViewGroup
                val styled = ProgressBar(context, null, 0, progressStyle).apply { id = old.id }
                parent.addView(styled, parent.indexOfChild(old), old.layoutParams)
                parent.removeView(old)
            }
        }
        // Applied after any replacement, so the new bar also gets the stored flag.
        findViewById<ProgressBar>(R.id.progress_bar_horizontal)?.isIndeterminate = indeterminate
        showLoadingText()
    }

    fun setIndeterminate(indeterminate: Boolean) {
        this.indeterminate = indeterminate
        findViewById<ProgressBar>(R.id.progress_bar_horizontal)?.isIndeterminate = indeterminate
    }

    fun setProgressStyle(style: Int) {
        progressStyle = style
    }

    fun setLoadingText(text: CharSequence?) {
        loadingText = text
        showLoadingText()
    }

    private fun showLoadingText() {
        findViewById<TextView>(R.id.loadingText)?.apply {
            text = loadingText
            // A null or empty text hides the label rather than leaving a blank line under the
            // spinner.
            visibility = if (TextUtils.isEmpty(loadingText)) View.GONE else View.VISIBLE
        }
    }
}

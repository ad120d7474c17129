package com.zoho.notebook.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.zoho.notebook.R

/**
 * Blocking progress dialog: a spinner with an optional loading text.
 */
class ProgressDialog @JvmOverloads constructor(context: Context, themeResId: Int, cancelable: Boolean = true) : Dialog(context, themeResId) {
    private var loadingText: CharSequence? = null
    private var indeterminate = true

    init {
        setCancelable(cancelable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.progress_dialog)
        findViewById<ProgressBar>(R.id.progress_bar_horizontal)?.isIndeterminate = indeterminate
        showLoadingText()
    }

    fun setIndeterminate(indeterminate: Boolean) {
        this.indeterminate = indeterminate
        findViewById<ProgressBar>(R.id.progress_bar_horizontal)?.isIndeterminate = indeterminate
    }

    fun setLoadingText(text: CharSequence?) {
        loadingText = text
        showLoadingText()
    }

    private fun showLoadingText() {
        findViewById<TextView>(R.id.loadingText)?.apply {
            text = loadingText
            visibility = if (TextUtils.isEmpty(loadingText)) View.GONE else View.VISIBLE
        }
    }
}

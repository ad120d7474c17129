/*
 * Builds and shows an AlertDialog inside its constructor, so creating the object is the whole use
 * and nothing else needs calling. The three public constructors differ only in the callback shape:
 * each turns its listener into one (Boolean) -> Unit, where true means the positive button and
 * false the negative one. With a null context nothing is shown and the listener is never called.
 */
package com.zoho.notebook.widgets

import android.content.Context
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog

import com.zoho.notebook.utils.NBUtil

/**
 * Confirmation dialog, shown as soon as it is built. A null or empty negative caption leaves the
 * dialog with only the positive button.
 */
class DeleteAlert private constructor(
    context: Context?,
    title: CharSequence?,
    message: CharSequence?,
    positiveCaption: String?,
    negativeCaption: String?,
    cancelable: Boolean,
    onAnswer: (Boolean) -> Unit
) {

    fun interface DeleteAlertListener {
        fun onYes()
        fun onNo() {}
    }

    interface DeleteListener {
        fun onActionDone(isDelete: Boolean)
    }

    constructor(context: Context?, message: CharSequence?, positiveCaption: String?, negativeCaption: String?,
                cancelable: Boolean, listener: DeleteAlertListener?) :
            this(context, null, message, positiveCaption, negativeCaption, cancelable, listener)

    /**
     * A positive tap calls onYes and a negative tap calls onNo, which does nothing unless
     * overridden. A null listener leaves the buttons without any callback.
     */
    constructor(context: Context?, title: CharSequence?, message: CharSequence?, positiveCaption: String?,
                negativeCaption: String?, cancelable: Boolean, listener: DeleteAlertListener?) :
            this(context, title, message, positiveCaption, negativeCaption, cancelable, { isYes: Boolean ->
                if (isYes) listener?.onYes() else listener?.onNo()
            })

    constructor(context: Context?, message: CharSequence?, positiveCaption: String?, negativeCaption: String?,
                cancelable: Boolean, listener: DeleteListener?) :
            this(context, null, message, positiveCaption, negativeCaption, cancelable, { isDelete: Boolean ->
                listener?.onActionDone(isDelete)
            })

    init {
        if (context != null) {
            val builder = AlertDialog.Builder(NBUtil.getContextThemeWrapper(context))
            // A null or empty title leaves the dialog with no title area, only the message.
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title)
            }
            builder.setMessage(message)
            // Cancelling with back or an outside touch calls no callback, because only the button
            // clicks invoke onAnswer.
            builder.setCancelable(cancelable)
            builder.setPositiveButton(positiveCaption) { _, _ -> onAnswer(true) }
            if (!TextUtils.isEmpty(negativeCaption)) {
                builder.setNegativeButton(negativeCaption) { _, _ -> onAnswer(false) }
            }
            builder.show()
        }
    }
}

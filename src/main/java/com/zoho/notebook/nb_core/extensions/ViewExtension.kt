/*
 * Shorthand extensions that set a view's visibility to visible, gone or invisible.
 */
package com.zoho.notebook.nb_core.extensions

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

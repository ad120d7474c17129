/*
 * Calls the given callback a single time and does nothing else.
 */
package com.zoho.notebook.fragments

fun notifyUpdateLockedNoteSnapFinished(onFinished: ()->Unit) {
    onFinished()
}

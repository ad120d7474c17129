/*
 * Callbacks an alert card raises for its actions and measured size.
 */
package com.zoho.notebook.widgets

interface AlertListener {
    fun onEmptyTrash()
    fun onUpgrade()
    fun onClick()
    fun onClose()
    fun onDraw(width : Int, height : Int)
}

/*
 * Holds a chat launcher's mode, its screen side, its four icons and its vertical position. The
 * side is set directly by setDirection(Horizontal), or taken from an x value by setX. The y value
 * is counted up from the bottom: setY turns a top-based value into this form, and setYFromBottom
 * stores it as given.
 */
package com.zoho.commons

import android.graphics.drawable.Drawable

import com.zoho.livechat.android.config.DeviceConfig

class LauncherProperties(var mode: Int){

    var isInRightSide: Boolean? = null
        private set

    var chatIcon: Drawable? = null
    var callIcon: Drawable? = null
    var createIcon: Drawable? = null
    var closeIcon: Drawable? = null
    @Deprecated("")
    var icon: Drawable? = null
        set(value) {
            chatIcon = value
            field = value
        }

    @set:Deprecated("")
    var x: Int? = null
    var y: Int? = null
        private set

    fun setDirection(position: Horizontal) {
        isInRightSide = position == Horizontal.RIGHT
    }

    @JvmOverloads
    fun setIcons(chat: Drawable? = chatIcon, call: Drawable? = callIcon, create: Drawable? = createIcon, close: Drawable? = closeIcon) {
        chatIcon = chat
        callIcon = call
        createIcon = create
        closeIcon = close
    }

    @Deprecated("")
    fun setY(y: Int) {
        // For example, with a full display height of 2000, setY(300) stores 1700.
        this.y = DeviceConfig.getFullDisplayHeight()-y
    }

    fun setYFromBottom(yFromBottom: Int) {
        this.y = yFromBottom
    }

    fun setDirection(position: Vertical) {
        y = if (position == Vertical.TOP) DeviceConfig.getDeviceHeight() else 0
    }

    @Deprecated("")
    fun setX(x: Int) {
        this.x = x
        // For example, with a device width of 1080, x = 600 is more than 540, so the launcher sits
        // on the right.
        isInRightSide = x>DeviceConfig.getDeviceWidth()/2
    }

    enum class Vertical {
        TOP,
        BOTTOM
    }

    enum class Horizontal {
        LEFT,
        RIGHT
    }
}

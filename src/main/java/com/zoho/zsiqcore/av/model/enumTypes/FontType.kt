/*
 * Models two font choices, each holding a non-empty string; constructing either with an empty
 * string throws IllegalArgumentException.
 */
package com.zoho.zsiqcore.av.model.enumTypes

sealed class FontType {
    data class RobotMedium(val type: String) : FontType() {
        init {
            require(type.isNotEmpty()) { "Font path cannot be empty for RobotoMedium." }
        }
    }

    data class RobotRegular(val type: String) : FontType() {
        init {
            require(type.isNotEmpty()) { "Font path cannot be empty for RobotRegular." }
        }
    }
}

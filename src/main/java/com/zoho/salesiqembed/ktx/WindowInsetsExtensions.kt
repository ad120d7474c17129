/*
 * Adds inline shorthands on WindowInsetsCompat that each return the Insets for one type: system
 * bars, IME, navigation bars or display cutout. Each is a single getInsets call on the receiver.
 */
package com.zoho.salesiqembed.ktx

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/**
 * Extension functions for [WindowInsetsCompat] to support on dealing with different insets.
 */
inline fun WindowInsetsCompat.systemBarInsets(): Insets {
    return getInsets(WindowInsetsCompat.Type.systemBars())
}

inline fun WindowInsetsCompat.imeInsets(): Insets {
    return getInsets(WindowInsetsCompat.Type.ime())
}

inline fun WindowInsetsCompat.navigationBarInsets(): Insets {
    return getInsets(WindowInsetsCompat.Type.navigationBars())
}

inline fun WindowInsetsCompat.displayCutoutInsets(): Insets {
    return getInsets(WindowInsetsCompat.Type.displayCutout())
}

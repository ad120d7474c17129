/*
 * Pairs a width and a height as one immutable value.
 */
package com.zoho.notebook.nb_core.utils

data class DisplaySize(@JvmField val width: Int, @JvmField val height: Int)

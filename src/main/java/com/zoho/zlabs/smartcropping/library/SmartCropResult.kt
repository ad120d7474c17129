/*
 * Holds the optional detected corners together with a detection flag.
 */
package com.zoho.zlabs.smartcropping.library

data class SmartCropResult(val documentCorners: DocCorners?, val isCornerDetected: Boolean)

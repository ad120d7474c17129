/*
 * Mutable holder for two scale factors and a required width and height, all zero initially.
 */
package com.zoho.notebook.handdraw

class ScalingSketchSize {
    var scaleX = 0f
    var scaleY = 0f
    var requiredWidth = 0f
    var requiredHeight = 0f
}

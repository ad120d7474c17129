/*
 * Constants for a 320x320 TensorFlow Lite model, its keypoint confidence threshold and indexes.
 */
package com.zoho.zlabs.smartcropping.library

class Config {
    companion object {
        const val MODEL_PATH = "model.tflite"
        const val INPUT_HEIGHT = 320
        const val INPUT_WIDTH = 320
        const val KEYPTS_CONF_THRESH = 0.11
        const val KEYPTS_INDEX = 1
        const val KEYPTS_CONF_INDEX = 4
    }
}

package com.zoho.notebook.composeviews

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Holds shared composable lambdas that are created once and reused.
 */
object ComposableSingletonsComposeUtils {

    // No-op composable lambda
    val emptyLambda: @Composable () -> Unit = {}

    // Composable lambda that shows a "Hello" text
    val helloLambda: @Composable () -> Unit = {
        Text("Hello")
    }
}

/*
 * Provides two composable lambdas that emit nothing, each wrapped by composableLambdaInstance
 * under its own integer key so callers needing an empty slot share one instance.
 */
package com.zoho.notebook.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$LanguageSelectionViewKt` {
	private val firstEmptyContent: @Composable () -> Unit = {}

	private val secondEmptyContent: @Composable () -> Unit = {}

	/**
	 * Distinct keys keep these two identical empty lambdas as separate instances.
	 */
	internal val `lambda$1341997924`: @Composable () -> Unit =
		composableLambdaInstance(1341997924, false, firstEmptyContent) as @Composable () -> Unit

	internal val `lambda$347774029`: @Composable () -> Unit =
		composableLambdaInstance(347774029, false, secondEmptyContent) as @Composable () -> Unit
}

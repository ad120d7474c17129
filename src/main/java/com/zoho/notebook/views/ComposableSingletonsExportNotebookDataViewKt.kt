/*
 * Holds one composable lambda that draws a 22 dp banner image tinted with a colour resource,
 * wrapped once by composableLambdaInstance so every caller shares that single instance instead of
 * building a new lambda.
 */
package com.zoho.notebook.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zoho.notebook.R

object `ComposableSingletons$ExportNotebookDataViewKt` {
	// Export banner icon, tinted with the switch colour
	private val exportBannerIcon: @Composable () -> Unit = {
		Image(
			painter = painterResource(R.drawable.ic_banner_export),
			contentDescription = stringResource(R.string.refresh),
			modifier = Modifier.size(22.dp),
			colorFilter = ColorFilter.tint(colorResource(R.color.switch_color))
		)
	}

	/**
	 * composableLambdaInstance gets the key 1635449609 and tracking off (false); the cast restores
	 * the plain composable function type so callers can invoke it directly.
	 */
	internal val `lambda$1635449609`: @Composable () -> Unit =
		composableLambdaInstance(1635449609, false, exportBannerIcon) as @Composable () -> Unit
}

/*
 * Exposes a RowScope button label that shows the continue-using-existing-key string in white
 * through GeneralTextView, plus a shared instance of it made by composableLambdaInstance.
 */
package com.zoho.notebook.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.zoho.notebook.R

object `ComposableSingletons$NotebookIAViewKt` {
	// Label of the "continue using existing key" button, drawn in white
	internal val continueButtonLabel: @Composable RowScope.() -> Unit = {
		GeneralTextView(stringResource(R.string.continue_using_existing_key), color = Color.White)
	}

	/**
	 * Wraps the same label with key -2078617057 and tracking off; the synthetic lambda class in
	 * this package calls continueButtonLabel directly in case 0, not this wrapper.
	 */
	internal val `lambda$_2078617057`: @Composable RowScope.() -> Unit =
		composableLambdaInstance(-2078617057, false, continueButtonLabel) as @Composable RowScope.() -> Unit
}

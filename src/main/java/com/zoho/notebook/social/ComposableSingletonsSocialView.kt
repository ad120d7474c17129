/*
 * Stores a composable lambda that only calls SocialView when it is invoked.
 */
package com.zoho.notebook.social

import androidx.compose.runtime.Composable

internal val socialViewContent: @Composable () -> Unit = { SocialView() }

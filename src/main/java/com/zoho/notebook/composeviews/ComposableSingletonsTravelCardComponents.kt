/*
 * Lambdas are created once when the object is first used, so callers pass the same instances on
 * every recomposition; the two row lambdas show a localized label in the switch color with the
 * default text style.
 */
package com.zoho.notebook.composeviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.zoho.notebook.R

/**
 * Holds shared composable lambdas used by the travel card components.
 */
object ComposableSingletonsTravelCardComponents {

    // No-op composable lambda
    val emptyLambdaOne: @Composable () -> Unit = {}

    // No-op composable lambda
    val emptyLambdaTwo: @Composable () -> Unit = {}

    /**
     * Its RowScope receiver restricts use to slots whose content runs inside a Row.
     */
    val viewPassengersLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.view_passengers), color = colorResource(R.color.switch_color), style = TextStyle.Default)
    }

    val showDetailsLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.show_details), color = colorResource(R.color.switch_color), style = TextStyle.Default)
    }
}

/*
 * Draws a linear progress bar in the switch colour with 10 dp of top padding, and takes its
 * progress as a percentage.
 */
package com.zoho.notebook.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zoho.notebook.R

class ExportProgressBar(private val progress: Float) : @Composable () -> Unit{

    @Composable
    override fun invoke() {
        LinearProgressIndicator(
            progress = (progress / 100.0).toFloat(), modifier = Modifier.padding(top = 10.dp), color = colorResource(
                R.color.switch_color
            ))

    }
}

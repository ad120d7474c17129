/*
 * Holds two shared composable lambdas for the PDF annotation screen: a padded tip about
 * long-pressing a tool to pick a colour, and a retry label.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.notebook.R

internal object ComposableSingletonsPdfAnnotationScreenKt {
  @JvmField
  val longPressColorTip: @Composable() () -> Unit = @Composable {
    Text(text = stringResource(R.string.pdf_annotate_tool_long_press_color_tip),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), color =
        MaterialTheme.colors.surface, style = MaterialTheme.typography.body2)
  }

  @JvmField
  val retryText: @Composable() RowScope.() -> Unit = @Composable {
    Text(text = stringResource(R.string.pdf_annotate_retry))
  }
}

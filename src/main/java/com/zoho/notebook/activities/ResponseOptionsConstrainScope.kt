/*
 * Pins a composable to the parent's start edge and centers it vertically.
 */
package com.zoho.notebook.activities

import androidx.constraintlayout.compose.ConstrainScope

internal val ResponseOptionsConstrainScope: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}

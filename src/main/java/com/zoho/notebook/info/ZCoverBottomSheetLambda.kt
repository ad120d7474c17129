/*
 * Supplies per-item content for a bottom sheet column: given an item's index and label, it draws
 * the label. For index 1 on the "ps" variant, it may also add a premium icon beside the label. The
 * getter builds a new lambda on each read, and whether the icon shows is asked of
 * PaidFrameworkUtils each time the lambda composes.
 */
package com.zoho.notebook.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.paid_framework.PaidFrameworkUtils

val ZCoverBottomSheetLambda : (@Composable ColumnScope.(index: Int, item: String) -> Unit)?
    get() = { index: Int, item: String ->
        when(index) {
            // Index 1 is the only one with special handling; every other index falls through to
            // plain text.
            1 -> {
                if (CommonUtils.isPsVariant("ps")) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(item)
                        // Premium badge while the covers feature is not unlocked
                        if (!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.covers.premium")) {
                            // A null contentDescription leaves the icon without an accessibility
                            // label, and the tint recolors the drawable with the premium yellow.
                            Icon(
                                painter = painterResource(id = R.drawable.icn_premium),
                                contentDescription = null,
                                tint = colorResource(id = R.color.premium_yellow)
                            )
                        }
                    }
                } else{
                    // Non-"ps" variants show only the label, with no check of the covers feature.
                    Text(item)
                }
            }
            else -> Text(item)
        }
    }

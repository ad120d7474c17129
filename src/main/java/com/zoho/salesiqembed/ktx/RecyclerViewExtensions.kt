/*
 * Adds a bottom margin decoration meant for the RecyclerView's last item.
 */
package com.zoho.salesiqembed.ktx

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addMarginBottomForLastItem(marginBottom: Int) {
    addItemDecoration(LastItemBottomMarginDecoration(marginBottom))
}

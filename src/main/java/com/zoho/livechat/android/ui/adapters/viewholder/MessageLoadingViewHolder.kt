/*
 * Holds a loading row's view and adds no binding of its own.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class MessageLoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
